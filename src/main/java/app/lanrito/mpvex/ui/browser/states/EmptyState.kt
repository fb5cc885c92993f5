/*
 * Three centred placeholders for the browser: one for an empty list, one for a load under way, and
 * one for a denied storage permission. The first two share the icon size, tint and spacing. Only
 * the permission view fills its parent by itself; the other two wrap their content unless the
 * caller's modifier stretches them.
 */
package app.lanrito.mpvex.ui.browser.states

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cineisle.player.R

// A centred icon over a title and a message, for a list with nothing to show.
@Composable
fun EmptyState(icon: ImageVector, title: String, message: String, modifier: Modifier = Modifier) {
  // The spacing's vertical centring takes effect only when the caller's modifier makes the column
  // taller than its content.
  Column(
    modifier.padding(24.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The icon has no content description because the title next to it carries the meaning.
    Icon(icon, contentDescription = null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
    Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
    Text(message, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
  }
}

// The icon and a spinner over what is being loaded.
@Composable
fun LoadingState(icon: ImageVector, text: String, modifier: Modifier = Modifier) {
  Column(
    modifier.padding(24.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Icon(icon, contentDescription = null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
    // The spinner has no progress value, so it turns until the caller stops showing it.
    CircularProgressIndicator()
    Text(text, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
  }
}

// Why the browser needs the storage permission, and the button that asks for it again.
@Composable
fun PermissionDeniedState(onRequestPermission: () -> Unit, modifier: Modifier = Modifier) {
  // fillMaxSize comes before padding, so the 24dp is inset inside the full area.
  Column(
    modifier.fillMaxSize().padding(24.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(stringResource(R.string.i18n_why_permission), textAlign = TextAlign.Center)
    // The explanation comes from resources, while the button label is a fixed string.
    Button(onClick = onRequestPermission) { Text("Grant") }
  }
}
