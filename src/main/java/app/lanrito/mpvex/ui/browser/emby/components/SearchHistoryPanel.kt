package app.lanrito.mpvex.ui.browser.emby.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.ui.browser.emby.EmbyDeleteIcon

/**
 * The searched keywords that hold [query] (all of them for an empty query), most recent first: a
 * tap searches one again, its cross removes it, and the header's button clears them all. Nothing
 * shows without a matching keyword.
 */
@Composable
fun SearchHistoryPanel(
  history: List<String>,
  onSelect: (String) -> Unit,
  onRemove: (String) -> Unit,
  onClear: () -> Unit,
  modifier: Modifier = Modifier,
  query: String = "",
) {
  val shown = history.filter { it.contains(query.trim(), ignoreCase = true) }
  if (shown.isEmpty()) return
  Column(modifier.fillMaxWidth()) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
      Text("搜索历史", Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
      TextButton(onClick = onClear) { Text("清空", style = MaterialTheme.typography.labelLarge) }
    }
    shown.forEach { keyword ->
      Row(
        Modifier.fillMaxWidth().clickable { onSelect(keyword) }.padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Icon(Icons.Filled.History, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(keyword, Modifier.weight(1f).padding(horizontal = 12.dp))
        Box(Modifier.padding(16.dp)) { EmbyDeleteIcon(keyword, onRemove) }
      }
    }
  }
}
