/*
 * Builds the browser's top app bar in one of two states, chosen only by whether onClearSelection
 * is non-null and not by isSelectionMode. Each button goes through the private Action helper, an
 * icon button with a spoken description. A button appears only when its callback is given, so
 * callers shape the bar by passing or leaving out callbacks.
 */
package app.lanrito.mpvex.ui.browser.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow

/**
 * The top bar of the browser's lists. Outside a selection: back (when [onBackClick] is given),
 * the title, search and the sort/view menu ([onSelectionMenuClick]). During a selection
 * ([onClearSelection] given): close, then the selection's actions that are given; rename is
 * enabled for a single item ([isSelectionMode]). The remaining parameters are the callers' and
 * change nothing here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrowserTopBar(
  title: String,
  showTitleIcon: Boolean = false,
  sortMode: Int = 0,
  viewMode: Int = 0,
  onSortModeChange: (() -> Unit)? = null,
  onBackClick: (() -> Unit)? = null,
  onSearchClick: (() -> Unit)? = null,
  onDisableSearch: (() -> Unit)? = null,
  onBackPress: (() -> Unit)? = null,
  onSelectionMenuClick: (() -> Unit)? = null,
  isSelectionMode: Boolean = false,
  onClearSelection: (() -> Unit)? = null,
  onPlaySelected: (() -> Unit)? = null,
  onPlayInMpv: (() -> Unit)? = null,
  onRenameSelected: (() -> Unit)? = null,
  onSelectAll: (() -> Unit)? = null,
  onSelectNone: (() -> Unit)? = null,
  onSelectInvert: (() -> Unit)? = null,
  onDeleteSelected: (() -> Unit)? = null,
  isSelectionLocked: Boolean = false,
) {
  // The title is kept to one line and cut with an ellipsis.
  TopAppBar(
    title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
    navigationIcon = {
      when {
        // Close takes precedence over back, and with neither callback no navigation icon is drawn.
        onClearSelection != null -> Action(Icons.Filled.Close, "Clear selection", onClearSelection)
        onBackClick != null -> Action(Icons.AutoMirrored.Filled.ArrowBack, "Back", onBackClick)
      }
    },
    actions = {
      if (onClearSelection != null) {
        // Selection actions appear in a fixed order: select all, play, rename, delete.
        onSelectAll?.let { Action(Icons.Filled.SelectAll, "Select all", it) }
        onPlaySelected?.let { Action(Icons.Filled.PlayArrow, "Play", it) }
        // Rename is shown whenever its callback exists, but it is enabled only while
        // isSelectionMode is true.
        onRenameSelected?.let { Action(Icons.Filled.Edit, "Rename", it, enabled = isSelectionMode) }
        onDeleteSelected?.let { Action(Icons.Filled.Delete, "Delete", it) }
      } else {
        // Outside a selection only search and the sort-and-view button can appear.
        onSearchClick?.let { Action(Icons.Filled.Search, "Search", it) }
        onSelectionMenuClick?.let { Action(Icons.AutoMirrored.Filled.Sort, "Sort and view", it) }
      }
    },
  )
}

/**
 * Every button on the bar goes through here, so the description and the enabled state are set in
 * one place.
 */
@Composable
private fun Action(icon: ImageVector, description: String, onClick: () -> Unit, enabled: Boolean = true) {
  IconButton(onClick = onClick, enabled = enabled) { Icon(icon, contentDescription = description) }
}
