/*
 * Stores finished downloads in emby_downloaded_media; both Flow queries emit again whenever the
 * table changes.
 */
package app.lanrito.mpvex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.lanrito.mpvex.database.entities.DownloadedMediaEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadedMediaDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(media: DownloadedMediaEntity)

  /** Newest download first. */
  @Query("SELECT * FROM emby_downloaded_media ORDER BY completedAt DESC")
  fun observeAll(): Flow<List<DownloadedMediaEntity>>

  /**
   * SUM over no rows gives NULL, so COALESCE makes an empty table emit 0 and the Flow<Long> never
   * gets a null.
   */
  @Query("SELECT COALESCE(SUM(fileSize), 0) FROM emby_downloaded_media")
  fun observeTotalSize(): Flow<Long>

  @Query("DELETE FROM emby_downloaded_media WHERE itemId = :itemId")
  suspend fun delete(itemId: String)
}
