package app.lanrito.mpvex.domain.iso

internal object RemoteIsoPlayback {
  /**
   * Keeps playbackUrl and directUrl side by side with kind and track.
   */
  data class Prepared(
    val playbackUrl: String,
    val kind: RemoteIsoParser.IsoKind,
    val track: RemoteIsoParser.MainTrack,
    val directUrl: String,
  )
}
