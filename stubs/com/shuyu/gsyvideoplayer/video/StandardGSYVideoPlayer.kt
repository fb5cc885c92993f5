// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer, served by no registry
// here): the player view with its top bar (back, title) and bottom bar (fullscreen). It keeps the source, the
// title, the start position and the effect the app sets, plays through the shared GSYVideoManager (looping
// and at the speed it is given) and reports to the app's callback; fullscreen is a copy of the view over the
// activity's content, as in the library. The options for its gestures, fullscreen and controls are kept as
// set: it has no gestures, lock button or control timer. It draws no video: a saved frame is a blank picture
// of the view's size.
package com.shuyu.gsyvideoplayer.video

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.render.effect.NoEffect
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView
import java.io.File

open class StandardGSYVideoPlayer(context: Context) : FrameLayout(context), GSYMediaPlayerListener {
  val backButton = ImageView(context)
  val titleTextView = TextView(context)
  val fullscreenButton = ImageView(context)
  val topContainer = LinearLayout(context).apply { addView(backButton); addView(titleTextView) }
  val bottomContainer = LinearLayout(context).apply { gravity = Gravity.END; addView(fullscreenButton) }

  var url: String? = null
    private set
  var title = ""
    private set
  var isCacheWithPlay = false
    private set
  var isAutoFullWithSize = false
  var isIfCurrentIsFullscreen = false
    private set
  var effectFilter: GSYVideoGLView.ShaderInterface = NoEffect()
    private set
  private var seekOnStart = 0L

  var isTouchWiget = true
    private set
  var isTouchWigetFull = true
    private set
  var seekRatio = 1f
  var isNeedShowWifiTip = true
  var isLockLand = false
  var isShowFullAnimation = true
  var isHideKey = true
  var dismissControlTime = 2500
  var isNeedLockFull = false
  var isShowDragProgressTextOnSeekBar = false
  var isShowPauseCover = true
  var isLooping = false
  var overrideExtension: String? = null
  var speed = 1f
    private set
  var isSoundTouch = false
    private set
  private var callBack: VideoAllCallBack? = null

  // The view a fullscreen copy was made from.
  private var origin: StandardGSYVideoPlayer? = null

  init {
    addView(topContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
    addView(bottomContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
  }

  fun setUp(url: String, cacheWithPlay: Boolean, title: String): Boolean {
    this.url = url
    this.title = title
    isCacheWithPlay = cacheWithPlay
    titleTextView.text = title
    return true
  }

  fun setSeekOnStart(seekOnStart: Long) {
    this.seekOnStart = seekOnStart
  }

  fun setVideoAllCallBack(callBack: VideoAllCallBack?) {
    this.callBack = callBack
  }

  fun setEffectFilter(effectFilter: GSYVideoGLView.ShaderInterface) {
    this.effectFilter = effectFilter
  }

  fun setIsTouchWiget(touchWiget: Boolean) {
    isTouchWiget = touchWiget
  }

  fun setIsTouchWigetFull(touchWigetFull: Boolean) {
    isTouchWigetFull = touchWigetFull
  }

  // The speed also changes what plays now, when this view plays it.
  fun setSpeed(speed: Float, soundTouch: Boolean) {
    this.speed = speed
    isSoundTouch = soundTouch
    if (GSYVideoManager.instance().listener() === this) GSYVideoManager.instance().setSpeed(speed, soundTouch)
  }

  fun startPlayLogic() {
    val manager = GSYVideoManager.instance()
    manager.setListener(this)
    manager.prepare(context, url ?: return, seekOnStart, isLooping)
    manager.setSpeed(speed, isSoundTouch)
  }

  override fun onPrepared() {
    GSYVideoManager.instance().start()
    callBack?.onPrepared(url, title, this)
  }

  override fun onAutoCompletion() {
    callBack?.onAutoComplete(url, title, this)
  }

  override fun onError(what: Int, extra: Int) {
    callBack?.onPlayError(url, title, this)
  }

  open fun onVideoPause() = GSYVideoManager.instance().pause()

  open fun onVideoResume() = GSYVideoManager.instance().start()

  open fun seekTo(position: Long) = GSYVideoManager.instance().seekTo(position)

  val currentPositionWhenPlaying: Long get() = GSYVideoManager.instance().currentPosition

  val duration: Long get() = GSYVideoManager.instance().duration

  fun saveFrame(file: File, listener: GSYVideoShotSaveListener) {
    val frame = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val saved = runCatching { file.outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) } }.getOrDefault(false)
    listener.result(saved, file)
  }

  // A copy of this view, with its source, title and callback, shown over the activity's content; it
  // takes the engine's events until it is left.
  fun startWindowFullscreen(context: Context, actionBar: Boolean, statusBar: Boolean): StandardGSYVideoPlayer {
    val full = javaClass.getConstructor(Context::class.java).newInstance(context)
    full.setUp(url.orEmpty(), isCacheWithPlay, title)
    full.callBack = callBack
    full.effectFilter = effectFilter
    full.isIfCurrentIsFullscreen = true
    full.origin = this
    (context as Activity).findViewById<ViewGroup>(android.R.id.content)!!
      .addView(full, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    if (GSYVideoManager.instance().listener() === this) GSYVideoManager.instance().setListener(full)
    callBack?.onEnterFullscreen(url, title, full)
    return full
  }

  fun onBackFullscreen() {
    val origin = origin ?: return
    (parent as? ViewGroup)?.removeView(this)
    // What played in fullscreen goes on in the view below.
    origin.setUp(url.orEmpty(), isCacheWithPlay, title)
    if (GSYVideoManager.instance().listener() === this) GSYVideoManager.instance().setListener(origin)
    callBack?.onQuitFullscreen(url, title, origin)
  }

  fun release() {
    if (GSYVideoManager.instance().listener() === this) GSYVideoManager.releaseAllVideos()
  }
}
