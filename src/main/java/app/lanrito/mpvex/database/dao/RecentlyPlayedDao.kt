/*
 * Keeps the play history: insert adds a row, getRecentlyPlayed lists the latest, and
 * updateVideoMetadata fills in details afterwards.
 */
package app.lanrito.mpvex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.lanrito.mpvex.database.entities.RecentlyPlayedEntity

@Dao
interface RecentlyPlayedDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(entry: RecentlyPlayedEntity)

  /** Newest first, leaving out M3U playlists. */
  @Query(
    "SELECT * FROM RecentlyPlayedEntity WHERE (NOT (filePath LIKE '%.m3u%' OR filePath LIKE '%.m3u8%')) " +
      "ORDER BY timestamp DESC LIMIT :limit",
  )
  /**
   * The % wildcards match .m3u anywhere in the path, so a.m3u8 is left out as well; SQLite LIKE
   * ignores ASCII case, so .M3U is left out too.
   */
  suspend fun getRecentlyPlayed(limit: Int): List<RecentlyPlayedEntity>

  /** A null title or a value of 0 or less keeps what is stored. */
  @Query(
    "UPDATE RecentlyPlayedEntity SET videoTitle = COALESCE(:videoTitle, videoTitle), " +
      "duration = CASE WHEN :duration > 0 THEN :duration ELSE duration END, " +
      "fileSize = CASE WHEN :fileSize > 0 THEN :fileSize ELSE fileSize END, " +
      "width = CASE WHEN :width > 0 THEN :width ELSE width END, " +
      "height = CASE WHEN :height > 0 THEN :height ELSE height END WHERE filePath = :filePath",
  )
  /**
   * Changes every row with this filePath; for example, duration 0 with width 1920 keeps the stored
   * duration and sets width to 1920.
   */
  suspend fun updateVideoMetadata(
    filePath: String,
    videoTitle: String?,
    duration: Long,
    fileSize: Long,
    width: Int,
    height: Int,
  )

  @Query("DELETE FROM RecentlyPlayedEntity")
  suspend fun deleteAll()
}
