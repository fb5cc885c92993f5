/*
 * Wraps a callback with a write to the shared state, and classId picks the order and the value.
 * With 0 or any unlisted id, the state is set false before the call; with 1 to 3, it is set false
 * after the call; with 7, it is set true after the call.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState

class EmbyHomeScreenKtExternalSyntheticLambda48(function: () -> Any?, state: MutableState<*>, classId: Byte) : () -> Any? {
    @JvmField val classId: Byte = classId
    @JvmField val function: () -> Any? = function
    @JvmField val state: MutableState<*> = state

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val state = this.state as MutableState<Any?>
        when (classId.toInt()) {
            0 -> {
                // Because the state is written first, function already sees false.
                state.value = false
                function()
                return Unit
            }
            1, 2, 3 -> {
                // If function throws in this branch or in branch 7, the state write after it does
                // not happen.
                function()
                state.value = false
                return Unit
            }
            7 -> {
                function()
                state.value = true
                return Unit
            }
            else -> {
                state.value = false
                function()
                return Unit
            }
        }
    }
}
