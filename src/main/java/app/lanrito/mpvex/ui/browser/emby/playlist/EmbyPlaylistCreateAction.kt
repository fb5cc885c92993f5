package app.lanrito.mpvex.ui.browser.emby.playlist

import app.lanrito.mpvex.domain.emby.EmbyServer

// Rejects blank names before asking the view model to create the playlist.
suspend fun createPlaylist(
  model: EmbyPlaylistViewModel,
  server: EmbyServer,
  typed: String,
) {
  val name =
    typed
      .trim()
  // Whitespace-only input trims to empty and is reported as an error, with no request sent.
  if (name.isEmpty()) {
    model._error.value = "播放列表名称不能为空"
  } else {
    model.createPlaylist(server, name)
  }
}
