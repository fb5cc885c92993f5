/*
 * Renders one row of a reorderable Emby playlist inside a lazy list. The class is built with the
 * caller's list, navigation stack and drag state. Each invoke call picks the item at idx, tints
 * the row by its drag role, and wires taps and long presses. The shared drag values go to
 * PlaylistDragHandle, which reads and writes them while a reorder is in progress.
 */
package app.lanrito.mpvex.ui.browser.emby.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.EmbyDetailScreen
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel

/**
 * The MutableState fields belong to the caller and are written in place, so any composable reading
 * the same state objects recomposes when a row changes them.
 */
internal class EmbyPlaylistDetailItemContent(
  private val items: List<EmbyItem>,
  private val backStack: NavBackStack<NavKey>,
  private val draggingIndex: MutableState<Int?>,
  private val dragToIndex: MutableState<Int>,
  private val removeTarget: MutableState<EmbyItem?>,
  private val embyVm: EmbyViewModel,
  private val current: EmbyServer,
  private val listState: LazyListState,
  private val entries: State<List<EmbyItem>>,
  private val dragOffsetY: MutableState<Float>,
) {
  @Composable
  operator fun invoke(
    itemScope: LazyItemScope,
    idx: Int,
  ) {
    // idx indexes items, not entries, so it must be within items' bounds or this throws.
    val it = items[idx]
    // A null draggingIndex means no drag is active, so no row counts as dragging.
    val isDragging = draggingIndex.value == idx
    // A row counts as the drop target only while a drag is active (draggingIndex set) and it is
    // not the dragged row itself, so an idle list never shows a highlight.
    val isDropTarget = dragToIndex.value == idx && draggingIndex.value != null && !isDragging
    // For example, with draggingIndex 2 and dragToIndex 5, row 2 gets surfaceVariant, row 5 gets
    // primaryContainer and every other row stays transparent. A tap opens the detail screen only
    // for items with a non-null Id, using an empty title when Name is null. A long press only
    // stores the item in removeTarget and leaves the removal to whoever observes that state.
    val itemModifier =
      Modifier
        .fillMaxWidth()
        .background(
          if (isDragging) {
            MaterialTheme.colorScheme.surfaceVariant
          } else if (isDropTarget) {
            MaterialTheme.colorScheme.primaryContainer
          } else {
            Color.Transparent
          },
          RectangleShape,
        ).combinedClickable(
          onClick = {
            it.Id?.let { id -> backStack.add(EmbyDetailScreen(id, it.Name.orEmpty())) }
          },
          onLongClick = { removeTarget.value = it },
        )
    ListItem(
      modifier = itemModifier,
      leadingContent = {
        // Drag handle used to reorder the playlist entries
        Row(verticalAlignment = Alignment.CenterVertically) {
          // The handle comes before the thumbnail in the row and gets the scroll state and the
          // current entries along with the three drag states.
          PlaylistDragHandle(idx, listState, entries, draggingIndex, dragToIndex, dragOffsetY)
          PlaylistItemThumbnail(embyVm, current, it)
        }
      },
      headlineContent = {
        PlaylistItemLabels(it, 0)
      },
      supportingContent = {
        PlaylistItemLabels(it, 1)
      },
      trailingContent = null,
    )
  }
}
