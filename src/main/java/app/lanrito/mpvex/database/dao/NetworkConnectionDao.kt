package app.lanrito.mpvex.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.lanrito.mpvex.domain.network.NetworkConnection
import kotlinx.coroutines.flow.Flow

/**
 * Rows hold the password encrypted; NetworkRepository hands them out decrypted.
 */
@Dao
interface NetworkConnectionDao {
  @Query("SELECT * FROM network_connections ORDER BY id")
  fun getAll(): Flow<List<NetworkConnection>>

  @Query("SELECT * FROM network_connections WHERE autoConnect = 1 ORDER BY id")
  suspend fun getAutoConnect(): List<NetworkConnection>

  /** An id of 0 adds a new row; returns the row id. */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(connection: NetworkConnection): Long

  @Update
  suspend fun update(connection: NetworkConnection)

  @Delete
  suspend fun delete(connection: NetworkConnection)
}
