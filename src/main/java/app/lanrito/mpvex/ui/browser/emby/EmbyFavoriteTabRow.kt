/*
 * Two ways to show a favorite tab's label: a padded row that pairs the label with a drop-down
 * arrow, and the bare label text alone.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun EmbyFavoriteTabRow(tab: FavoriteTab) {
  // Start padding is wider than end padding, so the label sits clear of the edge while the arrow
  // stays close on the right.
  Row(
    Modifier.padding(start = 10.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(tab.label, style = MaterialTheme.typography.labelLarge)
    // The arrow carries its own content description, so it is announced separately from the label
    // text.
    Icon(Icons.Filled.ArrowDropDown, contentDescription = "切换收藏类型")
  }
}

@Composable
internal fun EmbyFavoriteTabLabel(tab: FavoriteTab) {
  Text(tab.label)
}
