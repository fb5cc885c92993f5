/*
 * Wraps a metadata refresh so that any exception thrown by the view-model call becomes a failed
 * Result instead of propagating.
 */
package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.EmbyServer

internal suspend fun refreshMetadataResult(
    model: EmbyViewModel,
    server: EmbyServer,
    itemId: String,
    replaceAllMetadata: Boolean,
    replaceAllImages: Boolean,
): Result<Boolean> = runCatching {
    model.refreshMetadata(server, itemId, true, replaceAllMetadata, replaceAllImages)
}
