/*
 * Bundles many unrelated one-argument callbacks into one Function1 class. Each instance carries a
 * numeric class id and up to five captured values, and invoke switches on the id to cast those
 * values and its argument to the types that branch needs. The branches register an activity-result
 * launcher, drain mouse-wheel scroll deltas, draw a text cursor, fill an IME request, populate
 * lazy lists for playlist, Emby, network and preference screens, save or delete dislike marks,
 * open an external player, validate an aspect ratio and store a fonts folder. The caller must pair
 * the id with captures placed in the slots that branch reads, because a mismatched capture makes
 * the cast throw ClassCastException. Depending on the branch, the result is Unit, a Boolean, or an
 * object built from the captures.
 */
package androidx.activity.compose

import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.widget.Toast

import androidx.activity.`OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.gestures.ForEachGestureKt
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.`Recomposer$recompositionRunner$2`
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.input.pointer.util.VelocityTracker1D
import androidx.compose.ui.node.HitTestResultKt
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.platform.WeakCache
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$2$1$invoke$$inlined$onDispose$1`
import androidx.lifecycle.compose.`LifecycleEffectKt$$ExternalSyntheticLambda1`
import androidx.navigation3.runtime.`DecoratedNavEntriesKt$PrepareBackStack$lambda$2$0$0$$inlined$onDispose$1`
import androidx.navigation3.runtime.NavBackStack

import app.lanrito.mpvex.database.repository.PlaylistRepository
import app.lanrito.mpvex.dlna.`DlnaSheetKt$DlnaSheet$lambda$3$0$2$0$$inlined$items$default$3`
import app.lanrito.mpvex.domain.dislike.DislikeMark
import app.lanrito.mpvex.domain.dislike.DislikeRepository
import app.lanrito.mpvex.domain.emby.`EmbyClient$$ExternalSyntheticLambda0`
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.GesturePreferences
import app.lanrito.mpvex.preferences.SubtitlesPreferences
import app.lanrito.mpvex.ui.browser.dislike.`DislikeManageScreenKt$DislikeManageContent$performServerDelete$1$1$1`
import app.lanrito.mpvex.ui.browser.emby.`EmbyDownloadScreen$Content$lambda$5$0$1$0$$inlined$items$default$4`
import app.lanrito.mpvex.ui.browser.emby.`EmbyPersonScreen$$ExternalSyntheticLambda1`
import app.lanrito.mpvex.ui.browser.emby.`EmbyPersonScreen$$ExternalSyntheticLambda3`
import app.lanrito.mpvex.ui.browser.emby.`EmbyPersonScreen$Content$lambda$29$6$0$0$$inlined$items$default$4`
import app.lanrito.mpvex.ui.browser.emby.`EmbyServerManageScreen$Content$lambda$13$1$0$$inlined$items$default$4`
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.browser.emby.ExternalPlayerOption
import app.lanrito.mpvex.ui.browser.emby.ExternalPlayersKt
import app.lanrito.mpvex.ui.browser.networkstreaming.NetworkBrowserScreenKt
import app.lanrito.mpvex.ui.browser.networkstreaming.`NetworkBrowserScreenKt$NetworkBrowserContent$lambda$12$0$0$0$0$$inlined$items$default$4`
import app.lanrito.mpvex.ui.player.`MpvDiskCache$$ExternalSyntheticLambda0`
import app.lanrito.mpvex.ui.player.controls.`PlayerControlsKt$PlayerControls$9$1$1$13$2$1`
import app.lanrito.mpvex.ui.player.controls.components.sheets.MoreSheetKt
import app.lanrito.mpvex.ui.preferences.CardPreferencesKt
import app.lanrito.mpvex.ui.preferences.`GesturePreferencesScreen$$ExternalSyntheticLambda2`
import app.lanrito.mpvex.ui.preferences.`GesturePreferencesScreen$$ExternalSyntheticLambda8`

import com.github.k1rakishou.fsaf.FileManager

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.internal.`ChannelFlow$collect$2`

/**
 * One instance is one callback. All fields are vals set in the constructor, so the same instance
 * can be invoked repeatedly and always works on the same captured values.
 */
