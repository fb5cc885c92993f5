/*
 * Provides one-argument callbacks over a single MutableState, where the $id byte fixed at
 * construction chooses what invoke does with its argument. Most branches cast p1 to the expected
 * type and store it in state, several ignore p1 and flip a Boolean held in state, one stores a
 * layout position, one invokes a function kept in state and one reads a list element. A cast that
 * does not match, of p1 or of state.value, throws ClassCastException, so each id must be paired
 * with a state of the right content type.
 */
package me.zhanghai.compose.preference

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.TextFieldValue
import app.lanrito.mpvex.ui.browser.emby.components.EmbyMediaCardKt
import com.mikepenz.aboutlibraries.entity.Library

class TextFieldPreferenceLambda10(
    private val state: MutableState<Any?>,
    private val `$id`: Byte
) : Function1<Any?, Any?> {

    /**
     * Every branch yields Unit except 20, which returns the selected list element to the caller.
     */
    override fun invoke(p1: Any?): Any? {
        return when (`$id`.toInt()) {
            0 -> {
                (p1 as TextFieldValue).apply {
                    state.value = this@apply
                    return Unit
                }
            }
            1 -> {
                // localToRoot of Offset.Zero gives the node's top-left corner in root coordinates;
                // a node placed 40 px from the root's left and 100 px down stores Offset(40, 100).
                val positionInRoot = (p1 as LayoutCoordinates).localToRoot(Offset.Zero)
                state.value = positionInRoot
                return Unit
            }
            2 -> {
                (p1 as Offset).let {
                    val localEmbyAppearance = EmbyMediaCardKt.LocalEmbyAppearance
                    (state.value as (() -> Any?)?)?.invoke()
                    Unit
                }
            }
            3 -> {
                (p1 as String).let {
                    state.value = it
                    Unit
                }
            }
            4 -> {
                state.value = (p1 as Boolean)
                return Unit
            }
            5 -> {
                // Toggle branches ignore p1 and require state.value to already be a non-null
                // Boolean, since null or any other value fails the cast; true becomes false and
                // back on the next call.
                val any = state.value as Boolean
                state.value = !any
                return Unit
            }
            6 -> {
                (p1 as String).let {
                    state.value = it
                    Unit
                }
            }
            7 -> {
                state.value = (p1 as Boolean)
                return Unit
            }
            8 -> {
                (p1 as Boolean).let {
                    state.value = it
                    Unit
                }
            }
            9 -> {
                (p1 as String).let {
                    state.value = it
                    Unit
                }
            }
            10 -> {
                val any2 = state.value as Boolean
                state.value = !any2
                return Unit
            }
            11 -> {
                (p1 as String).let {
                    state.value = it
                    Unit
                }
            }
            12 -> {
                (p1 as String).let {
                    state.value = it
                    Unit
                }
            }
            13 -> {
                (p1 as Offset).let {
                    // Any offset sets the flag to true, so repeated events leave it true rather
                    // than toggling it.
                    state.value = true
                    Unit
                }
            }
            14 -> {
                val any3 = state.value as Boolean
                state.value = !any3
                return Unit
            }
            15 -> {
                val any4 = state.value as Boolean
                state.value = !any4
                return Unit
            }
            16 -> {
                val any5 = state.value as Boolean
                state.value = !any5
                return Unit
            }
            17 -> {
                val any6 = state.value as Boolean
                state.value = !any6
                return Unit
            }
            18 -> {
                val any7 = state.value as Boolean
                state.value = !any7
                return Unit
            }
            19 -> {
                val any8 = state.value as Boolean
                state.value = !any8
                return Unit
            }
            20 -> {
                // p1 is used as an index into the stored list; an index outside 0 until size
                // throws IndexOutOfBoundsException.
                val items = state.value as List<*>
                items[(p1 as Int)]
            }
            21 -> {
                (p1 as String).let {
                    state.value = it
                    Unit
                }
            }
            22 -> {
                (p1 as String).let {
                    state.value = it
                    Unit
                }
            }
            // For input "a1b2c3d4" the filter yields "1234" and take(3) stores "123"; input with
            // no digits stores an empty string.
            23 -> {
                (p1 as String).let {
                    // Keeps at most the first three digits of the input.
                    state.value = it.filter { c -> c.isDigit() }.take(3)
                    Unit
                }
            }
            24 -> {
                (p1 as String).let {
                    state.value = it
                    Unit
                }
            }
            25 -> {
                // Branches 25 and 26 store a Library, replacing any earlier one; a null p1 fails
                // the non-null cast.
                state.value = p1 as Library
                Unit
            }
            26 -> {
                state.value = p1 as Library
                Unit
            }
            else -> {
                // Every other id stores p1 as a nullable String, so null is accepted here, unlike
                // the String branches above.
                state.value = p1 as String?
                Unit
            }
        }
    }
}
