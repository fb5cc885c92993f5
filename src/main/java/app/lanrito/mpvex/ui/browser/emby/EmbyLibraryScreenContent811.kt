/*
 * Saves the current search query text to the search history repository, read when called.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState

import app.lanrito.mpvex.database.repository.SearchHistoryRepository

internal suspend fun embyLibraryScreenContent811(
  repository: SearchHistoryRepository,
  searchQuery: MutableState<String>
) {
  repository.record(searchQuery.value)
}
