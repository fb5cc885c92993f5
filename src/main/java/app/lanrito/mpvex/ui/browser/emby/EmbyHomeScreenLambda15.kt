/*
 * Launches a coroutine on scope that clears all search history. Both classId branches run the same
 * call, so the id does not change the result.
 */
package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.database.repository.SearchHistoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EmbyHomeScreenLambda15(
  private val scope: CoroutineScope,
  private val repository: SearchHistoryRepository,
  private val classId: Byte,
) : () -> Unit {
  override fun invoke() {
    when (classId.toInt()) {
      0 -> {
        scope.launch { repository.clearAll() }
      }

      else -> {
        scope.launch { repository.clearAll() }
      }
    }
  }
}
