/*
 * Stores search keywords in search_history, keyed by the keyword itself.
 */
package app.lanrito.mpvex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.lanrito.mpvex.database.entities.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao {
  /**
   * REPLACE overwrites the row with the same keyword, which is how SearchHistoryRepository.record
   * updates lastUsedAt and useCount.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(entry: SearchHistoryEntity)

  @Query("SELECT * FROM search_history WHERE keyword = :keyword")
  suspend fun getByKeyword(keyword: String): SearchHistoryEntity?

  /** Most recently used first. */
  @Query("SELECT * FROM search_history ORDER BY lastUsedAt DESC")
  fun observeAll(): Flow<List<SearchHistoryEntity>>

  /**
   * Matches the exact text; SearchHistoryRepository.remove trims it first.
   */
  @Query("DELETE FROM search_history WHERE keyword = :keyword")
  suspend fun delete(keyword: String)

  @Query("DELETE FROM search_history")
  suspend fun deleteAll()
}
