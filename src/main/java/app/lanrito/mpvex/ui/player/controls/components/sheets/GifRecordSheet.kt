package app.lanrito.mpvex.ui.player.controls.components.sheets

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cineisle.player.R
import app.lanrito.mpvex.ui.player.GifRecorder

/**
 * A GIF from the position playing now: its width and length are chosen, then it is recorded with a
 * progress bar; while it records nothing else can be changed, and back or cancel stops it.
 */
@Composable
fun GifRecordSheet(
  width: Int,
  progress: Float?,
  onStart: (Int) -> Unit,
  onQualitySelected: (Int) -> Unit,
  onCancel: () -> Unit,
  onDismissRequest: () -> Unit,
) {
  val recording = progress != null
  var duration by remember { mutableIntStateOf(GifRecorder.DURATIONS.first()) }
  BackHandler(recording, onCancel)
  PlayerSheet(stringResource(R.string.player_gif_title), { if (!recording) onDismissRequest() }) {
    Text(stringResource(R.string.player_gif_hint), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    Text(stringResource(R.string.player_gif_quality), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
      GifRecorder.WIDTHS.forEach { FilterChip(width == it, { onQualitySelected(it) }, { Text("${it}px") }, enabled = !recording) }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
      GifRecorder.DURATIONS.forEach { FilterChip(duration == it, { duration = it }, { Text("${it}s") }, enabled = !recording) }
    }
    if (recording) {
      LinearProgressIndicator({ progress ?: 0f }, Modifier.fillMaxWidth())
      Text(stringResource(R.string.player_gif_recording), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
      TextButton(onCancel) { Text("取消") }
    } else {
      Button({ onStart(duration) }, Modifier.fillMaxWidth()) { Text("开始录制") }
    }
  }
}
