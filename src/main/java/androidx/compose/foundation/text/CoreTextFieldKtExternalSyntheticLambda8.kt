/*
 * Bundles many unrelated one-argument callbacks into one class: the byte given last to the primary
 * constructor picks which branch of invoke runs, and the four captured values are cast to whatever
 * that branch expects. The branches start a text input session on focus, run per-frame steps for
 * clamped, infinite and mouse-wheel animations, and sum prefetched item sizes for a lazy grid.
 * Others draw a rounded rectangle, register items into lazy list and grid content, and react to
 * player and media-browser setting changes. Captured values are fixed at construction, so repeated
 * calls accumulate only in the Ref holders, State objects, sets and preferences passed in.
 */
package androidx.compose.foundation.text

import android.content.Context
import android.widget.Toast

import androidx.activity.compose.`ActivityResultRegistryKt$$ExternalSyntheticLambda1`
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.ArcSplineKt
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.gestures.ForEachGestureKt
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.`ScrollingLogic$nestedScrollScope$1`
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider
import androidx.compose.material3.internal.`TextFieldImplKt$$ExternalSyntheticLambda20`
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModelKt
import androidx.lifecycle.compose.`LifecycleEffectKt$$ExternalSyntheticLambda1`
import androidx.navigation3.runtime.NavBackStack

import app.lanrito.mpvex.dlna.`DlnaSheetKt$DlnaSheet$lambda$3$0$2$0$$inlined$items$default$3`
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.DecoderPreferences
import app.lanrito.mpvex.preferences.FoldersPreferences
import app.lanrito.mpvex.preferences.GesturePreferences
import app.lanrito.mpvex.preferences.PlayerButton
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.preferences.preference.AndroidPreference
import app.lanrito.mpvex.ui.browser.emby.`EmbyDownloadScreen$Content$lambda$5$0$1$0$$inlined$items$default$4`
import app.lanrito.mpvex.ui.browser.emby.`EmbyPersonScreen$$ExternalSyntheticLambda1`
import app.lanrito.mpvex.ui.browser.emby.`EmbyPersonScreen$$ExternalSyntheticLambda3`
import app.lanrito.mpvex.ui.browser.emby.`EmbyPersonScreen$Content$lambda$29$6$0$0$$inlined$items$default$4`
import app.lanrito.mpvex.ui.browser.emby.`EmbyPersonScreen$Content$lambda$29$6$0$0$$inlined$items$default$5`
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.browser.emby.collection.EmbyCollectionItemsScreen
import app.lanrito.mpvex.ui.browser.emby.collection.EmbyCollectionViewModel
import app.lanrito.mpvex.ui.browser.emby.collection.`EmbyCollectionViewModel$addItems$1`
import app.lanrito.mpvex.ui.player.PlayerViewModel
import app.lanrito.mpvex.ui.player.VideoAspect
import app.lanrito.mpvex.ui.player.`VideoFilters$$ExternalSyntheticLambda2`
import app.lanrito.mpvex.ui.player.controls.`PlayerControlsKt$PlayerControls$9$1$1$13$2$1`
import app.lanrito.mpvex.ui.player.controls.components.sheets.AspectRatio
import app.lanrito.mpvex.ui.preferences.DislikeLayoutSync

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt

import me.zhanghai.compose.preference.`ListPreferenceKt$ListPreference$lambda$11$0$0$$inlined$items$default$3`

import sh.calvin.reorderable.`DraggableKt$draggable$3$1$1$invoke$$inlined$onDispose$1`

/**
 * The four captured slots have no fixed meaning of their own; the branch chosen by the last field
 * decides what each one is cast to, and a value of the wrong type makes that cast throw when
 * invoke runs.
 */
