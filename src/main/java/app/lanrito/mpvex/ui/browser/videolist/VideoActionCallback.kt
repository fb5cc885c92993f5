package app.lanrito.mpvex.ui.browser.videolist

import app.lanrito.mpvex.domain.media.model.Video

/**
 * A click callback that hands one video item's [Video] to [onVideoAction].
 */
internal class VideoActionCallback(
  private val onVideoAction: (Video) -> Unit,
  private val videoInfo: VideoWithPlaybackInfo,
) : () -> Unit {
  /**
   * Only the Video is passed on, not its playback info.
   */
  override fun invoke() = onVideoAction(videoInfo.video)
}
