/*
 * Steps the persisted Emby library grid column count down (handler 0) or up (any other handler)
 * from the current cols value.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.State
import app.lanrito.mpvex.preferences.BrowserPreferences

internal class EmbyLibraryScreenLambda47(
  private val `$preferences`: BrowserPreferences,
  private val `$cols`: State<Int>,
  private val handler: Byte,
) : () -> Unit {
  public override operator fun invoke() {
    when (handler.toInt()) {
      // Each direction is clamped on one side only, giving a range of 2 to 6: cols 2 stepped down
      // gives 1, then 2, and cols 6 stepped up gives 7, then 6.
      0 -> `$preferences`.embyLibraryGridColumns.set((`$cols`.value - 1).coerceAtLeast(2))
      else -> `$preferences`.embyLibraryGridColumns.set((`$cols`.value + 1).coerceAtMost(6))
    }
  }
}
