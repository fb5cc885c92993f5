package app.lanrito.mpvex.ui.browser.emby.playlist

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * 开始拖动时：记录被拖动的行，目标位置设为自身，偏移清零。
 */
internal fun resetDragState(
    index: Int,
    draggingIndex: MutableState<Int?>,
    dragToIndex: MutableState<Int>,
    dragOffsetY: MutableState<Float>,
): (Offset) -> Unit = { _ ->
    draggingIndex.value = index
    dragToIndex.value = index
    dragOffsetY.value = 0f
}
