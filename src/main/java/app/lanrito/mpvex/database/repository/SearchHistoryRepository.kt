package app.lanrito.mpvex.database.repository

import app.lanrito.mpvex.database.dao.SearchHistoryDao
import app.lanrito.mpvex.database.entities.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The searched keywords, most recently used first.
 */
class SearchHistoryRepository(private val dao: SearchHistoryDao) {
  val history: Flow<List<String>> = dao.observeAll().map { entries -> entries.map { it.keyword } }

  /** Moves the keyword to the top and counts one more use; a blank query is not kept. */
  suspend fun record(query: String) {
    val keyword = query.trim()
    if (keyword.isEmpty()) return
    val useCount = dao.getByKeyword(keyword)?.useCount ?: 0
    dao.insert(SearchHistoryEntity(keyword, System.currentTimeMillis(), useCount + 1))
  }

  suspend fun remove(query: String) {
    dao.delete(query.trim())
  }

  suspend fun clearAll() {
    dao.deleteAll()
  }
}
