// Stand-in for ijkplayer's IjkTrackInfo (served by no registry here): a track's type and language, taken from
// the format Android's MediaExtractor reads.
package tv.danmaku.ijk.media.player.misc

import android.media.MediaFormat

class IjkTrackInfo(format: MediaFormat) {
  val trackType: Int =
    format.getString(MediaFormat.KEY_MIME).orEmpty().let {
      when {
        it.startsWith("video/") -> MEDIA_TRACK_TYPE_VIDEO
        it.startsWith("audio/") -> MEDIA_TRACK_TYPE_AUDIO
        it.startsWith("text/") || it.startsWith("application/") -> MEDIA_TRACK_TYPE_TIMEDTEXT
        else -> MEDIA_TRACK_TYPE_UNKNOWN
      }
    }
  val language: String = format.getString(MediaFormat.KEY_LANGUAGE) ?: "und"

  companion object {
    const val MEDIA_TRACK_TYPE_UNKNOWN = 0
    const val MEDIA_TRACK_TYPE_VIDEO = 1
    const val MEDIA_TRACK_TYPE_AUDIO = 2
    const val MEDIA_TRACK_TYPE_TIMEDTEXT = 3
  }
}
