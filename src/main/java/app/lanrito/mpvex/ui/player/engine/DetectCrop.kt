package app.lanrito.mpvex.ui.player.engine

import kotlinx.coroutines.delay

/**
 * Reads what the `@mpe_cropdetect` filter measures on the frames that play (its lavfi.cropdetect
 * metadata) and hands each new area to [onLine] as mpv's crop filter takes it, "w:h:x:y". Returns once
 * two readings in a row agree; runs until cancelled while the filter finds nothing.
 */
suspend fun detectCrop(onLine: (String) -> Unit) {
  var last: String? = null
  while (true) {
    val area = listOf("w", "h", "x", "y").map {
      PlayerLib.getPropertyString("vf-metadata/mpe_cropdetect/by-key/lavfi.cropdetect.$it")?.toIntOrNull()
    }
    if (area.all { it != null } && area[0]!! > 0 && area[1]!! > 0) {
      val line = area.joinToString(":")
      if (line == last) return
      onLine(line)
      last = line
    }
    delay(100)
  }
}
