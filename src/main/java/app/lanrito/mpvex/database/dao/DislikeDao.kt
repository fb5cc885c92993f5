/*
 * Reads, upserts and deletes rows of disliked_media. A delete matches one row by the pair of
 * serverId and itemId, and a pair that matches no row deletes nothing.
 */
package app.lanrito.mpvex.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.lanrito.mpvex.database.entities.DislikedMediaEntity

@Dao
interface DislikeDao {
  @Query("SELECT * FROM disliked_media")
  suspend fun getAll(): List<DislikedMediaEntity>

  @Upsert
  suspend fun upsert(entities: List<DislikedMediaEntity>)

  @Query("DELETE FROM disliked_media WHERE serverId = :serverId AND itemId = :itemId")
  suspend fun delete(serverId: Long, itemId: String)
}
