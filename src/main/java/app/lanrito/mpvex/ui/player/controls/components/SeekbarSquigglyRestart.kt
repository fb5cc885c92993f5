/*
 * Holds every argument of one SeekbarRow call and replays it when invoked with a Composer, letting
 * that row recompose by itself. The incoming p2 is unused. The stored changed gets 1 or-ed in
 * before both stored flag words go through updateChangedFlags. The argument order here must match
 * SeekbarRow's parameter list exactly.
 */
package app.lanrito.mpvex.ui.player.controls.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.lanrito.mpvex.preferences.SeekbarStyle
import kotlinx.collections.immutable.ImmutableList

internal class SeekbarSquigglyRestart(
  val value: Float,
  val duration: Float,
  val onValueChange: (Float) -> Unit,
  val onValueChangeFinished: () -> Unit,
  val timersInverted: Pair<Boolean, Boolean>,
  val onPositionClick: () -> Unit,
  val onDurationClick: () -> Unit,
  val chapters: ImmutableList<Chapter>,
  val isPaused: Boolean,
  val seekbarStyle: SeekbarStyle,
  val bufferStart: Float?,
  val bufferEnd: Float?,
  val modifier: Modifier,
  val changed: Int,
  val changed1: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int): Unit = SeekbarRow(
    value,
    duration,
    onValueChange,
    onValueChangeFinished,
    timersInverted,
    onPositionClick,
    onDurationClick,
    chapters,
    isPaused,
    seekbarStyle,
    bufferStart,
    bufferEnd,
    modifier,
    p1,
    updateChangedFlags(changed or 1),
    updateChangedFlags(changed1),
  )
}
