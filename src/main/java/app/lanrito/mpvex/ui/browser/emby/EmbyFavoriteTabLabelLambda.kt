/*
 * Two small close-icon composables that hand removal back to the caller: one clears a text value
 * through its callback, the other removes the entry with the given name.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

@Composable
internal fun EmbyDeleteIconButton(text: String, onValueChange: (String) -> Unit) {
  // When the text is already empty nothing is drawn, so the clear button appears only once there
  // is something to erase.
  if (text.isNotEmpty()) {
    IconButton(onClick = { onValueChange("") }) { Icon(Icons.Filled.Close, contentDescription = null) }
  }
}

@Composable
internal fun EmbyDeleteIcon(name: String, onRemove: (String) -> Unit) {
  // The interaction source is remembered so one instance survives recomposition, and with
  // indication set to null a tap on the 16 dp icon shows no ripple.
  val source = remember { MutableInteractionSource() }
  Icon(
    imageVector = Icons.Filled.Close,
    contentDescription = "删除「$name」",
    modifier = Modifier.size(16.dp).clickable(source, indication = null, onClick = { onRemove(name) }),
    tint = MaterialTheme.colorScheme.onSurfaceVariant,
  )
}
