package app.lanrito.mpvex.ui.browser.videolist

import app.lanrito.mpvex.domain.media.model.Video

/**
 * Wraps a Video with playback information: time remaining, progress percentage,
 * and whether it is old and unplayed or already watched.
 */
data class VideoWithPlaybackInfo(
  val video: Video,
  val timeRemaining: Long? = null,
  val progressPercentage: Float? = null,
  val isOldAndUnplayed: Boolean = false,
  val isWatched: Boolean = false,
)
