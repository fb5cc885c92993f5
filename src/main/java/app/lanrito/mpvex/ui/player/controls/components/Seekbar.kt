package app.lanrito.mpvex.ui.player.controls.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.BrightnessHigh
import androidx.compose.material.icons.filled.BrightnessLow
import androidx.compose.material.icons.filled.BrightnessMedium
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.preferences.SeekbarStyle
import app.lanrito.mpvex.ui.theme.controlColor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import kotlin.math.abs

// A chapter of the file: its name and where it starts, in seconds.
data class Chapter(val name: String, val start: Float)

// 75 gives "01:15", 3725 "1:02:05"; a negative time gets a minus sign.
fun prettyTime(seconds: Int): String {
  val s = abs(seconds)
  val sign = if (seconds < 0) "-" else ""
  return if (s >= 3600) {
    "%s%d:%02d:%02d".format(sign, s / 3600, s / 60 % 60, s % 60)
  } else {
    "%s%02d:%02d".format(sign, s / 60, s % 60)
  }
}

// The timers beside the seekbar: the position (or the time left) and the length, each switched by a tap.
@Composable
fun SeekbarRow(
  value: Float,
  duration: Float,
  onValueChange: (Float) -> Unit,
  onValueChangeFinished: () -> Unit,
  timersInverted: Pair<Boolean, Boolean>,
  onPositionClick: () -> Unit,
  onDurationClick: () -> Unit,
  chapters: ImmutableList<Chapter>,
  isPaused: Boolean,
  seekbarStyle: SeekbarStyle,
  bufferStart: Float?,
  bufferEnd: Float?,
  modifier: Modifier = Modifier,
) {
  var isScrubbing by remember { mutableStateOf(false) }
  val onChange: (Float) -> Unit = {
    isScrubbing = true
    onValueChange(it)
  }
  val onFinished = {
    isScrubbing = false
    onValueChangeFinished()
  }
  Row(modifier, verticalAlignment = Alignment.CenterVertically) {
    VideoTimer(if (timersInverted.first) value - duration else value, timersInverted.first, Modifier, onPositionClick)
    val seekbarModifier = Modifier.weight(1f).padding(horizontal = 8.dp)
    when (seekbarStyle) {
      SeekbarStyle.Standard -> StandardSeekbar(
        value, duration, chapters, isScrubbing, onChange, onFinished, bufferStart, bufferEnd, seekbarModifier,
      )
      SeekbarStyle.Squiggly -> SquigglySeekbar(
        value, duration, chapters, isPaused, isScrubbing, onChange, onFinished, bufferStart, bufferEnd, seekbarModifier,
      )
    }
    VideoTimer(if (timersInverted.second) value - duration else duration, timersInverted.second, Modifier, onDurationClick)
  }
}

@Composable
fun VideoTimer(
  value: Float,
  isInverted: Boolean,
  modifier: Modifier = Modifier,
  onClick: () -> Unit = {},
) {
  Text(
    text = prettyTime(value.toInt()).let { if (isInverted && !it.startsWith("-")) "-$it" else it },
    modifier = modifier.clickable(onClick = onClick).padding(4.dp),
    color = controlColor,
    style = MaterialTheme.typography.labelMedium,
    fontFamily = FontFamily.Monospace,
    maxLines = 1,
  )
}

