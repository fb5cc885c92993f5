package app.lanrito.mpvex.ui.player.controls.components.sheets

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import app.lanrito.mpvex.domain.emby.autoScroll

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Encapsulates the "pickup & drop" drag state for the playlist sheet and the pure
 * math that turns a free-floating pointer position into a list insertion index.
 *
 * A `class` (not a data class) because it holds [mutableStateOf] and auto-scroll
 * [Job] references that must not participate in structural equality.
 */
internal class PlaylistReorderState(
  val listState: LazyListState,
  private val scope: kotlinx.coroutines.CoroutineScope,
  val edgePx: Float,
  val maxStepPx: Float,
  private val handleBandPx: Float,
  private val onMoveItem: (Int, Int) -> Unit,
) {
  /** Original list index of the lifted item, or null when nothing is being dragged. */
  var fromIndex: Int? by mutableStateOf(null)

  /** Snapshot of the lifted item. */
  var liftedItem: PlaylistItem? by mutableStateOf(null)

  /** Pointer Y, compared against the list's viewport and item offsets. */
  var pointerY by mutableStateOf(0f)

  /** Pointer-to-row-top offset recorded on drag start. */
  var grabDy = 0f

  /** Height of the lifted row. */
  var rowHeight = 0f

  /** Computed insertion index among the remaining items. */
  var targetPos by mutableStateOf(0)

  /** True once the finger is lifted. */
  var released by mutableStateOf(false)

  private var autoScrollJob: Job? = null

  /** Insertion index among the items that remain once the lifted item is excluded. */
  fun computeTarget(): Int {
    val from = fromIndex ?: return 0
    val layout = listState.layoutInfo
    // Remaining item count, which is also the largest valid insertion index; an empty list yields
    // 0.
    val n = layout.totalItemsCount - 1
    if (n < 0) return 0
    val visible = layout.visibleItemsInfo
    // With no layout yet, the item stays where it was.
    if (visible.isEmpty()) return from
    // Center of the lifted row, not the raw pointer. With pointer 300, grabDy 20 and rowHeight 80,
    // the row top is 280 and the probe is 320.
    val pointerIn = pointerY - grabDy + rowHeight / 2f
    var pos = 0
    // Rows scrolled off above the viewport always count as before the pointer, except the lifted
    // one.
    for (i in 0 until visible.first().index) if (i != from) pos++
    for (it in visible) {
      if (it.index == from) continue
      val center = it.offset + it.size / 2f
      if (center < pointerIn) pos++
    }
    return pos.coerceIn(0, n)
  }

  /** -1 near the top edge, 1 near the bottom edge, null otherwise or when not dragging. */
  fun edgeDirection(): Int? {
    if (fromIndex == null || released) return null
    val layout = listState.layoutInfo
    if (layout.visibleItemsInfo.isEmpty()) return null
    val start = layout.viewportStartOffset.toFloat()
    val end = layout.viewportEndOffset.toFloat()
    return when {
      pointerY < start + edgePx -> -1
      pointerY > end - edgePx -> 1
      else -> null
    }
  }

  /** Records the lifted row's geometry and starts the drag; ignored if the row isn't visible. */
  fun onDragStart(offset: Offset, index: Int, item: PlaylistItem) {
    val itemInfo = listState.layoutInfo.visibleItemsInfo.find { it.index == index } ?: return
    rowHeight = itemInfo.size.toFloat()
    grabDy =
      (offset.y -
          itemInfo.offset.toFloat())
        .coerceIn(0f, rowHeight)

    pointerY = offset.y
    liftedItem = item
    // Set before computeTarget, which returns 0 while fromIndex is null.
    fromIndex = index
    released = false
    targetPos = computeTarget()
  }

  /**
   * Auto-scrolls while the pointer stays in an edge band. Uses the suspend
   * [LazyListState.scroll] primitive; re-derives the target after each step since
   * the scroll moves the layout under the finger.
   */
  fun syncAutoScroll() {
    // Only one scroll loop runs at a time; a call during an active loop does nothing.
    if (autoScrollJob?.isActive == true) return
    autoScrollJob = scope.launch {
      while (isActive) {
        val dir = edgeDirection()
        if (dir == null) {
          autoScrollJob = null
          return@launch
        }
        val stepRef = Ref.FloatRef()
        listState.scroll(MutatePriority.Default) { autoScroll(this, stepRef, dir, this@PlaylistReorderState) }
        // scrollBy returns the distance consumed; 0 means the list is at its end, so the loop
        // stops.
        if (stepRef.element == 0f) {
          autoScrollJob = null
          return@launch
        }
        targetPos = computeTarget()
        // Limits scrolling to one step per frame.
        withFrameNanos {}
      }
      autoScrollJob = null
    }
  }

  /** Drops the lifted item: it moves to [targetPos] when that is another place. */
  fun onDragEnd() {
    val from = fromIndex ?: return
    released = true
    if (from != targetPos) onMoveItem(from, targetPos)
    reset()
  }

  fun reset() {
    autoScrollJob?.cancel()
    autoScrollJob = null
    fromIndex = null
    liftedItem = null
    released = false
    targetPos = 0
    grabDy = 0f
    rowHeight = 0f
  }
}
