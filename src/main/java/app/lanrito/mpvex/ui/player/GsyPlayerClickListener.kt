/*
 * Handles a view click by classId. Tag 0 toggles fullscreen for the inline player, and any other
 * value forwards to the back-press dispatcher.
 */
package app.lanrito.mpvex.ui.player

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View

class GsyPlayerClickListener(
    private val activity: GsyPlayerActivity,
    val classId: Byte,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.classId.toInt()) {
            0 -> {
                run {
                    val player = activity.player
                    // Without an inline player the click does nothing.
                    if (player != null) {
                        // In landscape, fullscreen exits and rotation returns to the sensor. In
                        // portrait with a fullscreen player, fullscreen just exits. Otherwise,
                        // unless fullBusy, it enters fullscreen, forces sensor landscape and
                        // disables orientationUtils.
                        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            activity.requestExitFullscreen()
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                        } else if (activity.fullscreenPlayer != null) {
                            activity.requestExitFullscreen()
                        } else if (!activity.fullBusy) {
                            activity.forcedLandscape = true
                            activity.applyAutoFullWithSize(player)
                            activity.orientationUtils?.setEnable(false)
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        }
                    }
                }
            }

            else -> run { activity.onBackPressedDispatcher.onBackPressed() }
        }
    }
}