class `ActivityResultRegistryKt$$ExternalSyntheticLambda1` : Function1<Any?, Any?> {
    /**
     * `$r8$classId` picks the branch of invoke. Any value other than 0 to 16, including a negative
     * byte, falls to the else branch, which expects the fonts-folder captures.
     */
    @JvmField val `$r8$classId`: Byte
    /**
     * `f$0` to `f$4` hold the captured values untyped and invoke casts them per branch. Several
     * branches read `f$4` before `f$3`, so each slot has a fixed meaning regardless of the order
     * in which a branch reads it.
     */
    @JvmField val `f$0`: Any?
    @JvmField val `f$4`: Any?
    @JvmField val `f$1`: Any?
    @JvmField val `f$2`: Any?
    @JvmField val `f$3`: Any?

    constructor(value0: Any?, value4: MutableState<*>?, value1: Any?, value2: Any?, value3: Any?, classId: Byte) {
        // In this overload the second parameter is typed MutableState and goes to `f$4`. The four
        // constructors differ only in which position carries that MutableState type, and each
        // stores every argument into the same named field.
        this.`$r8$classId` = classId
        this.`f$0` = value0
        this.`f$4` = value4
        this.`f$1` = value1
        this.`f$2` = value2
        this.`f$3` = value3
    }

    /**
     * Here the third-position MutableState goes to `f$4`, and the fifth argument, also a
     * MutableState, goes to `f$3`.
     */
    constructor(value0: Any?, value1: Any?, value4: MutableState<*>?, value2: Any?, value3: MutableState<*>?, classId: Byte) {
        this.`$r8$classId` = classId
        this.`f$0` = value0
        this.`f$1` = value1
        this.`f$4` = value4
        this.`f$2` = value2
        this.`f$3` = value3
    }

    /**
     * The fourth-position MutableState becomes `f$4` and the fifth argument becomes `f$3`, so a
     * caller passes arguments in the order its overload declares them.
     */
    constructor(value0: Any?, value1: Any?, value2: Any?, value4: MutableState<*>?, value3: Any?, classId: Byte) {
        this.`$r8$classId` = classId
        this.`f$0` = value0
        this.`f$1` = value1
        this.`f$2` = value2
        this.`f$4` = value4
        this.`f$3` = value3
    }

    /**
     * Untyped overload that stores arguments in natural order, `value0` in `f$0` through `value4`
     * in `f$4`.
     */
    constructor(value0: Any?, value1: Any?, value2: Any?, value3: Any?, value4: Any?, classId: Byte) {
        this.`$r8$classId` = classId
        this.`f$0` = value0
        this.`f$1` = value1
        this.`f$2` = value2
        this.`f$3` = value3
        this.`f$4` = value4
    }