// A slider whose track thickens while it is dragged, with the A-B band and the chapters' starts on it.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StandardSeekbar(
  value: Float,
  duration: Float,
  chapters: ImmutableList<Chapter>,
  isScrubbing: Boolean,
  onValueChange: (Float) -> Unit,
  onValueChangeFinished: () -> Unit,
  bufferStart: Float?,
  bufferEnd: Float?,
  modifier: Modifier = Modifier,
) {
  val activeColor = MaterialTheme.colorScheme.primary
  val trackHeight = if (isScrubbing) 8f else 4f
  val thumbHeight = if (isScrubbing) 24f else 16f
  val end = duration.coerceAtLeast(1f)
  val state = remember(end) { SliderState(0f, 0, 0f..end) }
  SideEffect { state.value = value.coerceIn(0f, end) }
  Slider(
    state = state,
    onValueChange = onValueChange,
    modifier = modifier,
    onValueChangeFinished = onValueChangeFinished,
    thumb = {
      Box(Modifier.width(6.dp).height(thumbHeight.dp).background(activeColor, RoundedCornerShape(50)))
    },
    track = {
      Canvas(Modifier.fillMaxWidth().height(trackHeight.dp)) {
        val range = state.trackRange
        val span = range.endInclusive - range.start
        val fraction = if (span > 0f) ((state.value - range.start) / span).coerceIn(0f, 1f) else 0f
        val centerY = size.height / 2
        drawLine(activeColor.copy(alpha = 0.3f), Offset(0f, centerY), Offset(size.width, centerY), size.height, StrokeCap.Round)
        drawLine(activeColor, Offset(0f, centerY), Offset(size.width * fraction, centerY), size.height, StrokeCap.Round)
        if (bufferStart != null && bufferEnd != null && duration > 0f) {
          val startX = (minOf(bufferStart, bufferEnd) / duration).coerceIn(0f, 1f) * size.width
          val endX = (maxOf(bufferStart, bufferEnd) / duration).coerceIn(0f, 1f) * size.width
          drawLine(Color(0xFFFFB300), Offset(startX, centerY), Offset(endX, centerY), size.height)
        }
        drawChapterMarks(chapters, duration, centerY, size.height)
      }
    },
  )
}

// A wave that runs along the played part while playing and lies flat when paused or dragged.
@Composable
fun SquigglySeekbar(
  value: Float,
  duration: Float,
  chapters: ImmutableList<Chapter>,
  isPaused: Boolean,
  isScrubbing: Boolean,
  onValueChange: (Float) -> Unit,
  onValueChangeFinished: () -> Unit,
  bufferStart: Float?,
  bufferEnd: Float?,
  modifier: Modifier = Modifier,
) {
  val activeColor = MaterialTheme.colorScheme.primary
  val scope = rememberCoroutineScope()
  val rotationOffset = remember { mutableFloatStateOf(0f) }
  val sinPhase = remember { mutableFloatStateOf(1f) }
  val dragLift = remember { Animatable(0f) }
  val liftState = remember { mutableFloatStateOf(0f) }
  val isDragging = remember { mutableStateOf(false) }
  val amplitude by animateFloatAsState(if (isPaused || isScrubbing) 0f else 6f, label = "squiggly_amplitude")
  // The wave moves one period (80 px) every two seconds while playing.
  LaunchedEffect(isPaused) {
    while (!isPaused) withFrameMillis { rotationOffset.floatValue = (it % 2000L) / 2000f * 80f }
  }
  LaunchedEffect(isPaused) {
    animate(sinPhase.floatValue, if (isPaused) 0f else 1f) { phase, _ -> sinPhase.floatValue = phase }
  }
  val seekTo = { x: Float, width: Int ->
    if (width > 0 && duration > 0f) onValueChange((x / width).coerceIn(0f, 1f) * duration)
  }
  Canvas(
    modifier
      .fillMaxWidth()
      .height(24.dp)
      .pointerInput(duration) {
        detectTapGestures { offset ->
          seekTo(offset.x, size.width)
          onValueChangeFinished()
        }
      }
      .pointerInput(duration) {
        detectHorizontalDragGestures(
          onDragStart = { offset ->
            isDragging.value = true
            scope.launch { dragLift.animateTo(1f) }
            seekTo(offset.x, size.width)
          },
          onDragEnd = SeekbarAnimationAction(scope, dragLift, onValueChangeFinished, liftState, isDragging, 0),
          onDragCancel = SeekbarAnimationAction(scope, dragLift, onValueChangeFinished, liftState, isDragging, 1),
        ) { change, _ -> seekTo(change.position.x, size.width) }
      },
  ) {
    SquigglyDrawAction(
      duration,
      value,
      amplitude * density * (1f - dragLift.value),
      activeColor,
      bufferStart,
      bufferEnd,
      rotationOffset,
      sinPhase,
    )(this)
    drawChapterMarks(chapters, duration, size.height / 2, 5.dp.toPx())
  }
}

