/*
 * Clears keyboard focus through the captured FocusManager and then sets searchActive to true. Both
 * handler values run these same two steps in the same order.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class EmbyLibraryScreenLambda6 : () -> Unit {
  private val `$focusOwner`: FocusManager

  private val `$searchActive`: MutableState<Boolean>

  private var handler: Byte

  public constructor(
    `$focusOwner`: FocusManager,
    `$searchActive`: MutableState<Boolean>,
    handler: Byte,
  ) : super() {
    this.handler = handler
    this.`$focusOwner` = `$focusOwner`
    this.`$searchActive` = `$searchActive`
  }

  public override operator fun invoke() {
    when (handler.toInt()) {
      0 -> {
        `$focusOwner`.clearFocus()
        `$searchActive`.value = true
      }
      else -> {
        `$focusOwner`.clearFocus()
        `$searchActive`.value = true
      }
    }
  }
}
