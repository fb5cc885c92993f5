/*
 * Caches scanned video metadata by path, read and written in batches and pruned by scan age.
 */
package app.lanrito.mpvex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.lanrito.mpvex.database.entities.VideoMetadataEntity

@Dao
interface VideoMetadataDao {
  /**
   * Paths with no cached row are absent from the result, so it can be shorter than paths.
   */
  @Query("SELECT * FROM video_metadata_cache WHERE path IN (:paths)")
  suspend fun getByPaths(paths: List<String>): List<VideoMetadataEntity>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun upsertAll(entities: List<VideoMetadataEntity>)

  /** timestamp in milliseconds, compared with lastScanned. */
  @Query("DELETE FROM video_metadata_cache WHERE lastScanned < :timestamp")
  suspend fun deleteOlderThan(timestamp: Long)
}
