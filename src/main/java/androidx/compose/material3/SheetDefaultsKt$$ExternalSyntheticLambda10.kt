/*
 * Runs one of many zero-argument actions, chosen by `$id` and fed by up to three captured values
 * that each branch casts to the types it expects. The secondary constructors differ only in
 * parameter order and in how they map arguments onto the `$capture_0`, `$capture_1` and
 * `$capture_2` slots, so a branch works only if it was built with matching slot contents. Branches
 * range from sheet, tooltip and bring-into-view handling, through lazy list, pager and compose
 * stack trace construction, to Emby view model calls and selection callbacks. The result type
 * depends on the branch: Unit, Boolean, a Job, a provider, a Rect or a stack trace. An instance
 * runs the same branch on every call, and branches share no state except the objects they capture.
 */
package androidx.compose.material3

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.ContentInViewNode.Request
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.internal.throwIllegalStateException
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo
import androidx.compose.foundation.pager.PagerLayoutIntervalContent
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.DerivedSnapshotState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext
import androidx.compose.runtime.internal.AtomicInt
import androidx.compose.runtime.internal.AwaiterQueue.Awaiter
import androidx.compose.runtime.tooling.ComposeStackTrace
import androidx.compose.runtime.tooling.ComposeStackTraceFrame
import androidx.compose.ui.focus.`FocusTargetNode$invalidateFocus$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.buildTrace
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.IntSize
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.scene.Scene
import androidx.room.coroutines.`PassthroughConnection$withTransaction$2`
import app.lanrito.mpvex.domain.dislike.DislikeMark
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.`EmbyRepository$3`
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.PersonMergeBatch
import app.lanrito.mpvex.domain.emby.PersonMergeRule
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.presentation.components.`PlayerSheetKt$PlayerSheet$springBack$1$1$1`
import app.lanrito.mpvex.presentation.crash.CrashActivity
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.browser.emby.FavoriteSort
import app.lanrito.mpvex.ui.browser.emby.FavoriteTab
import app.lanrito.mpvex.ui.browser.emby.PersonMergeScreen
import app.lanrito.mpvex.ui.browser.emby.discover.SimilarRecommendationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request.Builder
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Ref.IntRef
import okhttp3.internal.http.StatusLine

/**
 * Holds the branch id and three untyped captures; ids 0 to 28 pick their own branch, and any other
 * id runs the final scroll-direction branch.
 */
class `SheetDefaultsKt$$ExternalSyntheticLambda10` private constructor(
    val `$id`: Byte,
    val `$capture_0`: Any?,
    val `$capture_1`: Any?,
    val `$capture_2`: Any?,
) : Function0<Any?> {

    /**
     * Always builds id 6 and drops otherMotionSpec; showMotionSpec lands in `$capture_2` and
     * hideMotionSpec in `$capture_1`, which is exactly where branch 6 reads them back.
     */
    constructor(
        state: SheetState,
        showMotionSpec: FiniteAnimationSpec<*>,
        hideMotionSpec: FiniteAnimationSpec<*>,
        otherMotionSpec: FiniteAnimationSpec<*>,
    ) : this(6, state, hideMotionSpec, showMotionSpec)

    /**
     * The second and third arguments swap slots: second goes to `$capture_2` and third to
     * `$capture_1`, so a caller passing (callback, item, action, 24) gives branch 24 the item from
     * `$capture_2`.
     */
    constructor(first: Any?, second: Any?, third: Any?, id: Byte) : this(id, first, third, second)

    /**
     * The scope always lands in `$capture_1`, the slot that branches 0, 7, 12, 13 and 14 read
     * their CoroutineScope from.
     */
    constructor(first: Any?, scope: CoroutineScope, second: Any?, id: Byte) : this(id, first, scope, second)

    /**
     * Produces the same slot layout as the previous constructor; only the position of the scope
     * parameter differs.
     */
    constructor(scope: CoroutineScope, first: Any?, second: Any?, id: Byte) : this(id, first, scope, second)

    /**
     * Each capture is cast on entry to the branch, so an id paired with captures of other types
     * fails with ClassCastException when the branch runs, not when the instance is built.
     */
    public override fun invoke(): Any? {
        when (`$id`) {
            0 -> {
                val sheetState = `$capture_0` as SheetState
                val coroutineScope = `$capture_1` as CoroutineScope
                val state = `$capture_2` as SheetState
                // The show animation is launched only when confirmValueChange approves Expanded;
                // the branch returns true in both outcomes.
                return if (sheetState.confirmValueChange.invoke(SheetValue.Expanded) as Boolean) {
                    // launch returns at once, so true is returned before show() has finished
                    // suspending.
                    coroutineScope.launch {
                        state.show()
                    }
                    true
                } else {
                    true
                }
            }

            1 -> {
                val contentInViewNode = `$capture_0` as ContentInViewNode
                val updatableAnimationState = `$capture_2` as UpdatableAnimationState
                val bringIntoViewSpec = `$capture_1` as BringIntoViewSpec
                // The beyondBoundsItems list is used here as a stack of pending Request objects,
                // and the newest request is taken from its end.
                val bringIntoViewRequests: LazyLayoutBeyondBoundsInfo = contentInViewNode.bringIntoViewRequests
                // Resume every pending request from the end whose bounds are already fully visible
                while (bringIntoViewRequests.beyondBoundsItems.size != 0) {
                    // A request whose bounds lambda now yields null is resumed just like a fully
                    // visible one.
                    val rect = (bringIntoViewRequests.beyondBoundsItems.last() as Request)
                        .currentBounds.invoke() as Rect?
                    if (rect == null || contentInViewNode.isMaxVisible(rect)) {
                        // Popping stops at the first request that is not yet visible, so older
                        // requests under it stay queued even if they are already visible.
                        val beyondBoundsItems = bringIntoViewRequests.beyondBoundsItems
                        (beyondBoundsItems.removeAt(beyondBoundsItems.size - 1) as Request)
                            .continuation.resumeWith(Result.success(Unit))
                    } else {
                        break
                    }
                }
                // Tracking of the focused child ends once its rect fits, so later frames stop
                // scrolling on its behalf.
                if (contentInViewNode.trackingFocusedChild) {
                    val rect = contentInViewNode.getFocusedRect.invoke() as Rect?
                    if (rect != null && contentInViewNode.isMaxVisible(rect)) {
                        contentInViewNode.trackingFocusedChild = false
                    }
                }
                // The delta is computed after the queue is trimmed, so it reflects only the
                // requests still pending.
                updatableAnimationState.value =
                    contentInViewNode.calculateScrollDelta(
                        bringIntoViewSpec,
                        Offset(0f, 0f),
                    )
                return Unit
            }

            2 -> {
                val derivedSnapshotState = `$capture_0` as DerivedSnapshotState<*>
                val lazyListState = `$capture_2` as LazyListState
                val lazyItemScopeImpl = `$capture_1` as LazyItemScopeImpl
                // The interval content is read from the derived state each time this runs, so
                // every provider gets the current content.
                val intervalContent = derivedSnapshotState.value as LazyListIntervalContent
                // A new provider is built on each call, from the nearest-range IntRange of the
                // list's scroll position and the same interval content.
                return LazyListItemProviderImpl(
                    lazyListState,
                    intervalContent,
                    lazyItemScopeImpl,
                    StatusLine(
                        lazyListState.scrollPosition.nearestRangeState.value as IntRange,
                        intervalContent,
                    ),
                )
            }

            3 -> {
                val mutableState = `$capture_0` as MutableState<*>
                val mutableState2 = `$capture_2` as MutableState<*>
                val function0 = `$capture_1` as Function0<*>
                // Both lambdas are read from their states at call time; the item count goes
                // through Number.toInt, so a Long of 3 becomes 3.
                return PagerLayoutIntervalContent(
                    mutableState.value as Function4<*, *, *, *, *>,
                    mutableState2.value as Function1<*, *>,
                    (function0.invoke() as Number).toInt()
                )
            }

            4 -> {
                val bringIntoViewResponderNode =
                    `$capture_0` as BringIntoViewResponderNode
                // A null local rect short-circuits the whole branch to a null result.
                val bringIntoViewLocalRect = BringIntoViewResponderNode.`bringIntoView$localRect`(
                    bringIntoViewResponderNode,
                    `$capture_2` as NodeCoordinator,
                    `$capture_1` as `FocusTargetNode$invalidateFocus$1`,
                )
                return bringIntoViewLocalRect
                    ?.let {
                        val responder = bringIntoViewResponderNode.responder
                        // A viewport size of IntSize(-1, -1) is treated as not yet placed and
                        // throws with the message below.
                        if (responder.viewportSize == IntSize(-1, -1)) {
                            throwIllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                        }
                        // The rect is shifted by the negated relocation offset; for example, an
                        // offset of (0, 40) moves the rect by (0, -40).
                        it.translate(
                            -responder.relocationOffset(
                                it,
                                responder.viewportSizeOrZero,
                                Offset.Zero,
                            )
                        )
                    }
            }

            5 -> {
                val sheetDefaultsKtLambda16 =
                    `$capture_0` as `SheetDefaultsKt$$ExternalSyntheticLambda16`
                val str = `$capture_2` as String
                // The keyboard controller is kept only when the string equals "PrimaryEditable";
                // otherwise it is null and no keyboard is shown.
                val focusedEditable =
                    (`$capture_1` as SoftwareKeyboardController?).takeIf {
                        str == "PrimaryEditable"
                    }
                // The captured lambda runs first in every case, the keyboard is shown afterwards,
                // and the branch always returns true.
                sheetDefaultsKtLambda16.invoke()
                focusedEditable?.show()
                return true
            }

            6 -> {
                val sheetState = `$capture_0` as SheetState
                val finiteAnimationSpec = `$capture_2` as FiniteAnimationSpec<*>
                val finiteAnimationSpec2 = `$capture_1` as FiniteAnimationSpec<*>

                // Thanks to the slot mapping of the first secondary constructor, show and hide
                // specs reach the matching properties here.
                sheetState.showMotionSpec = finiteAnimationSpec
                sheetState.hideMotionSpec = finiteAnimationSpec2
                return Unit
            }

            7 -> {
                val tooltipStateImpl = `$capture_0` as TooltipStateImpl
                val coroutineScope = `$capture_1` as CoroutineScope
                val mutableState = `$capture_2` as MutableState<Boolean>
                // Nothing happens when the tooltip is hidden; otherwise the flag is cleared at
                // once while dismiss() runs later in the coroutine.
                if (tooltipStateImpl.isVisible) {
                    coroutineScope.launch {
                        tooltipStateImpl.dismiss()
                    }
                    mutableState.value = false
                }
                return Unit
            }

            8 -> {
                val gapAnchor = `$capture_0` as GapAnchor?
                val slotWriter = `$capture_2` as SlotWriter
                val operationErrorContext =
                    `$capture_1` as OperationErrorContext
                // The writer moves forward by the anchor's index minus the current group; with the
                // anchor at 12 and the current group at 5, it advances by 7.
                if (gapAnchor != null) {
                    val advanceBy =
                        (slotWriter.anchorIndex(gapAnchor) - slotWriter.currentGroup)
                    slotWriter.advanceBy(advanceBy)
                }
                // The trace is built after that move, so when an anchor is given it starts from
                // the anchor's group.
                val stackTrace = buildTrace(
                    slotWriter,
                    null,
                    slotWriter.currentGroup,
                    null,
                )
                // Null when the writer's trace is empty or when its last frame carries no offset.
                val groupOffset =
                    (stackTrace.lastOrNull() as ComposeStackTraceFrame?)
                        ?.let { it.groupOffset }
                val buildStackTrace =
                    operationErrorContext.buildStackTrace(groupOffset)
                // The first frame of the context trace takes the group offset of the writer's last frame
                val arrayList: List<ComposeStackTraceFrame> =
                    if (groupOffset != null) {
                        // With an offset of 3 and context frames [key 10, B], the result is
                        // [frame(key 10, null, 3), B]; an empty context list stays empty.
                        val mutableList = buildStackTrace
                        if (mutableList.isEmpty().not()) {
                            listOf(
                                element = ComposeStackTraceFrame(
                                    (mutableList.first() as ComposeStackTraceFrame).groupKey,
                                    null,
                                    groupOffset,
                                ),
                            ) + mutableList.drop(1)
                        } else {
                            emptyList()
                        }
                    } else {
                        buildStackTrace
                    }
                // Writer frames come first, followed by the adjusted context frames.
                return ComposeStackTrace(
                    stackTrace + arrayList,
                    operationErrorContext.sourceInformationEnabled,
                )
            }

            9 -> {
                val awaiter = `$capture_0` as Awaiter
                val builder = `$capture_2` as Builder
                val intRef = `$capture_1` as IntRef
                // The awaiter is cancelled before the counter is touched.
                awaiter.cancel()
                val headers = builder.headers as AtomicInt
                val element = intRef.element
                // Decrement the counter only while bits 27..30 still hold the captured value
                do {
                    // With element 2, a value of (2 shl 27) + 5 becomes (2 shl 27) + 4, while a
                    // value whose field holds 3 is written back unchanged.
                    val current = headers.get()
                } while (!headers.compareAndSet(current, if ((current ushr 27 and 0xf) == element) current - 1 else current))
                return Unit
            }

            10 -> {
                val list = `$capture_0` as ArrayList<*>
                val scene = `$capture_2` as Scene<*>
                val function0 = `$capture_1` as Function0<*>
                // The action runs once per entry beyond the scene's previous entries; 5 list
                // entries against 3 previous ones give 2 calls, and a result of zero or less runs
                // it no times.
                val i = list.size - scene.previousEntries.size
                for (i2 in 0 until i) {
                    function0.invoke()
                }
                return Unit
            }

            11 -> {
                val function1 = `$capture_0` as Function1<Any?, *>
                val mutableState = `$capture_1` as MutableState<Any?>
                val str = `$capture_2` as String?
                mutableState.value = false
                // The flag is cleared before the callback runs, and a null string is passed
                // through unchanged.
                function1.invoke(str)
                return Unit
            }

            12 -> {
                val coroutineScope = `$capture_1` as CoroutineScope
                val anchoredDraggableState = `$capture_0` as AnchoredDraggableState<*>
                val parcelableSnapshotMutableFloatState =
                    `$capture_2` as ParcelableSnapshotMutableFloatState
                // Unlike most branches, this one returns the launched Job.
                return coroutineScope.launch(
                    block = `PlayerSheetKt$PlayerSheet$springBack$1$1$1`(
                        anchoredDraggableState,
                        parcelableSnapshotMutableFloatState,
                        null,
                        0,
                    ) as (suspend CoroutineScope.() -> Unit),
                )
            }

            13 -> {
                val crashActivity = `$capture_0` as CrashActivity
                val coroutineScope = `$capture_1` as CoroutineScope
                val mutableState = `$capture_2` as MutableState<*>
                // The work runs on Dispatchers.IO; the Job is discarded, and Unit is returned
                // before the block runs.
                coroutineScope.launch(
                    context = Dispatchers.IO,
                    block = `EmbyRepository$3`(
                        crashActivity,
                        mutableState,
                        null,
                        15,
                    ) as (suspend CoroutineScope.() -> Unit),
                )
                return Unit
            }

            14 -> {
                val coroutineScope = `$capture_1` as CoroutineScope
                val str = `$capture_0` as String?
                val crashActivity = `$capture_2` as CrashActivity
                // Same pattern with the string and the activity; the string may be null.
                coroutineScope.launch(
                    context = Dispatchers.IO,
                    block = `EmbyRepository$3`(
                        str,
                        crashActivity,
                        null,
                        16,
                    ) as (suspend CoroutineScope.() -> Unit),
                )
                return Unit
            }

            15 -> {
                val function1 = `$capture_0` as Function1<Any?, *>
                val mutableState = `$capture_1` as MutableState<Any?>
                val list = `$capture_2` as List<*>
                // The held value is cleared before the callback receives the list.
                mutableState.value = null
                function1.invoke(list)
                return Unit
            }

            16 -> {
                val function1 = `$capture_0` as Function1<Any?, *>
                val mutableState = `$capture_1` as MutableState<Any?>
                val dislikeMark = `$capture_2` as DislikeMark
                mutableState.value = null
                // The single mark is wrapped in a one-element list before it is passed on.
                function1.invoke(listOf<DislikeMark>(dislikeMark))
                return Unit
            }

            17 -> {
                val function1 = `$capture_0` as Function1<Any?, *>
                val favoriteSort = `$capture_2` as FavoriteSort
                val mutableState = `$capture_1` as MutableState<Any?>
                // The flag is cleared first, and then the chosen sort is handed to the callback.
                mutableState.value = false
                function1.invoke(favoriteSort)
                return Unit
            }

            18 -> {
                val function1 = `$capture_0` as Function1<Any?, *>
                val favoriteTab = `$capture_2` as FavoriteTab
                val mutableState = `$capture_1` as MutableState<Any?>
                // The flag is cleared first, and then the chosen tab is handed to the callback.
                mutableState.value = false
                function1.invoke(favoriteTab)
                return Unit
            }

            19 -> {
                val similarRecommendationViewModel =
                    `$capture_0` as SimilarRecommendationViewModel
                val state = `$capture_2` as State<*>
                val state2 = `$capture_1` as State<*>
                // Without a server nothing is loaded; the count from state2 goes through
                // Number.toInt.
                val embyServer = state.value as EmbyServer?
                if (embyServer != null) {
                    similarRecommendationViewModel.loadMix(embyServer, null, (state2.value as Number).toInt())
                }
                return Unit
            }

            20 -> {
                val embyViewModel = `$capture_0` as EmbyViewModel
                val embyServer = `$capture_2` as EmbyServer
                val personMergeBatch = `$capture_1` as PersonMergeBatch
                // Only passes the suspend block built from the view model, server and batch; this
                // branch does nothing else.
                embyViewModel.runMergeJob(
                    `PassthroughConnection$withTransaction$2`(
                        embyViewModel,
                        embyServer,
                        personMergeBatch,
                        null,
                        4,
                    ) as (suspend CoroutineScope.() -> Unit)
                )
                return Unit
            }

            21 -> {
                val mutableState = `$capture_0` as MutableState<Any?>
                val mutableState2 = `$capture_2` as MutableState<Any?>
                val mutableState3 = `$capture_1` as MutableState<Any?>
                // Resets all three states: the first to an empty map and the other two to null.
                mutableState.value = ((emptyMap<Any, Any>()))
                mutableState2.value = null
                mutableState3.value = null
                return Unit
            }

            22 -> {
                val personMergeRule = `$capture_0` as PersonMergeRule
                val browserPreferences = `$capture_2` as BrowserPreferences
                val mutableState = `$capture_1` as MutableState<Any?>
                // The UI state is updated first, and then the rule is written to preferences.
                mutableState.value = personMergeRule
                browserPreferences.embyPersonMergeRule
                    .set(personMergeRule)
                return Unit
            }

            23 -> {
                val function2 = `$capture_0` as Function2<Any?, Any?, *>
                val booleanState = `$capture_2` as State<*>
                val booleanState2 = `$capture_1` as State<*>
                // Both state values must be Boolean; any other value throws ClassCastException.
                function2.invoke(
                    booleanState.value as Boolean,
                    booleanState2.value as Boolean
                )
                return Unit
            }

            24 -> {
                val function1 = `$capture_0` as Function1<Any?, *>
                val embyItem = `$capture_2` as EmbyItem
                val function0 = `$capture_1` as Function0<*>
                // The item callback always runs before the follow-up action.
                function1.invoke(embyItem)
                function0.invoke()
                return Unit
            }

            25 -> {
                val function0 = `$capture_0` as Function0<*>
                val navBackStack = `$capture_2` as NavBackStack<*>
                val embyItem = `$capture_1` as EmbyItem
                // The action runs before the screen is pushed; a missing "Primary" key gives a
                // null image tag.
                function0.invoke()
                navBackStack.add(
                    PersonMergeScreen(
                        embyItem.Id,
                        embyItem.Name,
                        embyItem.ImageTags["Primary"] as String?,
                    ),
                )
                return Unit
            }

            26 -> {
                val similarRecommendationViewModel =
                    `$capture_0` as SimilarRecommendationViewModel
                val state = `$capture_2` as State<*>
                val state2 = `$capture_1` as State<*>
                // Loading happens only when both the server and the item are non-null.
                val embyServer = state.value as EmbyServer?
                if (embyServer != null) {
                    val embyItem = state2.value as EmbyItem?
                    if (embyItem != null) {
                        similarRecommendationViewModel.loadSimilar(
                            embyServer,
                            embyItem,
                            true
                        )
                    }
                }
                return Unit
            }

            27 -> {
                val similarRecommendationViewModel =
                    `$capture_0` as SimilarRecommendationViewModel
                val embyServer = `$capture_2` as EmbyServer
                val embyItem = `$capture_1` as EmbyItem
                // Same call as branch 26 but with direct captures, so there is no null check.
                similarRecommendationViewModel.loadSimilar(
                    embyServer,
                    embyItem,
                    true,
                )
                return Unit
            }

            28 -> {
                val embyViewModel = `$capture_0` as EmbyViewModel
                val state = `$capture_2` as State<*>
                val state2 = `$capture_1` as State<*>
                val embyServer = state.value as EmbyServer?
                if (embyServer != null) {
                    // The list from state2 is cast without checking its elements, and startName is
                    // always null here.
                    embyViewModel.launchPlaylist(embyServer, state2.value as List<EmbyItem>, startName = null)
                }
                return Unit
            }

            else -> {
                // `$capture_2` holds the last seen item index and `$capture_1` the last seen
                // scroll offset.
                val lazyListState = `$capture_0` as LazyListState
                val intRef = `$capture_2` as ParcelableSnapshotMutableIntState
                val intRef2 = `$capture_1` as ParcelableSnapshotMutableIntState
                val firstVisibleItemIndex = lazyListState.firstVisibleItemIndex
                val firstVisibleItemScrollOffset =
                    lazyListState.firstVisibleItemScrollOffset
                // At the very top the stored position is left as it is
                if (firstVisibleItemIndex == 0 && firstVisibleItemScrollOffset == 0) {
                    // The stored position is not updated here, so the next call still compares
                    // against the position seen before reaching the top.
                    return true
                }
                // With stored index 4 and offset 30, a new position of index 4 and offset 10 gives
                // true, while index 5, or index 4 with offset 30, gives false.
                val isScrollingUp =
                    firstVisibleItemIndex < intRef.intValue || (firstVisibleItemIndex == intRef.intValue && firstVisibleItemScrollOffset < intRef2.intValue)
                // The position is stored after the comparison, so each call compares against the
                // previous call.
                intRef.intValue = firstVisibleItemIndex
                intRef2.intValue = firstVisibleItemScrollOffset
                return isScrollingUp
            }
        }
    }
}
