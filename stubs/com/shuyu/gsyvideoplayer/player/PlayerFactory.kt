// Stand-in for GSYVideoPlayer's kernels (com.shuyu.gsyvideoplayer, served by no registry here): the kernel
// the app picks opens a source by reading its container through Android's MediaMetadataRetriever (length,
// picture size) and keeps a position that moves with the clock, at the speed set, while playing; it decodes
// and draws nothing.
package com.shuyu.gsyvideoplayer.player

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.SystemClock

interface IPlayerManager {
  val isPlaying: Boolean
  val currentPosition: Long
  val duration: Long
  val speed: Float

  fun start()

  fun pause()

  fun seekTo(time: Long)

  fun setSpeed(speed: Float, soundTouch: Boolean)

  fun release()
}

object PlayerFactory {
  private var managerClass: Class<out IPlayerManager> = IjkPlayerManager::class.java

  @JvmStatic
  fun setPlayManager(playManager: Class<out IPlayerManager>) {
    managerClass = playManager
  }

  @JvmStatic
  fun getPlayManager(): IPlayerManager = managerClass.getDeclaredConstructor().newInstance()
}

abstract class BasePlayerManager : IPlayerManager {
  override var isPlaying = false
  override var duration = 0L
  var videoWidth = 0
  var videoHeight = 0
  final override var speed = 1f
    private set

  // The position at [since] (uptime, ms).
  private var base = 0L
  private var since = 0L

  // False when the source can't be read: the engine then reports an error.
  open fun open(context: Context, url: String): Boolean {
    val retriever = MediaMetadataRetriever()
    return try {
      if (url.startsWith("/")) retriever.setDataSource(url) else retriever.setDataSource(context, Uri.parse(url))
      fun read(key: Int) = retriever.extractMetadata(key)?.toLongOrNull()
      videoWidth = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
      videoHeight = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
      read(MediaMetadataRetriever.METADATA_KEY_DURATION)?.also { duration = it } != null
    } catch (e: Exception) {
      false
    } finally {
      retriever.release()
    }
  }

  override val currentPosition: Long
    get() = if (isPlaying) (base + ((SystemClock.uptimeMillis() - since) * speed).toLong()).coerceAtMost(duration) else base

  override fun start() {
    since = SystemClock.uptimeMillis()
    isPlaying = true
  }

  override fun pause() {
    base = currentPosition
    isPlaying = false
  }

  override fun seekTo(time: Long) {
    base = time.coerceIn(0, duration)
    since = SystemClock.uptimeMillis()
  }

  // The pitch is no matter here: nothing sounds.
  override fun setSpeed(speed: Float, soundTouch: Boolean) {
    base = currentPosition
    since = SystemClock.uptimeMillis()
    this.speed = speed
  }

  override fun release() {
    pause()
  }
}

class SystemPlayerManager : BasePlayerManager()
