package app.lanrito.mpvex.utils.media

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri

/**
 * Reads media facts from a video's container.
 */
object MediaInfoOps {
  data class VideoMetadata(
    val size: Long,
    val durationMs: Long,
    val width: Int,
    val height: Int,
    val fps: Float,
    val hasEmbeddedSubtitles: Boolean,
    val subtitleCodec: String,
  )

  /**
   * The first video track gives the size and frame rate; a text track counts as an embedded
   * subtitle, named by its MIME subtype (e.g. "subrip"). Fails when the file has no video track.
   */
  fun extractBasicMetadata(context: Context, uri: Uri, displayName: String): Result<VideoMetadata> = runCatching {
    val extractor = MediaExtractor()
    try {
      extractor.setDataSource(context, uri, null)
      val formats = (0 until extractor.trackCount).map { extractor.getTrackFormat(it) }
      val mimes = formats.map { it.getString(MediaFormat.KEY_MIME).orEmpty() }
      val video = formats.getOrNull(mimes.indexOfFirst { it.startsWith("video/") })
        ?: error("No video track in $displayName")
      val subtitle = mimes.firstOrNull { it.startsWith("text/") || it == MediaFormat.MIMETYPE_TEXT_SUBRIP }
      VideoMetadata(
        size = runCatching { context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } }.getOrNull() ?: 0L,
        durationMs = formats.maxOf { if (it.containsKey(MediaFormat.KEY_DURATION)) it.getLong(MediaFormat.KEY_DURATION) else 0L } / 1000,
        width = video.getInteger(MediaFormat.KEY_WIDTH),
        height = video.getInteger(MediaFormat.KEY_HEIGHT),
        // The rate is stored as an Integer or a Float depending on the container.
        fps = if (!video.containsKey(MediaFormat.KEY_FRAME_RATE)) {
          0f
        } else {
          runCatching { video.getFloat(MediaFormat.KEY_FRAME_RATE) }.getOrElse { video.getInteger(MediaFormat.KEY_FRAME_RATE).toFloat() }
        },
        hasEmbeddedSubtitles = subtitle != null,
        subtitleCodec = subtitle?.substringAfter('/')?.removePrefix("x-").orEmpty(),
      )
    } finally {
      extractor.release()
    }
  }
}
