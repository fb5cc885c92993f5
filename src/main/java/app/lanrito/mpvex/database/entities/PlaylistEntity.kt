/*
 * Has no tableName, so Room names the table after the class; with id left at 0, Room assigns a new
 * id on insert.
 */
package app.lanrito.mpvex.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PlaylistEntity(
  @PrimaryKey(autoGenerate = true) @JvmField val id: Int = 0,
  @JvmField val name: String,
  @JvmField val createdAt: Long,
  @JvmField val updatedAt: Long,
  @JvmField val m3uSourceUrl: String?,
  @JvmField val isM3uPlaylist: Boolean,
)
