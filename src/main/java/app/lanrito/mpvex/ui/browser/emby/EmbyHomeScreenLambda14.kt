/*
 * Takes a search query and launches a coroutine on scope. With classId 0 it records the query in
 * the search-history repository, and with any other id it removes the query. Each call returns at
 * once.
 */
package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.database.repository.SearchHistoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EmbyHomeScreenLambda14(
  private val scope: CoroutineScope,
  private val repository: SearchHistoryRepository,
  private val classId: Byte,
) : (String) -> Unit {
  override fun invoke(query: String) {
    when (classId.toInt()) {
      0 -> {
        scope.launch { repository.record(query) }
      }

      else -> {
        scope.launch { repository.remove(query) }
      }
    }
  }
}
