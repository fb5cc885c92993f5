/*
 * Composes MediaInfoActivity.MediaInfoContent with the media data, file info text and title
 * captured when this object is built.
 */
package app.lanrito.mpvex.ui.mediainfo

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

import app.lanrito.mpvex.utils.media.MediaInfoOps.MediaInfoData

/** Renders [MediaInfoActivity.MediaInfoContent] for the captured media info. */
class `MediaInfoContentLambda` constructor(
    val activity: MediaInfoActivity,
    val data: MediaInfoData,
    val fileInfo: String,
    val activityTitle: String,
    changed: Int,
    val classId: Byte,
) : (GapComposer, Int) -> Unit {
    /**
     * Both branches make the same call, so the output does not depend on classId. The caller's
     * changed value is replaced by updateChangedFlags(1).
     */
    override operator fun invoke(composer: GapComposer, changed: Int) {
        when (classId.toInt()) {
            0 -> {
                val updateChangedFlags = Updater.updateChangedFlags(1)
                activity.MediaInfoContent(data, fileInfo, activityTitle, composer, updateChangedFlags)
            }
            else -> {
                val updateChangedFlags = Updater.updateChangedFlags(1)
                activity.MediaInfoContent(data, fileInfo, activityTitle, composer, updateChangedFlags)
            }
        }
    }
}
