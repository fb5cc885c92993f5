/*
 * Acts on the subtitle menu built in GsyPlayerActions, keyed by item position. A position either
 * launches the file picker, opens the track dialog, or clears the subtitle. It can also open a
 * second dialog whose clicks go to SubtitleStyleDialogListener, with tag 1 for style and tag 0 for
 * delay. hasSubtitle should match the menu as it was built, since it gates the delay branch.
 */
package app.lanrito.mpvex.ui.player

import android.app.AlertDialog
import android.content.DialogInterface
import app.cineisle.player.R
import app.lanrito.mpvex.preferences.SubtitleJustification
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo
import java.util.LinkedHashSet

/**列表固定：0 挂载 1 内嵌 2 样式 3 延迟 4 关闭。
 */
class GsySubtitleMenuListener(
    private val activity: GsyPlayerActivity,
    private val hasSubtitle: Boolean,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            0 -> activity.pickSubtitleFile.launch(arrayOf("*/*"))

            1 -> {
                activity.showTrackDialog(
                    IjkTrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT,
                    R.string.gsy_track_kind_subtitle,
                    R.string.gsy_subtitle_track_title,
                )
            }

            2 -> {
                val p = activity.subtitlesPreferences

                // 检测当前字幕样式设置中内置播放器不支持的项
                val unsupported = LinkedHashSet<String>()
                // The set keeps insertion order, so the title lists names in the order checked and
                // none twice.
                if (p.font.get().isNotBlank()) unsupported.add("字体名")
                if (p.bold.get()) unsupported.add("粗体")
                if (p.italic.get()) unsupported.add("斜体")
                if (p.overrideAssSubs.get()) unsupported.add("ASS 样式覆盖")
                if (p.justification.get() == SubtitleJustification.Auto) unsupported.add("自动对齐")

                val noticeStr =
                    if (unsupported.isEmpty()) {
                        activity.getString(R.string.gsy_subtitle_style)
                    } else {
                        activity.getString(R.string.gsy_subtitle_style_with_unsupported, unsupported.joinToString("、"))
                    }
                val sizeMinPx = 12f
                val sizeMaxPx = 48f
                val liteSizePref = p.fontSize.get()
                // The preference is clamped to 0..200, then mapped piecewise to pixels: 0..55
                // spans 12..18 and 55..200 spans 18..48. For example, 100 gives 18 + 45/145 × 30 ≈
                // 27.3.
                val liteSizeCoerced = liteSizePref.coerceIn(0, 200)
                val effectiveSizePx = if (liteSizeCoerced <= 55) {
                    sizeMinPx + (liteSizeCoerced.toFloat() / 55f) * (18f - sizeMinPx)
                } else {
                    18f + ((liteSizeCoerced - 55).toFloat() / (200 - 55).toFloat()) * (sizeMaxPx - 18f)
                }.coerceIn(sizeMinPx, sizeMaxPx)
                // toInt truncates, so both 27.3 and 27.9 display as 27.
                val displaySizeVal = effectiveSizePx.toInt()
                val shadowMaxPx = 12
                // Border size is clamped to 0..25 and then capped at 12, so any value from 12 to
                // 25 displays as 12.
                val shadowCoerced = p.borderSize.get().coerceIn(0, 25)
                val displayShadowVal = shadowCoerced
                    .toFloat()
                    .coerceIn(0f, shadowMaxPx.toFloat())
                    .toInt()
                // Only the shown numbers are computed here. Clicks on the six entries go to
                // SubtitleStyleDialogListener with tag 1.
                AlertDialog
                    .Builder(activity)
                    .setTitle(noticeStr)
                    .setItems(
                        arrayOf<CharSequence>(
                            activity.getString(R.string.gsy_subtitle_style_size, displaySizeVal),
                            activity.getString(R.string.gsy_subtitle_style_shadow, displayShadowVal),
                            activity.getString(R.string.gsy_subtitle_style_color),
                            activity.getString(R.string.gsy_subtitle_style_border_color),
                            activity.getString(R.string.gsy_subtitle_style_align, activity.alignmentLabel(p.justification.get())),
                            activity.getString(R.string.gsy_subtitle_style_reset),
                        ),
                        SubtitleStyleDialogListener(activity, 1),
                    ).show()
            }

            3 -> {
                // With hasSubtitle false the menu has only three items, so index 3 does not
                // normally arrive.
                if (hasSubtitle) {
                    AlertDialog
                        .Builder(activity)
                        .setTitle(
                            activity.getString(
                                R.string.gsy_subtitle_delay_value,
                                GsyPlayerActivity.formatOffset(activity.subtitleOffsetMs),
                            ),
                        ).setItems(
                            arrayOf<CharSequence>(
                                activity.getString(R.string.gsy_subtitle_delay_earlier),
                                activity.getString(R.string.gsy_subtitle_delay_later),
                                activity.getString(R.string.gsy_subtitle_delay_reset),
                            ),
                            SubtitleStyleDialogListener(activity, 0),
                        ).show()
                }
            }

            else -> {
                // Index 4 or higher clears the source and resets the offset to 0 before
                // applySubtitleToAll is called.
                activity.subtitleSource = null
                activity.subtitleOffsetMs = 0L
                activity.applySubtitleToAll()
            }
        }
    }
}
