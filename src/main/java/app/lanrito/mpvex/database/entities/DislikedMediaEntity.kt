/*
 * Stores one disliked_media row per serverId and itemId pair through a composite primary key, with
 * an index on markedAt.
 */
package app.lanrito.mpvex.database.entities

import androidx.room.Entity
import androidx.room.Index

@Entity(
  tableName = "disliked_media",
  primaryKeys = ["serverId", "itemId"],
  indices = [Index("markedAt")],
)
data class DislikedMediaEntity(
  @JvmField val serverId: Long,
  @JvmField val itemId: String,
  @JvmField val title: String,
  @JvmField val reason: String,
  @JvmField val markedAt: Long,
  @JvmField val imageUrl: String?,
  @JvmField val active: Boolean,
)
