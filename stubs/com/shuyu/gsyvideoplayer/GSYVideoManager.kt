// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, served by no registry here): the
// one engine that the player views share. It opens a source on the kernel PlayerFactory gives, tells the
// view that listens (prepared, completed, error) as a real kernel does, from the main looper, and plays,
// pauses, seeks and speeds that kernel; a looping source starts again at its end. It keeps whether it is
// muted; it decodes, sounds and draws nothing.
package com.shuyu.gsyvideoplayer

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.children
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener
import com.shuyu.gsyvideoplayer.player.BasePlayerManager
import com.shuyu.gsyvideoplayer.player.IPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class GSYVideoManager private constructor() {
  private var listener: GSYMediaPlayerListener? = null
  private val handler = Handler(Looper.getMainLooper())
  private var looping = false
  private val ended = Runnable { if (looping) seekTo(0) else listener?.onAutoCompletion() }

  // The kernel of the source that plays now.
  var player: IPlayerManager? = null
    private set

  val isPlaying: Boolean get() = player?.isPlaying == true
  val currentPosition: Long get() = player?.currentPosition ?: 0
  val duration: Long get() = player?.duration ?: 0
  val currentVideoWidth: Int get() = (player as? BasePlayerManager)?.videoWidth ?: 0
  val currentVideoHeight: Int get() = (player as? BasePlayerManager)?.videoHeight ?: 0
  var isNeedMute = false

  fun listener(): GSYMediaPlayerListener? = listener

  fun setListener(listener: GSYMediaPlayerListener?) {
    this.listener = listener
  }

  fun prepare(context: Context, url: String, seekOnStart: Long, looping: Boolean) {
    releaseMediaPlayer()
    this.looping = looping
    val kernel = PlayerFactory.getPlayManager()
    player = kernel
    handler.post {
      if (player !== kernel) return@post
      if ((kernel as BasePlayerManager).open(context, url)) {
        kernel.seekTo(seekOnStart)
        listener?.onPrepared()
      } else {
        listener?.onError(-10000, 0)
      }
    }
  }

  fun start() {
    player?.start()
    scheduleEnd()
  }

  fun pause() {
    player?.pause()
    handler.removeCallbacks(ended)
  }

  fun seekTo(time: Long) {
    player?.seekTo(time)
    scheduleEnd()
  }

  fun setSpeed(speed: Float, soundTouch: Boolean) {
    player?.setSpeed(speed, soundTouch)
    scheduleEnd()
  }

  private fun scheduleEnd() {
    handler.removeCallbacks(ended)
    player?.takeIf { it.isPlaying }?.let { handler.postDelayed(ended, ((it.duration - it.currentPosition) / it.speed).toLong()) }
  }

  fun releaseMediaPlayer() {
    handler.removeCallbacks(ended)
    player?.release()
    player = null
  }

  companion object {
    private val manager = GSYVideoManager()

    @JvmStatic
    fun instance() = manager

    @JvmStatic
    fun releaseAllVideos() {
      manager.releaseMediaPlayer()
      manager.listener = null
    }

    // Leaves the fullscreen player shown over the activity's content; false when there is none.
    @JvmStatic
    fun backFromWindowFull(context: Context): Boolean {
      val content = (context as Activity).findViewById<ViewGroup>(android.R.id.content) ?: return false
      val full = content.children.filterIsInstance<StandardGSYVideoPlayer>().lastOrNull { it.isIfCurrentIsFullscreen }
      full?.onBackFullscreen()
      return full != null
    }
  }
}
