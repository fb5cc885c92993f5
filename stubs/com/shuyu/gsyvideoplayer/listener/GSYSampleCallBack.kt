// Stand-in for GSYVideoPlayer's listener interfaces (com.shuyu.gsyvideoplayer, served by no registry here):
// the engine's events to its player views, the views' events to the app, and the frame-save result.
package com.shuyu.gsyvideoplayer.listener

import java.io.File

// What the engine reports to the player view that listens to it.
interface GSYMediaPlayerListener {
  fun onPrepared()

  fun onAutoCompletion()

  fun onError(what: Int, extra: Int)
}

// What a player view reports to the app: the url, then the title and the view.
interface VideoAllCallBack {
  fun onPrepared(url: String?, vararg objects: Any?)

  fun onAutoComplete(url: String?, vararg objects: Any?)

  fun onPlayError(url: String?, vararg objects: Any?)

  fun onEnterFullscreen(url: String?, vararg objects: Any?)

  fun onQuitFullscreen(url: String?, vararg objects: Any?)
}

open class GSYSampleCallBack : VideoAllCallBack {
  override fun onPrepared(url: String?, vararg objects: Any?) {}

  override fun onAutoComplete(url: String?, vararg objects: Any?) {}

  override fun onPlayError(url: String?, vararg objects: Any?) {}

  override fun onEnterFullscreen(url: String?, vararg objects: Any?) {}

  override fun onQuitFullscreen(url: String?, vararg objects: Any?) {}
}

fun interface GSYVideoShotSaveListener {
  fun result(success: Boolean, file: File)
}
