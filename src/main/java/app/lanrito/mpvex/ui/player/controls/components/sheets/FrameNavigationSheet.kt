package app.lanrito.mpvex.ui.player.controls.components.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cineisle.player.R
import app.lanrito.mpvex.ui.player.PlayerViewModel
import app.lanrito.mpvex.ui.player.controls.components.prettyTime
import app.lanrito.mpvex.ui.player.engine.PlayerLib

// A frame back or on (playback pauses), and the A-B loop: each end at the position playing now.
@Composable
fun FrameNavigationSheet(viewModel: PlayerViewModel, onDismissRequest: () -> Unit) {
  val loopA by viewModel.abLoopA.collectAsState()
  val loopB by viewModel.abLoopB.collectAsState()
  PlayerSheet("逐帧", onDismissRequest) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
      IconButton({ PlayerLib.command("frame-back-step") }) { Icon(Icons.Default.FastRewind, stringResource(R.string.player_control_previous_frame)) }
      IconButton({ PlayerLib.command("frame-step") }) { Icon(Icons.Default.FastForward, stringResource(R.string.player_control_next_frame)) }
    }
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
      OutlinedButton({ viewModel.setAbLoop(true) }) { Text("A 点 ${loopA?.let { prettyTime(it.toInt()) } ?: "--"}") }
      OutlinedButton({ viewModel.setAbLoop(false) }) { Text("B 点 ${loopB?.let { prettyTime(it.toInt()) } ?: "--"}") }
      if (loopA != null || loopB != null) {
        IconButton(viewModel::clearAbLoop) { Icon(Icons.Default.Close, stringResource(R.string.player_control_clear_loop)) }
      }
    }
  }
}
