// Stand-in for mpv-android's native bridge (is.xyz.mpv.MPVLib): no registry serves mpv and no native mpv
// runs here (Robolectric stands in for the device). It keeps the file the app loads, the properties the
// app sets, the surface it attaches and a playback position that moves with the clock while not paused, and
// gives them back through the getters and the observed-property flows; it decodes and draws nothing. What it
// tells of a file it reads with Android's own readers: the length, the picture's size and the frames
// (MediaMetadataRetriever), the tracks (MediaExtractor) and, from an MP4 file's chpl box, the chapters; the
// black bars that cropdetect finds and the screenshots it writes come from the frame at the position.
package `is`.xyz.mpv

import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Surface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject
import java.io.DataInputStream
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToLong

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

  // The file's streams and those added to it, its chapters (start, title) and its frame rate.
  private class Track(val type: String, val id: Int, val lang: String?, val title: String?, val external: Boolean)
  private val tracks = mutableListOf<Track>()
  private var chapters = listOf<Pair<Double, String>>()
  private var fps = 30.0

  val propInt = Properties { getPropertyInt(it) }
  val propFloat = Properties { getPropertyDouble(it)?.toFloat() }
  val propDouble = Properties { getPropertyDouble(it) }
  val propBoolean = Properties { getPropertyBoolean(it) }
  val propString = Properties { getPropertyString(it) }

  @JvmStatic
  fun command(cmd: Array<String>) {
    when (cmd.firstOrNull()) {
      // A file appended waits in mpv's playlist for its turn; this stand-in plays only what it is told to load.
      "loadfile" -> if (cmd.getOrNull(2) != "append") load(cmd[1])
      "seek" -> seek(cmd[1].toDouble(), cmd.getOrNull(2) ?: "relative")
      "set" -> setPropertyString(cmd[1], cmd[2])
      "cycle" -> setPropertyBoolean(cmd[1], getPropertyBoolean(cmd[1]) != true)
      "stop" -> {
        listOf("path", "filename", "duration", "media-title", "width", "height").forEach(values::remove)
        basePosition = 0.0
        stopTicking()
      }
      "audio-add", "sub-add" -> addTrack(if (cmd[0] == "audio-add") "audio" else "sub", cmd[1])
      "vf" -> filter(cmd[1], cmd[2])
      "screenshot-to-file" -> frameAt(position())?.let { frame -> File(cmd[1]).outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) } }
      "frame-step", "frame-back-step" -> {
        setPropertyString("pause", "yes")
        seek(if (cmd[0] == "frame-step") 1 / fps else -1 / fps, "relative")
      }
      // A config file: option=value a line, a leading -- dropped; blank lines and # comments skipped.
      "load-config-file" -> File(cmd[1]).readLines().map { it.trim().removePrefix("--") }
        .filter { it.isNotEmpty() && !it.startsWith("#") }
        .forEach { setPropertyString(it.substringBefore('=').trim(), it.substringAfter('=', "yes").trim()) }
      // Input (keypress) acts on mpv's bindings, which this stand-in doesn't have.
    }
    refresh()
  }

  @JvmStatic
  fun setPropertyString(name: String, value: String) {
    when (name) {
      "time-pos" -> seek(value.toDouble(), "absolute")
      "chapter" -> chapters.getOrNull(value.toInt())?.let { seek(it.first, "absolute") }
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
    "track-list" -> values["path"]?.let { trackList() }
    "chapter-list" -> values["path"]?.let { JSONArray(chapters.map { (time, title) -> JSONObject().put("time", time).put("title", title) }).toString() }
    "chapters" -> values["path"]?.let { chapters.size.toString() }
    "chapter" -> values["path"]?.let { chapters.indexOfLast { it.first <= position() }.takeIf { it >= 0 }?.toString() }
    else -> values[name]
  }

  // The surface the app gives to draw on, kept; nothing is drawn on it.
  var surface: Surface? = null
    private set

  @JvmStatic
  fun attachSurface(surface: Surface) {
    this.surface = surface
  }

  @JvmStatic
  fun detachSurface() {
    surface = null
  }

  @JvmStatic
  fun getPropertyDouble(name: String): Double? = getPropertyString(name)?.toDoubleOrNull()

  @JvmStatic
  fun getPropertyInt(name: String): Int? = getPropertyDouble(name)?.toInt()

  @JvmStatic
  fun getPropertyBoolean(name: String): Boolean? = getPropertyString(name)?.let { it == "yes" }

  // mpv reads the length and the picture's size from the container; so does this, through Android's retriever.
  private fun load(path: String) {
    values["path"] = path
    values["filename"] = path.substringAfterLast('/')
    // A file plays unless pause was set, at the normal speed unless another was.
    values.putIfAbsent("pause", "no")
    values.putIfAbsent("speed", "1.0")
    val metadata = runCatching {
      MediaMetadataRetriever().run {
        if (File(path).isFile) setDataSource(path) else setDataSource(path, emptyMap())
        listOf(MediaMetadataRetriever.METADATA_KEY_DURATION, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
          .map { extractMetadata(it) }.also { release() }
      }
    }.getOrNull().orEmpty()
    val duration = metadata.getOrNull(0)?.toDoubleOrNull()?.div(1000)
    if (duration != null) values["duration"] = duration.toString() else values.remove("duration")
    // The picture's size, as mpv's width and height.
    listOf("width", "height").forEachIndexed { i, key -> metadata.getOrNull(i + 1)?.let { values[key] = it } ?: values.remove(key) }
    readStreams(path)
    chapters = runCatching { readChapters(File(path)) }.getOrDefault(emptyList())
    values.keys.removeAll { it.startsWith("vf-metadata/") }
    // The start option, in seconds, applies to each file loaded after it is set.
    basePosition = values["start"]?.toDoubleOrNull()?.coerceIn(0.0, duration ?: Double.MAX_VALUE) ?: 0.0
    since = SystemClock.uptimeMillis()
    stopTicking()
    if (values["pause"] != "yes") startTicking()
  }

  // The streams as MediaExtractor lists them, numbered by kind from 1, the first of each kind selected.
  private fun readStreams(path: String) {
    tracks.clear()
    fps = 30.0
    runCatching {
      val extractor = MediaExtractor()
      extractor.setDataSource(path)
      for (i in 0 until extractor.trackCount) {
        val format = extractor.getTrackFormat(i)
        val mime = format.getString(MediaFormat.KEY_MIME).orEmpty()
        val type = when {
          mime.startsWith("video/") -> "video"
          mime.startsWith("audio/") -> "audio"
          mime.startsWith("text/") || mime.startsWith("application/") -> "sub"
          else -> continue
        }
        if (type == "video" && format.containsKey(MediaFormat.KEY_FRAME_RATE)) fps = format.getInteger(MediaFormat.KEY_FRAME_RATE).toDouble()
        val language = if (format.containsKey(MediaFormat.KEY_LANGUAGE)) format.getString(MediaFormat.KEY_LANGUAGE) else null
        tracks += Track(type, tracks.count { it.type == type } + 1, language, null, external = false)
      }
      extractor.release()
    }
    values["vid"] = if (tracks.any { it.type == "video" }) "1" else "no"
    values["aid"] = if (tracks.any { it.type == "audio" }) "1" else "no"
    values["sid"] = "no"
  }

  // An added file becomes the next track of its kind and plays (the select and cached flags).
  private fun addTrack(type: String, path: String) {
    val id = tracks.count { it.type == type } + 1
    tracks += Track(type, id, null, path.substringAfterLast('/'), external = true)
    values[if (type == "audio") "aid" else "sid"] = id.toString()
  }

  private fun trackList(): String = JSONArray(
    tracks.map { track ->
      val selected = values[mapOf("video" to "vid", "audio" to "aid", "sub" to "sid").getValue(track.type)] == track.id.toString()
      JSONObject().put("id", track.id).put("type", track.type).put("lang", track.lang).put("title", track.title)
        .put("selected", selected).put("external", track.external)
    },
  ).toString()

  // The Nero chapter list of an MP4 file (moov/udta/chpl): starts in 100 ns units, with titles.
  private fun readChapters(file: File): List<Pair<Double, String>> {
    DataInputStream(file.inputStream().buffered()).use { input ->
      var left = file.length()
      val containers = setOf("moov", "udta")
      while (left >= 8) {
        val size = input.readInt().toLong() and 0xFFFFFFFFL
        val type = String(ByteArray(4).also { input.readFully(it) })
        if (size < 8) return emptyList()
        when (type) {
          in containers -> left = size - 8
          "chpl" -> {
            val version = input.readUnsignedByte()
            input.skipBytes(3 + if (version > 0) 4 else 0)
            return List(input.readUnsignedByte()) {
              val start = input.readLong() / 1e7
              start to String(ByteArray(input.readUnsignedByte()).also { input.readFully(it) })
            }
          }
          else -> {
            input.skipBytes((size - 8).toInt())
            left -= size
          }
        }
      }
    }
    return emptyList()
  }

  // The frame at [seconds], as the retriever gives it.
  private fun frameAt(seconds: Double): Bitmap? = runCatching {
    MediaMetadataRetriever().run {
      val path = values["path"]!!
      if (File(path).isFile) setDataSource(path) else setDataSource(path, emptyMap())
      getFrameAtTime((seconds * 1e6).roundToLong(), MediaMetadataRetriever.OPTION_CLOSEST).also { release() }
    }
  }.getOrNull()

  // "vf add @label:filter=..." and "vf remove @label" on the chain "vf" reads. The cropdetect filter
  // measures the frame at the position: the rows and columns brighter than its limit, sizes rounded
  // down to its rounding, and gives them as its metadata.
  private fun filter(action: String, spec: String) {
    val label = spec.substringBefore(':')
    val chain = values["vf"]?.split(',')?.filter { it.isNotEmpty() && it.substringBefore(':') != label }.orEmpty()
    values.keys.removeAll { it.startsWith("vf-metadata/${label.removePrefix("@")}/") }
    values["vf"] = (if (action == "add") chain + spec else chain).joinToString(",")
    if (action != "add" || !spec.contains(":cropdetect")) return
    val options = spec.substringAfter("cropdetect=").split(':').associate { it.substringBefore('=') to it.substringAfter('=') }
    val limit = options["limit"]?.toIntOrNull() ?: 24
    val round = options["round"]?.toIntOrNull() ?: 16
    val frame = frameAt(position()) ?: return
    fun bright(x: Int, y: Int) = frame.getPixel(x, y).let { (Color.red(it) * 299 + Color.green(it) * 587 + Color.blue(it) * 114) / 1000 > limit }
    val rows = (0 until frame.height).filter { y -> (0 until frame.width).any { x -> bright(x, y) } }
    val columns = (0 until frame.width).filter { x -> rows.any { y -> bright(x, y) } }
    if (rows.isEmpty() || columns.isEmpty()) return
    val w = (columns.last() - columns.first() + 1) / round * round
    val h = (rows.last() - rows.first() + 1) / round * round
    val area = mapOf("w" to w, "h" to h, "x" to columns.first() + (columns.last() - columns.first() + 1 - w) / 2, "y" to rows.first() + (rows.last() - rows.first() + 1 - h) / 2)
    area.forEach { (key, value) -> values["vf-metadata/${label.removePrefix("@")}/by-key/lavfi.cropdetect.$key"] = value.toString() }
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
