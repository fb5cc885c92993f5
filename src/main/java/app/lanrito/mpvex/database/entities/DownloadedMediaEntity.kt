package app.lanrito.mpvex.database.entities

import androidx.room.Entity

/**
 * Keyed by item and server together, so one item downloaded from two servers gives two rows.
 */
@Entity(
  tableName = "downloaded_media",
  primaryKeys = ["itemId", "serverId"],
)
data class DownloadedMediaEntity(
  val itemId: String,
  val serverId: Long,
  val title: String,
  val type: String?,
  val seriesName: String?,
  val seasonNumber: Int?,
  val episodeNumber: Int?,
  val overview: String?,
  val runTimeTicks: Long?,
  val productionYear: Int?,
  val communityRating: Double?,
  val officialRating: String?,
  val imageTag: String?,
  val fileName: String?,
  val localUri: String?,
  val fileSize: Long,
  val completedAt: Long,
)
