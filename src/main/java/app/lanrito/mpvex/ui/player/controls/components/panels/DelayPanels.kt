package app.lanrito.mpvex.ui.player.controls.components.panels

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cineisle.player.R
import app.lanrito.mpvex.presentation.components.`OutlinedNumericChooserKt$$ExternalSyntheticLambda0`
import app.lanrito.mpvex.ui.player.VideoFiltersLambda
import app.lanrito.mpvex.ui.player.engine.PlayerLib

// The subtitles' delay against the picture, in seconds, and the speed they run at.
@Composable
fun SubtitleDelayPanel(onDismiss: () -> Unit) {
  val delay by PlayerLib.propFloat["sub-delay"].collectAsState()
  val speed by PlayerLib.propFloat["sub-speed"].collectAsState()
  PlayerPanel("字幕同步", onDismiss) {
    StepRow(stringResource(R.string.player_sheets_sub_delay_card_delay), delay ?: 0f, 0.1f, 0f, "s", VideoFiltersLambda(19), VideoFiltersLambda(17))
    StepRow(stringResource(R.string.player_sheets_sub_delay_card_speed), speed ?: 1f, 0.05f, 1f, "x", VideoFiltersLambda(20), VideoFiltersLambda(18))
  }
}

// The sound's delay against the picture, in seconds.
@Composable
fun AudioDelayPanel(onDismiss: () -> Unit) {
  val delay by PlayerLib.propFloat["audio-delay"].collectAsState()
  PlayerPanel("音频同步", onDismiss) {
    StepRow(stringResource(R.string.player_sheets_sub_delay_card_delay), delay ?: 0f, 0.1f, 0f, "s", VideoFiltersLambda(19), VideoFiltersLambda(16))
  }
}

// A value stepped down and up by [step], or back to [default]; [format] shows it, [set] gives it to mpv.
@Composable
private fun StepRow(label: String, value: Float, step: Float, default: Float, unit: String, format: (Any?) -> Any?, set: (Any?) -> Any?) {
  Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
    Text(label, Modifier.weight(1f), style = MaterialTheme.typography.labelLarge)
    IconButton(onClick = `OutlinedNumericChooserKt$$ExternalSyntheticLambda0`(set, value, step, 0)::invoke) { Icon(Icons.Default.Remove, "$label -") }
    Text("${format(value)}$unit", style = MaterialTheme.typography.titleMedium)
    IconButton(onClick = `OutlinedNumericChooserKt$$ExternalSyntheticLambda0`(set, value, step, 1)::invoke) { Icon(Icons.Default.Add, "$label +") }
    IconButton(onClick = { set(default) }) { Icon(Icons.Default.Refresh, "$label 0") }
  }
}
