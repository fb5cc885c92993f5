/*
 * Content for a button row: a sparkle icon, a small gap and either the chosen item's name or a
 * placeholder prompt.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.lanrito.mpvex.domain.emby.EmbyItem

@Composable
internal fun RowScope.EmbyDetailItemContent(
  item: EmbyItem?,
) {
  Icon(
    Icons.Rounded.AutoAwesome,
    contentDescription = null,
    modifier = Modifier.size(18.dp),
  )
  // The 6dp spacer keeps the 18dp icon from touching the text.
  Spacer(Modifier.size(6.dp))
  // A null item, or one whose Name is null, shows the fixed prompt instead of a blank label.
  Text(item?.Name ?: "选择种子")
}
