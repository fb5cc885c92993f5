package app.lanrito.mpvex.ui.browser.emby.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.EmbyMediaDetail
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel

/**
 * Renders one playlist row; the drag, drop and remove state is shared across all rows, so every
 * row reads the same drag indices.
 */
internal class EmbyPlaylistDetailItemContent(
  private val items: List<EmbyItem>,
  private val backStack: NavBackStack<NavKey>,
  private val draggingIndex: MutableState<Int>,
  private val dragToIndex: MutableState<Int>,
  private val removeTarget: MutableState<EmbyItem?>,
  private val embyVm: EmbyViewModel,
  private val current: EmbyServer,
  private val listState: LazyListState,
  private val entries: MutableState<List<EmbyItem>>,
  private val dragOffsetY: MutableState<Float>,
) {
  @Composable
  operator fun invoke(
    itemScope: LazyItemScope,
    idx: Int,
  ) {
    // idx must be a valid index into items.
    val it = items[idx]
    val isDragging = draggingIndex.value == idx
    // A row counts as the drop target only while a drag is active (draggingIndex >= 0) and it is
    // not the dragged row itself, so an idle list never shows a highlight.
    val isDropTarget = dragToIndex.value == idx && draggingIndex.value >= 0 && !isDragging
    // Dragging takes precedence over drop-target colouring; other rows stay transparent.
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
            backStack.add(EmbyMediaDetail(it.id))
          },
          onLongClick = { removeTarget.value = it },
        )
    ListItem(
      modifier = itemModifier,
      leadingContent = {
        // Drag handle used to reorder the playlist entries
        val embyPlaylistDetailItemHandleModifier =
          Modifier.embyPlaylistDetailItemHandleModifier(
            index = idx,
            itemsSize = entries.value.size,
            listState = listState,
            entries = entries,
            draggingIndex = draggingIndex,
            dragToIndex = dragToIndex,
            dragOffsetY = dragOffsetY,
          )
        IconButton(
          onClick = {},
          modifier = embyPlaylistDetailItemHandleModifier,
        ) {
          // Tinted primary only while this row is the one being dragged; Unspecified keeps the
          // default tint.
          Icon(
            imageVector = Icons.Default.DragHandle,
            contentDescription = AppStrings.description_drag_to_reorder,
            tint = if (draggingIndex.value == idx) MaterialTheme.colorScheme.primary else Color.Unspecified,
          )
        }
      },
      headlineContent = {
        Text(text = it.name)
      },
      overlineContent = {
        it.type?.let { t -> Text(t) }
      },
      supportingContent = {
        val img =
          embyVm.getImageUrl(
            it,
            current,
            it.imageTags?.get("Primary"),
          )
        Text(
          text = img ?: "",
          style = MaterialTheme.typography.bodySmall,
          color = Color.Red,
        )
      },
      trailingContent = null,
    )
  }
}
