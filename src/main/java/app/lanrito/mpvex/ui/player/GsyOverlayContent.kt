/*
 * Acts as a composable lambda body that draws one of two activity overlays, chosen by classId.
 * Tags 0 and 1 draw FavoriteButtonContent, and tag 2 or any other value draws CastOverlayContent.
 * Tags 0 and 2 may skip, while the other tags always call through with flags rebuilt from 1.
 */
package app.lanrito.mpvex.ui.player

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

internal class GsyOverlayContent(
    private val activity: GsyPlayerActivity,
    val classId: Byte,
) : Function2<GapComposer?, Int, Unit> {

    constructor(activity: GsyPlayerActivity, @Suppress("UNUSED_PARAMETER") ignored: Int, classId: Byte) : this(activity, classId)

    override fun invoke(composer: GapComposer?, changed: Int) {
        when (this.classId.toInt()) {
            0 -> {
                val composed = composer!!
                val mask = changed and 3
                // Passes bit 0 of changed and whether its low two bits differ from 2. For changed
                // = 2 that second argument is false, and for 0, 1 or 3 it is true. A declined run
                // skips to the group end.
                if (composed.shouldExecute(changed and 1, (mask != 2))) {
                    activity.FavoriteButtonContent(0, composed)
                } else {
                    composed.skipToGroupEnd()
                }
            }

            1 -> {
                run {
                    val composed = composer!!
                    activity.FavoriteButtonContent(Updater.updateChangedFlags(1), composed)
                }
            }

            2 -> {
                val composed = composer!!
                val mask = changed and 3
                if (composed.shouldExecute(changed and 1, (mask != 2))) {
                    activity.CastOverlayContent(0, composed)
                } else {
                    composed.skipToGroupEnd()
                }
            }

            else -> {
                run {
                    val composed = composer!!
                    activity.CastOverlayContent(Updater.updateChangedFlags(1), composed)
                }
            }
        }
    }
}
