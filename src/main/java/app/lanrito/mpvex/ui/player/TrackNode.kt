package app.lanrito.mpvex.ui.player

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

// One entry of mpv's track-list: a video, audio or subtitle stream of the file, or one added to it.
@Serializable
data class TrackNode(
  val id: Int,
  val type: String,
  val title: String? = null,
  val lang: String? = null,
  val selected: Boolean = false,
  val external: Boolean = false,
) {
  val isSubtitle get() = type == "sub"
  val isAudio get() = type == "audio"

  // What the track lists show: its title and language, or its number.
  val name get() = listOfNotNull(title, lang).joinToString(" · ").ifEmpty { "#$id" }
}

// One entry of mpv's chapter-list: where the chapter starts, in seconds, and its title.
@Serializable(with = ChapterNodeSerializer::class)
data class ChapterNode(val time: Float, val title: String)

// mpv's lists as JSON, with only the fields these nodes keep.
internal val MpvJson = Json { ignoreUnknownKeys = true }
