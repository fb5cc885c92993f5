/*
 * Implements one Function1 whose classId picks one of four bodies, each reading arg0 and arg2 to
 * arg5 as the types that body expects, so the constructor used must match the classId. Branch 0
 * handles text-field layout: it stores the new coordinates, updates handle and toolbar visibility,
 * and sends layout geometry to the input session. Branch 1 handles a tap and launches a coroutine
 * unless a theme transition is animating. Branch 2 and the default branch add rows to a lazy list.
 * Every branch reads flag.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.isSelectionHandleInVisibleBoundDefault
import androidx.compose.foundation.text.selection.visibleBounds
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.lanrito.mpvex.domain.anime4k.Anime4KManager
import app.lanrito.mpvex.domain.emby.EmbyRepository3
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.DecoderPreferences
import app.lanrito.mpvex.preferences.GesturePreferences
import app.lanrito.mpvex.ui.browser.folderlist.FolderListItems4
import app.lanrito.mpvex.ui.preferences.AppearancePreferencesLambda7
import app.lanrito.mpvex.ui.preferences.AppearancePreferencesLambda8
import app.lanrito.mpvex.ui.preferences._lambda_775382233
import app.lanrito.mpvex.ui.preferences.lambda_808782063
import app.lanrito.mpvex.ui.preferences.components.ThemePickerItems3
import app.lanrito.mpvex.ui.theme.ThemeTransitionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.`ProduceKt$awaitClose$4$1`

// classId selects which of the merged lambda bodies runs.
class CoreTextFieldLambda6(
    val classId: Byte,
    val arg0: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Any?,
    val flag: Boolean,
) : Function1<Any?, Any?> {

    /**
     * Fixes classId to 1, and flag moves from the fourth parameter to the last primary argument.
     */
    constructor(
        state: ThemeTransitionState?,
        startPosition: MutableState<Rect>,
        coroutineScope: CoroutineScope,
        flag: Boolean,
        preferences: AppearancePreferences,
        hookCenterOverride: State<Rect?>,
    ) : this(1, state, startPosition, coroutineScope, preferences, hookCenterOverride, flag)

    /**
     * Fixes classId to 2 and stores the parameters in the order branch 2 casts them.
     */
    constructor(
        flag: Boolean,
        preferences: DecoderPreferences,
        coroutineScope: CoroutineScope,
        anime4KManager: Anime4KManager,
        function: () -> Unit,
        state: State<Boolean>,
    ) : this(2, preferences, coroutineScope, anime4KManager, function, state, flag)

    /**
     * Branches 0 and 1 end in Unit, while branch 2 and the default branch yield the value of their
     * last lazy-list call.
     */
    override fun invoke(p1: Any?): Any? = when (classId.toInt()) {
        0 -> {
            val state = arg0 as LegacyTextFieldState
            val windowInfo = arg2 as WindowInfo
            val manager = arg3 as TextFieldSelectionManager
            val value = arg4 as TextFieldValue
            val offsetMapping = arg5 as OffsetMapping
            // The coordinates may be null. They are saved on the state and on the current layout
            // result before flag is checked, so they are recorded even when flag is false.
            val coordinates = p1 as LayoutCoordinates?
            state.layoutCoordinates = coordinates
            val layout = state.layoutResult
            layout?.innerTextFieldCoordinates = coordinates
            // When flag is false, only the coordinates change, and handle visibility, the focused
            // rect and the session geometry stay as they were.
            if (flag) {
                when {
                    // In selection mode the toolbar appears only if the state asks for it and the
                    // window has focus. Each handle shows only while it lies inside the visible
                    // bounds. The cursor handle shows only for a collapsed selection, such as
                    // 3..3.
                    state.handleState == HandleState.Selection -> {
                        if (state.showFloatingToolbar && windowInfo.isWindowFocused) {
                            manager.showSelectionToolbar()
                        } else manager.hideSelectionToolbar()
                        state.showSelectionHandleStart = manager.isSelectionHandleInVisibleBoundDefault(true)
                        state.showSelectionHandleEnd = manager.isSelectionHandleInVisibleBoundDefault(false)
                        state.showCursorHandle = value.selection.collapsed
                    }

                    // In cursor mode only the cursor handle is rechecked against the visible
                    // bounds. Any other handle state leaves all three flags unchanged.
                    state.handleState == HandleState.Cursor -> {
                        state.showCursorHandle = manager.isSelectionHandleInVisibleBoundDefault(true)
                    }
                }
                // The focused rect is reported before the session update, using the same value and
                // offset mapping.
                notifyFocusedRect(state, value, offsetMapping)
                // The session gets new layout data only if a layout result exists, an input
                // session is open, the state has focus and the inner coordinates are attached. A
                // missing decoration box also skips the update.
                state.layoutResult?.let { result ->
                    state.inputSession?.takeIf { state.hasFocus }?.let { session ->
                        val innerCoords = result.innerTextFieldCoordinates
                        if (innerCoords != null && innerCoords.isAttached) {
                            val decorationCoords = result.decorationBoxCoordinates
                            if (decorationCoords != null) {
                                // The decoration box bounds are given relative to the inner text
                                // field coordinates, not the root.
                                session.updateTextLayoutResult(
                                    textFieldValue = value,
                                    offsetMapping = offsetMapping,
                                    textLayoutResult = result.value,
                                    textFieldToRootTransform = `ProduceKt$awaitClose$4$1`(innerCoords, 1.toByte()),
                                    innerTextFieldBounds = innerCoords.visibleBounds(),
                                    decorationBoxBounds = innerCoords.localBoundingBoxOf(decorationCoords, false),
                                )
                            }
                        }
                    }
                }
            }
            Unit
        }

        1 -> {
            val state = arg0 as ThemeTransitionState?
            val startPosition = arg2 as MutableState<Rect>
            val coroutineScope = arg3 as CoroutineScope
            val view = arg4 as AppearancePreferences
            val hookCenterOverride = arg5 as State<Rect?>
            val tapOffset = p1 as Offset
            // A null state counts as not animating, so taps are handled. Taps are ignored while an
            // animation runs.
            if (state?.isAnimating != true) {
                // The tap offset is shifted by the start rect's top-left corner. For example, left
                // 10, top 20 and a tap at (5, 7) give (15, 27).
                val localEdgeX = startPosition.value.left + tapOffset.x
                val localEdgeY = startPosition.value.top + tapOffset.y
                val implicitHookWorkaround3 = java.lang.Float.floatToRawIntBits(localEdgeX)
                val implicitHookWorkaround4 = java.lang.Float.floatToRawIntBits(localEdgeY)
                state?.isAnimating
                // The coroutine receives the appearance preferences, the hook-center state and
                // flag.
                coroutineScope.launch(block = EmbyRepository3(18.toByte(), view, hookCenterOverride, null, flag))
            }
            Unit
        }

        2 -> {
            val preferences = arg0 as DecoderPreferences
            val coroutineScope = arg2 as CoroutineScope
            val anime4KManager = arg3 as Anime4KManager
            val function = arg4 as () -> Unit
            val s = arg5 as State<Boolean>
            val lazyListScope = p1 as LazyListIntervalContent
            // One row is added per Anime4KManager.Mode entry, so the row count follows the size of
            // the enum. No key is passed.
            val modes = Anime4KManager.Mode.entries
            val modeCount = modes.size
            val contentType = ThemePickerItems3(modes, 4.toByte())
            val itemContent = FolderListItems4(modes, flag, preferences, coroutineScope, anime4KManager, function, s)
            // Each row's content is wrapped in a ComposableLambdaImpl built from the mode list,
            // flag, preferences, scope, manager, callback and state.
            lazyListScope.items(modeCount, null, contentType, ComposableLambdaImpl(802480018, true, itemContent))
        }

        else -> {
            // Handles every classId other than 0, 1 and 2.
            val view = arg0 as AppearancePreferences
            val glassCard = arg2 as MutableState<Boolean>
            val autoSwitch = arg3 as State<Boolean>
            val g = arg4 as BrowserPreferences
            val shaderPresets = arg5 as GesturePreferences
            val lazyListScope = p1 as LazyListIntervalContent
            // The four items are appended in a fixed order, and that order is the order they
            // appear in the list: a fixed item, a row built from the appearance preferences with
            // glassCard and autoSwitch, another fixed item, then a row built from the appearance,
            // browser and gesture preferences.
            lazyListScope.item(content = _lambda_775382233)
            lazyListScope.item(
                content = ComposableLambdaImpl(
                    -2031859952,
                    true,
                    AppearancePreferencesLambda7(view, flag, glassCard, autoSwitch, 0.toByte())
                )
            )
            lazyListScope.item(content = lambda_808782063)
            lazyListScope.item(
                content = ComposableLambdaImpl(
                    -645543218,
                    true,
                    AppearancePreferencesLambda8(view, g, shaderPresets, 0.toByte())
                )
            )
        }
    }

}
