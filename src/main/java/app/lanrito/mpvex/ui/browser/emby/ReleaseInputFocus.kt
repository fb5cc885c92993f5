/*
 * Wraps a FocusManager as a plain function value that clears focus.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.ui.focus.FocusManager

internal class ReleaseInputFocus(
  private val focusManager: FocusManager,
) : () -> Unit {
  override fun invoke() {
    focusManager.clearFocus()
  }
}
