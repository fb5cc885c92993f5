package app.lanrito.mpvex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.lanrito.mpvex.database.entities.PlaylistEntity
import app.lanrito.mpvex.database.entities.PlaylistItemEntity

@Dao
interface PlaylistDao {
  /** Returns the new row id. */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertPlaylist(playlist: PlaylistEntity): Long

  @Update
  suspend fun updatePlaylist(playlist: PlaylistEntity)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertPlaylistItems(items: List<PlaylistItemEntity>)

  /** The playlists the user made (not those of M3U files), the latest changed first. */
  @Query("SELECT * FROM PlaylistEntity WHERE isM3uPlaylist = 0 ORDER BY updatedAt DESC")
  suspend fun getLocalPlaylists(): List<PlaylistEntity>

  @Query("SELECT * FROM PlaylistItemEntity WHERE playlistId = :playlistId ORDER BY position")
  suspend fun getPlaylistItems(playlistId: Int): List<PlaylistItemEntity>

  @Query("SELECT COUNT(*) FROM PlaylistItemEntity WHERE playlistId = :playlistId")
  suspend fun getPlaylistItemCount(playlistId: Int): Int

  /** Counts one more play and starts the item from the beginning next time. */
  @Query(
    "UPDATE PlaylistItemEntity SET lastPlayedAt = :lastPlayedAt, playCount = playCount + 1, lastPosition = 0 " +
      "WHERE playlistId = :playlistId AND filePath = :filePath",
  )
  suspend fun updatePlaylistItemPlayed(playlistId: Int, filePath: String, lastPlayedAt: Long)
}
