/*
 * Runs one debounced Emby global search and writes the outcome into caller-owned Compose states
 * instead of returning it. An inactive search or blank query clears the results and the truncated
 * flag, then stops at once. Otherwise it marks searching, resets the tab to ALL, waits 400 ms,
 * then queries through the view model on Dispatchers.IO with the active filters mapped to item
 * types.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.lanrito.mpvex.database.repository.SearchHistoryRepository
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.components.EmbySearchFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Queries Emby global search after debounce, filling result states in place. */
internal suspend fun runEmbySearch(
  viewModel: EmbyViewModel,
  searchHistoryRepository: SearchHistoryRepository,
  searchActive: MutableState<Boolean>,
  searchQuery: MutableState<String>,
  searchResults: MutableState<List<EmbyItem>>,
  searchTruncated: MutableState<Boolean>,
  isSearching: MutableState<Boolean>,
  searchTab: MutableState<EmbySearchTab>,
  server: State<EmbyServer?>,
  searchFilters: MutableState<Set<EmbySearchFilter>>,
) {
  if (!searchActive.value || searchQuery.value.isBlank()) {
    searchResults.value = emptyList()
    searchTruncated.value = false
    isSearching.value = false
    return
  }
  isSearching.value = true
  searchTab.value = EmbySearchTab.ALL
  // The query text is read only after this wait, so whatever was typed during it is what gets
  // searched.
  delay(400L)
  // With no server, searching stops and the previous results are left as they were.
  val srv = server.value ?: run {
    isSearching.value = false
    return
  }
  val query = searchQuery.value
  val result =
    withContext(Dispatchers.IO) {
      viewModel.globalSearch(
        server = srv,
        query = query,
        filterTypes = EmbySearchFilter.toItemTypes(searchFilters.value),
      )
    }
  searchResults.value = result.items
  // Example: totalCount 50 with 22 items, 2 of them people, gives 20 non-person items; 50 > 20, so
  // the flag is true.
  searchTruncated.value =
    result.totalCount > 0 && result.totalCount > result.items.size - result.personCount
  // Only queries that returned at least one item are recorded in search history.
  if (result.items.isNotEmpty()) {
    searchHistoryRepository.record(query)
  }
  isSearching.value = false
}
