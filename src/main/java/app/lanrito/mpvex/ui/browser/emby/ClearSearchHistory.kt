/*
 * Suspending pass-through that only calls clearAll on the given repository.
 */
package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.database.repository.SearchHistoryRepository

internal suspend fun clearSearchHistory(repository: SearchHistoryRepository) {
  repository.clearAll()
}
