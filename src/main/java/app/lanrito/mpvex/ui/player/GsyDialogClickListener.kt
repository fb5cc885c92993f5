/*
 * Handles a click in a list dialog. The public constructor used sets the tag: (activity, list)
 * sets 1 and (list, activity) sets 0. Tag 0 reads the list as chapters and seeks the player to the
 * picked one. Any other tag stores the picked subtitle justification, restyles, and dismisses the
 * dialog.
 */
package app.lanrito.mpvex.ui.player

import android.content.DialogInterface
import android.widget.Toast
import app.cineisle.player.R
import app.lanrito.mpvex.preferences.SubtitleJustification
import app.lanrito.mpvex.ui.player.gsy.GsyChapter

class GsyDialogClickListener private constructor(
    private val list: List<*>,
    private val activity: GsyPlayerActivity,
    private val classId: Byte,
) : DialogInterface.OnClickListener {

    constructor(activity: GsyPlayerActivity, list: List<*>) : this(list, activity, 1)

    constructor(list: List<*>, activity: GsyPlayerActivity) : this(list, activity, 0)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (this.classId.toInt()) {
        0 -> {
            // An index past the list end or a null entry ends the click without any toast.
            val c = list.getOrNull(which) as GsyChapter? ?: return
            val player = activity.player ?: return
            runCatching { player.seekTo(c.startMs) }.onFailure {
                Toast.makeText(activity, R.string.gsy_chapters_seek_failed, Toast.LENGTH_SHORT).show()
            }.onSuccess {
                Toast.makeText(activity, R.string.gsy_chapters_jumped, Toast.LENGTH_SHORT).show()
            }
        }

        else -> {
            activity.subtitlesPreferences.justification.set(list[which] as SubtitleJustification)
            activity.applySubtitleStyle()
            dialog!!.dismiss()
        }
        }
    }
}
