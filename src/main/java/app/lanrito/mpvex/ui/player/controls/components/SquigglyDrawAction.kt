/*
 * Draws a wavy seekbar onto a DrawScope. A path of alternating 40 px cubic half-waves, shifted
 * left by rotationOffset, is stroked in full colour up to the playback position and faded after
 * it; a start dot, a vertical thumb line and buffer markers are added on top. rotationOffset and
 * sinPhase are only read here, so whatever updates them between redraws moves the wave.
 */
package app.lanrito.mpvex.ui.player.controls.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min

internal class SquigglyDrawAction(
  val duration: Float,
  val position: Float,
  val amplitude: Float,
  val activeColor: Color,
  val bufferStart: Float?,
  val bufferEnd: Float?,
  val rotationOffset: MutableFloatState,
  val sinPhase: MutableFloatState,
) : Function1<DrawScope, Unit> {
  override fun invoke(scope: DrawScope) {
    val strokeWidth = scope.run { 5.dp.toPx() }
    // progress is position as a 0..1 fraction of duration. For example, position 30 and duration
    // 120 on a 400 px width put thumbX at 100. A duration of zero or less leaves progress at 0.
    val progress = if (duration > 0) {
      (position / duration).coerceIn(0f, 1f)
    } else {
      0f
    }
    val width = scope.size.width
    val thumbX = width * progress
    val centerY = scope.size.height / 2

    // Horizontal end of the part of the wave whose amplitude is animated
    val waveEnd = if (progress > 1f) {
      thumbX
    } else {
      ((progress / 1f).coerceIn(0f, 1f) * 1f + 0f) * width
    }

    val squiggly = Path()

    // The path starts one half-wave (40 px) left of the edge, further left by rotationOffset, so a
    // larger offset slides the wave leftward while the loop still fills out to the full width.
    val waveStart = -rotationOffset.floatValue - 40f
    squiggly.moveTo(waveStart, centerY)

    var prevAmplitude = computeAmplitude(waveEnd, amplitude, sinPhase, waveStart, 1f)
    var x = waveStart
    var direction = 1f

    // Each pass appends a 40 px cubic whose two control points share the segment's midpoint x. The
    // first sits at the previous end's height and the second at the next end's height, giving a
    // smooth S-curve. direction flips each pass, and the last segment may run past the right edge.
    while (x < width) {
      direction = -direction
      val nextX = x + 40f
      val cp1x = 20f + x
      val cp2x = cp1x
      val nextAmplitude = computeAmplitude(waveEnd, amplitude, sinPhase, nextX, direction)

      val nextY = (centerY + nextAmplitude)
      val p1y = (centerY + prevAmplitude)
      val p2y = nextY
      squiggly.cubicTo(
        x1 = cp1x,
        y1 = p1y,
        x2 = cp2x,
        y2 = p2y,
        x3 = nextX,
        y3 = nextY,
      )
      x = nextX
      prevAmplitude = nextAmplitude
    }

    // This is the half-height used for the thumb line and the buffer band: the wave amplitude plus
    // one stroke width.
    val lineEndAmplitude = amplitude + strokeWidth

    // The same path is drawn twice, once over 0..thumbX in full colour and once over thumbX..width
    // at reduced alpha, so played and unplayed parts differ only in opacity.
    drawPathWithGaps(
      scope,
      centerY,
      lineEndAmplitude,
      squiggly,
      strokeWidth,
      0f,
      thumbX,
      activeColor,
    )

    drawPathWithGaps(
      scope,
      centerY,
      lineEndAmplitude,
      squiggly,
      strokeWidth,
      thumbX,
      width,
      activeColor.copy(alpha = 0.3019608f),
    )

    // The start dot follows the wave at x = 0, taking the phase there from waveStart's distance
    // over the 80 px full period. For example, rotationOffset 0 gives waveStart -40 and cos(pi) =
    // -1, so the dot sits amplitude times sinPhase above centre.
    val wavePhase = cos(abs(waveStart) / 80f * 6.2831855f)
    val yPos = sinPhase.floatValue * (wavePhase * amplitude) + centerY
    scope.drawCircle(
      color = activeColor,
      radius = strokeWidth / 2,
      center = Offset(0f, yPos),
    )

    val thumbPillWidth = scope.run { 5.dp.toPx() }

    // The thumb line is skipped when its half-height is 0.5 px or less.
    if (lineEndAmplitude > 0.5f) {
      scope.drawLine(
        color = activeColor,
        start = Offset(thumbX, centerY - lineEndAmplitude),
        end = Offset(thumbX, centerY + lineEndAmplitude),
        strokeWidth = thumbPillWidth,
        cap = StrokeCap.Round,
      )
    }

    // Each buffer bound that is present gets its own 2 dp marker, reaching amplitude plus one
    // stroke width either side of centre. With both present, a translucent band is filled between
    // them in sorted order. A duration of zero or less draws none of these.
    if (bufferStart != null || bufferEnd != null) {
      val bufferMarkerColor = Color(0xFFFFB300)
      val bufferMarkerWidth = scope.run { 2.dp.toPx() }
      val bufferMarkerHalfHeight = strokeWidth
      if (bufferStart != null && duration > 0) {
        val startX = ((bufferStart / duration).coerceIn(0f, 1f) * width)
        scope.drawLine(
          color = bufferMarkerColor,
          start = Offset(startX, centerY - amplitude - bufferMarkerHalfHeight),
          end = Offset(startX, centerY + amplitude + bufferMarkerHalfHeight),
          strokeWidth = bufferMarkerWidth,
        )
      }
      if (bufferEnd != null && duration > 0) {
        val endX = ((bufferEnd / duration).coerceIn(0f, 1f) * width)
        scope.drawLine(
          color = bufferMarkerColor,
          start = Offset(endX, centerY - amplitude - bufferMarkerHalfHeight),
          end = Offset(endX, centerY + amplitude + bufferMarkerHalfHeight),
          strokeWidth = bufferMarkerWidth,
        )
      }
      if (bufferStart != null && bufferEnd != null && duration > 0) {
        val startX = ((min(bufferStart, bufferEnd) / duration).coerceIn(0f, 1f) * width)
        val endX = ((max(bufferStart, bufferEnd) / duration).coerceIn(0f, 1f) * width)
        // The band's height, lineEndAmplitude * 2, equals the markers' span, since amplitude +
        // strokeWidth is the distance each side of centre.
        scope.drawRect(
          color = bufferMarkerColor.copy(alpha = 0.2f),
          topLeft = Offset(startX, centerY - amplitude - bufferMarkerHalfHeight),
          size = Size(endX - startX, lineEndAmplitude * 2),
        )
      }
    }
  }
}
