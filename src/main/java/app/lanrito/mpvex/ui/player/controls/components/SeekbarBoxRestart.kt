/*
 * Draws a seekbar thumb as a composable slot: a box 6 dp wide and thumbHeight dp tall, filled with
 * activeColor in thumbShape. The SliderState argument is accepted but never read.
 */
package app.lanrito.mpvex.ui.player.controls.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class SeekbarBoxRestart(
  val thumbHeight: Float,
  val activeColor: Color,
  val thumbShape: RoundedCornerShape,
) : Function3<SliderState, Composer, Int, Unit> {
  override fun invoke(
    p1: SliderState,
    p2: Composer,
    p3: Int,
  ) {
    // The Composer uses the passed flags to decide whether to emit the box again or skip it and
    // keep what it composed last time.
    if (p2.shouldExecute(p3 and 1, (p3 and 0x11) != 16)) {
      Box(
        Modifier
          .width(6.dp)
          .height(thumbHeight.dp)
          .background(activeColor, thumbShape),
        p2,
        0,
      )
    } else {
      p2.skipToGroupEnd()
    }
  }
}
