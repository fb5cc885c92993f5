/*
 * Ends selection mode by setting selectionMode to false and emptying selectedItems. Both classId
 * branches run the same two steps.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class EmbyFavoritesScreenKtExternalSyntheticLambda15(
    private val selectedItems: SnapshotStateList<*>,
    private val selectionMode: MutableState<Boolean>,
    private val classId: Byte,
) : () -> Unit {
    override fun invoke() {
        when (classId.toInt()) {
            0 -> {
                selectionMode.value = false
                // Clearing the SnapshotStateList removes every selected entry, so the next
                // selection starts from an empty list.
                selectedItems.clear()
            }
            else -> {
                selectionMode.value = false
                selectedItems.clear()
            }
        }
    }
}
