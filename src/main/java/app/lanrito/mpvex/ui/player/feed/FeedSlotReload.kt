package app.lanrito.mpvex.ui.player.feed

import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

// The feed's reload, one of dlnaSheetTask's bodies (id 11): makes the active slot's player again on the
// surface it had, and goes back to the position saved with the request.
internal fun feedSlotReload(target: Any) {
  val activity = target as VerticalFeedActivity
  // A playToken of 0 means no reload is requested.
  if (activity.viewModel.playToken != 0) {
    val item = activity.viewModel.items.getOrNull(activity.viewModel.index)
    if (item != null) {
      val pool = activity.pool
      val url = item.url
      val activeIndex = pool.activeIndex
      if (activeIndex >= 0) {
        // 重建当前槽位的播放器，原先绑定过画面时重新绑定
        val view = pool.surfaces[activeIndex]
        // The slot is released before acquiring, so the slot never holds two
        // players.
        pool.releaseSlot(activeIndex)
        val player = pool.acquire(activeIndex, url)
        if (view != null) {
          // The old texture mapping is dropped so bind attaches the new player
          // to the surface.
          pool.boundTextures.remove(activeIndex)
          pool.bind(activeIndex, player)
        }
        pool.applyVideoLayout(activeIndex)
        pool.applyPlaybackState()
      }
      val viewModel = activity.viewModel
      val seekSec = viewModel.reloadSeekSec
      // The seek is consumed once: cleared before restoring so a later reload does
      // not repeat it.
      viewModel.reloadSeekSec = 0.0
      // Offsets of one second or less are not restored.
      if (seekSec > 1.0) {
        activity.lifecycle.coroutineScope.launch { activity.restoreSeek(seekSec) }
      }
    }
  }
}
