/*
 * Saves and loads each video's player state, keyed by mediaTitle.
 */
package app.lanrito.mpvex.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.lanrito.mpvex.database.entities.PlaybackStateEntity

@Dao
interface PlaybackStateDao {
  /**
   * Inserts a new title, or updates the row already stored under that title, since mediaTitle is
   * the primary key.
   */
  @Upsert
  suspend fun upsert(state: PlaybackStateEntity)

  /**
   * Null when nothing is saved under exactly this title.
   */
  @Query("SELECT * FROM PlaybackStateEntity WHERE mediaTitle = :mediaTitle")
  suspend fun getByTitle(mediaTitle: String): PlaybackStateEntity?

  /** Moves the saved state of a renamed video to its new title. */
  @Query("UPDATE PlaybackStateEntity SET mediaTitle = :newTitle WHERE mediaTitle = :oldTitle")
  suspend fun updateMediaTitle(oldTitle: String, newTitle: String)

  @Query("DELETE FROM PlaybackStateEntity")
  suspend fun deleteAll()
}
