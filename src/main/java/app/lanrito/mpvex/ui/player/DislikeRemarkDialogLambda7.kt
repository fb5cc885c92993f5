/*
 * A click or submit handler that reads state.value and passes it to callback, checked or converted
 * according to classId; kinds 1, 5 and the catch-all require a non-null String.
 */
package app.lanrito.mpvex.ui.player

import androidx.compose.runtime.MutableState

// classId picks how the state value is handed to the callback.
class DislikeRemarkDialogLambda7(
  callback: Function1<*, *>,
  state: MutableState<*>,
  classId: Byte,
) : Function0<Any?> {
  val classId: Byte = classId
  val state: MutableState<*> = state
  val callback: Function1<*, *> = callback

  /**
   * This constructor gives kind 2.
   */
  constructor(state: MutableState<*>, callback: Function1<*, *>) : this(callback, state, 2)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? {
    val onValue = callback as Function1<Any?, Any?>
    when (classId.toInt()) {
      0 -> {
        onValue.invoke(state.value as String?)
        return Unit
      }

      1 -> {
        // Blank input is ignored; otherwise surrounding whitespace is trimmed before the call.
        if (!(state.value as String).isBlank()) {
          onValue.invoke((state.value as String).trim())
        }
        return Unit
      }

      2 -> {
        val value = state.value as String?
        if (value != null) {
          onValue.invoke(value)
        }
        return Unit
      }

      3 -> {
        onValue.invoke(state.value as List<*>)
        return Unit
      }

      4 -> {
        val value = state.value as Boolean
        onValue.invoke(value)
        return Unit
      }

      5 -> {
        // After a non-blank value is sent, the state is reset to an empty string.
        if (!(state.value as String).isBlank()) {
          onValue.invoke(state.value as String)
          (state as MutableState<Any?>).value = ""
        }
        return Unit
      }

      else -> {
        // Non-numbers give 100, and numbers are clamped to 1..500, so "750" gives 500 and "0"
        // gives 1.
        val number = (state.value as String).toIntOrNull()
        onValue.invoke(if (number != null) number.coerceIn(1, 500) else 100)
        return Unit
      }
    }
  }
}
