/*
 * Replays a stored SquigglySeekbar call with the same value, duration, chapters, buffer bounds,
 * callbacks and modifier whenever that scope recomposes. It disregards p2, sets 1 in the captured
 * changed, and passes both flag words through updateChangedFlags.
 */
package app.lanrito.mpvex.ui.player.controls.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList

internal class SeekbarSquigglyRestart2(
  val value: Float,
  val duration: Float,
  val chapters: ImmutableList<Chapter>,
  val isPaused: Boolean,
  val isScrubbing: Boolean,
  val onValueChange: (Float) -> Unit,
  val onValueChangeFinished: () -> Unit,
  val bufferStart: Float?,
  val bufferEnd: Float?,
  val modifier: Modifier,
  val changed: Int,
  val changed1: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int): Unit = SquigglySeekbar(
    value,
    duration,
    chapters,
    isPaused,
    isScrubbing,
    onValueChange,
    onValueChangeFinished,
    bufferStart,
    bufferEnd,
    modifier,
    p1,
    updateChangedFlags(changed or 1),
    updateChangedFlags(changed1),
  )
}
