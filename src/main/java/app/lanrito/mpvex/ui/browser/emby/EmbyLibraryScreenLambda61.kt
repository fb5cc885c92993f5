/*
 * Handles a pick from the studio or person filter list. The picked name is matched to an
 * EmbyIdName in the current filter options, and its id is toggled in the selected set. The full
 * filter state, together with the preferences and screen, is then handed to
 * EmbyLibraryScreen.Content$persistFilter.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyFilterOptions
import app.lanrito.mpvex.domain.emby.EmbyIdName
import app.lanrito.mpvex.preferences.BrowserPreferences

// Toggles a studio (handler 0) or person (handler 1) picked by name and persists the filter
internal class EmbyLibraryScreenLambda61(
  private val `$filterOptions`: MutableState<EmbyFilterOptions>,
  private val `$selectedIds`: MutableState<Set<String>>,
  private val `$screen`: EmbyLibraryScreen,
  private val `$availabilityFilter`: MutableState<*>,
  private val `$playbackFilter`: MutableState<*>,
  private val `$favoritesOnly`: MutableState<*>,
  private val `$rating`: MutableState<*>,
  private val `$otherSelectedIds`: MutableState<Set<String>>,
  private val `$year`: MutableState<*>,
  private val `$tag`: MutableState<*>,
  private val `$genre`: MutableState<*>,
  private val `$selectedTags`: MutableState<*>,
  private val `$selectedGenres`: MutableState<*>,
  private val `$sortBy`: MutableState<*>,
  private val `$sortOrder`: MutableState<*>,
  private val `$preferences`: BrowserPreferences,
  private val handler: Byte,
) : (String) -> Unit {
  public override operator fun invoke(value: String) {
    // The lookup is by exact name with firstOrNull, so if two entries share a name, only the first
    // one's id is ever toggled.
    val options: EmbyIdName? =
      when (handler.toInt()) {
        0 -> `$filterOptions`.value.studios.firstOrNull { it.name == value }
        else -> `$filterOptions`.value.persons.firstOrNull { it.name == value }
      }
    // An unknown name leaves the selection untouched and skips persisting.
    if (options == null) return
    // A new set is assigned rather than mutated, so state readers see the change. For example,
    // with {a} selected, picking a gives {} and picking b gives {a, b}.
    `$selectedIds`.value =
      with(`$selectedIds`.value) {
        if (options.id in this) minus(options.id) else plus(options.id)
      }
    // The two calls differ only in argument order, which keeps each set in a fixed slot. The set
    // this object toggles under handler 1 goes fifth, and the set it toggles under handler 0 goes
    // sixth.
    when (handler.toInt()) {
      0 ->
        EmbyLibraryScreen.`Content$persistFilter`(
          `$availabilityFilter`,
          `$playbackFilter`,
          `$favoritesOnly`,
          `$rating`,
          `$otherSelectedIds`,
          `$selectedIds`,
          `$year`,
          `$tag`,
          `$genre`,
          `$selectedTags`,
          `$selectedGenres`,
          `$sortBy`,
          `$sortOrder`,
          `$preferences`,
          `$screen`,
        )
      else ->
        EmbyLibraryScreen.`Content$persistFilter`(
          `$availabilityFilter`,
          `$playbackFilter`,
          `$favoritesOnly`,
          `$rating`,
          `$selectedIds`,
          `$otherSelectedIds`,
          `$year`,
          `$tag`,
          `$genre`,
          `$selectedTags`,
          `$selectedGenres`,
          `$sortBy`,
          `$sortOrder`,
          `$preferences`,
          `$screen`,
        )
    }
  }
}
