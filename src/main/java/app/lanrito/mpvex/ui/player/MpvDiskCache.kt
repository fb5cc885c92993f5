package app.lanrito.mpvex.ui.player

import android.content.Context
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.ui.player.engine.PlayerLib
import app.lanrito.mpvex.ui.preferences.playerDiskCacheDir
import java.util.Locale

// mpv's cache of streamed video on disk, and the speed it fills at.
object MpvDiskCache {
  // With the setting on, mpv keeps what it streams in the folder the settings screen clears, up to the
  // size set there.
  fun apply(context: Context, preferences: PlayerPreferences) {
    if (!preferences.diskCacheEnabled.get()) return
    val dir = playerDiskCacheDir(context).apply { mkdirs() }
    PlayerLib.setPropertyString("cache-on-disk", "yes")
    PlayerLib.setPropertyString("demuxer-cache-dir", dir.path)
    PlayerLib.setPropertyString("demuxer-max-bytes", "${preferences.diskCacheSizeMb.get()}MiB")
  }

  // 512 gives "512 B/s", 1536 "1.5 KB/s", 3 << 20 "3.0 MB/s"; an unknown speed "-- KB/s".
  fun formatNetworkSpeed(bytesPerSecond: Long?): String = when {
    bytesPerSecond == null -> "-- KB/s"
    bytesPerSecond < 1024 -> "$bytesPerSecond B/s"
    bytesPerSecond < 1024 * 1024 -> String.format(Locale.ROOT, "%.1f KB/s", bytesPerSecond / 1024.0)
    else -> String.format(Locale.ROOT, "%.1f MB/s", bytesPerSecond / (1024.0 * 1024.0))
  }
}
