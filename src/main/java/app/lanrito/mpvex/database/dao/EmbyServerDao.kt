package app.lanrito.mpvex.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.lanrito.mpvex.domain.emby.EmbyServer
import kotlinx.coroutines.flow.Flow

/**
 * Rows hold the password encrypted; EmbyServerRepository hands them out decrypted.
 */
@Dao
interface EmbyServerDao {
  @Query("SELECT * FROM emby_servers ORDER BY id")
  fun observeAll(): Flow<List<EmbyServer>>

  @Query("SELECT * FROM emby_servers ORDER BY id")
  suspend fun getAll(): List<EmbyServer>

  @Query("SELECT * FROM emby_servers WHERE id = :id")
  suspend fun getById(id: Long): EmbyServer?

  /** An id of 0 adds a new row; returns the row id. */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(server: EmbyServer): Long

  @Update
  suspend fun update(server: EmbyServer)

  @Delete
  suspend fun delete(server: EmbyServer)

  /** Stores the session a login returned. */
  @Query(
    "UPDATE emby_servers SET userId = :userId, apiToken = :apiToken, serverName = :serverName, " +
      "version = :version, lastConnected = :lastConnected WHERE id = :id",
  )
  suspend fun updateSession(
    id: Long,
    userId: String,
    apiToken: String,
    serverName: String,
    version: String,
    lastConnected: Long,
  )
}
