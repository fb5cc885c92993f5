/*
 * Runs one player-screen action per instance, fixed by classId at construction. Because invoke
 * takes no arguments, any instance can be stored as a plain callback. Each action reads or changes
 * state on GsyPlayerActivity. Several build a dialog or sheet and hand the follow-up clicks or
 * results to another listener.
 */
package app.lanrito.mpvex.ui.player

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.util.Log
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.coroutineScope
import app.cineisle.player.R
import app.lanrito.mpvex.dlna.CastPayload
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**按 classId 分派的播放器动作。*/
class GsyPlayerActions(
    private val activity: GsyPlayerActivity,
    val classId: Byte,
) : Function0<Unit> {
    override fun invoke() {
        when (this.classId.toInt()) {
            0 -> {
                // A null current key means there is nothing to mark, so only a toast appears.
                if (DislikePlayerActions.currentKey.value == null) {
                    Toast.makeText(activity, R.string.gsy_dislike_unavailable, Toast.LENGTH_SHORT).show()
                } else {
                    val input =
                        EditText(activity).apply {
                            setHint(R.string.gsy_dislike_reason_hint)
                            // Any saved reason is prefilled with the cursor at its end, and
                            // orEmpty leaves the field blank when no mark exists.
                            setText(DislikePlayerActions._currentMark.value?.reason.orEmpty())
                            setSelection(text.length)
                            setSingleLine(false)
                            maxLines = 3
                        }
                    // The marked state only picks the positive button label. That click goes to
                    // SubtitleStyleDialogListener with tag 4, which is handed the EditText.
                    val marked = DislikePlayerActions.isMarked.value
                    // Converts 20dp to pixels. At density 2.5, padPx is 50, giving 50 left and
                    // right and 25 on top.
                    val padPx = (20 * activity.resources.displayMetrics.density).toInt()
                    val wrap =
                        FrameLayout(activity).apply {
                            setPadding(padPx, padPx / 2, padPx, 0)
                            addView(input)
                        }
                    AlertDialog
                        .Builder(activity)
                        .setTitle(R.string.gsy_dislike_reason_title)
                        .setView(wrap)
                        .setPositiveButton(
                            if (marked) R.string.gsy_dislike_reason_save else R.string.gsy_dislike_reason_save_and_mark,
                            SubtitleStyleDialogListener(input, 4),
                        ).setNegativeButton(android.R.string.cancel, null)
                        .show()
                }
            }

            1 -> {
                val helper = activity.pipHelper
                if (helper != null) {
                    val pipActivity = helper.activity
                    if (pipActivity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                        // Both the inline player and a separate fullscreen player enter PiP mode
                        // before the request. The identity check avoids calling the same instance
                        // twice.
                        activity.player?.setPipMode(true)
                        activity.fullscreenPlayer.takeIf { it !== activity.player }?.setPipMode(true)
                        val ok =
                            if (!pipActivity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                                false
                            } else {
                                // A throw from enterPictureInPictureMode is logged and counts as
                                // not entered.
                                runCatching {
                                    pipActivity.enterPictureInPictureMode(helper.buildParams())
                                    true
                                }.onFailure {
                                    Log.e("CineIsleGsyPipHelper", "enterPictureInPictureMode failed", it)
                                }.getOrDefault(false)
                            }
                        // On failure, both players leave PiP mode again and the user sees the
                        // unsupported toast.
                        if (!ok) {
                            activity.player?.setPipMode(false)
                            activity.fullscreenPlayer.takeIf { it !== activity.player }?.setPipMode(false)
                            Toast.makeText(activity, R.string.gsy_pip_unsupported, Toast.LENGTH_SHORT).show()
                        }
                        // Returning here skips the trailing toast, which is reached only without a
                        // helper or without the PiP feature.
                        return
                    }
                }
                Toast.makeText(activity, R.string.gsy_pip_unsupported, Toast.LENGTH_SHORT).show()
            }

            2 -> {
                val uri = activity.currentUri
                if (uri == null) {
                    Toast.makeText(activity, R.string.gsy_cast_no_source, Toast.LENGTH_SHORT).show()
                } else {
                    // 记下是否因打开投屏面板而暂停了播放
                    activity.pausedForCastSheet = GSYVideoManager.instance().isPlaying
                    // The flag is stored before pausing, so it records whether playback was
                    // running when the sheet opened.
                    if (activity.pausedForCastSheet) activity.getActivePlayer()?.onVideoPause()
                    // 记录待投屏的地址与标题
                    activity.dlnaManager.pendingPayload = CastPayload(uri, activity.videoTitle)
                    // Without a content root, the payload stays recorded but no sheet is shown.
                    val root = activity.findViewById<ViewGroup>(android.R.id.content)
                    if (root != null) {
                        // 先移除已有的投屏面板，再铺满添加新的
                        activity.hideCastSheet()
                        val view =
                            ComposeView(activity).apply {
                                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                                setContent { activity.CastOverlayContent() }
                            }
                        activity.castOverlay = view
                        root.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    }
                }
            }

            // No bounds check is made here. At index 0 this passes -1 to playIndex.
            3 -> activity.playIndex(activity.currentIndex - 1)

            4 -> activity.playIndex(activity.currentIndex + 1)

            5 -> activity.switchToMpvPlayer()

            6 -> {
                val p = activity.getActivePlayer()
                if (p == null) {
                    Toast.makeText(activity, R.string.gsy_snapshot_failed, Toast.LENGTH_SHORT).show()
                } else {
                    // The name is CineIsle_ plus local time as yyyyMMdd_HHmmss plus .png, with a
                    // fixed US locale. Two saves in the same second get the same name.
                    val name =
                        "CineIsle_" +
                            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".png"
                    p.saveFrame(File(activity.cacheDir, name), GsySnapshotSaveListener(activity, name))
                }
            }

            7 -> {
                // Delay and off appear only when a subtitle source is set, giving 3 or 5 items.
                // GsySubtitleMenuListener acts by position, so this order must match its fixed 0–4
                // layout.
                val hasSubtitle = activity.subtitleSource != null
                val listId = mutableListOf<String>()
                listId.add(activity.getString(R.string.gsy_subtitle_pick))
                listId.add(activity.getString(R.string.gsy_subtitle_track_title))
                listId.add(activity.getString(R.string.gsy_subtitle_style))
                if (hasSubtitle) {
                    listId.add(activity.getString(R.string.gsy_subtitle_delay))
                    listId.add(activity.getString(R.string.gsy_subtitle_off))
                }
                AlertDialog
                    .Builder(activity)
                    .setTitle(R.string.gsy_subtitle_title)
                    .setItems(listId.toTypedArray<CharSequence>(), GsySubtitleMenuListener(activity, hasSubtitle))
                    .show()
            }

            8 -> activity.showTrackDialog(2, R.string.gsy_track_kind_audio, R.string.gsy_audio_title)

            else -> {
                // getOrNull yields null when currentIndex lies outside embyItemIds.
                val itemId = activity.embyItemIds.getOrNull(activity.currentIndex)
                val cached =
                    if (itemId == null || itemId.isBlank()) null else activity.chapterRepository.cache[itemId]
                // Cached chapters are shown at once, and an empty cached list counts as a miss.
                if (!cached.isNullOrEmpty()) {
                    activity.presentChapters(cached)
                } else if (activity.embyServerId == null || itemId.isNullOrBlank()) {
                    Toast.makeText(activity, R.string.gsy_chapters_local_no_server, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, R.string.gsy_chapters_loading, Toast.LENGTH_SHORT).show()
                    // Loading runs in the activity lifecycle's coroutine scope, which is cancelled
                    // when the lifecycle is destroyed.
                    activity.lifecycle.coroutineScope.launch { activity.loadChapters(itemId) }
                }
            }
        }
    }
}
