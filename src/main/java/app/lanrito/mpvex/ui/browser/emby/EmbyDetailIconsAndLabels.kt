/*
 * Icon and label composables used by the detail screen, each taking its tint from the caller. Back
 * and more icons use fixed Chinese descriptions, while the flip icon and the "playing" labels read
 * their text from string resources. The two playing labels differ only in padding and font size,
 * so they suit a normal badge and a compact one.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Flip
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.cineisle.player.R

@Composable
internal fun BackIcon(
  tint: Color,
) {
  Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = tint)
}

@Composable
internal fun MoreIcon(
  tint: Color,
) {
  Icon(Icons.Filled.MoreVert, contentDescription = "更多", tint = tint)
}

@Composable
internal fun VerticalFlipIcon(
  tint: Color,
) {
  // The Box only centres the icon. Its 12dp padding on each side around the 20dp glyph gives a
  // 44dp footprint (12 + 20 + 12), which lines it up with other touch-sized icons without
  // enlarging the glyph.
  Box(contentAlignment = Alignment.Center) {
    Icon(
      Icons.Filled.Flip,
      contentDescription = stringResource(R.string.player_control_vertical_flip),
      modifier =
        Modifier
          .padding(12.dp)
          .size(20.dp)
          .rotate(90f),
      tint = tint,
    )
  }
}

@Composable
internal fun PlayingLabel(
  tint: Color,
) {
  // Normal badge with 10dp by 4dp padding and the theme's labelSmall size; the tint is applied as
  // the text colour, not as a background.
  Text(
    stringResource(R.string.i18n_playing),
    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
    style = MaterialTheme.typography.labelSmall.copy(color = tint, fontWeight = FontWeight.SemiBold),
  )
}

@Composable
internal fun PlayingLabelSmall(
  tint: Color,
) {
  // Compact version for tight spaces: 6dp by 2dp padding and the font forced to 10sp, so its size
  // no longer follows the theme's labelSmall.
  Text(
    stringResource(R.string.i18n_playing),
    modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
    style = MaterialTheme.typography.labelSmall.copy(color = tint, fontSize = 10.sp, fontWeight = FontWeight.SemiBold),
  )
}
