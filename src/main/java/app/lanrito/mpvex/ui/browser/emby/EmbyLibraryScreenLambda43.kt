/*
 * Draws the search toggle button for a toolbar row. Content, an extension on RowScope, shows an
 * IconButton whose icon follows searchActive and whose click handler is an
 * EmbyLibraryScreenLambda49 built from the captured search state. The class only holds the state
 * objects handed to its constructor, and all click behavior lives in that handler object.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager

internal class EmbyLibraryScreenLambda43 {
  /**
   * These are MutableState holders shared with the screen, so the button reads and writes the same
   * values the rest of the search UI sees.
   */
  private val `$searchResults`: MutableState<*>

  private val `$columns`: MutableIntState

  private val `$gridState`: LazyGridState

  private val `$focusOwner`: FocusManager

  private val `$searchActive`: MutableState<Boolean>

  private val `$lastSearchedQuery`: MutableState<String>

  private val `$searchQuery`: MutableState<String>

  private val `$recentSearch`: MutableState<EmbySearchSnapshot?>

  private val `$searchLoading`: MutableState<*>

  private val `$searchError`: MutableState<*>

  private val `$restoringSearch`: MutableState<Boolean>

  public constructor(
    `$gridState`: LazyGridState,
    `$searchResults`: MutableState<*>,
    `$searchActive`: MutableState<Boolean>,
    `$lastSearchedQuery`: MutableState<String>,
    `$searchQuery`: MutableState<String>,
    `$recentSearch`: MutableState<EmbySearchSnapshot?>,
    `$searchLoading`: MutableState<*>,
    `$searchError`: MutableState<*>,
    `$restoringSearch`: MutableState<Boolean>,
    `$columns`: MutableIntState,
    `$focusOwner`: FocusManager,
  ) : super() {
    this.`$searchResults` = `$searchResults`
    this.`$columns` = `$columns`
    this.`$gridState` = `$gridState`
    this.`$focusOwner` = `$focusOwner`
    this.`$searchActive` = `$searchActive`
    this.`$lastSearchedQuery` = `$lastSearchedQuery`
    this.`$searchQuery` = `$searchQuery`
    this.`$recentSearch` = `$recentSearch`
    this.`$searchLoading` = `$searchLoading`
    this.`$searchError` = `$searchError`
    this.`$restoringSearch` = `$restoringSearch`
  }

  @Composable
  public fun RowScope.Content() {
    // remember is keyed on searchResults, columns, gridState and focusOwner only, so the same
    // handler object is reused across recompositions until one of those four changes. The other
    // holders are captured when the handler is created and are read by value only when the button
    // is clicked.
    IconButton(
        onClick =
          remember(
              `$searchResults`,
              `$columns`,
              `$gridState`,
              `$focusOwner`,
            ) {
            // The handler is built with the first EmbyLibraryScreenLambda49 constructor, so it
            // runs the search-toggle branch, not the save branch.
            EmbyLibraryScreenLambda49(
                `$gridState`,
                `$searchActive`,
                `$lastSearchedQuery`,
                `$searchQuery`,
                `$searchResults`,
                `$recentSearch`,
                `$searchLoading`,
                `$searchError`,
                `$restoringSearch`,
                `$columns`,
                `$focusOwner`,
              )
          }
      ) {
        // Reading searchActive.value here makes the icon recompose when search mode flips: it
        // shows Check while search is active and Search otherwise, and the content description
        // switches in step.
        Icon(
          imageVector = if (`$searchActive`.value) Icons.Default.Check else Icons.Default.Search,
          contentDescription = if (`$searchActive`.value) "完成" else "搜索",
        )
      }
  }
}
