/*
 * Renders one row of the video list as a VideoCard for the item at the lazy list index. Selection
 * comes from the selection manager, and the playback fields come from the item. The click, the
 * long click and the play icon each get a VideoActionCallback wrapping one of the two action
 * lambdas.
 */
package app.lanrito.mpvex.ui.browser.videolist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.ui.browser.cards.VideoCard
import app.lanrito.mpvex.ui.browser.selection.SelectionManager

/**
 * Item content of the video list: one [VideoCard] for the entry of [videos] at the given index.
 */
internal class VideoList(
  val videos: List<VideoWithPlaybackInfo>,
  val searchQuery: String?,
  val selectionManager: SelectionManager<Video, *>,
  val onPrimaryAction: (Video) -> Unit,
  val onSecondaryAction: (Video) -> Unit,
  val useLongPressAction: State<Boolean>,
  val showProgress: State<Boolean>,
) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  override fun invoke(
    it: LazyItemScope,
    index: Int,
  ) {
    val videoItem = videos[index]
    // The item is marked as recently played only when a query is set and equals the video's path
    // exactly; a null query gives false.
    val isRecentlyPlayed = searchQuery?.let { query -> videoItem.video.path == query } ?: false
    VideoCard(
      video = videoItem.video,
      isRecentlyPlayed = isRecentlyPlayed,
      progressPercentage = videoItem.progressPercentage,
      isSelected = selectionManager.isSelected(videoItem.video),
      isOldAndUnplayed = videoItem.isOldAndUnplayed,
      isWatched = videoItem.isWatched,
      onPlayIconClick = if (useLongPressAction.value) {
        remember(onPrimaryAction, videoItem) { VideoActionCallback(onPrimaryAction, videoItem) }
      } else {
        remember(onSecondaryAction, videoItem) { VideoActionCallback(onSecondaryAction, videoItem) }
      },
      showPlayIcon = false,
      showWatchedProgress = showProgress.value,
      onClick = remember(onSecondaryAction, videoItem) { VideoActionCallback(onSecondaryAction, videoItem) },
      onLongClick = remember(onPrimaryAction, videoItem) { VideoActionCallback(onPrimaryAction, videoItem) },
    )
  }
}
