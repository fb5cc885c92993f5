/*
 * Draws the path to the current directory as a row of tappable parts, and builds grid cells for a
 * list of paths. Both take an immutable list of PathComponent and hand the tapped component back
 * to the caller, which decides where to go.
 */
package app.lanrito.mpvex.ui.browser.filesystem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.domain.browser.PathComponent
import kotlinx.collections.immutable.ImmutableList

/**
 * The path from the storage root to the current directory; a tap on a part goes to it.
 */
@Composable
fun BreadcrumbNavigation(components: ImmutableList<PathComponent>, onNavigate: (PathComponent) -> Unit) {
  // Horizontal scroll lets a deep path run past the screen width instead of wrapping.
  Row(
    Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp, vertical = 4.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // A chevron goes before every part but the first, so n parts show n − 1 separators; the last
    // part, the current directory, is drawn in the primary colour.
    components.forEachIndexed { index, component ->
      if (index > 0) Icon(Icons.Filled.ChevronRight, contentDescription = null, Modifier.size(16.dp))
      // The current directory's part is clickable too, so the caller also receives taps on it and
      // must handle that case itself.
      Text(
        component.name,
        Modifier.clickable { onNavigate(component) }.padding(horizontal = 6.dp, vertical = 8.dp),
        color = if (index == components.lastIndex) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge,
      )
    }
  }
}

// The grid's cells: each path's name, which opens it.
internal fun MediaActionLambda(list: ImmutableList<PathComponent>, function: (PathComponent) -> Unit): LazyGridScope.() -> Unit = {
  items(list, key = { it.fullPath }) { component ->
    Text(
      component.name,
      Modifier.clickable { function(component) }.padding(8.dp),
      maxLines = 3,
      overflow = TextOverflow.Ellipsis,
      style = MaterialTheme.typography.bodySmall,
    )
  }
}