class `CoreTextFieldKt$$ExternalSyntheticLambda8`(
    @JvmField val `f$0`: Any?,
    @JvmField val `f$1`: Any?,
    @JvmField val `f$2`: Any?,
    @JvmField val `f$3`: Any?,
    @JvmField val `$r8$classId`: Byte
) : Function1<Any?, Any?> {

    /**
     * Builds an instance for branch 4, storing sizes, counter, items and result in the first four
     * slots in that order, which is the order branch 4 reads them back.
     */
    constructor(
        sizes: ArrayList<Int>?,
        counter: Ref.IntRef,
        items: List<*>,
        index: Int,
        result: LazyGridMeasureResult
    ) : this(sizes, counter, items, result, 4)

    /**
     * Returns Unit for most branches; branches 0, 6 and 13 instead return a newly built object to
     * the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // Any id outside 0 to 17 falls through to the final else branch, so that branch also
        // serves id 18 and above.
        when (`$r8$classId`.toInt()) {
            // Runs only when the field currently has focus; without focus nothing is started, but
            // a disposal object is still returned.
            0 -> {
                val state = `f$0` as LegacyTextFieldState
                val service = `f$1` as TextInputService
                val value = `f$2` as TextFieldValue
                val options = `f$3` as ImeOptions
                if (state.hasFocus) {
                    val processor = state.processor
                    val onValueChange = state.onValueChange
                    val onImeActionPerformed = state.onImeActionPerformed
                    // The edit callback must exist before startInput is called, yet the session is
                    // only created afterwards, so the callback gets this holder and sees the
                    // session once the line that fills it has run.
                    val sessionRef = Ref.ObjectRef<Any?>()
                    val editCallback = `LifecycleEffectKt$$ExternalSyntheticLambda1`(
                        processor, sessionRef, onValueChange, 6.toByte()
                    )
                    val platformTextInputService = service.platformTextInputService
                    platformTextInputService.startInput(value, options, editCallback, onImeActionPerformed)
                    val session = TextInputSession(service, platformTextInputService)
                    // The new session is stored in three places, the service, the holder read by
                    // the edit callback and the field state, so each of them refers to the same
                    // session object.
                    service._currentInputSession.set(session)
                    sessionRef.element = session
                    state.inputSession = session
                }
                return `CoreTextFieldKt$CoreTextField$lambda$18$0$$inlined$onDispose$1`()
            }
            // Animation step that keeps the value inside the animatable's bounds: for example,
            // with bounds 0 to 1 and a frame value of 1.2, clampToBounds gives 1.0, so the value
            // is pinned at 1.0, the animation is cancelled and the flag is raised.
            1 -> {
                val animatable = `f$0` as Animatable<Any?, *>
                val state = `f$1` as AnimationState<Any?, *>
                val function = `f$2` as Function1<Any?, Any?>?
                val clampedRef = `f$3` as Ref.BooleanRef
                val scope = argument as AnimationScope<Any?, *>
                // Copies the frame's scope into the animatable's own state first, so the clamp and
                // the optional callback both see this frame's value.
                ArcSplineKt.updateState(scope, animatable.internalState)
                val scopeState = scope.`value$delegate`
                val clamped = animatable.clampToBounds(scopeState.value)
                if (clamped != scopeState.value) {
                    animatable.internalState.`value$delegate`.value = clamped
                    state.`value$delegate`.value = clamped
                    // On the clamped path the callback runs before cancelAnimation, so it still
                    // sees the pinned value while the animation is active.
                    function?.invoke(animatable)
                    scope.cancelAnimation()
                    // The flag is the only signal to the caller that the animation ended because
                    // it hit a bound rather than by finishing normally.
                    clampedRef.element = true
                } else {
                    function?.invoke(animatable)
                }
                return Unit
            }
            // Frame callback for an infinite transition; the argument is the frame time in
            // nanoseconds.
            2 -> {
                val state = `f$0` as MutableState<*>
                val transition = `f$1` as InfiniteTransition
                val scaleRef = `f$2` as Ref.FloatRef
                val scope = `f$3` as CoroutineScope
                val frameTimeNanos = argument as Long
                val playTimeState = state.value as State<*>?
                val playTime = if (playTimeState != null) (playTimeState.value as Number).toLong() else frameTimeNanos
                val startTimeNanos = transition.startTimeNanos
                val vector = transition._animations
                // Long.MIN_VALUE means the transition has no start time yet; a change in the
                // coroutine's duration scale also forces a restart, so every child restarts from
                // this frame rather than jumping.
                if (startTimeNanos == Long.MIN_VALUE ||
                    scaleRef.element != ArcSplineKt.getDurationScale(scope.coroutineContext)
                ) {
                    transition.startTimeNanos = frameTimeNanos
                    val content = vector.content
                    val size = vector.size
                    for (index in 0 until size) {
                        (content[index] as InfiniteTransition.TransitionAnimationState<*, *>).startOnTheNextFrame = true
                    }
                    // Caching the scale here lets the next frame detect a change by comparing
                    // against it.
                    scaleRef.element = ArcSplineKt.getDurationScale(scope.coroutineContext)
                }
                val scale = scaleRef.element
                // A scale of zero cannot be divided by below, so that case is handled separately.
                if (scale == 0.0f) {
                    // Animations are disabled: jump straight to the target values.
                    val content = vector.content
                    val size = vector.size
                    for (index in 0 until size) {
                        val animationState = content[index] as InfiniteTransition.TransitionAnimationState<Any?, *>
                        val target = animationState.animation.mutableTargetValue
                        animationState.`value$delegate`.value = target
                        animationState.startOnTheNextFrame = true
                    }
                } else {
                    // Elapsed time is stretched by the scale: a start of 1,000,000 ns, a play time
                    // of 3,000,000 ns and a scale of 2 give 1,000,000 ns of animation time.
                    val playTimeNanos = ((playTime - transition.startTimeNanos) / scale).toLong()
                    val content = vector.content
                    val size = vector.size
                    var allFinished = true
                    for (index in 0 until size) {
                        val animationState = content[index] as InfiniteTransition.TransitionAnimationState<Any?, *>
                        var isFinished = animationState.isFinished
                        if (!isFinished) {
                            animationState.`this$0`.`refreshChildNeeded$delegate`.value = false
                            // Each child records the transition time of the first frame it runs
                            // in, so its own elapsed time counts from that frame, not from the
                            // transition start.
                            if (animationState.startOnTheNextFrame) {
                                animationState.startOnTheNextFrame = false
                                animationState.playTimeNanosOffset = playTimeNanos
                            }
                            val elapsed = playTimeNanos - animationState.playTimeNanosOffset
                            val current = animationState.animation.getValueFromNanos(elapsed)
                            animationState.`value$delegate`.value = current
                            isFinished = animationState.animation.isFinishedFromNanos(elapsed)
                            animationState.isFinished = isFinished
                        }
                        // A child already finished before this frame also counts as finished, so
                        // one unfinished child is enough to keep the transition running.
                        if (!isFinished) {
                            allFinished = false
                        }
                    }
                    // Running becomes false only when every child reports finished; with no
                    // children the loop leaves allFinished true and running is set to false.
                    transition.`isRunning$delegate`.value = !allFinished
                }
                return Unit
            }
            // Mouse-wheel fling step: the animated value is the total scroll wanted so far and the
            // holder tracks how much has been dispatched, so their difference is this frame's new
            // delta.
            3 -> {
                val consumedRef = `f$0` as Ref.FloatRef
                val logic = `f$1` as MouseWheelScrollingLogic
                val nestedScope = `f$2` as `ScrollingLogic$nestedScrollScope$1`
                val shouldStop = `f$3` as `ActivityResultRegistryKt$$ExternalSyntheticLambda1`
                val scope = argument as AnimationScope<*, *>
                // For example, an animated value of 30 with 10 already consumed gives a delta of
                // 20.
                val delta = (scope.`value$delegate`.value as Number).toFloat() - consumedRef.element
                if (!ForEachGestureKt.isLowScrollingDelta(delta)) {
                    // If the nested scroll leaves a non-small part of the delta unconsumed, the
                    // content could not move that far and the fling is cancelled without updating
                    // the consumed total.
                    if (!ForEachGestureKt.isLowScrollingDelta(delta - logic.dispatchMouseWheelScroll(nestedScope, delta))) {
                        scope.cancelAnimation()
                        return Unit
                    }
                    // The consumed total grows by the whole delta only when nearly all of it was
                    // taken; a tiny delta skips dispatch entirely and leaves the total unchanged.
                    consumedRef.element += delta
                }
                // The stop check runs on every frame that was not cancelled above, including
                // frames whose delta was too small to dispatch.
                if (shouldStop.invoke(consumedRef.element) as Boolean) {
                    scope.cancelAnimation()
                }
                return Unit
            }
            // Sums the main-axis sizes of all placeables precomposed for one prefetched item: in a
            // vertical grid, heights of 40 and 60 give 100.
            4 -> {
                val sizes = `f$0` as MutableList<Int>?
                val counter = `f$1` as Ref.IntRef
                val items = `f$2` as List<*>
                val result = `f$3` as LazyGridMeasureResult
                val handle = argument as PrefetchHandleProvider.HandleAndRequestImpl
                val precomposeHandle = handle.precomposeHandle
                // With no precompose handle the loop runs zero times, so a total of 0 is still
                // recorded.
                val placeablesCount = precomposeHandle?.placeablesCount ?: 0
                var total = 0
                for (index in 0 until placeablesCount) {
                    val orientation = result.orientation
                    val slotHandle = handle.precomposeHandle
                    var packedSize = 0L
                    val mainAxisSize: Long
                    // The packed size holds the width in the high and the height in the low 32 bits.
                    if (orientation == Orientation.Vertical) {
                        if (slotHandle != null) {
                            packedSize = slotHandle.getSize_YEO4UFw(index)
                        }
                        mainAxisSize = packedSize and 0xffffffffL
                    } else {
                        if (slotHandle != null) {
                            packedSize = slotHandle.getSize_YEO4UFw(index)
                        }
                        mainAxisSize = packedSize shr 32
                    }
                    total += mainAxisSize.toInt()
                }
                // A null list disables recording, but the counter below is still advanced.
                sizes?.add(total)
                // The counter stops at items.size, so it never passes the number of items however
                // many handles arrive.
                if (counter.element != items.size) {
                    counter.element++
                }
                return Unit
            }
            // Draws a rounded rectangle over the whole draw area, with color and corner radius
            // both derived from the current provided value.
            5 -> {
                val density = `f$0` as Density
                val colorOf = `f$1` as Function1<Any?, Any?>
                val valueProvider = `f$2` as Function0<Any?>
                val radiusOf = `f$3` as Function1<Any?, Any?>
                val scope = argument as DrawScope
                // The provider is called separately for the radius and the color, so both are read
                // at draw time and follow its latest value.
                val radius = density.toPx_0680j_4((radiusOf.invoke(valueProvider.invoke()) as Dp).value)
                DrawScope.`drawRoundRect_u_Aw5IA$default`(
                    scope, (colorOf.invoke(valueProvider.invoke()) as Color).value,
                    0L, 0L,
                    (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
                    null, 246
                )
                return Unit
            }
            // Adds the captured element to the set before returning; the returned object is built
            // from the state, the set, the element and the second set.
            6 -> {
                val set = `f$0` as MutableSet<Any?>
                val otherSet = `f$2` as Set<*>
                val state = `f$3` as MutableState<*>
                val element = `f$1`
                set.add(element)
                return `DraggableKt$draggable$3$1$1$invoke$$inlined$onDispose$1`(1.toByte(), state, set, element, otherSet)
            }
            // Registers every entry of the list with the lazy grid content in one call, with
            // count, key, content type and item content all built from the same list.
            7 -> {
                val list = `f$0` as ArrayList<*>
                val stack = `f$1` as NavBackStack
                val state = `f$2` as MutableState<*>
                val model = `f$3` as EmbyViewModel
                val content = argument as LazyGridIntervalContent
                val keySelector = `EmbyPersonScreen$$ExternalSyntheticLambda1`(29.toByte())
                val size = list.size
                val key = `Latch$await$2$2`(keySelector, list, 29.toByte())
                val contentType = `EmbyPersonScreen$Content$lambda$29$6$0$0$$inlined$items$default$4`(list, 0.toByte())
                val itemContent = `EmbyPersonScreen$Content$lambda$29$6$0$0$$inlined$items$default$5`(
                    list, stack, state, model, 0.toByte()
                )
                // The item content wraps the list, back stack, state and view model, so the grid
                // cells are created with access to all four.
                content.items(size, key, null, contentType, ComposableLambdaImpl(-1117249557, true, itemContent))
                return Unit
            }
            // Like the grid case but for a lazy list and with no key, so items are identified by
            // position only.
            8 -> {
                val list = `f$0` as List<*>
                val firstCallback = `f$2` as Function1<*, *>
                val secondCallback = `f$3` as Function1<*, *>
                val content = argument as LazyListIntervalContent
                val size = list.size
                val contentType = `DlnaSheetKt$DlnaSheet$lambda$3$0$2$0$$inlined$items$default$3`(23.toByte(), list)
                val itemContent = `EmbyPersonScreen$Content$lambda$29$6$0$0$$inlined$items$default$5`(
                    list, `f$1`, firstCallback, secondCallback, 1.toByte()
                )
                content.items(size, null, contentType, ComposableLambdaImpl(802480018, true, itemContent))
                return Unit
            }
            // Adds the chosen items to a collection, and does nothing at all when no server is
            // selected.
            9 -> {
                val model = `f$0` as EmbyCollectionViewModel
                val screen = `f$1` as EmbyCollectionItemsScreen
                val serverState = `f$2` as MutableState<*>
                val visibleState = `f$3` as MutableState<Boolean>
                val items = argument as List<*>
                val server = serverState.value as EmbyServer?
                if (server != null) {
                    // The visibility flag is cleared before any ids are checked, so it goes false
                    // even when no item carries an id.
                    visibleState.value = false
                    val collectionId = screen.collectionId
                    val itemsFlow = model._items
                    // Items without an Id are skipped here: three items of which one has a null Id
                    // give two ids.
                    val ids = ArrayList<String>()
                    val iterator = items.iterator()
                    while (iterator.hasNext()) {
                        val id = (iterator.next() as EmbyItem).Id
                        if (id != null) {
                            ids.add(id)
                        }
                    }
                    // When at least one id exists, all the chosen items, including those without
                    // an Id, are appended to the shown list at once, before the background work
                    // runs.
                    if (!ids.isEmpty()) {
                        val current = itemsFlow.value as List<*>
                        itemsFlow.updateState(null, current + items)
                        // The coroutine gets the server, collection id, ids and items, plus the
                        // list as it was before the append.
                        DelayKt.`launch$default`(
                            ViewModelKt.getViewModelScope(model), null,
                            `EmbyCollectionViewModel$addItems$1`(
                                model, server, collectionId, ids, items,
                                current, null, 0.toByte()
                            ), 3
                        )
                    }
                }
                return Unit
            }
            // Registers keyed list items and then one extra trailing item after them, so the
            // trailing entry always comes last.
            10 -> {
                val list = `f$0` as List<*>
                val text = `f$1` as String?
                val callback = `f$2` as Function1<*, *>
                val trailingAction = `f$3` as Function0<*>
                val content = argument as LazyListIntervalContent
                val keySelector = `EmbyPersonScreen$$ExternalSyntheticLambda3`(15.toByte())
                val size = list.size
                val key = `PlayerControlsKt$PlayerControls$9$1$1$13$2$1`(keySelector, list, 7.toByte())
                val contentType = `ListPreferenceKt$ListPreference$lambda$11$0$0$$inlined$items$default$3`(2.toByte(), list)
                val itemContent = `EmbyDownloadScreen$Content$lambda$5$0$1$0$$inlined$items$default$4`(
                    list, text, callback, 3.toByte()
                )
                content.items(size, key, contentType, ComposableLambdaImpl(802480018, true, itemContent))
                // The trailing item's content runs the captured action wrapper, independent of the
                // list contents.
                val trailingContent = `TextFieldImplKt$$ExternalSyntheticLambda20`(trailingAction, 1.toByte())
                LazyListIntervalContent.`item$default`(
                    content, null,
                    ComposableLambdaImpl(-771188316, true, trailingContent), 3
                )
                return Unit
            }
            // Removes one custom aspect ratio from the saved set, which stores entries as label, a
            // bar, then the ratio.
            11 -> {
                val preferences = `f$0` as PlayerPreferences
                val model = `f$1` as PlayerViewModel
                val ratiosState = `f$2` as MutableState<*>
                val currentRatioState = `f$3` as MutableState<*>
                val ratio = argument as AspectRatio
                val label = ratio.label
                val ratioValue = ratio.ratio
                // For example, a label X with ratio 1.5 gives the entry X|1.5; an entry written
                // with different text for the same ratio would not match and stays in the set.
                val entry = label + "|" + ratioValue
                // Writes a new set without the entry instead of changing the one held by the
                // state.
                preferences.customAspectRatios.set((ratiosState.value as Set<String>) - entry)
                // Fall back to fit when the removed ratio is the one currently applied.
                if (Math.abs((currentRatioState.value as Number).toDouble() - ratioValue) < 0.01) {
                    model.changeVideoAspect(VideoAspect.Fit, true)
                }
                return Unit
            }
            // Registers keyed list items whose content also receives the nullable current value
            // and both callbacks.
            12 -> {
                val list = `f$0` as ArrayList<*>
                val current = `f$1` as Double?
                val firstCallback = `f$2` as Function1<*, *>
                val secondCallback = `f$3` as Function1<*, *>
                val content = argument as LazyListIntervalContent
                val keySelector = `VideoFilters$$ExternalSyntheticLambda2`(22.toByte())
                val size = list.size
                val key = `PlayerControlsKt$PlayerControls$9$1$1$13$2$1`(keySelector, list, 22.toByte())
                val contentType = `EmbyPersonScreen$Content$lambda$29$6$0$0$$inlined$items$default$4`(list, 10.toByte())
                val itemContent = `EmbyPersonScreen$Content$lambda$29$6$0$0$$inlined$items$default$5`(
                    list, current, firstCallback, secondCallback, 3.toByte()
                )
                content.items(size, key, contentType, ComposableLambdaImpl(802480018, true, itemContent))
                return Unit
            }
            // Builds and returns an object from the state, the preference, the browser preferences
            // and the text, without reading any of them here.
            13 -> {
                val preference = `f$0` as AndroidPreference<*>
                val preferences = `f$1` as BrowserPreferences
                val text = `f$2` as String?
                val state = `f$3` as MutableState<*>
                return `DraggableKt$draggable$3$1$1$invoke$$inlined$onDispose$1`(
                    2.toByte(), state, preference,
                    preferences, text
                )
            }
            // Toggle handler for one decoder option: enabling it while both states are false opens
            // a dialog and saves nothing.
            14 -> {
                val preferences = `f$0` as DecoderPreferences
                val firstState = `f$1` as MutableState<*>
                val secondState = `f$2` as State<*>
                val dialogState = `f$3` as MutableState<Boolean>
                val enabled = argument as Boolean
                if (enabled && !(firstState.value as Boolean) && !(secondState.value as Boolean)) {
                    dialogState.value = true
                } else {
                    // On every other path the chosen value is saved, so turning it off is always
                    // stored directly.
                    preferences.gpuNext.set(enabled)
                    // When enabling while the second state is false, the other option is switched
                    // off in the same step.
                    if (enabled && !(secondState.value as Boolean)) {
                        preferences.enableAnime4K.set(false)
                    }
                }
                return Unit
            }
            // Toggle handler for showing the dislike button in the player controls.
            15 -> {
                val preferences = `f$0` as BrowserPreferences
                val layout = `f$1` as Map<String, AndroidPreference<String>>
                val context = `f$2` as Context
                val state = `f$3` as MutableState<Boolean>
                if (argument as Boolean) {
                    val clusters = DislikeLayoutSync.readClusters(layout)
                    val stored = preferences.dislikeLayoutCluster.get()
                    // A blank stored value is treated as no preference.
                    val preferred: String? = if (stored.isBlank()) null else stored
                    val button = PlayerButton.DISLIKE
                    // The stored cluster is used only if it is a known control key and the layout
                    // has it; otherwise the fixed top-right cluster is used.
                    val cluster = if (preferred != null &&
                        DislikeLayoutSync.CONTROL_KEYS.contains(preferred) && clusters.containsKey(preferred)
                    ) {
                        preferred
                    } else {
                        "top_right_controls"
                    }
                    val current = clusters[cluster] ?: ""
                    // If the button is already in that cluster, addTo returns the same string and
                    // the plan has no writes.
                    val updated = DislikeLayoutSync.addTo(current, button)
                    val writes = (if (updated == current) DislikeLayoutSync.Plan(emptyMap(), 0)
                        else DislikeLayoutSync.Plan(mapOf(cluster to updated), 1)).writes
                    DislikeLayoutSync.writeClusters(layout, writes)
                    // The show flag is set to true whether or not the layout changed.
                    preferences.dislikeShowInPlayerControls.set(true)
                    // The toast appears only when the layout was actually rewritten.
                    if (!writes.isEmpty()) {
                        Toast.makeText(
                            context,
                            "\u5df2\u628a\u6309\u94ae\u52a0\u56de\u63a7\u4ef6\u680f\uff0c\u53ef\u5728\u300c\u5e03\u5c40\u300d\u91cc\u6362\u4f4d\u7f6e",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // Turning the toggle off does not save anything here; it only sets the
                    // captured state to true.
                    state.value = true
                }
                return Unit
            }
            // Registers list items without a key; the content gets both states and the folders
            // preferences.
            16 -> {
                val list = `f$0` as List<*>
                val firstState = `f$1` as MutableState<*>
                val preferences = `f$2` as FoldersPreferences
                val secondState = `f$3` as MutableState<*>
                val content = argument as LazyListIntervalContent
                val size = list.size
                val contentType = `ListPreferenceKt$ListPreference$lambda$11$0$0$$inlined$items$default$3`(15.toByte(), list)
                val itemContent = `EmbyPersonScreen$Content$lambda$29$6$0$0$$inlined$items$default$5`(
                    list, firstState, preferences, secondState
                )
                content.items(size, null, contentType, ComposableLambdaImpl(802480018, true, itemContent))
                return Unit
            }
            // Choice handler for the double-tap seek duration.
            17 -> {
                val preferences = `f$0` as GesturePreferences
                val currentState = `f$1` as MutableState<*>
                val textState = `f$2` as MutableState<String>
                val dialogState = `f$3` as MutableState<Boolean>
                val value = argument as Int
                // -1 stands for a custom value entered in a dialog.
                if (value == -1) {
                    // The dialog text starts from the current value, so a current value of 10
                    // shows 10.
                    textState.value = (currentState.value as Number).toInt().toString()
                    dialogState.value = true
                } else {
                    preferences.doubleTapToSeekDuration.set(value)
                }
                return Unit
            }
            else -> {
                // Same pattern as the previous branch, applied to how long player controls stay
                // visible.
                val preferences = `f$0` as PlayerPreferences
                val currentState = `f$1` as MutableState<*>
                val textState = `f$2` as MutableState<String>
                val dialogState = `f$3` as MutableState<Boolean>
                val value = argument as Int
                // -1 stands for a custom value entered in a dialog.
                if (value == -1) {
                    textState.value = (currentState.value as Number).toInt().toString()
                    dialogState.value = true
                } else {
                    // Any value other than -1 is saved as given, with no range check here.
                    preferences.playerTimeToDisappear.set(value)
                }
                return Unit
            }
        }
    }
}
