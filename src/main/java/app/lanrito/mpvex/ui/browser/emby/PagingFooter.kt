package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A centred message for empty, missing or failed content, with an optional action below it. */
@Composable
fun EmbyEmptyState(
  message: String,
  actionLabel: String? = null,
  onAction: (() -> Unit)? = null,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier.padding(24.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(message, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
    if (actionLabel != null && onAction != null) {
      FilledTonalButton(onClick = onAction) { Text(actionLabel) }
    }
  }
}

/**
 * The end of a paged list: it asks for the next page as it shows while there is more, a spinner
 * while a page loads, a retry after a failure, and [doneText] once all is loaded.
 */
@Composable
fun EmbyPagingFooter(
  loading: Boolean,
  hasMore: Boolean,
  error: String?,
  count: Int,
  onLoadMore: () -> Unit,
  doneText: String?,
) {
  LaunchedEffect(count, hasMore) {
    if (hasMore && !loading && error == null && count > 0) onLoadMore()
  }
  Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
    when {
      loading -> CircularProgressIndicator(Modifier.size(24.dp))
      error != null -> TextButton(onClick = onLoadMore) { Text("重试") }
      !hasMore && doneText != null -> Text(doneText, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
  }
}

