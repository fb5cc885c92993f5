/*
 * Commits a pending seek: with flag set and a value in state, it scales the value, converts it to
 * thousandths and seeks the active player; state is cleared either way.
 */
package app.lanrito.mpvex.ui.player.feed

import androidx.compose.runtime.MutableState

class FeedScreenLambda2(
  val flag: Boolean,
  val state: MutableState<Float?>,
  val activity: VerticalFeedActivity,
  val scale: Double
) : Function0<Unit> {
  override operator fun invoke() {
    run{
        if (this.flag) {
            val target = state.value
            if (target != null) {
                val selected = target * scale.toFloat()
                val player = activity.pool.active()
                if (player != null) {
                    // For example, 0.25 times a scale of 120.0 gives 30.0, then 30000; negative
                    // results are clamped to 0.
                    val msg = (selected * 1000.0).toLong()
                    player.seekTo(if (msg >= 0) msg else 0L)
                }
            }
        }
        state.value = null
    }
  }
}
