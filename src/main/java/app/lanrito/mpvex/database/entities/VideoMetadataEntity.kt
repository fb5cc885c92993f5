package app.lanrito.mpvex.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Cached metadata of a video file. size and dateModified (seconds) tell whether the file changed
 * since lastScanned.
 */
@Entity(tableName = "video_metadata_cache")
data class VideoMetadataEntity(
  @PrimaryKey @JvmField val path: String,
  @JvmField val size: Long,
  @JvmField val dateModified: Long,
  @JvmField val duration: Long,
  @JvmField val width: Int,
  @JvmField val height: Int,
  @JvmField val fps: Float,
  @JvmField val hasEmbeddedSubtitles: Boolean,
  @JvmField val subtitleCodec: String,
  @JvmField val lastScanned: Long,
)
