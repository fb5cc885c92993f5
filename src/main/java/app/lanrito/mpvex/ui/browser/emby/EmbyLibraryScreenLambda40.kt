/*
 * Packs one of two click actions into a single callable, with the handler byte fixed by whichever
 * constructor ran. The first constructor captures the search-screen state, and invoke hands all of
 * it to EmbyLibraryScreen.Content$exitSearch. The second captures the add-connection form fields,
 * and invoke builds a NetworkConnection from their values and passes it to the onConnect callback.
 * Only the state holders are captured, not their values, so each call reads what the fields hold
 * at click time.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.lanrito.mpvex.domain.network.NetworkConnection
import app.lanrito.mpvex.domain.network.NetworkProtocol

internal class EmbyLibraryScreenLambda40 : () -> Unit {
  // 0 leaves search mode, 1 builds a new connection from the form fields
  private val handler: Byte

  /**
   * The fields from gridState to searchError are set only by the first constructor, and those from
   * onConnect down only by the second. The group that was not set stays uninitialized, so each
   * branch of invoke must read only its own group or it throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var `$gridState`: LazyGridState
  private lateinit var `$lastSearchedQuery`: MutableState<String>
  private lateinit var `$searchQuery`: MutableState<String>
  private lateinit var `$searchResults`: MutableState<*>
  private lateinit var `$columns`: MutableIntState
  private lateinit var `$recentSearch`: MutableState<EmbySearchSnapshot?>
  private lateinit var `$searchActive`: MutableState<Boolean>
  private lateinit var `$focusOwner`: FocusManager
  private lateinit var `$searchLoading`: MutableState<*>
  private lateinit var `$searchError`: MutableState<*>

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

  public constructor(
    `$gridState`: LazyGridState,
    `$lastSearchedQuery`: MutableState<String>,
    `$searchQuery`: MutableState<String>,
    `$searchResults`: MutableState<*>,
    `$columns`: MutableIntState,
    `$recentSearch`: MutableState<EmbySearchSnapshot?>,
    `$searchActive`: MutableState<Boolean>,
    `$focusOwner`: FocusManager,
    `$searchLoading`: MutableState<*>,
    `$searchError`: MutableState<*>,
  ) : super() {
    this.handler = 0
    this.`$gridState` = `$gridState`
    this.`$lastSearchedQuery` = `$lastSearchedQuery`
    this.`$searchQuery` = `$searchQuery`
    this.`$searchResults` = `$searchResults`
    this.`$columns` = `$columns`
    this.`$recentSearch` = `$recentSearch`
    this.`$searchActive` = `$searchActive`
    this.`$focusOwner` = `$focusOwner`
    this.`$searchLoading` = `$searchLoading`
    this.`$searchError` = `$searchError`
  }

  public constructor(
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

  /**
   * In the connection branch, every field comes from the current form values. A blank name becomes
   * the protocol's display name, a space-dash-space and the host, so host nas gives "<displayName>
   * - nas". A port that toIntOrNull rejects, such as "", "abc" or a number past the Int range,
   * falls back to the protocol's defaultPort, while "8096" stays 8096. A blank path becomes "/".
   */
  public override operator fun invoke() {
    // Any handler other than 0 takes the connection branch. When anonymous is on, username and
    // password are sent as empty strings whatever the form holds, and isAnonymous mirrors the same
    // flag.
    when (handler.toInt()) {
      // The states are passed by position, and several share the type MutableState<*> or
      // MutableState<String>, so swapping two of them would still compile.
      0 ->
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
      else ->
        `$onConnect`(
          NetworkConnection(
            name = `$name`.value.ifBlank { "${`$selectedProtocol`.value.displayName} - ${`$host`.value}" },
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
