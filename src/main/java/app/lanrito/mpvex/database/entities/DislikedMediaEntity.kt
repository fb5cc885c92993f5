package app.lanrito.mpvex.database.entities

import androidx.room.Entity

/**
 * One row per server and item; the same itemId may repeat across servers.
 */
@Entity(
  tableName = "disliked_media",
  primaryKeys = ["serverId", "itemId"],
)
data class DislikedMediaEntity(
  val serverId: Long,
  val itemId: String,
  val title: String,
  val reason: String,
  val markedAt: Long,
  val imageUrl: String?,
  val active: Boolean,
)
