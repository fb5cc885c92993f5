// Stand-in for the DLNA control point library com.obterel.upnpcast, which no registry serves. A renderer is a
// device: none is searched for on the network. The renderers are those that the system property
// `upnpcast.renderers` names (names apart by commas; a test or the one who runs the app sets it). Each keeps
// what the app sends to it: the media's uri and title, play, pause, the seek position and stop; its position
// moves with the clock while it plays, up to the length read with Android's MediaMetadataRetriever when that
// can be read. It plays nothing.
package com.obterel.upnpcast

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

object DLNACast {
  data class Device(val id: String, val name: String)

  // Where a renderer is in what it plays (ms), and whether it plays.
  data class PositionInfo(val positionMs: Long, val durationMs: Long, val playing: Boolean)

  // A renderer's transport, with UPnP's state names: STOPPED, PLAYING, PAUSED_PLAYBACK.
  class Renderer(val device: Device) {
    var uri: String? = null
    var title: String? = null
    var transportState = "STOPPED"
    var durationMs = 0L

    // The position at [since] (uptime, ms).
    private var base = 0L
    private var since = 0L

    val positionMs: Long
      get() = if (transportState == "PLAYING") (base + SystemClock.uptimeMillis() - since).coerceAtMost(durationMs.takeIf { it > 0 } ?: Long.MAX_VALUE) else base

    fun load(url: String, name: String) {
      uri = url
      title = name
      durationMs = readLength(url)
      base = 0
      play()
    }

    fun play() {
      since = SystemClock.uptimeMillis()
      transportState = "PLAYING"
    }

    fun pause() {
      base = positionMs
      transportState = "PAUSED_PLAYBACK"
    }

    fun seek(positionMs: Long) {
      base = if (durationMs > 0) positionMs.coerceIn(0, durationMs) else positionMs.coerceAtLeast(0)
      since = SystemClock.uptimeMillis()
    }

    fun stop() {
      base = 0
      transportState = "STOPPED"
    }

    private fun readLength(url: String): Long {
      val retriever = MediaMetadataRetriever()
      return try {
        val uri = Uri.parse(url)
        if (uri.scheme == "file") retriever.setDataSource(uri.path) else retriever.setDataSource(url, HashMap())
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0
      } catch (e: Exception) {
        0
      } finally {
        retriever.release()
      }
    }
  }

  // Every renderer found so far, by name.
  val renderers = ConcurrentHashMap<String, Renderer>()

  // The renderer of the session, from a cast to disconnect().
  @Volatile
  var connected: Renderer? = null
    private set

  fun search(): List<Device> =
    System.getProperty("upnpcast.renderers").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
      .map { name -> renderers.getOrPut(name) { Renderer(Device("uuid:$name", name)) }.device }

  // Loads the media into the device and plays it; false when the device is not there.
  fun cast(device: Device, url: String, title: String): Boolean {
    val renderer = renderers[device.name]?.takeIf { it.device == device } ?: return false
    renderer.load(url, title)
    connected = renderer
    return true
  }

  fun play(): Boolean = connected?.play() != null

  fun pause(): Boolean = connected?.pause() != null

  fun seek(positionMs: Long): Boolean = connected?.seek(positionMs) != null

  fun getPositionInfo(): PositionInfo? = connected?.let { PositionInfo(it.positionMs, it.durationMs, it.transportState == "PLAYING") }

  // Stops the renderer of the session and ends the session.
  fun disconnect() {
    connected?.stop()
    connected = null
  }
}
