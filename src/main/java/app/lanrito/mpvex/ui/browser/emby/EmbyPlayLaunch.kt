package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer

internal suspend fun embyPlayLaunch(
  viewModel: EmbyViewModel,
  currentServer: EmbyServer,
  current: EmbyItem,
  resume: Long,
  reverse: Boolean,
  playLaunching: androidx.compose.runtime.MutableState<Boolean>,
) {
    // The finally block clears playLaunching even when play throws or is cancelled, so launching
    // can be tried again.
    try {
        viewModel.play(currentServer, current, resume, reverse)
    } finally {
        playLaunching.value = false
    }
}
