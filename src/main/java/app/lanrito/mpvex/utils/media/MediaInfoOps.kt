package app.lanrito.mpvex.utils.media

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.text.format.Formatter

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

  /** What the media info screen shows of a file or a stream: its name, size, duration and tracks. */
  data class MediaInfoData(
    val fileName: String,
    val size: Long,
    val durationMs: Long,
    val tracks: List<TrackInfo>,
  )

  /** One track of the container: its kind (Video, Audio, Subtitle or its MIME type) and what its format tells. */
  data class TrackInfo(val type: String, val mime: String, val details: List<Pair<String, String>>)

  /** Reads [uri] (a file, a content uri or a stream) track by track; the size is 0 where it can't be opened. */
  fun getMediaInfo(context: Context, uri: Uri, fileName: String): Result<MediaInfoData> = runCatching {
    val extractor = MediaExtractor()
    try {
      extractor.setDataSource(context, uri, null)
      val formats = (0 until extractor.trackCount).map { extractor.getTrackFormat(it) }
      MediaInfoData(
        fileName = fileName,
        size = runCatching { context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } }.getOrNull() ?: 0L,
        durationMs = (formats.maxOfOrNull { if (it.containsKey(MediaFormat.KEY_DURATION)) it.getLong(MediaFormat.KEY_DURATION) else 0L } ?: 0L) / 1000,
        tracks = formats.map(::trackInfo),
      )
    } finally {
      extractor.release()
    }
  }

  private fun trackInfo(format: MediaFormat): TrackInfo {
    val mime = format.getString(MediaFormat.KEY_MIME).orEmpty()
    val details = mutableListOf<Pair<String, String>>()
    fun int(key: String) = if (format.containsKey(key)) format.getInteger(key) else null
    if (format.containsKey(MediaFormat.KEY_WIDTH)) details += "Resolution" to "${int(MediaFormat.KEY_WIDTH)}x${int(MediaFormat.KEY_HEIGHT)}"
    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
      details += "Frame rate" to "${runCatching { format.getFloat(MediaFormat.KEY_FRAME_RATE) }.getOrElse { format.getInteger(MediaFormat.KEY_FRAME_RATE).toFloat() }} fps"
    }
    int(MediaFormat.KEY_CHANNEL_COUNT)?.let { details += "Channels" to "$it" }
    int(MediaFormat.KEY_SAMPLE_RATE)?.let { details += "Sample rate" to "$it Hz" }
    int(MediaFormat.KEY_BIT_RATE)?.let { details += "Bit rate" to "${it / 1000} kb/s" }
    format.getString(MediaFormat.KEY_LANGUAGE)?.let { details += "Language" to it }
    val type = when {
      mime.startsWith("video/") -> "Video"
      mime.startsWith("audio/") -> "Audio"
      mime.startsWith("text/") || mime == "application/x-subrip" -> "Subtitle"
      else -> mime
    }
    return TrackInfo(type, mime, details)
  }

  /** The text of [data] that the screen shows and that copy and share hand on: the file, then each track. */
  fun formatMediaInfo(context: Context, data: MediaInfoData): String = buildString {
    val seconds = data.durationMs / 1000
    appendLine("General")
    appendLine("Name: ${data.fileName}")
    appendLine("Size: ${Formatter.formatFileSize(context, data.size)}")
    appendLine("Duration: " + if (seconds >= 3600) "%d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60) else "%d:%02d".format(seconds / 60, seconds % 60))
    data.tracks.forEachIndexed { index, track ->
      appendLine()
      appendLine("${track.type} #${index + 1}")
      appendLine("Format: ${track.mime}")
      track.details.forEach { (name, value) -> appendLine("$name: $value") }
    }
  }.trimEnd()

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
