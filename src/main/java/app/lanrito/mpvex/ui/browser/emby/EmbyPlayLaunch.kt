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

/**
 * What the players learn of the Emby items an intent plays: the server's database id, one item id per
 * entry, and each entry's container ("iso" for a disc image that plays through the loopback proxy).
 */
fun putEmbyPlaybackExtras(intent: android.content.Intent, server: EmbyServer, itemIds: List<String>, containers: List<String?>) {
  intent.putExtra("emby_server_id", server.id)
  intent.putStringArrayListExtra("emby_item_ids", ArrayList(itemIds))
  intent.putStringArrayListExtra("emby_containers", ArrayList(containers))
}
