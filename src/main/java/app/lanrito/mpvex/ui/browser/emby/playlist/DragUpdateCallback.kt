/*
 * Runs once per pointer movement during a drag; dragOffsetY is the running total since the press
 * point.
 */
package app.lanrito.mpvex.ui.browser.emby.playlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * 拖动中：累加纵向偏移，并按被拖动行的高度换算出目标位置。
 */
internal fun dragUpdateCallback(
    listState: LazyListState,
    index: Int,
    dragOffsetY: MutableState<Float>,
    entries: State<List<*>>,
    dragToIndex: MutableState<Int>,
): (PointerInputChange, Offset) -> Unit = onDrag@{ change, offset ->
    change.consume()
    val newOffset = dragOffsetY.value + offset.y
    dragOffsetY.value = newOffset
    // If the dragged row has scrolled out of view, the offset keeps growing but the target index
    // stays where it was.
    val item = listState.layoutInfo.visibleItemsInfo.find { it.index == index } ?: return@onDrag
    val h = item.size
    if (h <= 0) return@onDrag
    val dy = newOffset
    // toInt truncates toward zero. With row height 100 and start index 3, an offset of 250 targets
    // 5 and an offset of -150 targets 2.
    val delta = (dy / h).toInt()
    dragToIndex.value = (index + delta).coerceIn(0, entries.value.lastIndex)
}
