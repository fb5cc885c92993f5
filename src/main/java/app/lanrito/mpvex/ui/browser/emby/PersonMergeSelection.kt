/*
 * Writes into a shared state from a list, by kind: 0 stores the list, 1 selects all of it, and
 * others invert the current selection.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.ui.browser.selection.SelectionState

class PersonMergeSelection(
    private val list: List<*>,
    private val state: MutableState<*>,
    private val kind: Byte
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val target = state as MutableState<Any?>
        // Other kinds need a SelectionState already in the state, or the cast throws.
        when (kind.toInt()) {
            0 -> target.value = list
            // Select everything in the list
            1 -> target.value = SelectionState(list.toSet())
            else -> target.value = (target.value as SelectionState).invertSelection(list)
        }
    }
}
