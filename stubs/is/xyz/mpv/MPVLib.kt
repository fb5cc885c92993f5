// Stand-in for mpv-android's native bridge (is.xyz.mpv.MPVLib): no registry serves mpv and no native mpv
// runs here (Robolectric stands in for the device). It keeps the file the app loads, the properties the
// app sets and a playback position that moves with the clock while not paused, and gives them back through
// the getters and the observed-property flows; it decodes and draws nothing.
package `is`.xyz.mpv

import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object MPVLib {
  // One flow per observed property, read again after each change.
  class Properties<T>(private val read: (String) -> T?) {
    private val flows = ConcurrentHashMap<String, MutableStateFlow<T?>>()

    operator fun get(name: String): StateFlow<T?> = flows.getOrPut(name) { MutableStateFlow(read(name)) }

    internal fun refresh() = flows.forEach { (name, flow) -> flow.value = read(name) }
  }

  // Values as mpv's string form: numbers in decimal, flags as yes/no.
  private val values = ConcurrentHashMap<String, String>()

  // The position at [since] (uptime, ms); it moves at the set speed while not paused.
  private var basePosition = 0.0
  private var since = 0L
  private var ticker: Handler? = null

  val propInt = Properties { getPropertyInt(it) }
  val propFloat = Properties { getPropertyDouble(it)?.toFloat() }
  val propDouble = Properties { getPropertyDouble(it) }
  val propBoolean = Properties { getPropertyBoolean(it) }
  val propString = Properties { getPropertyString(it) }

  @JvmStatic
  fun command(cmd: Array<String>) {
    when (cmd.firstOrNull()) {
      "loadfile" -> load(cmd[1])
      "seek" -> seek(cmd[1].toDouble(), cmd.getOrNull(2) ?: "relative")
      "set" -> setPropertyString(cmd[1], cmd[2])
      "cycle" -> setPropertyBoolean(cmd[1], getPropertyBoolean(cmd[1]) != true)
      "stop" -> {
        listOf("path", "filename", "duration", "media-title").forEach(values::remove)
        basePosition = 0.0
        stopTicking()
      }
      // Input (keypress), filters (vf) and tracks (audio-add) act on frames and streams, which this
      // stand-in doesn't have.
    }
    refresh()
  }

  @JvmStatic
  fun setPropertyString(name: String, value: String) {
    when (name) {
      "time-pos" -> seek(value.toDouble(), "absolute")
      "pause", "speed" -> {
        basePosition = position()
        since = SystemClock.uptimeMillis()
        values[name] = value
        if (name == "pause") if (value == "yes") stopTicking() else if (values["path"] != null) startTicking()
      }
      else -> values[name] = value
    }
    refresh()
  }

  @JvmStatic
  fun setPropertyInt(name: String, value: Int) = setPropertyString(name, value.toString())

  @JvmStatic
  fun setPropertyDouble(name: String, value: Double) = setPropertyString(name, value.toString())

  @JvmStatic
  fun setPropertyBoolean(name: String, value: Boolean) = setPropertyString(name, if (value) "yes" else "no")

  @JvmStatic
  fun getPropertyString(name: String): String? = when (name) {
    "time-pos", "playback-time" -> values["path"]?.let { position().toString() }
    "eof-reached" -> values["path"]?.let { if (atEnd()) "yes" else "no" }
    "hwdec-current" -> values["path"]?.let { values["hwdec"] ?: "no" }
    "media-title" -> values["path"]?.let { values["force-media-title"] ?: values["filename"] }
    else -> values[name]
  }

  @JvmStatic
  fun getPropertyDouble(name: String): Double? = getPropertyString(name)?.toDoubleOrNull()

  @JvmStatic
  fun getPropertyInt(name: String): Int? = getPropertyDouble(name)?.toInt()

  @JvmStatic
  fun getPropertyBoolean(name: String): Boolean? = getPropertyString(name)?.let { it == "yes" }

  // mpv reads the length from the container; so does this, through Android's retriever.
  private fun load(path: String) {
    values["path"] = path
    values["filename"] = path.substringAfterLast('/')
    // A file plays unless pause was set, at the normal speed unless another was.
    values.putIfAbsent("pause", "no")
    values.putIfAbsent("speed", "1.0")
    val duration = runCatching {
      MediaMetadataRetriever().run {
        if (File(path).isFile) setDataSource(path) else setDataSource(path, emptyMap())
        extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).also { release() }
      }
    }.getOrNull()?.toDoubleOrNull()?.div(1000)
    if (duration != null) values["duration"] = duration.toString() else values.remove("duration")
    // The start option, in seconds, applies to each file loaded after it is set.
    basePosition = values["start"]?.toDoubleOrNull()?.coerceIn(0.0, duration ?: Double.MAX_VALUE) ?: 0.0
    since = SystemClock.uptimeMillis()
    stopTicking()
    if (values["pause"] != "yes") startTicking()
  }

  private fun seek(target: Double, flags: String) {
    val duration = values["duration"]?.toDoubleOrNull() ?: Double.MAX_VALUE
    val absolute = when {
      flags.startsWith("absolute-percent") -> duration * target / 100
      flags.startsWith("absolute") -> target
      else -> position() + target
    }
    basePosition = absolute.coerceIn(0.0, duration)
    since = SystemClock.uptimeMillis()
  }

  private fun position(): Double {
    if (values["path"] == null) return 0.0
    val playing = values["pause"] != "yes"
    val speed = values["speed"]?.toDoubleOrNull() ?: 1.0
    val moved = if (playing) (SystemClock.uptimeMillis() - since) / 1000.0 * speed else 0.0
    return (basePosition + moved).coerceAtMost(values["duration"]?.toDoubleOrNull() ?: Double.MAX_VALUE)
  }

  private fun atEnd() = values["duration"]?.toDoubleOrNull()?.let { position() >= it } ?: false

  private fun refresh() = listOf(propInt, propFloat, propDouble, propBoolean, propString).forEach { it.refresh() }

  // While playing, the observed position is announced each second, as mpv announces its changes.
  private fun startTicking() {
    if (ticker != null) return
    val handler = Handler(Looper.getMainLooper())
    ticker = handler
    handler.post(object : Runnable {
      override fun run() {
        if (ticker !== handler) return
        refresh()
        if (atEnd()) stopTicking() else handler.postDelayed(this, 1000)
      }
    })
  }

  private fun stopTicking() {
    ticker = null
  }
}
