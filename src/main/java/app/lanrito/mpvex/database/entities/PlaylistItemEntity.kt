/*
 * Maps playlist items, each pointing at PlaylistEntity.id through playlistId; the index on
 * playlistId keeps lookups and cascading deletes by playlist from scanning the table.
 */
package app.lanrito.mpvex.database.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One file in a playlist; deleting the playlist deletes its items.
 */
@Entity(
  foreignKeys = [
    ForeignKey(
      entity = PlaylistEntity::class,
      parentColumns = ["id"],
      childColumns = ["playlistId"],
      onDelete = ForeignKey.CASCADE,
    ),
  ],
  indices = [Index("playlistId")],
)
/**
 * position orders the items; addToPlaylist continues from the current count, so 3 held plus 2
 * added get positions 3 and 4.
 */
data class PlaylistItemEntity(
  @PrimaryKey(autoGenerate = true) @JvmField val id: Int = 0,
  @JvmField val playlistId: Int,
  @JvmField val filePath: String,
  @JvmField val fileName: String,
  @JvmField val position: Int,
  @JvmField val addedAt: Long,
  @JvmField val lastPlayedAt: Long = 0,
  @JvmField val playCount: Int = 0,
  @JvmField val lastPosition: Long = 0,
)
