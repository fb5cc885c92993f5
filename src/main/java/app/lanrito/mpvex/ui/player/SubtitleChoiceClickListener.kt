/*
 * Handles a single-choice pick by storing values[which] in the given integer preference,
 * reapplying the subtitle style, then closing the dialog, so which must index values.
 */
package app.lanrito.mpvex.ui.player

import android.content.DialogInterface
import app.lanrito.mpvex.preferences.preference.AndroidPreference.IntPrimitive

class SubtitleChoiceClickListener(
    private val preference: IntPrimitive,
    private val values: IntArray,
    private val activity: GsyPlayerActivity,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface,
        which: Int,
    ) {
        preference.set(values[which])
        activity.applySubtitleStyle()
        dialog.dismiss()
    }

}
