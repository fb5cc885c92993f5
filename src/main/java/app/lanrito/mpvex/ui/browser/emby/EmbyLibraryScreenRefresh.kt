/*
 * Asks the view model to refresh one library's metadata, with three fixed false flags. Its Boolean
 * answer, or any exception it throws, is wrapped in a Result instead of being propagated.
 */
package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.EmbyServer

suspend fun refreshEmbyMetadataResult(
  model: EmbyViewModel,
  server: EmbyServer,
  libraryId: String,
): Result<Boolean> = runCatching {
  model.refreshMetadata(
    server,
    libraryId,
    false,
    false,
    false,
  )
}
