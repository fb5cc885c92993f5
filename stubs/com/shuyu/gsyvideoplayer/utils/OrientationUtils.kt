// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer, served by no registry here): it
// keeps whether turning the device may rotate the player, only between the two landscapes, and only as the
// system's rotation lock allows; no sensor is read here.
package com.shuyu.gsyvideoplayer.utils

import android.app.Activity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class OrientationUtils(val activity: Activity, val player: StandardGSYVideoPlayer) {
  var isEnable = true
    private set
  var isOnlyRotateLand = false
  var isRotateWithSystem = true

  fun setEnable(enable: Boolean) {
    isEnable = enable
  }

  fun releaseListener() {
    isEnable = false
  }
}
