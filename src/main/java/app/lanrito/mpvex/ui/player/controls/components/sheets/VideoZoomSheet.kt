/*
 * Shows a sheet for the picture's zoom whose slider, step buttons and reset all report through
 * callbacks and keep no state. The value shown is always the videoZoom passed in, so the sheet
 * follows whatever the caller stores after onSetVideoZoom.
 */
package app.lanrito.mpvex.ui.player.controls.components.sheets

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.material.icons.filled.ZoomOut
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cineisle.player.R
import app.lanrito.mpvex.ui.player.controls.components.panels.SliderRow

// The picture's zoom (mpv's video-zoom, a power of two): a slider, steps out and in, and back to none.
@Composable
fun VideoZoomSheet(
  videoZoom: Float,
  onSetVideoZoom: (Float) -> Unit,
  onDismissRequest: () -> Unit,
  onResetZoom: () -> Unit,
  modifier: Modifier = Modifier,
) {
  PlayerSheet("缩放", onDismissRequest) {
    // The slider spans -2 to 3, and each value it reports goes through toFixed(it, 2), just as the
    // step buttons' values do.
    SliderRow("缩放", videoZoom, -2f..3f, "%.2f".format(videoZoom)) { onSetVideoZoom(toFixed(it, 2)) }
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
      // Steps down by 0.05 and clamps at the slider's floor: from -1.98 the sum is -2.03, which is
      // sent as -2.
      IconButton({ onSetVideoZoom(toFixed(videoZoom - 0.05f, 2).coerceAtLeast(-2f)) }) { Icon(Icons.Default.ZoomOut, stringResource(R.string.i18n_decrease_zoom)) }
      // Steps up by 0.05 and clamps at the slider's top: from 2.97 the sum is 3.02, which is sent
      // as 3.
      IconButton({ onSetVideoZoom(toFixed(videoZoom + 0.05f, 2).coerceAtMost(3f)) }) { Icon(Icons.Default.ZoomIn, stringResource(R.string.i18n_increase_zoom)) }
      TextButton(onResetZoom) { Text("重置") }
    }
  }
}
