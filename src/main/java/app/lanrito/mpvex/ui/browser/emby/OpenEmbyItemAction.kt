/*
 * Turns a tap on one item into either a selection toggle or a push of the detail screen onto the
 * back stack.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.lanrito.mpvex.domain.emby.EmbyItem

/**
 * Item-tap router. In selection mode toggles the item's selection; otherwise pushes
 * the detail screen onto [backStack].
 */
internal class OpenEmbyItemAction(
    private val item: EmbyItem,
    private val backStack: NavBackStack<NavKey>,
    private val selectionMode: MutableState<Boolean>,
    private val selectedIds: SnapshotStateList<String>,
) : () -> Unit {
    override fun invoke() {
        val id = item.Id
        // Selection mode is checked before the id, so in that mode every tap goes to
        // toggleSelection, even when the id is null.
        when {
            selectionMode.value -> toggleSelection(selectedIds, selectionMode, id)
            // Outside selection mode, an item with no id does nothing; a missing name becomes an
            // empty title.
            id == null -> Unit
            else -> backStack.add(EmbyDetailScreen(id, item.Name.orEmpty()))
        }
    }
}
