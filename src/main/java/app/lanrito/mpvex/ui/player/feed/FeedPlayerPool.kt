package app.lanrito.mpvex.ui.player.feed

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import app.lanrito.mpvex.ui.player.engine.PlayerLib

/** A slot's player: its stream, played through the engine while the slot is the active one. */
class FeedPlayer(val url: String) {
  val isLoaded: Boolean
    get() = PlayerLib.getPropertyString("path") == url

  fun load() = PlayerLib.command("loadfile", url)

  fun setPaused(paused: Boolean) {
    if (isLoaded) PlayerLib.setPropertyBoolean("pause", paused)
  }

  fun seekTo(positionMs: Long) {
    if (isLoaded) PlayerLib.setPropertyDouble("time-pos", positionMs / 1000.0)
  }

  fun release() {
    if (isLoaded) PlayerLib.command("stop")
  }

  // Width over height of the video, once the engine knows its size.
  val ratio: Float?
    get() {
      if (!isLoaded) return null
      val width = PlayerLib.getPropertyDouble("width") ?: return null
      val height = PlayerLib.getPropertyDouble("height")?.takeIf { it > 0 } ?: return null
      return (width / height).toFloat()
    }
}

/**
 * The feed's players by page (slot): the page's surface, the texture a player draws on, and the active
 * slot, the one that plays unless [paused].
 */
class FeedPlayerPool {
  val surfaces = mutableMapOf<Int, TextureView>()
  val boundTextures = mutableMapOf<Int, SurfaceTexture>()
  private val players = mutableMapOf<Int, FeedPlayer>()
  var activeIndex = -1
  var paused = false
  private var attachedSurface: Surface? = null

  fun active(): FeedPlayer? = players[activeIndex]

  // A player for [index] on [url]; the active slot's opens its stream at once.
  fun acquire(index: Int, url: String): FeedPlayer {
    val player = FeedPlayer(url)
    players[index] = player
    if (index == activeIndex) player.load()
    return player
  }

  // Puts the player's picture on the slot's surface, once the surface has its texture.
  fun bind(index: Int, player: FeedPlayer) {
    val texture = surfaces[index]?.surfaceTexture ?: return
    if (boundTextures[index] === texture || players[index] !== player) return
    boundTextures[index] = texture
    if (index == activeIndex) {
      val previous = attachedSurface
      attachedSurface = Surface(texture).also { PlayerLib.attachSurface(it) }
      previous?.release()
    }
  }

  fun releaseSlot(index: Int) {
    if (boundTextures.remove(index) != null && index == activeIndex) {
      PlayerLib.detachSurface()
      attachedSurface?.release()
      attachedSurface = null
    }
    players.remove(index)?.release()
  }

  fun applyPlaybackState() = players.forEach { (index, player) -> player.setPaused(paused || index != activeIndex) }

  fun ratioOf(index: Int): Float? = players[index]?.ratio

  // Fits the video into its surface by its ratio, centred.
  fun applyVideoLayout(index: Int) {
    val view = surfaces[index] ?: return
    val ratio = ratioOf(index) ?: return
    if (view.width == 0 || view.height == 0) return
    val viewRatio = view.width.toFloat() / view.height
    val scaleX = if (ratio < viewRatio) ratio / viewRatio else 1f
    val scaleY = if (ratio > viewRatio) viewRatio / ratio else 1f
    view.setTransform(Matrix().apply { setScale(scaleX, scaleY, view.width / 2f, view.height / 2f) })
  }
}
