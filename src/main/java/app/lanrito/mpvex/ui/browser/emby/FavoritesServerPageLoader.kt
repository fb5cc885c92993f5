package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer

/**
 * Loads a favorites page for the server currently held in [serverState].
 * The server must already be set when a page is requested.
 */
internal class FavoritesServerPageLoader(
    private val serverState: MutableState<EmbyServer?>,
    private val model: EmbyViewModel,
) : suspend (Int, Int) -> PagedResult<EmbyItem> {
    override suspend fun invoke(offset: Int, limit: Int): PagedResult<EmbyItem> {
        // Throws a NullPointerException when no server is set, unlike HistoryPageLoader, which
        // returns an empty page.
        val server = serverState.value!!
        // The server is read on every call, so later pages follow the currently selected server.
        return FavoritesPageLoader(model, server)(offset, limit)
    }
}
