/*
 * Relays GSY player events to GsyPlayerActivity: a playback error triggers the IJK fallback,
 * completion plays the next index or, if closeAfterEnd is set, finishes the activity, and leaving
 * fullscreen goes to handleFullExited. Only flavor 1 customises fullscreen entry; other flavors
 * keep the base behaviour.
 */
package app.lanrito.mpvex.ui.player

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class GsyPlayerCloneCallback(private val activity: GsyPlayerActivity, private val flavor: Int) : GSYSampleCallBack() {
    override fun onPlayError(url: String?,
        vararg objects: Any?,
    ) {
        activity.fallbackToIjk()
    }

    override fun onAutoComplete(
        url: String?,
        vararg objects: Any?,
    ) {
        if (activity.canAdvance()) {
            activity.playIndex(activity.currentIndex + 1)
        } else if (activity.prefs.closeAfterEnd.get()) {
            activity.finish()
        }
    }

    override fun onEnterFullscreen(
        url: String?,
        vararg objects: Any?,
    ) {
        if (flavor != 1) {
            super.onEnterFullscreen(url, *objects)
            return
        }
        // Takes the first CineIsleGsyPlayer among the event arguments, else the manager's current
        // listener; with neither, configureClone is skipped but PiP params still refresh.
        val player =
            objects.firstNotNullOfOrNull { it as? CineIsleGsyPlayer }
                ?: (GSYVideoManager.instance().listener() as? CineIsleGsyPlayer)
        player?.let(activity::configureClone)
        activity.pipHelper?.updateParams()
    }

    override fun onQuitFullscreen(
        url: String?,
        vararg objects: Any?,
    ) {
        activity.handleFullExited()
    }

}
