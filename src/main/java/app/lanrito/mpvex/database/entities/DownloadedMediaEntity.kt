/*
 * Holds a finished download in emby_downloaded_media. The row keeps the item's metadata together
 * with its local file data (fileName, localUri, fileSize) and completion time, and is indexed on
 * serverId, seriesName and completedAt.
 */
package app.lanrito.mpvex.database.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Keyed by itemId alone, so one item is kept once whichever server it came from.
 */
@Entity(
  tableName = "emby_downloaded_media",
  indices = [Index("serverId"), Index("seriesName"), Index("completedAt")],
)
/**
 * Only itemId, serverId, title, fileSize and completedAt are non-null; the other metadata fields
 * may be missing.
 */
data class DownloadedMediaEntity(
  @PrimaryKey @JvmField val itemId: String,
  @JvmField val serverId: Long,
  @JvmField val title: String,
  @JvmField val type: String?,
  @JvmField val seriesName: String?,
  @JvmField val seasonNumber: Int?,
  @JvmField val episodeNumber: Int?,
  @JvmField val overview: String?,
  @JvmField val runTimeTicks: Long?,
  @JvmField val productionYear: Int?,
  @JvmField val communityRating: Double?,
  @JvmField val officialRating: String?,
  @JvmField val imageTag: String?,
  @JvmField val fileName: String?,
  @JvmField val localUri: String?,
  @JvmField val fileSize: Long,
  @JvmField val completedAt: Long,
)
