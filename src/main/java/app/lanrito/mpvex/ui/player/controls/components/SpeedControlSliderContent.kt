/*
 * Renders a playback-speed panel with four parts: a row of preset labels, a drawn bar with one dot
 * per preset, a status line, and, when a change callback is given, minus and plus buttons that
 * step the speed by 0.05. Labels are highlighted by comparing currentSpeed with each preset, but
 * the bar fill uses selectedIndex, so the caller must keep the two in agreement. No state is kept
 * here. Each step goes out through onSpeedChange, and the panel only shows it once a new
 * currentSpeed arrives on recomposition.
 */
package app.lanrito.mpvex.ui.player.controls.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lanrito.mpvex.presentation.components.RepeatingIconButton
import kotlin.math.abs

@Composable
fun SpeedControlSliderContent(
  currentSpeed: Float,
  speeds: List<Float>,
  selectedIndex: Int,
  onSpeedChange: ((Float) -> Unit)?,
  accentColor: Color,
  baseColor: Color,
) {
  Box(
    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
    contentAlignment = Alignment.Center,
  ) {
    Column(
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Row(
        modifier = Modifier.width(280.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        speeds.forEach { speed ->
          val isSelected = abs(currentSpeed - speed) < 0.05f
          Text(
            text = "${format(speed)}x",
            color = if (isSelected) accentColor else baseColor.copy(alpha = 0.7f),
            fontSize = if (isSelected) 13.sp else 10.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
          )
        }
      }

      @Suppress("RedundantRemember")
      val drawSpeedBar: DrawScope.() -> Unit = remember(baseColor, selectedIndex, accentColor, speeds) {
        {
          val barWidth = size.width
          val barY = size.height / 2
          // Presets are spaced evenly from edge to edge. With five speeds, the dots sit at 0, ¼,
          // ½, ¾ and the full width. At least two speeds are needed for a finite spacing.
          val segmentWidth = barWidth / (speeds.size - 1)

          drawLine(
            color = baseColor.copy(alpha = 0.35f),
            start = Offset(0f, barY),
            end = Offset(barWidth, barY),
            strokeWidth = 3.dp.toPx(),
            cap = StrokeCap.Round,
          )

          // The fill is drawn over the faint track and stops at the selected dot. Index 0 gives a
          // zero-length line, which the round cap draws as a dot.
          drawLine(
            color = accentColor,
            start = Offset(0f, barY),
            end = Offset(selectedIndex * segmentWidth, barY),
            strokeWidth = 3.dp.toPx(),
            cap = StrokeCap.Round,
          )

          speeds.indices.forEach { index ->
            val x = index * segmentWidth
            // Every dot up to and including the selected one takes the accent colour, matching the
            // filled part of the bar.
            val isActive = index <= selectedIndex
            drawCircle(
              color = if (isActive) accentColor else baseColor.copy(alpha = 0.7f),
              radius = 2.5.dp.toPx(),
              center = Offset(x, barY),
            )
          }
        }
      }
      // The width equals the label row's 280 dp. Because that row uses SpaceBetween, the first and
      // last labels sit above the bar ends.
      Canvas(
        modifier = Modifier
          .width(280.dp)
          .height(3.dp),
        onDraw = drawSpeedBar,
      )

      Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Icon(
          imageVector = Icons.Default.FastForward,
          contentDescription = null,
          modifier = Modifier.size(16.dp),
        )
        Text(
          text = "${format(currentSpeed)}x Speed Playing",
          modifier = Modifier.padding(start = 4.dp),
          style = MaterialTheme.typography.bodyLarge,
          fontSize = 14.sp,
          fontWeight = FontWeight.Bold,
        )
      }

      // Without a callback the panel is display-only and the stepping buttons are not shown.
      onSpeedChange?.let { callback ->
        Row(
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // The lambda is keyed on currentSpeed, so each press steps from the latest speed the
          // caller passed in.
          val decreaseSpeed = remember(callback, currentSpeed) {
            {
              val newSpeed = currentSpeed - 0.05f
              // Clamps at a 0.05 minimum. From 0.08, the step gives 0.03, which is raised to 0.05.
              callback(if (newSpeed < 0.05f) 0.05f else newSpeed)
            }
          }
          RepeatingIconButton(
            onClick = decreaseSpeed,
            modifier = Modifier.size(32.dp),
          ) {
            Icon(
              imageVector = Icons.Filled.Remove,
              contentDescription = "Decrease speed",
              modifier = Modifier.size(20.dp),
            )
          }

          // A fixed width keeps the buttons from shifting as the speed text changes length.
          Text(
            text = "${format(currentSpeed)}x",
            modifier = Modifier.width(56.dp),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
          )

          val increaseSpeed = remember(callback, currentSpeed) {
            {
              val newSpeed = currentSpeed + 0.05f
              // Clamps at a 4.0 maximum. From 3.98, the step gives 4.03, which is lowered to 4.0.
              callback(if (newSpeed > 4f) 4f else newSpeed)
            }
          }
          RepeatingIconButton(
            onClick = increaseSpeed,
            modifier = Modifier.size(32.dp),
          ) {
            Icon(
              imageVector = Icons.Filled.Add,
              contentDescription = "Increase speed",
              modifier = Modifier.size(20.dp),
            )
          }
        }
      }
    }
  }
}
