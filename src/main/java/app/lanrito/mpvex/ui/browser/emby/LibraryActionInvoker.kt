/*
 * Turns one of fourteen variants into a call on a shared two-argument function f with the string
 * u. k picks the variant: 0 and 1 pass a Boolean. 2 through 12 rotate through Website, Sponsor,
 * License and Source. Anything else, including a negative k, passes Source.
 */
package app.lanrito.mpvex.ui.browser.emby

import com.mikepenz.aboutlibraries.ui.compose.variant.LibraryActionKind

class LibraryActionInvoker(
  private val f: Function2<*, *, *>,
  private val u: String,
  private val k: Int,
) : () -> Unit {
  override fun invoke() {
    // Variants 0 and 1 pass a flag, the others pass the kind of library action.
    @Suppress("UNCHECKED_CAST")
    val action = f as (Any?, Any?) -> Any?
    when (k) {
      0 -> action(u, true)
      1 -> action(u, false)
      // Example: k = 7 lands on the second step of the second rotation and passes Sponsor.
      2 -> action(LibraryActionKind.Website, u)
      3 -> action(LibraryActionKind.Sponsor, u)
      4 -> action(LibraryActionKind.License, u)
      5 -> action(LibraryActionKind.Source, u)
      6 -> action(LibraryActionKind.Website, u)
      7 -> action(LibraryActionKind.Sponsor, u)
      8 -> action(LibraryActionKind.License, u)
      9 -> action(LibraryActionKind.Source, u)
      10 -> action(LibraryActionKind.Website, u)
      11 -> action(LibraryActionKind.Sponsor, u)
      12 -> action(LibraryActionKind.License, u)
      else -> action(LibraryActionKind.Source, u)
    }
  }
}
