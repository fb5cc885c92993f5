/*
 * Adapts toggleSelection to a callback that receives an Offset, binding the item, the selected ids
 * and the selection-mode flag when it is created.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import app.lanrito.mpvex.domain.emby.EmbyItem

/**
 * Gesture handler that toggles the item's selection; the offset is ignored.
 */
internal class ToggleSelectionAction(
    private val item: EmbyItem,
    private val selectedIds: SnapshotStateList<String>,
    private val selectionMode: MutableState<Boolean>,
) : (Offset) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") offset: Offset) {
        // The item's Id may be null and is passed on unchanged.
        toggleSelection(selectedIds, selectionMode, item.Id)
    }
}
