/*
 * Bundles many small state actions behind one callback, chosen by a byte. Most branches write a
 * fixed true or false into the shared MutableState, one stores the current time, one flips a
 * Boolean, and one reads a speed and reports whether it differs from 1. The return type is Any so
 * the same class can act as a Unit action or as a Boolean query. Each selector must be paired with
 * a state holding the type its branch casts to.
 */
package app.lanrito.mpvex.ui.player.feed

import androidx.compose.runtime.MutableState
import kotlin.math.abs

internal class FeedScreenLambda6(
  private val state: MutableState<Any?>,
  private val classId: Byte,
) : () -> Any {
  override operator fun invoke(): Any {
    // Negative selectors and any selector above 28 fall into else, which sets true.
    when (classId.toInt()) {
      0 ->
        state.value = false
      1 ->
        state.value = false
      2 ->
        state.value = true
      3 ->
        state.value = true
      4 ->
        state.value = true
      5 ->
        state.value = false
      6 -> {
        // A null speed counts as 1.0, and a 0.001 tolerance absorbs rounding: 1.0005 gives false
        // and 1.25 gives true. The cast throws if the state holds a non-Float.
        val speed = state.value as Float?
        return abs((speed ?: 1.0f) - 1.0f) > 0.001f
      }
      7 -> {
        // This stores wall-clock epoch milliseconds as a Long.
        state.value = System.currentTimeMillis()
      }
      8 -> {
        state.value = true
      }
      9 -> {
        state.value = true
      }
      10 -> {
        state.value = false
      }
      11 -> {
        state.value = false
      }
      12 -> {
        state.value = true
      }
      13 -> {
        state.value = false
      }
      14 -> {
        state.value = true
      }
      15 -> {
        // The cast throws if the state is null or not a Boolean.
        state.value = !(state.value as Boolean)
      }
      16 -> {
        state.value = true
      }
      17 -> {
        state.value = false
      }
      18 -> {
        state.value = false
      }
      19 -> {
        state.value = true
      }
      20 -> {
        state.value = false
      }
      21 -> {
        state.value = true
      }
      22 -> {
        state.value = false
      }
      23 -> {
        state.value = false
      }
      24 -> {
        state.value = false
      }
      25 -> {
        state.value = false
      }
      26 -> {
        state.value = false
      }
      27 -> {
        state.value = true
      }
      28 -> {
        state.value = true
      }
      else -> {
        state.value = true
      }
    }
    // Every branch except the speed query ends here and returns Unit.
    return Unit
  }
}
