package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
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
 * The end of a paged list: a spinner while a page loads, the error with "重试" when one failed,
 * [doneText] once all [loadedCount] items are there, else a "加载更多" button when [onLoadMore] is given.
 */
@Composable
fun EmbyPagingFooter(
  appending: Boolean,
  hasMore: Boolean,
  error: String?,
  loadedCount: Int,
  onRetry: () -> Unit,
  doneText: String?,
  onLoadMore: (() -> Unit)?,
) {
  Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
    when {
      appending -> CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
      error != null -> EmbyEmptyState(error, "重试", onRetry)
      !hasMore && loadedCount > 0 -> doneText?.let {
        Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
      }
      hasMore && onLoadMore != null -> TextButton(onClick = onLoadMore) { Text("加载更多") }
    }
  }
}

/** Where a grid is scrolled to: its last visible row and its row count, read as they are asked for. */
@Composable
fun pagingSource(gridState: LazyGridState): PagingScrollSource = remember(gridState) {
  PagingScrollSource(
    { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 },
    { gridState.layoutInfo.totalItemsCount },
  )
}

/** Loads the next page of [paged] while [enabled], once [source] shows the end of what it holds is near. */
@Composable
fun <T> AutoLoadMore(
  paged: PagedList<T>,
  source: PagingScrollSource,
  enabled: Boolean,
  fetch: suspend (startIndex: Int, limit: Int) -> PagedResult<T>?,
) {
  val currentFetch by rememberUpdatedState(fetch)
  LaunchedEffect(paged, source, enabled) {
    if (!enabled) return@LaunchedEffect
    snapshotFlow { (source.lastVisibleIndex.invoke() as Int) to (source.totalItems.invoke() as Int) }
      .collect { (last, total) ->
        if (paged.items.isNotEmpty() && paged.hasMore && !paged.loading && !paged.appending && last >= total - 6) {
          paged.loadMore(currentFetch)
        }
      }
  }
}
