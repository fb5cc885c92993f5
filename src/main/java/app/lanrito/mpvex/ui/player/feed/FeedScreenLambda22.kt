/*
 * Replays SeekPreviewCard for a composer with the captured offset, position, duration and
 * modifier, building its changed flags from 1 rather than from the incoming value.
 */
package app.lanrito.mpvex.ui.player.feed

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

class FeedScreenLambda22(
  val offsetMs: Long,
  val positionMs: Long,
  val durationMs: Long,
  val modifier: Modifier,
  i: Int
) : Function2<GapComposer, Int, Unit> {
  override fun invoke(p0: GapComposer, p1: Int) {
    SeekPreviewCard(
      this.offsetMs,
      this.positionMs,
      this.durationMs,
      this.modifier,
      p0,
      Updater.updateChangedFlags(1)
    )
  }
}
