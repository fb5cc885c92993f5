/*
 * Serves several subtitle dialogs from one click listener, with action choosing the role: 0 shifts
 * the subtitle offset, 1 is the style menu that opens pickers or resets, 2 and 3 store a picked
 * font or shadow step, and any other action saves the target EditText's text as a remark. Actions
 * 0 to 3 cast target to GsyPlayerActivity, so it must be one. The style menu builds its size and
 * shadow pickers with new listeners of actions 2 and 3, so which indexes the same step arrays on
 * both sides. Each change ends by reapplying subtitles on the activity.
 */
package app.lanrito.mpvex.ui.player

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.EditText
import android.widget.Toast
import app.cineisle.player.R

class SubtitleStyleDialogListener(
    private val target: KeyEvent.Callback,
    private val action: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface,
        which: Int,
    ) {
        when (action) {
            0 -> {
                val activity = target as GsyPlayerActivity
                // Choice 0 subtracts and choice 1 adds 500 ms, so two presses of 0 from zero give
                // -1000; any other choice resets the offset to 0.
                activity.subtitleOffsetMs =
                    when (which) {
                        0 -> activity.subtitleOffsetMs - 500L
                        1 -> activity.subtitleOffsetMs + 500L
                        else -> 0L
                    }
                activity.applySubtitleToAll()
            }

            1 -> {
                val activity = target as GsyPlayerActivity
                when (which) {
                    0 -> {
                        val current = activity.subtitlesPreferences.fontSize.get()
                        val steps = GsyPlayerActivity.FONT_SIZE_STEPS
                        // Preselects the first step at or above the stored size; if the stored
                        // size is above every step, the last step is checked.
                        val checked = steps.indexOfFirst { it >= current }.let { if (it < 0) steps.size - 1 else it }
                        val builder =
                            AlertDialog.Builder(activity)
                                .setTitle(R.string.gsy_subtitle_style_size_pick)
                        // Maps the stored size (0..200) onto a displayed size of 12..48
                        val labels =
                            steps.map { step ->
                                val f = step.coerceIn(0, 200).toFloat()
                                // Piecewise linear: 0 to 55 spans 12 to 18 and 55 to 200 spans 18
                                // to 48, e.g. 0 gives 12, 55 gives 18, 127.5 gives 18 +
                                // 72.5/145*30 = 33, and 200 gives 48.
                                val scaled = if (f <= 55.0f) f / 55.0f * 6.0f + 12.0f else (f - 55.0f) / 145.0f * 30.0f + 18.0f
                                activity.getString(R.string.gsy_subtitle_style_size, scaled.coerceIn(12.0f, 48.0f).toInt())
                            }
                        // The picker's listener is action 2, which writes FONT_SIZE_STEPS[which],
                        // so the labels must stay in step order.
                        builder
                            .setSingleChoiceItems(labels.toTypedArray(), checked, SubtitleStyleDialogListener(activity, 2))
                            .setNegativeButton(android.R.string.cancel, null)
                            .show()
                    }

                    1 -> {
                        val current = activity.subtitlesPreferences.borderSize.get()
                        val steps = GsyPlayerActivity.SHADOW_SIZE_STEPS
                        // Same preselection rule as for font size: the first step at or above the
                        // stored border size, else the last step.
                        val checked = steps.indexOfFirst { it >= current }.let { if (it < 0) steps.size - 1 else it }
                        val builder =
                            AlertDialog.Builder(activity)
                                .setTitle(R.string.gsy_subtitle_style_shadow_pick)
                        // Each label clamps the step to 0..25 and then to 0..12, so every step
                        // above 12 shows as 12; e.g. a step of 20 is labelled 12.
                        val labels =
                            steps.map { step ->
                                activity.getString(
                                    R.string.gsy_subtitle_style_shadow,
                                    step.coerceIn(0, 25).toFloat().coerceIn(0.0f, 12.0f).toInt(),
                                )
                            }
                        builder
                            .setSingleChoiceItems(labels.toTypedArray(), checked, SubtitleStyleDialogListener(activity, 3))
                            .setNegativeButton(android.R.string.cancel, null)
                            .show()
                    }

                    2 -> activity.pickSubtitleColor(false)
                    3 -> activity.pickSubtitleColor(true)
                    4 -> {
                        val options = GsyPlayerActivity.ALIGNMENT_OPTIONS
                        // Falls back to the second option when the stored one is not listed
                        val checked =
                            options.indexOf(activity.subtitlesPreferences.justification.get())
                                .let { if (it >= 0) it else 1 }
                        val builder =
                            AlertDialog.Builder(activity)
                                .setTitle(R.string.gsy_subtitle_style_align_pick)
                        val labels = options.map { activity.alignmentLabel(it) }
                        builder
                            .setSingleChoiceItems(labels.toTypedArray(), checked) { choice, index ->
                                activity.subtitlesPreferences.justification.set(options[index])
                                activity.applySubtitleStyle()
                                choice.dismiss()
                            }
                            .setNegativeButton(android.R.string.cancel, null)
                            .show()
                    }

                    5 -> {
                        // Removes each stored style value, including position and shadow offset,
                        // then reapplies the style once and confirms with a toast;
                        // subtitleOffsetMs is left unchanged.
                        activity.subtitlesPreferences.fontSize.delete()
                        activity.subtitlesPreferences.textColor.delete()
                        activity.subtitlesPreferences.backgroundColor.delete()
                        activity.subtitlesPreferences.borderColor.delete()
                        activity.subtitlesPreferences.borderSize.delete()
                        activity.subtitlesPreferences.shadowOffset.delete()
                        activity.subtitlesPreferences.justification.delete()
                        activity.subtitlesPreferences.subPos.delete()
                        activity.applySubtitleStyle()
                        Toast.makeText(activity, R.string.gsy_subtitle_style_reset_done, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            2 -> {
                val activity = target as GsyPlayerActivity
                // which is the index chosen in the picker built from FONT_SIZE_STEPS, so the raw
                // step is stored, not the 12..48 size shown in its label.
                activity.subtitlesPreferences.fontSize.set(GsyPlayerActivity.FONT_SIZE_STEPS[which])
                activity.applySubtitleStyle()
                dialog.dismiss()
            }

            3 -> {
                val activity = target as GsyPlayerActivity
                activity.subtitlesPreferences.borderSize.set(GsyPlayerActivity.SHADOW_SIZE_STEPS[which])
                activity.applySubtitleStyle()
                dialog.dismiss()
            }

            else -> DislikePlayerActions.saveRemark((target as EditText).text.toString())
        }
    }

}