    /**
     * Branches 0, 4 and 15 ignore the argument. Every other branch casts it to the type it
     * expects, so an argument of the wrong type throws before that branch has any side effect.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Shared Unit result, returned by each branch that has no value of its own to hand back.
        val unit = Unit
        // The class id selects which of the merged lambda bodies runs.
        return when (`$r8$classId`.toInt()) {
            // Registers a launcher in the registry under key and contract and stores it on holder;
            // the result callback wraps the captured MutableState. The branch's value is an object
            // built around holder, which goes back to the caller.
            0 -> {
                val holder = `f$0` as ActivityResultLauncherHolder<Any?>
                val registry = `f$1` as ActivityResultRegistry
                val key = `f$2` as String
                val contract = `f$3` as ActivityResultContract<Any?, Any?>
                val state = `f$4` as MutableState<Any?>
                holder.launcher = registry.register(key, contract,
                        `OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`(state, 1.toByte()))
                `AndroidPopup_androidKt$Popup$2$1$invoke$$inlined$onDispose$1`(holder, 1.toByte())
            }
            1 -> {
                // Drains pending mouse-wheel deltas. The float argument is the single-axis value
                // the caller had before this call. The branch returns true only when the channel
                // yielded a delta.
                val mouseWheelLogic = `f$0` as MouseWheelScrollingLogic
                val previousDelta = `f$1` as Ref.ObjectRef<Any?>
                val updatedSingleAxisDelta = `f$2` as Ref.FloatRef
                val scrollingLogic = `f$3` as ScrollingLogic
                val hadValidMouseWheelEvents = `f$4` as Ref.BooleanRef
                val previousSingleAxisValue = arg as Float
                // sumOrNull combines whatever the channel holds. Null means there was nothing to
                // drain, and in that case none of the Ref holders or trackers are touched.
                val newDelta = MouseWheelScrollingLogic.sumOrNull(mouseWheelLogic.channel)
                if (newDelta != null) {
                    // The packed value holds one axis's float bits in its high 32 bits and the
                    // other axis's in its low 32 bits. The high half goes to the VelocityTracker1D
                    // in `values` and the low half to the one in `referenceQueue`, both stamped
                    // with the delta's time.
                    val velocityTracker = mouseWheelLogic.velocityTracker as WeakCache
                    val timeMillis = newDelta.timeMillis
                    val value = newDelta.value
                    (velocityTracker.values as VelocityTracker1D)
                            .addDataPoint(Float.fromBits((value shr 32).toInt()), timeMillis)
                    (velocityTracker.referenceQueue as VelocityTracker1D)
                            .addDataPoint(Float.fromBits((value and 0xffffffffL).toInt()), timeMillis)
                    // Adds the new delta onto the one already in previousDelta, so repeated calls
                    // build a running sum rather than keeping only the latest chunk. previousDelta
                    // must already hold a MouseWheelScrollDelta, or this cast fails.
                    val summedDelta = (previousDelta.element as MouseWheelScrollingLogic.MouseWheelScrollDelta)
                            .plus(newDelta)
                    previousDelta.element = summedDelta
                    // Reverses the summed vector if the scrolling logic asks for it, then projects
                    // it onto the scroll axis. The result is left in the Ref for the caller to
                    // read.
                    updatedSingleAxisDelta.element = scrollingLogic.toSingleAxisDeltaFromAngle_k_4lQ0M(
                            scrollingLogic.reverseIfNeeded_MK_Hz9U(summedDelta.value))
                    // Overwritten on every non-null drain, not only set once. It ends true only
                    // when isLowScrollingDelta rejects the difference between the new projected
                    // value and the value passed in.
                    hadValidMouseWheelEvents.element =
                            !ForEachGestureKt.isLowScrollingDelta(updatedSingleAxisDelta.element - previousSingleAxisValue)
                }
                newDelta != null
            }
            // Text-field draw callback. It always draws the node's content first and paints the
            // cursor on top only when the animated alpha is non-zero, so a fully faded blink frame
            // draws no cursor.
            2 -> {
                val cursorAnimationState = `f$0` as CursorAnimationState
                val offsetMapping = `f$1` as OffsetMapping
                val textFieldValue = `f$2` as TextFieldValue
                val legacyTextFieldState = `f$3` as LegacyTextFieldState
                val brush = `f$4` as Brush
                val layoutNodeDrawScope = arg as LayoutNodeDrawScope
                layoutNodeDrawScope.drawContent()
                val canvasDrawScope = layoutNodeDrawScope.canvasDrawScope
                val cursorAlpha = cursorAnimationState.`cursorAlpha$delegate`.floatValue
                if (cursorAlpha != 0.0f) {
                    val selection = textFieldValue.selection
                    // The selection's start (its high 32 bits) is mapped through offsetMapping, so
                    // the cursor follows the transformed, displayed text rather than the raw
                    // value.
                    val transformedOffset = offsetMapping.originalToTransformed((selection shr 32).toInt())
                    val textLayoutResult = legacyTextFieldState.layoutResult
                    // With no layout result, the cursor rect falls back to all zeros, which yields
                    // a zero-height line near the left edge.
                    val cursorLocation = if (textLayoutResult != null) {
                        textLayoutResult.value.getCursorRect(transformedOffset)
                    } else {
                        Rect(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The width is 2 dp in pixels, floored, with a minimum of 1 px. For example,
                    // density 2.75 gives 5.5, which floors to 5, and density 0.4 gives 0.8, which
                    // is raised to 1.
                    var cursorWidthPx = Math.floor(layoutNodeDrawScope.toPx_0680j_4(2.0f).toDouble()).toFloat()
                    if (cursorWidthPx < 1.0f) {
                        cursorWidthPx = 1.0f
                    }
                    // Keep the cursor inside the canvas and align it to the pixel grid.
                    val halfCursorWidthPx = cursorWidthPx / 2.0f
                    // The line's centre sits half a width right of the rect's left edge, clamped
                    // so the stroke stays within the canvas width (the size's high 32 bits). For
                    // example, width 5 and left 10.3 give 12.8, which is allowed between 2.5 and
                    // the canvas width minus 2.5.
                    var cursorX = cursorLocation.left + halfCursorWidthPx
                    val maxCursorX = Float.fromBits((canvasDrawScope.getSize_NH_jbRc() shr 32).toInt()) - halfCursorWidthPx
                    if (cursorX > maxCursorX) {
                        cursorX = maxCursorX
                    }
                    // The lower clamp runs last, so on a canvas narrower than the cursor the
                    // centre ends at half the width, even if that exceeds the right bound.
                    if (cursorX < halfCursorWidthPx) {
                        cursorX = halfCursorWidthPx
                    }
                    // An odd pixel width is centred on a pixel middle and an even width on a pixel
                    // boundary, which keeps both stroke edges on whole pixels. With width 5, x
                    // 12.8 becomes 12.5 (edges 10 and 15); with width 4 it rounds to 13.0 (edges
                    // 11 and 15).
                    val leftCursorPixelAligned = if (cursorWidthPx.toInt() % 2 == 1) {
                        Math.floor(cursorX.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(cursorX.toDouble()).toFloat()
                    }
                    val top = cursorLocation.top
                    // Start and end are Offsets packed by hand, with x bits in the high half and y
                    // bits in the low half. Together they give a vertical line from the rect's top
                    // to its bottom at the aligned x.
                    val start = (leftCursorPixelAligned.toRawBits().toLong() shl 32) or
                            (top.toRawBits().toLong() and 0xffffffffL)
                    val bottom = cursorLocation.bottom
                    val end = (leftCursorPixelAligned.toRawBits().toLong() shl 32) or
                            (bottom.toRawBits().toLong() and 0xffffffffL)
                    val canvas = canvasDrawScope.drawParams.canvas
                    // The stroke paint is created once and cached on the draw scope, so later
                    // frames reuse it. Its style is set only at creation.
                    var strokePaint = canvasDrawScope.strokePaint
                    if (strokePaint == null) {
                        strokePaint = ColorKt.Paint()
                        strokePaint.setStyle_k9PVt8s(1)
                        canvasDrawScope.strokePaint = strokePaint
                    }
                    // `zza` yields the framework Paint, which is read directly for the
                    // stroke-width, miter and bitmap-filter checks below.
                    val frameworkPaint = strokePaint.zza as Paint
                    // Applies the brush at the cursor's current alpha across the whole canvas
                    // size. Each following check writes a paint property only when it differs from
                    // the wanted value, and any color filter left on the cached paint is cleared.
                    brush.applyTo_Pq9zytI(cursorAlpha, canvasDrawScope.getSize_NH_jbRc(), strokePaint)
                    if ((strokePaint.zzd as BlendModeColorFilter?) != null) {
                        strokePaint.setColorFilter(null)
                    }
                    if (strokePaint.zzc != 3) {
                        strokePaint.setBlendMode_s9anfk8(3)
                    }
                    if (frameworkPaint.strokeWidth != cursorWidthPx) {
                        strokePaint.setStrokeWidth(cursorWidthPx)
                    }
                    if (frameworkPaint.strokeMiter != 4.0f) {
                        frameworkPaint.strokeMiter = 4.0f
                    }
                    if (strokePaint.getStrokeCap_KaPHkGw() != 0) {
                        strokePaint.setStrokeCap_BeK7IIE(0)
                    }
                    if (strokePaint.getStrokeJoin_LxFBmk8() != 0) {
                        strokePaint.setStrokeJoin_Ww9F2mQ(0)
                    }
                    if (!frameworkPaint.isFilterBitmap) {
                        strokePaint.setFilterQuality_vDHp3xo(1)
                    }
                    canvas.drawLine_Wko1d7g(start, end, strokePaint)
                }
                unit
            }
            // Fills an IME request from the text field value, the options and both callbacks. When
            // the adapter has no textInputModifierNode, the field state, selection manager and
            // view configuration are set to null rather than left from before.
            3 -> {
                val textFieldValue = `f$0` as TextFieldValue
                val adapter = `f$1` as AndroidLegacyPlatformTextInputServiceAdapter
                val imeOptions = `f$2` as ImeOptions
                val onEditCommand = `f$3` as `LifecycleEffectKt$$ExternalSyntheticLambda1`
                val onImeActionPerformed = `f$4` as Function1<*, *>
                val request = arg as LegacyTextInputMethodRequest
                val textInputModifierNode = adapter.textInputModifierNode
                request.state = textFieldValue
                request.imeOptions = imeOptions
                request.onEditCommand = onEditCommand
                request.onImeActionPerformed = onImeActionPerformed
                request.legacyTextFieldState = textInputModifierNode?.legacyTextFieldState
                request.textFieldSelectionManager = textInputModifierNode?.textFieldSelectionManager
                request.viewConfiguration = if (textInputModifierNode != null) {
                    // The view configuration is read from the node's composition local at the time
                    // of this call, not cached.
                    HitTestResultKt.currentValueOf(textInputModifierNode,
                            CompositionLocalsKt.LocalViewConfiguration) as ViewConfiguration
                } else {
                    null
                }
                unit
            }
            // Builds an object from the captures and returns it. `f$4` is passed before `f$3`,
            // matching that constructor's parameter order.
            4 -> {
                val entries = `f$1` as Set<*>
                val removedEntries = `f$2` as Set<*>
                val firstState = `f$4` as MutableState<*>
                val secondState = `f$3` as MutableState<*>
                `DecoratedNavEntriesKt$PrepareBackStack$lambda$2$0$0$$inlined$onDispose$1`(`f$0`, entries, removedEntries,
                        firstState, secondState)
            }
            // Adds one lazy-list row per playlist entry. The count is taken from the list size
            // now, and the key, content-type and row lambdas each capture the same list instance
            // to index into.
            5 -> {
                val playlistItems = `f$0` as List<*>
                val playlistRepository = `f$1` as PlaylistRepository
                val coroutineScope = `f$2` as CoroutineScope
                val currentChildren = `f$3` as ArrayList<*>
                val context = `f$4` as Context
                val content = arg as LazyListIntervalContent
                // The byte tags given to the helper lambdas select their behaviour, so each must
                // match the helper it is passed to.
                val itemKey = `EmbyClient$$ExternalSyntheticLambda0`(24.toByte())
                val count = playlistItems.size
                val indexedKey = `Latch$await$2$2`(itemKey, playlistItems, 5.toByte())
                val contentType = `DlnaSheetKt$DlnaSheet$lambda$3$0$2$0$$inlined$items$default$3`(1.toByte(),
                        playlistItems)
                val itemContent = `EmbyServerManageScreen$Content$lambda$13$1$0$$inlined$items$default$4`(playlistItems,
                        playlistRepository, coroutineScope, currentChildren, context, 1.toByte())
                // Every item-list branch wraps its row content in a ComposableLambdaImpl with the
                // same numeric key, then calls items with count, key, content type and content.
                content.items(count, indexedKey, contentType, ComposableLambdaImpl(802480018, true, itemContent))
                unit
            }
            // Same pattern as the playlist list, but over an ArrayList, and each row is handed the
            // path-change callback and three MutableStates.
            6 -> {
                val playlist = `f$0` as ArrayList<*>
                val onPlaylistPathChange = `f$1` as Function1<*, *>
                val shouldLoadPlaylist = `f$4` as MutableState<*>
                val keepAutoExitEnabled = `f$2` as MutableState<*>
                val pathState = `f$3` as MutableState<*>
                val content = arg as LazyListIntervalContent
                val itemKey = `EmbyClient$$ExternalSyntheticLambda0`(27.toByte())
                val count = playlist.size
                val indexedKey = `Latch$await$2$2`(itemKey, playlist, 7.toByte())
                val contentType = `EmbyPersonScreen$Content$lambda$29$6$0$0$$inlined$items$default$4`(playlist,
                        1.toByte())
                val itemContent = `EmbyServerManageScreen$Content$lambda$13$1$0$$inlined$items$default$4`(playlist,
                        onPlaylistPathChange, shouldLoadPlaylist, keepAutoExitEnabled, pathState, 2.toByte())
                content.items(count, indexedKey, contentType, ComposableLambdaImpl(802480018, true, itemContent))
                unit
            }
            // Saves a note for the captured mark. The repository write runs in a coroutine on the
            // given scope, while the draft is cleared and a toast is shown right away, before that
            // coroutine has necessarily run.
            7 -> {
                val coroutineScope = `f$0` as CoroutineScope
                val context = `f$1` as Context
                val dislikeRepository = `f$2` as DislikeRepository
                val mark = `f$3` as DislikeMark
                val noteDraft = `f$4` as MutableState<Any?>
                val note = arg as String
                DelayKt.`launch$default`(coroutineScope, null,
                        `ChannelFlow$collect$2`(dislikeRepository, mark, note, null, 1.toByte()), 3)
                noteDraft.value = null
                // Duration 0 is the short toast length.
                Toast.makeText(context, "备注已保存", 0).show()
                unit
            }
            // Starts a server-side delete for the given marks only when the MutableState holds no
            // pair and the list is non-empty. While a pair is present, further calls do nothing,
            // and an empty list never launches.
            8 -> {
                val coroutineScope = `f$0` as CoroutineScope
                val mutableState = `f$4` as MutableState<*>
                val dislikeRepository = `f$1` as DislikeRepository
                val context = `f$2` as Context
                val embyRepository = `f$3` as EmbyRepository
                val marks = arg as List<*>
                if ((mutableState.value as Pair<*, *>?) == null && !marks.isEmpty()) {
                    DelayKt.`launch$default`(coroutineScope, null,
                            `DislikeManageScreenKt$DislikeManageContent$performServerDelete$1$1$1`(marks,
                                    dislikeRepository, context, mutableState, embyRepository, null), 3)
                }
                unit
            }
            // Opens the item in the chosen external player. Any previous error is cleared first,
            // and when item or server is null the branch stops there without a toast.
            9 -> {
                val item = `f$0` as EmbyItem?
                val server = `f$1` as EmbyServer?
                val viewModel = `f$2` as EmbyViewModel
                val actionError = `f$4` as MutableState<Any?>
                val context = `f$3` as Context
                val option = arg as ExternalPlayerOption
                actionError.value = null
                if (item != null && server != null) {
                    val itemId = item.Id
                    // A missing item Id becomes a failure with a fixed message rather than an
                    // exception, so it reaches the same toast path as a failed launch.
                    val result: Result<Unit> = if (itemId == null) {
                        Result.failure(IllegalStateException("这个条目没有可播放的媒体 Id"))
                    } else {
                        val application = viewModel.application
                        val intent = ExternalPlayersKt.externalPlayerLaunchIntent(
                                viewModel.externalStreamUri(server, itemId), option, EmbyViewModel.displayTitle(item))
                        // The option's key is saved as the preferred external player only after
                        // startActivity returns. If the launch throws, for example because no
                        // activity handles the intent, the preference stays unchanged.
                        try {
                            application.startActivity(intent)
                            (viewModel.`browserPreferences$delegate`.value as BrowserPreferences).embyExternalPlayer
                                    .set(option.key)
                            Result.success(Unit)
                        } catch (e: Throwable) {
                            Result.failure(e)
                        }
                    }
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        val message = error.message
                        // Shows the exception's message, or a fixed fallback when the message is
                        // null, with the long toast duration (1).
                        Toast.makeText(context, message ?: "打开外部播放器失败", 1).show()
                    }
                }
                unit
            }
            // Lazy list of liked entries held in a SnapshotStateList. Its size is read once here,
            // and each row gets the view model, scope, back stack and warning state.
            10 -> {
                val liked = `f$0` as SnapshotStateList<*>
                val viewModel = `f$1` as EmbyViewModel
                val scope = `f$2` as CoroutineScope
                val navBackStack = `f$3` as NavBackStack<*>
                val warning = `f$4` as MutableState<*>
                val content = arg as LazyListIntervalContent
                val itemKey = `EmbyPersonScreen$$ExternalSyntheticLambda1`(14.toByte())
                val count = liked.size
                val indexedKey = `Latch$await$2$2`(itemKey, liked, 15.toByte())
                val contentType = `DlnaSheetKt$DlnaSheet$lambda$3$0$2$0$$inlined$items$default$3`(13.toByte(), liked)
                val itemContent = `EmbyServerManageScreen$Content$lambda$13$1$0$$inlined$items$default$4`(liked,
                        viewModel, scope, navBackStack, warning)
                content.items(count, indexedKey, contentType, ComposableLambdaImpl(802480018, true, itemContent))
                unit
            }
            // Reads the theater list from the State once, so count, keys, content types and rows
            // all use the same list instance even if the state changes afterwards.
            11 -> {
                val theaterState = `f$0` as State<*>
                val viewModel = `f$1` as EmbyViewModel
                val onOpenSeries = `f$2` as Function1<*, *>
                val localImagePath = `f$4` as MutableState<*>
                val imageLoading = `f$3` as MutableState<*>
                val content = arg as LazyListIntervalContent
                val theater = theaterState.value as List<*>
                val itemKey = `EmbyPersonScreen$$ExternalSyntheticLambda1`(19.toByte())
                val count = theater.size
                val indexedKey = `Latch$await$2$2`(itemKey, theater, 19.toByte())
                val contentType = `DlnaSheetKt$DlnaSheet$lambda$3$0$2$0$$inlined$items$default$3`(16.toByte(), theater)
                val itemContent = `EmbyServerManageScreen$Content$lambda$13$1$0$$inlined$items$default$4`(theater,
                        viewModel, onOpenSeries, localImagePath, imageLoading, 4.toByte())
                content.items(count, indexedKey, contentType, ComposableLambdaImpl(802480018, true, itemContent))
                unit
            }
            // Another list over a theater State, whose rows get the local-image State plus the
            // failed-image and loading MutableStates.
            12 -> {
                val theaterState = `f$0` as State<*>
                val viewModel = `f$1` as EmbyViewModel
                val localImages = `f$2` as State<*>
                val failedImages = `f$4` as MutableState<*>
                val imageLoading = `f$3` as MutableState<*>
                val content = arg as LazyListIntervalContent
                val theater = theaterState.value as List<*>
                val itemKey = `EmbyPersonScreen$$ExternalSyntheticLambda3`(2.toByte())
                val count = theater.size
                val indexedKey = `PlayerControlsKt$PlayerControls$9$1$1$13$2$1`(itemKey, theater, 1.toByte())
                val contentType = `DlnaSheetKt$DlnaSheet$lambda$3$0$2$0$$inlined$items$default$3`(24.toByte(), theater)
                val itemContent = `EmbyServerManageScreen$Content$lambda$13$1$0$$inlined$items$default$4`(theater,
                        viewModel, localImages, failedImages, imageLoading, 0.toByte())
                content.items(count, indexedKey, contentType, ComposableLambdaImpl(802480018, true, itemContent))
                unit
            }
            // Theater rows here receive the back stack, action-error state, view model and
            // busy-media state.
            13 -> {
                val theaterState = `f$0` as State<*>
                val navBackStack = `f$1` as NavBackStack<*>
                val actionError = `f$4` as MutableState<*>
                val viewModel = `f$2` as EmbyViewModel
                val busyMediaId = `f$3` as MutableState<*>
                val content = arg as LazyListIntervalContent
                val theater = theaterState.value as List<*>
                val itemKey = `EmbyPersonScreen$$ExternalSyntheticLambda3`(11.toByte())
                val count = theater.size
                val indexedKey = `PlayerControlsKt$PlayerControls$9$1$1$13$2$1`(itemKey, theater, 4.toByte())
                val contentType = `DlnaSheetKt$DlnaSheet$lambda$3$0$2$0$$inlined$items$default$3`(27.toByte(), theater)
                val itemContent = `EmbyServerManageScreen$Content$lambda$13$1$0$$inlined$items$default$4`(theater,
                        navBackStack, actionError, viewModel, busyMediaId)
                content.items(count, indexedKey, contentType, ComposableLambdaImpl(802480018, true, itemContent))
                unit
            }
            // Builds up to two sections. Each adds a header item and then one row per entry, but
            // only when its list is non-empty, so two empty lists add nothing at all.
            14 -> {
                val servers = `f$0` as ArrayList<*>
                val embySmbLibraries = `f$1` as ArrayList<*>
                val connectSmbServer = `f$2` as Function1<*, *>
                val busyServer = `f$4` as MutableState<*>
                val onOpenFolder = `f$3` as Function1<*, *>
                val content = arg as LazyListIntervalContent
                if (!servers.isEmpty()) {
                    LazyListIntervalContent.`item$default`(content, null, NetworkBrowserScreenKt.`_lambda$_332153657`, 3)
                    val itemKey = `MpvDiskCache$$ExternalSyntheticLambda0`(15.toByte())
                    val count = servers.size
                    val indexedKey = `PlayerControlsKt$PlayerControls$9$1$1$13$2$1`(itemKey, servers, 17.toByte())
                    val contentType = `EmbyPersonScreen$Content$lambda$29$6$0$0$$inlined$items$default$4`(servers,
                            8.toByte())
                    val itemContent = `NetworkBrowserScreenKt$NetworkBrowserContent$lambda$12$0$0$0$0$$inlined$items$default$4`(servers,
                            connectSmbServer, 0.toByte())
                    content.items(count, indexedKey, contentType, ComposableLambdaImpl(802480018, true, itemContent))
                }
                if (!embySmbLibraries.isEmpty()) {
                    LazyListIntervalContent.`item$default`(content, null, NetworkBrowserScreenKt.`_lambda$_1393388240`, 3)
                    val itemKey = `MpvDiskCache$$ExternalSyntheticLambda0`(16.toByte())
                    val count = embySmbLibraries.size
                    val indexedKey = `PlayerControlsKt$PlayerControls$9$1$1$13$2$1`(itemKey, embySmbLibraries,
                            18.toByte())
                    val contentType = `EmbyPersonScreen$Content$lambda$29$6$0$0$$inlined$items$default$4`(embySmbLibraries,
                            9.toByte())
                    val itemContent = `EmbyDownloadScreen$Content$lambda$5$0$1$0$$inlined$items$default$4`(embySmbLibraries,
                            busyServer, onOpenFolder, 5.toByte())
                    content.items(count, indexedKey, contentType, ComposableLambdaImpl(802480018, true, itemContent))
                }
                unit
            }
            // Validates the typed width and height, leaving the check itself to calculateRatio. A
            // non-null ratio is passed to the callback with a "width:height" label; for example,
            // "16" and "9" give "16:9".
            15 -> {
                val updateKeepDialogAndAwaitDecision = `f$0` as Function2<Any?, Any?, Any?>
                val local_keyboard_controller = `f$1` as SoftwareKeyboardController?
                val widthText = `f$4` as MutableState<Any?>
                val heightText = `f$2` as MutableState<Any?>
                val validationMessage = `f$3` as MutableState<Any?>
                val calculateRatio = MoreSheetKt.calculateRatio(widthText.value as String, heightText.value as String)
                if (calculateRatio != null) {
                    updateKeepDialogAndAwaitDecision.invoke(
                            (widthText.value as String) + ":" + (heightText.value as String), calculateRatio)
                    // The fields are reset and the keyboard hidden only on success. An invalid
                    // pair leaves the text in place for editing.
                    widthText.value = ""
                    heightText.value = ""
                    if (local_keyboard_controller != null) {
                        (local_keyboard_controller as DelegatingSoftwareKeyboardController).hide()
                    }
                } else {
                    // Sets a fixed validation text. This branch never clears it on a later
                    // success.
                    validationMessage.value = "Invalid"
                }
                unit
            }
            // Builds the gesture preference screen from four single items in order: a header, the
            // gesture controls, a second header and the extra controls.
            16 -> {
                val gesturePreferences = `f$0` as GesturePreferences
                val state = `f$4` as MutableState<*>
                val timeDialog = `f$1` as MutableState<*>
                val excludedApps = `f$2` as State<*>
                val context = `f$3` as Context
                val content = arg as LazyListIntervalContent
                LazyListIntervalContent.`item$default`(content, null, CardPreferencesKt.`lambda$1514563221`, 3)
                val gestureItems = `GesturePreferencesScreen$$ExternalSyntheticLambda2`(gesturePreferences,
                        state, timeDialog, excludedApps, context, 1.toByte())
                LazyListIntervalContent.`item$default`(content, null,
                        ComposableLambdaImpl(-924355266, true, gestureItems), 3)
                LazyListIntervalContent.`item$default`(content, null, CardPreferencesKt.`lambda$1726663261`, 3)
                val extraItems = `GesturePreferencesScreen$$ExternalSyntheticLambda8`(gesturePreferences,
                        context, 0.toByte())
                LazyListIntervalContent.`item$default`(content, null,
                        ComposableLambdaImpl(82714492, true, extraItems), 3)
                unit
            }
            else -> {
                // Handles every id not matched above. The argument is a tree Uri, and null means
                // nothing is stored or launched.
                val context = `f$0` as Context
                val subtitlesPreferences = `f$1` as SubtitlesPreferences
                val fileManager = `f$2` as FileManager
                val libraryPath = `f$4` as MutableState<*>
                val libraryVersion = `f$3` as ParcelableSnapshotMutableIntState
                val treeUri = arg as Uri?
                if (treeUri != null) {
                    // Flag 1 is Intent's read grant, so read access to the tree persists across
                    // restarts. It is taken before the Uri is saved, so if it throws, the
                    // preference is not changed.
                    context.contentResolver.takePersistableUriPermission(treeUri, 1)
                    val fontsFolder = subtitlesPreferences.fontsFolder
                    val uriString = treeUri.toString()
                    fontsFolder.set(uriString)
                    // The follow-up work runs in a new CoroutineScope on Dispatchers.IO rather
                    // than the caller's scope. It receives the library path and version states to
                    // update.
                    DelayKt.`launch$default`(DelayKt.CoroutineScope(Dispatchers.IO), null,
                            `Recomposer$recompositionRunner$2`(context, fileManager, treeUri, libraryPath, libraryVersion,
                                    null, 17.toByte()), 3)
                }
                unit
            }
        }
    }
}
