/*
 * Replays a VideoTimer call with its captured value, inversion, modifier and click handler, always
 * passing the fixed flag word 385 through updateChangedFlags instead of p2.
 */
package app.lanrito.mpvex.ui.player.controls.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SeekbarVideoTimerRestart(
  val value: Float,
  val isInverted: Boolean,
  val modifier: Modifier,
  val onClick: () -> Unit,
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int): Unit =
    VideoTimer(value, isInverted, modifier, onClick, p1, updateChangedFlags(385))
}
