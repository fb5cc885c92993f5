package app.lanrito.mpvex.domain.iso

import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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

  /**
   * For a remote file whose [name] (the url's path when null) or [container] says ISO: reads the disc
   * image at [url] and serves its main track on the loopback proxy, which asks [renew] for a new url
   * once the old one stops opening. Null for any other file and for an image that holds no disc:
   * the player opens [url] as it is.
   */
  suspend fun prepare(
    url: String,
    name: String?,
    container: String? = null,
    renew: () -> String? = { null },
  ): Prepared? {
    val iso = container.equals("iso", true) || (name ?: url.substringBefore('?')).endsWith(".iso", true)
    if (!iso) return null
    return withContext(Dispatchers.IO) {
      val (kind, track) = try {
        RemoteIsoParser.parse(HttpRangeReader { url })
      } catch (e: Exception) {
        Log.w("RemoteIsoPlayback", "no disc read from the image", e)
        null
      } ?: return@withContext null
      val mimeType = if (kind == RemoteIsoParser.IsoKind.BLU_RAY) "video/mp2t" else "video/mpeg"
      Prepared(IsoRangeProxy.obtain().register(track.map, url, mimeType, renew), kind, track, url)
    }
  }
}
