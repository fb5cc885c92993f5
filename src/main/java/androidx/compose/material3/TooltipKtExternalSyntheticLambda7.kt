/*
 * Adapts a single MutableState to many one-argument callbacks, and classId picks one of thirty
 * behaviours (0 to 28, plus a fallback). Most branches cast the incoming value to the expected
 * type and store it. Branches 1, 2 and 5 instead treat the stored value as a function and call it,
 * branch 14 toggles a Boolean, and branch 15 derives a Boolean from a MotionEvent. Every branch
 * returns Unit except branch 2, which returns a Float, and branch 15, which returns true. A value
 * of the wrong type, in obj or in the state, throws ClassCastException.
 */
package androidx.compose.material3

import android.view.MotionEvent
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.text.input.TextFieldValue

// Shared state-updating lambda; classId selects the behaviour.
class TooltipKtExternalSyntheticLambda7 : (Any?) -> Any? {
    /**
     * Any id outside 0 to 28 falls to the else branch, which stores obj as a String.
     */
    val classId: Byte
    val state: MutableState<Any?>

    constructor(mutableState: MutableState<Any?>, b: Byte) {
        this.classId = b
        this.state = mutableState
    }

    override fun invoke(obj: Any?): Any? {
        val id = this.classId
        var z = true
        val unit = Unit
        val mutableState = this.state
        return when (id.toInt()) {
            0 -> {
                // Branches 0, 6, 7 and 8 behave the same: they store nullable coordinates, so a
                // null argument clears the state.
                mutableState.value = obj as LayoutCoordinates?
                unit
            }
            // The state must hold a one-argument function; obj is forwarded to it and its result
            // is discarded.
            1 -> {
                val f = obj as Float
                (mutableState.value as (Any?) -> Any?).invoke(f)
                unit
            }
            2 -> {
                // The function's result must be a Number, and that result, converted to Float,
                // becomes the return value.
                val f = obj as Float
                ((mutableState.value as (Any?) -> Any?).invoke(f) as Number).toFloat()
            }
            3 -> {
                val textSubstitutionValue = obj as TextAnnotatedStringNode.TextSubstitutionValue
                // The state receives the substitution text while it is being shown and the
                // original text otherwise.
                mutableState.value = if (textSubstitutionValue.isShowingSubstitution) textSubstitutionValue.substitution else textSubstitutionValue.original
                unit
            }
            4 -> {
                val list = obj as List<*>?
                if (mutableState != null) {
                    // A null list is stored as-is.
                    mutableState.value = list
                }
                unit
            }
            5 -> {
                val offset = obj as Offset?
                (mutableState.value as (Any?) -> Any?).invoke(offset)
                unit
            }
            6 -> {
                mutableState.value = obj as LayoutCoordinates?
                unit
            }
            7 -> {
                mutableState.value = obj as LayoutCoordinates?
                unit
            }
            8 -> {
                mutableState.value = obj as LayoutCoordinates?
                unit
            }
            9 -> {
                mutableState.value = obj as Selection?
                unit
            }
            10 -> {
                mutableState.value = obj as TextFieldValue?
                unit
            }
            11 -> {
                mutableState.value = obj as TextFieldValue?
                unit
            }
            12 -> {
                // 0L is the packed Offset for the local origin (0, 0), so the state gets the
                // screen position of the node's top-left corner.
                val screenPosition = (obj as LayoutCoordinates).localToScreen_MK_Hz9U(0L)
                mutableState.value = Offset(screenPosition)
                unit
            }
            13 -> {
                val f = obj as Float
                mutableState.value = f
                unit
            }
            14 -> {
                // The argument's value is not used beyond the cast; the stored Boolean is simply
                // flipped, so true becomes false.
                obj as Boolean
                mutableState.value = !(mutableState.value as Boolean)
                unit
            }
            15 -> {
                val event = obj as MotionEvent
                val action = event.action
                // The checks map MotionEvent actions as follows: 0 (down) and 2 (move) store true,
                // 1 (up) and 3 (cancel) store false, and any other action keeps the current value.
                if (action != 0) {
                    if (action != 1) {
                        if (action != 2) {
                            if (action != 3) {
                                z = mutableState.value as Boolean
                            } else {
                                z = false
                            }
                        }
                    } else {
                        z = false
                    }
                }
                mutableState.value = z
                // The event is always reported as consumed, whatever the action was.
                true
            }
            16 -> {
                val coordinates = obj as LayoutCoordinates
                // The state receives the node's bounds in window coordinates, with true passed as
                // boundsInWindow's clipBounds flag.
                mutableState.value = boundsInWindow(coordinates, true)
                unit
            }
            17 -> {
                // This branch and those after it store obj unchanged, cast to String or to
                // Boolean; an argument of the other type throws.
                mutableState.value = obj as String
                unit
            }
            18 -> {
                mutableState.value = obj as String
                unit
            }
            19 -> {
                mutableState.value = obj as String
                unit
            }
            20 -> {
                mutableState.value = obj as Boolean
                unit
            }
            21 -> {
                mutableState.value = obj as String
                unit
            }
            22 -> {
                mutableState.value = obj as String
                unit
            }
            23 -> {
                mutableState.value = obj as String
                unit
            }
            24 -> {
                mutableState.value = obj as Boolean
                unit
            }
            25 -> {
                mutableState.value = obj as String
                unit
            }
            26 -> {
                mutableState.value = obj as String
                unit
            }
            27 -> {
                mutableState.value = obj as String
                unit
            }
            28 -> {
                mutableState.value = obj as Boolean
                unit
            }
            else -> {
                mutableState.value = obj as String
                unit
            }
        }
    }
}
