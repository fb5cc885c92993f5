package app.lanrito.mpvex.ui.browser.emby.playlist

import androidx.compose.runtime.MutableState

/**
 * 松手时：放下被拖动的行，偏移清零；目标位置留给列表，由它把条目移到那里。
 */
internal fun dragEndCallback(
    draggingIndex: MutableState<Int?>,
    dragToIndex: MutableState<Int>,
    dragOffsetY: MutableState<Float>,
): () -> Unit = {
    draggingIndex.value = null
    dragOffsetY.value = 0f
}
