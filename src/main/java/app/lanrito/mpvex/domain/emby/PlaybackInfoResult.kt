/*
 * Decoded reply with media sources, session id and error code; missing keys become null.
 */
package app.lanrito.mpvex.domain.emby

import kotlinx.serialization.Serializable

@Serializable
data class PlaybackInfoResult(
  val MediaSources: List<PlaybackMediaSource>? = null,
  val PlaySessionId: String? = null,
  val ErrorCode: String? = null,
)
