package app.lanrito.mpvex.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One play of a file; playlistId is set when it was played from a playlist.
 */
@Entity
data class RecentlyPlayedEntity(
  @PrimaryKey(autoGenerate = true) @JvmField val id: Int = 0,
  @JvmField val filePath: String,
  @JvmField val fileName: String,
  @JvmField val videoTitle: String? = null,
  @JvmField val duration: Long = 0,
  @JvmField val fileSize: Long = 0,
  @JvmField val width: Int = 0,
  @JvmField val height: Int = 0,
  @JvmField val timestamp: Long,
  @JvmField val launchSource: String? = null,
  @JvmField val playlistId: Int? = null,
)
