/*
 * Click handler that closes the menu and then opens the screen for one Emby person by pushing it
 * onto the navigation back stack.
 */
package app.lanrito.mpvex.ui.browser.emby.components

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

import app.lanrito.mpvex.domain.emby.EmbyPerson
import app.lanrito.mpvex.ui.browser.emby.EmbyPersonScreen

class EmbyPersonNavigationAction(
  private val onDismiss: () -> Unit,
  private val stack: NavBackStack<NavKey>,
  private val person: EmbyPerson,
  private val variant: Byte,
) : () -> Unit {
  override fun invoke() {
    when (variant) {
      0.toByte() -> {
        this@EmbyPersonNavigationAction.onDismiss()
        // Id must be non-null, or this throws. A null Name becomes an empty string, and both
        // variants push the same screen.
        this@EmbyPersonNavigationAction.stack.add(EmbyPersonScreen(person.Id!!, person.Name.orEmpty(), person.PrimaryImageTag))
      }
      else -> {
        this@EmbyPersonNavigationAction.onDismiss()
        this@EmbyPersonNavigationAction.stack.add(EmbyPersonScreen(person.Id!!, person.Name.orEmpty(), person.PrimaryImageTag))
      }
    }
  }
}
