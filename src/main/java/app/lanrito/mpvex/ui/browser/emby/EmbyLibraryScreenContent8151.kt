/*
 * Records the query in search history when op is 0; any other op removes it.
 */
package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.database.repository.SearchHistoryRepository

internal suspend fun embyLibraryScreenContent8151(
  op: Int,
  repository: SearchHistoryRepository,
  query: String,
) {
  when (op) {
    0 -> repository.record(query)
    else -> repository.remove(query)
  }
}
