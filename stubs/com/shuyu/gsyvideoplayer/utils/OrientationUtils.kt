// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer, served by no registry here): it
// keeps whether turning the device may rotate the player; no sensor is read here.
package com.shuyu.gsyvideoplayer.utils

import android.app.Activity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class OrientationUtils(val activity: Activity, val player: StandardGSYVideoPlayer) {
  var isEnable = true
    private set

  fun setEnable(enable: Boolean) {
    isEnable = enable
  }

  fun releaseListener() {
    isEnable = false
  }
}
