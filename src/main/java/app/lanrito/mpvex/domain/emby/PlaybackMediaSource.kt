/*
 * Serialized keys match the capitalized property names, and any absent key leaves its field null.
 */
package app.lanrito.mpvex.domain.emby

import kotlinx.serialization.Serializable

@Serializable
data class PlaybackMediaSource(
  val Id: String? = null,
  val Name: String? = null,
  val TranscodingUrl: String? = null,
  val DirectStreamUrl: String? = null,
)
