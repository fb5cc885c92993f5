/*
 * Click or dismiss callback that writes one shared nullable Boolean state. By classId it sets
 * false, null or true, or flips the current value. EmbyHomeScreenLambda8 builds it with classId 1
 * as the library menu's dismiss handler, which closes that menu by setting false.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState

internal class EmbyHomeScreenLambda6(
    private val state: MutableState<Boolean?>,
    private val classId: Byte,
) : () -> Unit {
    override fun invoke() {
        // Of ids 0 to 28, thirteen set false, eleven set null, four set true and only 12 toggles.
        // The Boolean? type keeps null as a third value distinct from false.
        when (classId.toInt()) {
            0 -> {
                state.value = false
            }

            1 -> {
                state.value = false
            }

            2 -> {
                // A reader that casts this state as Boolean, as the menu code in
                // EmbyHomeScreenLambda8 does, throws once the value is null.
                state.value = null
            }

            3 -> {
                state.value = false
            }

            4 -> {
                state.value = null
            }

            5 -> {
                state.value = null
            }

            6 -> {
                state.value = false
            }

            7 -> {
                state.value = false
            }

            8 -> {
                state.value = false
            }

            9 -> {
                state.value = false
            }

            10 -> {
                state.value = false
            }

            11 -> {
                state.value = true
            }

            12 -> {
                // The cast needs a non-null value. For example, true becomes false and false
                // becomes true.
                val value = state.value as Boolean
                state.value = !value
            }

            13 -> {
                state.value = null
            }

            14 -> {
                state.value = null
            }

            15 -> {
                state.value = true
            }

            16 -> {
                state.value = true
            }

            17 -> {
                state.value = false
            }

            18 -> {
                state.value = null
            }

            19 -> {
                state.value = null
            }

            20 -> {
                state.value = null
            }

            21 -> {
                state.value = false
            }

            22 -> {
                state.value = false
            }

            23 -> {
                state.value = null
            }

            24 -> {
                state.value = false
            }

            25 -> {
                state.value = null
            }

            26 -> {
                state.value = false
            }

            27 -> {
                state.value = null
            }

            28 -> {
                state.value = true
            }

            else -> {
                // Reached for ids above 28 and for negative bytes.
                state.value = true
            }
        }
    }
}
