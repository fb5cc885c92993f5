/*
 * Draws a rounded pill of two glass-filled buttons that call the view model's prev and next. Each
 * button's flag both gates its click and sets its icon's alpha: 0.85 when the button can be used
 * and 0.35 when it cannot. SwitcherButton supplies the shared fill, padding and click handling,
 * and takes the icon as its content.
 */
package app.lanrito.mpvex.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.ui.player.controls.components.PlayerControlGlassFill

// A pill with the playlist's previous and next buttons; one with nothing to go to is dimmed.
@Composable
fun FloatingPlaylistSwitcher(showPrevious: Boolean, viewModel: PlayerViewModel, showNext: Boolean) {
  // RoundedCornerShape(50) is a 50 percent radius, so both ends are full half-circles. The clip
  // also trims each button's fill. The Row has no background, so the 1.5 dp gap leaves a
  // see-through seam between the two buttons.
  Row(
    Modifier.clip(RoundedCornerShape(50)),
    horizontalArrangement = Arrangement.spacedBy(1.5.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    SwitcherButton(showPrevious, viewModel::prev) {
      Icon(Icons.Default.SkipPrevious, "\u4e0a\u4e00\u6761", Modifier.size(17.dp), Color.White.copy(alpha = if (showPrevious) 0.85f else 0.35f))
    }
    SwitcherButton(showNext, viewModel::next) {
      Icon(Icons.Default.SkipNext, "\u4e0b\u4e00\u6761", Modifier.size(17.dp), Color.White.copy(alpha = if (showNext) 0.85f else 0.35f))
    }
  }
}

@Composable
fun SwitcherButton(enabled: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
  // Modifier order matters here. The background comes first, so it covers the padded area.
  // Clickable sits outside the padding, so the whole padded box takes taps, not just the icon.
  // With enabled false, taps are ignored.
  Box(
    Modifier.background(PlayerControlGlassFill).clickable(enabled = enabled, onClick = onClick).padding(horizontal = 14.dp, vertical = 8.dp),
    contentAlignment = Alignment.Center,
  ) { content() }
}
