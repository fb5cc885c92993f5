/*
 * Builds a remembered pointer handler for one playlist row that starts a reorder drag on long
 * press, feeds every movement into the shared offset and target index, and calls the end callback
 * on release. The three MutableState holders come from the caller, and each drag first resets them
 * through resetDragState, so updates always start from zero offset.
 */
package app.lanrito.mpvex.ui.browser.emby.playlist

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.input.pointer.PointerInputEventHandler

@Composable
internal fun rememberDragGestureHandler(
    index: Int,
    draggingIndex: MutableState<Int?>,
    dragToIndex: MutableState<Int>,
    dragOffsetY: MutableState<Float>,
    listState: LazyListState,
    entries: State<List<*>>,
): PointerInputEventHandler =
    remember(index, listState, entries) {
        PointerInputEventHandler {
            val resetDrag = resetDragState(index, draggingIndex, dragToIndex, dragOffsetY)
            val onDragEnd = dragEndCallback(draggingIndex, dragToIndex, dragOffsetY)
            val onDragUpdate = dragUpdateCallback(listState, index, dragOffsetY, entries, dragToIndex)
            detectDragGesturesAfterLongPress(
                onDragStart = resetDrag,
                onDragEnd = onDragEnd,
                onDrag = onDragUpdate,
            )
        }
    }
