/*
 * Backs two click actions with one callable whose handler byte is set by the constructor used.
 * With the search constructor, invoke flips search mode: it either hands the state to
 * EmbyLibraryScreen.Content$exitSearch or opens search and seeds the query. With the connection
 * constructor, invoke applies the edited form values onto an existing NetworkConnection and passes
 * the result to onConnect. All state is held as MutableState objects, so reads and writes happen
 * at click time on values the composables share.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.lanrito.mpvex.domain.network.NetworkConnection
import app.lanrito.mpvex.domain.network.NetworkProtocol

internal class EmbyLibraryScreenLambda49 : () -> Unit {
  /**
   * Only the fields set by the constructor that ran are initialized. The fields from gridState
   * through focusOwner belong to the search branch, and those from connection through useTls to
   * the save branch. Reading the other group throws.
   */
  private lateinit var `$gridState`: LazyGridState

  private lateinit var `$searchActive`: MutableState<Boolean>

  private lateinit var `$lastSearchedQuery`: MutableState<String>

  private lateinit var `$searchQuery`: MutableState<String>

  private lateinit var `$searchResults`: MutableState<*>

  private lateinit var `$recentSearch`: MutableState<EmbySearchSnapshot?>

  private lateinit var `$searchLoading`: MutableState<*>

  private lateinit var `$searchError`: MutableState<*>

  private lateinit var `$restoringSearch`: MutableState<Boolean>

  private lateinit var `$columns`: MutableIntState

  private lateinit var `$focusOwner`: FocusManager

  /**
   * This is the connection being edited; copy keeps from it any property that is not overridden in
   * the save branch.
   */
  private lateinit var `$connection`: NetworkConnection

  private lateinit var `$onConnect`: (NetworkConnection) -> Unit

  private lateinit var `$name`: MutableState<String>

  private lateinit var `$selectedProtocol`: MutableState<NetworkProtocol>

  private lateinit var `$host`: MutableState<String>

  private lateinit var `$port`: MutableState<String>

  private lateinit var `$anonymous`: MutableState<Boolean>

  private lateinit var `$username`: MutableState<String>

  private lateinit var `$password`: MutableState<String>

  private lateinit var `$path`: MutableState<String>

  private lateinit var `$useTls`: MutableState<Boolean>

  // 0 toggles search mode, 1 saves the edited connection
  private var handler: Byte

  public constructor(
    `$gridState`: LazyGridState,
    `$searchActive`: MutableState<Boolean>,
    `$lastSearchedQuery`: MutableState<String>,
    `$searchQuery`: MutableState<String>,
    `$searchResults`: MutableState<*>,
    `$recentSearch`: MutableState<EmbySearchSnapshot?>,
    `$searchLoading`: MutableState<*>,
    `$searchError`: MutableState<*>,
    `$restoringSearch`: MutableState<Boolean>,
    `$columns`: MutableIntState,
    `$focusOwner`: FocusManager,
  ) : super() {
    this.handler = 0
    this.`$gridState` = `$gridState`
    this.`$searchActive` = `$searchActive`
    this.`$lastSearchedQuery` = `$lastSearchedQuery`
    this.`$searchQuery` = `$searchQuery`
    this.`$searchResults` = `$searchResults`
    this.`$recentSearch` = `$recentSearch`
    this.`$searchLoading` = `$searchLoading`
    this.`$searchError` = `$searchError`
    this.`$restoringSearch` = `$restoringSearch`
    this.`$columns` = `$columns`
    this.`$focusOwner` = `$focusOwner`
  }

  public constructor(
    `$connection`: NetworkConnection,
    `$onConnect`: (NetworkConnection) -> Unit,
    `$name`: MutableState<String>,
    `$selectedProtocol`: MutableState<NetworkProtocol>,
    `$host`: MutableState<String>,
    `$port`: MutableState<String>,
    `$anonymous`: MutableState<Boolean>,
    `$username`: MutableState<String>,
    `$password`: MutableState<String>,
    `$path`: MutableState<String>,
    `$useTls`: MutableState<Boolean>,
  ) : super() {
    this.handler = 1
    this.`$connection` = `$connection`
    this.`$onConnect` = `$onConnect`
    this.`$name` = `$name`
    this.`$selectedProtocol` = `$selectedProtocol`
    this.`$host` = `$host`
    this.`$port` = `$port`
    this.`$anonymous` = `$anonymous`
    this.`$username` = `$username`
    this.`$password` = `$password`
    this.`$path` = `$path`
    this.`$useTls` = `$useTls`
  }

  public override operator fun invoke() {
    when (handler.toInt()) {
      0 -> {
        // When search is already active, the click closes it through Content$exitSearch; otherwise
        // it opens search.
        if (`$searchActive`.value) {
          EmbyLibraryScreen.`Content$exitSearch`(
                `$gridState`,
                `$lastSearchedQuery`,
                `$searchQuery`,
                `$searchResults`,
                `$columns`,
                `$recentSearch`,
                `$searchActive`,
                `$focusOwner`,
                `$searchLoading`,
                `$searchError`,
              )
        } else {
          // Opening search sets the flag first and then chooses the query. A saved recentSearch
          // snapshot wins and also raises restoringSearch; otherwise a non-blank typed query is
          // copied into lastSearchedQuery. With neither, nothing else changes.
          `$searchActive`.value = true
          val current = `$recentSearch`.value
          if (current != null) {
            // restoringSearch is raised only on this snapshot path, never when the typed query is
            // reused.
            `$restoringSearch`.value = true
            `$lastSearchedQuery`.value = current.query
          } else if (`$searchQuery`.value.isNotBlank()) {
            `$lastSearchedQuery`.value = `$searchQuery`.value
          }
        }
      }
      else -> {
        // In the save branch, port falls back to defaultPort when toIntOrNull fails, for example
        // on a blank or non-numeric value. Credentials become empty strings when anonymous is on,
        // and a blank path becomes "/". Unlike the create action in EmbyLibraryScreenLambda40, a
        // blank name is kept blank rather than replaced.
        `$onConnect`(
            `$connection`.copy(
              name = `$name`.value,
              protocol = `$selectedProtocol`.value,
              host = `$host`.value,
              port = `$port`.value.toIntOrNull() ?: `$selectedProtocol`.value.defaultPort,
              username = if (`$anonymous`.value) "" else `$username`.value,
              password = if (`$anonymous`.value) "" else `$password`.value,
              path = `$path`.value.ifBlank { "/" },
              isAnonymous = `$anonymous`.value,
              useHttps = `$useTls`.value,
            )
          )
      }
    }
  }
}
