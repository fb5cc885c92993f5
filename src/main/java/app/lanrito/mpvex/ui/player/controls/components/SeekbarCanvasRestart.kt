/*
 * Draws a seekbar track on a Canvas from a SliderState: a faded full-width line, an activeColor
 * line up to the slider position and, when both buffer bounds are set, a fixed-colour segment
 * between them. The draw lambda lives in the Composer's remembered slot. It is rebuilt only when
 * the slider state, isPaused, colour, buffer bounds or duration change, so unchanged
 * recompositions reuse it.
 */
package app.lanrito.mpvex.ui.player.controls.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min

internal class SeekbarCanvasRestart(
  val trackHeight: Float,
  val isPaused: Boolean,
  val activeColor: Color,
  val bufferStart: Float?,
  val bufferEnd: Float?,
  val duration: Float,
) : Function3<SliderState, Composer, Int, Unit> {
  override fun invoke(
    p1: SliderState,
    p2: Composer,
    p3: Int,
  ) {
    var changed = p3
    // When the incoming flags do not yet say whether the slider state changed, the Composer is
    // asked and the answer is folded into changed. The 8 flag selects an instance check instead of
    // an equality check.
    if ((changed and 6) == 0) {
      val stateChanged = if ((changed and 8) == 0) p2.changed(p1) else p2.changedInstance(p1)
      changed = changed or if (stateChanged) 4 else 2
    }
    if (p2.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
      val modifier = Modifier
        .fillMaxWidth()
        .height(trackHeight.dp)
      // The slider counts as changed either from the folded flags or, in instance mode, from a
      // fresh instance check.
      val sliderStateChanged = (changed and 0xe) == 4 || ((changed and 8) != 0 && p2.changedInstance(p1))
      // Every changed() call must run on every pass because each one reads its own slot in order,
      // so they are joined with the non-short-circuiting or.
      val invalid = p2.changed(isPaused) or
        sliderStateChanged or
        p2.changed(activeColor.value.toLong()) or
        p2.changed(bufferStart) or
        p2.changed(bufferEnd) or
        p2.changed(duration)
      var drawAction = p2.rememberedValue()
      // Composer.Empty means nothing is remembered yet, as on first composition.
      if (invalid || drawAction === Composer.Empty) {
        // fraction maps value into valueRange and clamps it to 0..1. For example, range 0..200
        // with value 50 gives 0.25, so the active line ends a quarter of the way across. A span of
        // zero or less gives 0.
        val newAction: (DrawScope) -> Unit = { drawScope ->
          val range = p1.valueRange
          val span = range.endInclusive - range.start
          val fraction = if (span > 0f) ((p1.value - range.start) / span).coerceIn(0f, 1f) else 0f
          val width = drawScope.size.width
          val centerY = drawScope.size.height / 2
          val strokeWidth = drawScope.size.height
          drawScope.drawLine(
            color = activeColor.copy(alpha = 0.3019608f),
            start = Offset(0f, centerY),
            end = Offset(width, centerY),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
          )
          drawScope.drawLine(
            color = activeColor,
            start = Offset(0f, centerY),
            end = Offset(width * fraction, centerY),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
          )
          if (bufferStart != null && bufferEnd != null && duration > 0f) {
            // Buffer bounds use the same units as duration and may arrive in either order, so min
            // and max sort them. With duration 100, start 60 and end 40 on a 500 px width, the
            // segment runs from 200 px to 300 px.
            val startX = (min(bufferStart, bufferEnd) / duration).coerceIn(0f, 1f) * width
            val endX = (max(bufferStart, bufferEnd) / duration).coerceIn(0f, 1f) * width
            drawScope.drawLine(
              color = Color(0xFFFFB300),
              start = Offset(startX, centerY),
              end = Offset(endX, centerY),
              strokeWidth = strokeWidth,
            )
          }
        }
        // Storing the new lambda lets the next recomposition with unchanged inputs reuse it.
        p2.updateRememberedValue(newAction)
        drawAction = newAction
      }
      @Suppress("UNCHECKED_CAST")
      Canvas(modifier, drawAction as (DrawScope) -> Unit, p2, 0)
    } else {
      p2.skipToGroupEnd()
    }
  }
}
