/*
 * Records a GIF in two phases, frame capture and then saving to the gallery, and reports their
 * combined progress through _gifProgress. A null clip, a failed save or any thrown error shows a
 * failure toast. The finally block deletes the clip's directory and clears the progress and
 * gifJob.
 */
package app.lanrito.mpvex.ui.player

import android.util.Log
import app.cineisle.player.R
import kotlin.io.deleteRecursively

internal suspend fun PlayerViewModel.recordGif(durationSec: Int) {
  _gifProgress.value = 0f
  var result: GifRecorder.GifClip? = null
  try {
    val activity = host as PlayerActivity
    // Share of the progress bar used by frame capture; saving fills the rest.
    val captureShare = 0.6f
    result = GifRecorder.captureFrames(
      durationSec,
      activity,
      playerPreferences.gifWidth.get(),
      { p -> _gifProgress.value = p * captureShare },
    )
    if (result == null) {
      showToast(activity.getString(R.string.player_gif_failed))
    } else {
      // Saving maps its 0..1 progress onto 0.6..1, so a save that is halfway done shows 0.8.
      val saved = saveGifToGallery(activity, result, { p -> _gifProgress.value = captureShare + (1f - captureShare) * p })
      showToast(activity.getString(if (saved) R.string.player_gif_saved else R.string.player_gif_failed))
    }
  } catch (e: Throwable) {
    Log.w("PlayerViewModel", "GIF recording failed", e)
    showToast((host as PlayerActivity).getString(R.string.player_gif_failed))
  } finally {
    result?.dir?.deleteRecursively()
    _gifProgress.value = null
    gifJob = null
  }
}
