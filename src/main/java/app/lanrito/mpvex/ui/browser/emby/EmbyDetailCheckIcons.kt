/*
 * Two small icons for the item detail screen. One shows a favourite heart state through the shared
 * heart component; the other shows a played-state check mark whose opacity and spoken label follow
 * the played flag.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.lanrito.mpvex.ui.browser.emby.components.FavoriteHeartIcon

@Composable
internal fun FavoriteIcon(
  selected: Boolean,
  tint: Color,
) {
  FavoriteHeartIcon(
    selected,
    false,
    size = 24.dp,
    tint = tint,
  )
}

@Composable
internal fun MarkPlayedIcon(
  played: Boolean,
  tint: Color,
) {
  // The description names the action a tap would perform, which is the opposite of the current
  // state. A played item reads "mark as unplayed" and is drawn at full opacity, while an unplayed
  // one is drawn at 0.75 alpha.
  Icon(
    imageVector = Icons.Outlined.CheckCircle,
    contentDescription = if (played) "标记为未播放" else "标记为已播放",
    modifier = Modifier,
    tint = tint.copy(alpha = if (played) 1f else 0.75f),
  )
}
