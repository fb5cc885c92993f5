package app.lanrito.mpvex.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One searched keyword, when it was last used and how often.
 */
@Entity(tableName = "search_history")
data class SearchHistoryEntity(
  @PrimaryKey @JvmField val keyword: String,
  @JvmField val lastUsedAt: Long,
  @JvmField val useCount: Int,
)
