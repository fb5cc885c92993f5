/*
 * Maps a dialog choice through trackForChoice to an IJK track index, then selects it or, for a
 * negative result, deselects currentTrack. Errors from the manager are swallowed by runCatching,
 * and the dialog closes either way.
 */
package app.lanrito.mpvex.ui.player

import android.content.DialogInterface
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager

class TrackSelectionClickListener(
    private val trackForChoice: (Int) -> Int,
    private val currentTrack: Int,
    activity: GsyPlayerActivity,
    private val manager: IjkPlayerManager,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        val selection = trackForChoice(which)
        // A negative track means "none": turn off the current track, if any
        if (selection < 0) {
            if (currentTrack >= 0) {
                runCatching { manager.deselectTrack(currentTrack) }
            }
        } else {
            runCatching { manager.selectTrack(selection) }
        }
        dialog.dismiss()
    }

}
