// Stand-in for GSYVideoPlayer's GSYVideoType (com.shuyu.gsyvideoplayer, served by no registry here): what
// every player view reads as it plays, hardware decoding, the kind of view the video is drawn on and the
// picture's ratio. It keeps them; no decoder or render view is made from them here.
package com.shuyu.gsyvideoplayer.utils

object GSYVideoType {
  const val SCREEN_TYPE_DEFAULT = 0
  const val SCREEN_TYPE_16_9 = 1
  const val SCREEN_TYPE_4_3 = 2
  const val SCREEN_TYPE_FULL = 4
  const val SCREEN_MATCH_FULL = -4

  const val TEXTURE = 0
  const val SUFRACE = 1
  const val GLSURFACE = 2

  private var mediaCodec = false
  private var render = TEXTURE
  private var show = SCREEN_TYPE_DEFAULT

  @JvmStatic
  fun enableMediaCodec() {
    mediaCodec = true
  }

  @JvmStatic
  fun disableMediaCodec() {
    mediaCodec = false
  }

  @JvmStatic
  fun isMediaCodec() = mediaCodec

  @JvmStatic
  fun setRenderType(type: Int) {
    render = type
  }

  @JvmStatic
  fun getRenderType() = render

  @JvmStatic
  fun setShowType(type: Int) {
    show = type
  }

  @JvmStatic
  fun getShowType() = show
}
