/*
 * Draws the drag icon for one playlist row and attaches the long-press reorder gesture to it. The
 * drag state holders are only passed through, so the caller reads draggingIndex, dragToIndex and
 * dragOffsetY to draw and apply the move.
 */
package app.lanrito.mpvex.ui.browser.emby.playlist

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

@Composable
internal fun PlaylistDragHandle(
    index: Int,
    listState: LazyListState,
    entries: State<List<*>>,
    draggingIndex: MutableState<Int?>,
    dragToIndex: MutableState<Int>,
    dragOffsetY: MutableState<Float>,
) {
    val n = entries.value.size
    val handler = rememberDragGestureHandler(index, draggingIndex, dragToIndex, dragOffsetY, listState, entries)
    Icon(
        Icons.Rounded.DragHandle,
        contentDescription = "长按拖动排序",
        modifier =
            Modifier
                .pointerInput(index, n, handler)
                .padding(12.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}
