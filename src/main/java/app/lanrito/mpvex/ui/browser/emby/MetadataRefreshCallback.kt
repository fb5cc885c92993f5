package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.EmbyServer
import kotlin.coroutines.cancellation.CancellationException

/**
 * Callback for refreshing metadata on a specific item.
 */
class MetadataRefreshCallback(
    private val viewModel: EmbyViewModel,
    private val replaceMetadata: Boolean,
    private val replaceImages: Boolean,
) : suspend (EmbyServer, String) -> Result<Boolean> {
    override suspend fun invoke(server: EmbyServer, itemId: String): Result<Boolean> {
        // Any exception from the refresh, except cancellation, becomes a failed Result instead
        // of propagating to the caller.
        return kotlin.runCatching {
            viewModel.refreshMetadata(server, itemId, true, replaceMetadata, replaceImages)
        }.onFailure { if (it is CancellationException) throw it }
    }
}