// The wave's height at [x]: crests and troughs along the played part, flat past it.
internal fun computeAmplitude(waveEnd: Float, amplitude: Float, sinPhase: MutableFloatState, x: Float, direction: Float): Float =
  if (x <= waveEnd) direction * amplitude * sinPhase.floatValue else 0f

// Strokes the part of [path] between [startX] and [endX], leaving a stroke's width free beside the thumb.
internal fun drawPathWithGaps(
  scope: DrawScope,
  centerY: Float,
  lineEndAmplitude: Float,
  path: Path,
  strokeWidth: Float,
  startX: Float,
  endX: Float,
  color: Color,
) {
  val left = if (startX > 0f) startX + strokeWidth else startX
  val right = if (endX < scope.size.width) endX - strokeWidth else endX
  if (right <= left) return
  scope.clipRect(left, centerY - lineEndAmplitude, right, centerY + lineEndAmplitude) {
    drawPath(path, color, style = Stroke(width = strokeWidth, cap = StrokeCap.Round))
  }
}

// A dark notch where each chapter but the first begins.
private fun DrawScope.drawChapterMarks(chapters: ImmutableList<Chapter>, duration: Float, centerY: Float, height: Float) {
  if (duration <= 0f) return
  chapters.filter { it.start > 0f && it.start < duration }.forEach {
    val x = it.start / duration * size.width
    drawLine(Color.Black.copy(alpha = 0.6f), Offset(x, centerY - height / 2), Offset(x, centerY + height / 2), 2.dp.toPx())
  }
}

// Where [value] lies in [range], from 0 at its start to 1 at its end.
fun percentage(value: Float, range: ClosedFloatingPointRange<Float>): Float = (value - range.start) / (range.endInclusive - range.start)

// A bar filled from the bottom as far as [value] lies in [range].
@Composable
fun VerticalSlider(value: Float, range: ClosedFloatingPointRange<Float>, modifier: Modifier = Modifier) {
  Box(
    modifier.width(8.dp).height(120.dp).background(controlColor.copy(alpha = 0.3f), RoundedCornerShape(4.dp)),
    contentAlignment = Alignment.BottomCenter,
  ) {
    Box(Modifier.fillMaxWidth().fillMaxHeight(percentage(value, range).coerceIn(0f, 1f)).background(controlColor, RoundedCornerShape(4.dp)))
  }
}

// The brightness a vertical swipe sets: its percent, the bar and a sun that brightens with it.
@Composable
fun BrightnessSlider(brightness: Float, range: ClosedFloatingPointRange<Float>, modifier: Modifier = Modifier) {
  val share = percentage(brightness, range)
  val icon = when {
    share in 0f..0.3f -> Icons.Default.BrightnessLow
    share in 0.3f..0.6f -> Icons.Default.BrightnessMedium
    share in 0.6f..1f -> Icons.Default.BrightnessHigh
    else -> Icons.Default.BrightnessMedium
  }
  LevelSlider(brightness, range, icon, modifier)
}

// The volume a vertical swipe sets, in the same form.
@Composable
fun VolumeSlider(volume: Float, range: ClosedFloatingPointRange<Float>, modifier: Modifier = Modifier) =
  LevelSlider(volume, range, if (volume <= range.start) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp, modifier)

@Composable
private fun LevelSlider(value: Float, range: ClosedFloatingPointRange<Float>, icon: ImageVector, modifier: Modifier) {
  Column(
    modifier.padding(horizontal = 12.dp, vertical = 16.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text((100 * value).toInt().toString(), color = controlColor, style = MaterialTheme.typography.bodySmall)
    VerticalSlider(value, range)
    Icon(icon, null, tint = controlColor)
  }
}
