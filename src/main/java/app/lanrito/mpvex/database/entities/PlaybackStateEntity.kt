package app.lanrito.mpvex.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The player state saved for one video, keyed by its title.
 */
@Entity
data class PlaybackStateEntity(
  @PrimaryKey @JvmField val mediaTitle: String,
  @JvmField val lastPosition: Int,
  @JvmField val playbackSpeed: Double,
  @JvmField val videoZoom: Float,
  @JvmField val sid: Int,
  @JvmField val secondarySid: Int,
  @JvmField val subDelay: Int,
  @JvmField val subSpeed: Double,
  @JvmField val aid: Int,
  @JvmField val audioDelay: Int,
  @JvmField val timeRemaining: Int,
  @JvmField val externalSubtitles: String,
  @JvmField val hasBeenWatched: Boolean,
)
