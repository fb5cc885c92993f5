/*
 * Shows the current download speed as a cloud-download icon followed by a single line of
 * monospaced text. The text comes from MpvDiskCache.formatNetworkSpeed, which also receives a null
 * speed unchanged.
 */
package app.lanrito.mpvex.ui.player.controls.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import app.lanrito.mpvex.ui.player.MpvDiskCache
import app.lanrito.mpvex.ui.theme.controlColor

/** 显示当前网络下载速度。 */
@Composable
fun NetworkSpeedIndicator(speedBytesPerSecond: Long?, modifier: Modifier = Modifier) {
  // Only horizontal padding goes on the row; each child adds its own 5 dp top and bottom, so the
  // 14 dp icon takes 24 dp of height.
  Row(modifier = modifier.padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically) {
    Icon(
      modifier = Modifier.padding(vertical = 5.dp).size(14.dp),
      imageVector = Icons.Default.CloudDownload,
      contentDescription = "网络加载速度",
      tint = controlColor.copy(alpha = 0.9f),
    )
    // Monospace gives every digit the same width, so the text keeps its width as the speed
    // changes.
    Text(
      text = MpvDiskCache.formatNetworkSpeed(speedBytesPerSecond),
      modifier = Modifier.padding(start = 4.dp, top = 5.dp, bottom = 5.dp),
      color = controlColor,
      style = MaterialTheme.typography.labelMedium,
      fontFamily = FontFamily.Monospace,
      maxLines = 1,
    )
  }
}
