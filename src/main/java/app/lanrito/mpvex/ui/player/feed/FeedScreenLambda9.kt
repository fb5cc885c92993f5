/*
 * Carries out feed-activity actions chosen by a byte: exit, screenshot the current video surface,
 * toggle between landscape and portrait, toggle playback, or report the item count. It reads and
 * writes state through the activity's viewModel and pool. It returns Unit in every case except the
 * count.
 */
package app.lanrito.mpvex.ui.player.feed

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.view.TextureView
import androidx.lifecycle.coroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

internal class FeedScreenLambda9(
  private val activity: VerticalFeedActivity,
  private val classId: Byte,
) : () -> Any {
  override operator fun invoke(): Any {
    when (classId.toInt()) {
      0 -> {
        activity.isExiting = true
        activity.finish()
      }
      1 -> {
        val i: Int = activity.viewModel.index
        // The surface is looked up at the viewModel's current index. A missing entry, a texture
        // that is not available, and a failed bitmap read each show a different hint and stop
        // there.
        val v: TextureView? = activity.pool.surfaces[i] as TextureView?
        if (v == null) {
          activity.viewModel.showHint("截图失败：画面还没准备好")
        } else if (!v.isAvailable) {
          activity.viewModel.showHint("截图失败：画面尚未就绪，稍等一下再试")
        } else {
          // runCatching turns any exception from reading the bitmap into null, which is then
          // handled like a frame that has not rendered yet.
          val bmp: Bitmap? = runCatching { v.bitmap }.getOrNull()
          if (bmp == null) {
            activity.viewModel.showHint("截图失败：还没渲染出画面")
          } else {
            // The second-level timestamp sorts by time, but two captures within the same second
            // get the same title.
            val stamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val title: String = "CineIsle_" + stamp + ".png"
            // The save runs in the activity's lifecycle scope, so it is cancelled if the activity
            // is destroyed. This branch returns without waiting for it.
            activity.lifecycle.coroutineScope.launch {
              activity.saveScreenshot(bmp, title)
            }
          }
        }
      }
      2 -> {
        val ratio: Float? = activity.pool.ratioOf(activity.pool.activeIndex)
        // A known ratio of 1.0 or less refuses rotation. A null ratio lets the toggle go ahead.
        if (ratio != null && ratio <= 1.0f) {
          activity.viewModel.showHint("竖屏视频无需旋转")
        } else {
          val next: Boolean = !activity.viewModel.landscape
          activity.viewModel.landscape = next
          // Landscape follows the sensor in either direction, while portrait is fixed. The
          // controls are then made visible.
          activity.requestedOrientation =
            if (next) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
          activity.viewModel.controlsVisible = true
        }
      }
      3 -> {
        activity.togglePlayPause()
      }
      else -> {
        // This is the only branch that returns a value instead of Unit: the current item count as
        // an Int.
        return activity.viewModel.items.size
      }
    }
    return Unit
  }
}
