/*
 * Draws the DLNA cast sheet from DlnaCastManager's uiState, devices and progress flows and
 * recomposes as each emits. DlnaSheet picks its body by state: a device list with refresh when
 * idle or failed, a connecting line, or CastingControls while casting. CastingControls turns the
 * renderer's polled position into a slider and a time. Two local states let a drag or seek show at
 * once instead of waiting for the next poll. Seeks end in castingControlsSeekTo.
 */
package app.lanrito.mpvex.dlna

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cineisle.player.R
import app.lanrito.mpvex.ui.player.controls.components.prettyTime

/**
 * The DLNA sheet over the screen that shows it: the renderers found, the one connecting, the error, and while
 * one casts its controls (play/pause, ±10 s, seek), what was handed over since and stop. A tap outside or
 * 关闭 closes it.
 */
@Composable
fun DlnaSheet(manager: DlnaCastManager, onDismiss: () -> Unit) {
  val state by manager.uiState.collectAsState()
  val devices by manager.devices.collectAsState()
  // Discovery starts only from Idle, so it does not restart mid-cast.
  LaunchedEffect(state) { if (state is DlnaCastManager.UiState.Idle) manager.startDiscovery() }
  Box(Modifier.fillMaxSize()) {
    // This layer is drawn first, so the Surface above takes taps on itself and only taps beside it
    // reach this layer.
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)).clickable(onClick = onDismiss))
    Surface(Modifier.align(Alignment.BottomCenter).fillMaxWidth(), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)) {
      Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("DLNA 投屏", style = MaterialTheme.typography.titleMedium)
        // Binding state to current lets each branch smart-cast, which a delegated property does
        // not allow.
        when (val current = state) {
          is DlnaCastManager.UiState.Casting -> CastingControls(manager, current)
          is DlnaCastManager.UiState.Connecting -> Text("正在连接 ${current.device.name}…")
          else -> {
            // An Error still shows the device list below it, so another renderer can be picked or
            // the search refreshed.
            if (current is DlnaCastManager.UiState.Error) Text(current.message, color = MaterialTheme.colorScheme.error)
            if (devices.isEmpty()) Text("正在搜索设备…")
            LazyColumn(Modifier.heightIn(max = 240.dp)) {
              items(devices) { dev ->
                Text(dev.name, Modifier.fillMaxWidth().clickable(onClick = DlnaConnectAction(manager, dev)).padding(vertical = 12.dp))
              }
            }
            TextButton(onClick = DlnaManagerAction(0, manager)) { Text("刷新") }
          }
        }
        TextButton(onClick = onDismiss) { Text("关闭") }
      }
    }
  }
}

@Composable
private fun CastingControls(manager: DlnaCastManager, casting: DlnaCastManager.UiState.Casting) {
  val progress by manager.progress.collectAsState()
  // A duration of 0, which is also used before any poll returns, makes seekable false. That
  // disables the slider and makes castingControlsSeekTo do nothing.
  val duration = progress?.durationMs ?: 0L
  val seekable = duration > 0
  // The fraction a drag has reached, and where the last seek goes until the next poll tells where the renderer is.
  val dragFraction = remember { mutableStateOf<Float?>(null) }
  val seekState = remember { mutableStateOf<Float?>(null) }
  // Each new poll result clears the pending seek, so the slider returns to the position the
  // renderer reports.
  LaunchedEffect(progress) { seekState.value = null }
  // Example: seekState 0.25 with duration 600000 shows 150000 ms until the next poll. With no
  // pending seek it uses the polled position, and then 0.
  val position = seekState.value?.let { (it * duration).toLong() } ?: progress?.positionMs ?: 0L
  // A drag in progress wins over the position. The division runs only when seekable, so it never
  // divides by 0.
  val fraction = dragFraction.value ?: if (seekable) position.toFloat() / duration else 0f

  Text("正在投屏到 ${casting.device.name}：${casting.payload.title}")
  Slider(
    value = fraction.coerceIn(0f, 1f),
    onValueChange = { dragFraction.value = it },
    onValueChangeFinished = DlnaSeekRelease(seekable, duration, dragFraction, manager, seekState),
    enabled = seekable,
  )
  // The time follows the slider fraction, so it tracks a drag before release; milliseconds become
  // whole seconds for prettyTime.
  Text("${prettyTime(((if (seekable) fraction * duration else 0f) / 1000).toInt())} / ${prettyTime((duration / 1000).toInt())}")
  Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
    IconButton(onClick = DlnaSeekStep(position, -10_000, seekable, duration, manager, dragFraction, seekState)) {
      Icon(Icons.Default.Replay10, stringResource(R.string.player_control_rewind_10s))
    }
    IconButton(onClick = manager::togglePlay) {
      // Shows Play only when the renderer reports it is paused. With no progress yet it shows
      // Pause, which matches togglePlay pausing in that case.
      Icon(if (progress?.playing == false) Icons.Default.PlayArrow else Icons.Default.Pause, stringResource(R.string.pref_gesture_media_play))
    }
    IconButton(onClick = DlnaSeekStep(position, 10_000, seekable, duration, manager, dragFraction, seekState)) {
      Icon(Icons.Default.Forward10, stringResource(R.string.player_control_forward_10s))
    }
  }
  // Offers to cast the newly handed-over item only when its URI differs from the one playing.
  manager.pendingPayload?.takeIf { it.uri != casting.payload.uri }?.let { next ->
    Button(onClick = DlnaManagerAction(1, manager)) { Text("投屏「${next.title}」") }
  }
  Button(onClick = DlnaManagerAction(2, manager)) { Text("停止投屏") }
}

// Seeks the renderer to [target] (ms, kept within the length), showing the spot until the poll reads it.
internal fun castingControlsSeekTo(
  seekable: Boolean,
  duration: Long,
  manager: DlnaCastManager,
  dragFraction: MutableState<Float?>,
  seekState: MutableState<Float?>,
  target: Long,
) {
  // Cleared even when not seekable, so the slider stops following a finished drag.
  dragFraction.value = null
  if (!seekable) return
  // Example: 5000 minus 10000 is -5000, which is clamped to 0. A target of 70000 with duration
  // 60000 is clamped to 60000.
  val position = target.coerceIn(0, duration)
  // Kept as a fraction so the shown position is recomputed from duration; seekable ensures
  // duration is above 0 here.
  seekState.value = position.toFloat() / duration
  manager.seekTo(position)
}
