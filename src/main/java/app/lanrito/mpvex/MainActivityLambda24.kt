/*
 * Implements one three-argument callable whose behaviour is picked by a selector byte and a single
 * captured object, both fixed at construction. Each call to invoke switches on the selector, casts
 * the captured object and the arguments to the types that branch expects, and runs that branch.
 * Most branches are composable bodies that take a scope or argument, a GapComposer and an Int of
 * change flags, and then either run or skip to the end of their group. Other branches build
 * Modifiers remembered in the composer, measure a single child, apply a text-field selection
 * request, or release mutex and semaphore permits. Branch 8 creates new instances with selector 6
 * to wrap per-entry movable content, so those two branches depend on each other. Any selector
 * outside 0–19 falls into the final branch, which expects a LazyListState.
 */
package app.lanrito.mpvex

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.FlowRowScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.`SelectionManager_androidKt$$ExternalSyntheticLambda4`
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.`BadgeKt$$ExternalSyntheticLambda2`
import androidx.compose.material3.ContentColorKt
import androidx.compose.material3.`FloatingActionButtonMenuKt$$ExternalSyntheticLambda16`
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.`SearchBarKt$$ExternalSyntheticLambda2`
import androidx.compose.material3.`SheetDefaultsKt$$ExternalSyntheticLambda13`
import androidx.compose.material3.SliderKt
import androidx.compose.material3.SliderState
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.`Recomposer$$ExternalSyntheticLambda6`
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.ParagraphKt
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.`NavEntry$$ExternalSyntheticLambda0`
import androidx.navigation3.scene.SceneSetupNavEntryDecoratorKt

import app.lanrito.mpvex.domain.dislike.DislikeMark
import app.lanrito.mpvex.domain.emby.PersonMergeBatch
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.emby.DownloadedGroup
import app.lanrito.mpvex.ui.browser.emby.DownloadedGroup.BySeries
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.browser.emby.`EmbyViewModel$$ExternalSyntheticLambda0`
import app.lanrito.mpvex.ui.browser.emby.PagingFooterKt
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImageKt
import app.lanrito.mpvex.ui.player.feed.FeedScreenKt
import app.lanrito.mpvex.ui.player.feed.`FeedScreenKt$$ExternalSyntheticLambda9`
import app.lanrito.mpvex.ui.player.feed.VerticalFeedActivity
import app.lanrito.mpvex.ui.preferences.CardPreferencesKt

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

import me.zhanghai.compose.preference.`ScrollIndicatorsKt$$ExternalSyntheticLambda1`

import okio.Options

// Shared three-argument lambda; classId selects which body runs with the captured value.
class `MainActivity$$ExternalSyntheticLambda24` : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selector read by invoke. It must match the runtime type of capturedArg, because each branch
     * casts capturedArg without checking and a mismatch fails with ClassCastException only when
     * invoke runs.
     */
    val classId: Byte
    /**
     * The one object a branch works on, such as a Screen, a SelectionManager, a view model or a
     * mutex. It is fixed for the instance's lifetime.
     */
    val capturedArg: Any?

    constructor(state: LazyListState) {
        this.classId = 20
        this.capturedArg = state
    }

    /**
     * General form: the caller supplies both the captured object and its selector. Branch 8 uses
     * it with selector 6 and a fresh MovableContent.
     */
    constructor(o: Any?, b: Byte) {
        this.classId = b
        this.capturedArg = o
    }

    /**
     * Always selects branch 18 and captures only the MutexImpl, which that branch unlocks.
     */
    constructor(impl: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) {
        this.classId = 18
        this.capturedArg = impl
    }

    /**
     * The meaning of p1..p3 depends on the branch. Composable branches take a scope or argument, a
     * GapComposer and Int flags, and return Unit. Modifier factories return a Modifier, measure
     * branches return a layout result, and branch 1 returns a Boolean.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val companion = Modifier
        val s: String? = null
        // rememberedValue returns this sentinel for a slot that holds nothing yet. Every remember
        // step below compares against it by identity before creating and storing a value.
        val policy = Composer.Empty
        val unit = Unit
        val z = false
        val captured = this.capturedArg
        when (this.classId.toInt()) {
            0 -> {
                // Renders the captured Screen. The p1 screen argument is only type-checked and
                // then ignored.
                val screen = captured as Screen
                p1 as Screen
                val composer = p2 as GapComposer
                val flags = p3 as Int
                // The second argument is false only when bit 0 is clear and bit 4 is set; for
                // example, flags 16 gives 16 and 17 = 16. In every other case the body must run.
                // shouldExecute makes the final choice, and a skip jumps the composer past the
                // group so its slots stay aligned.
                if (composer.shouldExecute(flags and 1, (flags and 17) != 16)) {
                    screen.Content(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val coreTextFieldSemanticsModifierNode = captured as CoreTextFieldSemanticsModifierNode
                var selectionStart = p1 as Int
                var selectionEnd = p2 as Int
                val relativeToOriginal = p3 as Boolean
                if (!relativeToOriginal) {
                    // The request gives offsets in the displayed, transformed text. offsetMapping
                    // converts them back to offsets in the stored value before they are compared
                    // or applied. When relativeToOriginal is true, the offsets are used as given.
                    selectionStart = coreTextFieldSemanticsModifierNode.offsetMapping.transformedToOriginal(selectionStart)
                }
                if (!relativeToOriginal) {
                    selectionEnd = coreTextFieldSemanticsModifierNode.offsetMapping.transformedToOriginal(selectionEnd)
                }
                // A disabled field ignores the request and falls through to return false.
                if (coreTextFieldSemanticsModifierNode.enabled) {
                    val selection = coreTextFieldSemanticsModifierNode.value.selection
                    // The current selection is packed into a Long, with the start in the upper 32
                    // bits and the end in the lower 32. For example, start 3 and end 7 are stored
                    // as (3 shl 32) or 7. When both unpacked values equal the request, nothing
                    // changes and false is returned.
                    if (selectionStart != (selection shr 32).toInt() || selectionEnd != (selection and 4294967295L).toInt()) {
                        val min = Math.min(selectionStart, selectionEnd)
                        val state = HandleState.None
                        // Both ends must lie within 0..text length. For text of length 5, the
                        // range (1,4) passes, but (2,9) or (-1,3) fails and takes the path that
                        // hides the toolbar and handles.
                        if (min >= 0 && Math.max(selectionStart, selectionEnd) <= coreTextFieldSemanticsModifierNode.value.annotatedString.text.length) {
                            // Only a non-empty range given in transformed offsets enters selection
                            // mode. A collapsed cursor, or any request in original offsets,
                            // instead hides the floating toolbar and sets the handle state to
                            // None.
                            if (!relativeToOriginal && selectionStart != selectionEnd) {
                                coreTextFieldSemanticsModifierNode.manager.enterSelectionMode(true)
                            } else {
                                val selectionManager = coreTextFieldSemanticsModifierNode.manager
                                selectionManager.updateFloatingToolbar(false)
                                selectionManager.setHandleState(state)
                            }
                            // Sends a new value with the same text and the requested range, and a
                            // null third argument, through the state's change callback. The
                            // field's owner therefore receives the selection like any other edit.
                            coreTextFieldSemanticsModifierNode.state.onValueChange.invoke(TextFieldValue(coreTextFieldSemanticsModifierNode.value.annotatedString, ParagraphKt.TextRange(selectionStart, selectionEnd), null))
                            return true
                        }
                        // Out-of-range request: the floating toolbar and handles are hidden as in
                        // the collapsed case, but the value is left untouched and false is
                        // returned.
                        val selectionManager = coreTextFieldSemanticsModifierNode.manager
                        selectionManager.updateFloatingToolbar(false)
                        selectionManager.setHandleState(state)
                        return false
                    }
                }
                return false
            }
            2 -> {
                val selectionManager = captured as SelectionManager
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                // Opens a replace group that must be closed by the end(false) below before
                // returning. Otherwise the composer's group stack is left unbalanced.
                composer.startReplaceGroup(-1914520728)
                val density = composer.consume(CompositionLocalsKt.LocalDensity) as Density
                var rememberedState = composer.rememberedValue()
                // A size state starting at IntSize(0L), which is zero by zero. It is created once
                // per slot and shared by the two lambdas built next.
                if (rememberedState === policy) {
                    rememberedState = Updater.mutableStateOf(IntSize(0L))
                    composer.updateRememberedValue(rememberedState)
                }
                val mutableState = rememberedState as MutableState<IntSize>
                val changedInstance = composer.changedInstance(selectionManager)
                var rememberedCenter = composer.rememberedValue()
                // The first lambda captures the manager and the size state. It is rebuilt only
                // when a different manager instance arrives, so the same instance keeps its
                // remembered lambda across recompositions.
                if (changedInstance || rememberedCenter === policy) {
                    rememberedCenter = `Recomposer$$ExternalSyntheticLambda6`(selectionManager, mutableState, 18)
                    composer.updateRememberedValue(rememberedCenter)
                }
                val function0 = rememberedCenter as Function0<Any?>
                val changed = composer.changed(density)
                var rememberedSizeChange = composer.rememberedValue()
                // The second lambda captures the density and the same size state. It is rebuilt
                // only when the density value changes, or on first composition.
                if (changed || rememberedSizeChange === policy) {
                    rememberedSizeChange = `SelectionManager_androidKt$$ExternalSyntheticLambda4`(density, mutableState, 0)
                    composer.updateRememberedValue(rememberedSizeChange)
                }
                val function1 = rememberedSizeChange as Function1<Any?, Any?>
                val d = SelectionMagnifierKt.UnspecifiedAnimationVector2D
                // Wraps the incoming modifier in a composed modifier built from both remembered
                // lambdas, so the returned Modifier carries them into the layout.
                val composed = AbsoluteAlignment.composed(modifier, `FloatingActionButtonMenuKt$$ExternalSyntheticLambda16`(function0, function1))
                composer.end(false)
                return composed
            }
            3 -> {
                // Same steps as branch 2, but for a TextFieldSelectionManager, with its own group
                // key and selectors 20 and 2 passed to the helper lambdas.
                val textFieldSelectionManager = captured as TextFieldSelectionManager
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                composer.startReplaceGroup(1980580247)
                val density = composer.consume(CompositionLocalsKt.LocalDensity) as Density
                var rememberedState = composer.rememberedValue()
                if (rememberedState === policy) {
                    rememberedState = Updater.mutableStateOf(IntSize(0L))
                    composer.updateRememberedValue(rememberedState)
                }
                val mutableState = rememberedState as MutableState<IntSize>
                val changedInstance = composer.changedInstance(textFieldSelectionManager)
                var rememberedCenter = composer.rememberedValue()
                if (changedInstance || rememberedCenter === policy) {
                    rememberedCenter = `Recomposer$$ExternalSyntheticLambda6`(textFieldSelectionManager, mutableState, 20)
                    composer.updateRememberedValue(rememberedCenter)
                }
                val function0 = rememberedCenter as Function0<Any?>
                val changed = composer.changed(density)
                var rememberedSizeChange = composer.rememberedValue()
                if (changed || rememberedSizeChange === policy) {
                    rememberedSizeChange = `SelectionManager_androidKt$$ExternalSyntheticLambda4`(density, mutableState, 2)
                    composer.updateRememberedValue(rememberedSizeChange)
                }
                val function1 = rememberedSizeChange as Function1<Any?, Any?>
                val d = SelectionMagnifierKt.UnspecifiedAnimationVector2D
                val composed = AbsoluteAlignment.composed(modifier, `FloatingActionButtonMenuKt$$ExternalSyntheticLambda16`(function0, function1))
                composer.end(false)
                return composed
            }
            4 -> {
                val ref = captured as Ref.ObjectRef<Constraints>
                val measureScope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Stores the incoming constraints in the shared reference before measuring, so
                // code holding the same Ref can read the most recent constraints after this layout
                // pass.
                ref.element = constraints
                // The child is measured with exactly the parent's constraints and laid out at its
                // own size, with no alignment lines reported.
                val placeable = measurable.measure_BRTryo0(constraints.value)
                val width = placeable.width
                val height = placeable.height
                val lambda = `BadgeKt$$ExternalSyntheticLambda2`(placeable, 14)
                return measureScope.layout(width, height, emptyMap(), lambda)
            }
            5 -> {
                val sliderState = captured as SliderState
                val measureScope = p1 as MeasureScope
                // Measures the single child with the incoming constraints, then publishes an
                // alignment line beside its size.
                val placeable = (p2 as Measurable).measure_BRTryo0((p3 as Constraints).value)
                // In the first branch, the line sits at half the child's cross size: width / 2 for
                // a vertical slider and height / 2 otherwise. For example, a 40 px tall horizontal
                // thumb gives 20.
                val alignmentLinePosition = if (Dp.equals_impl0(Float.NaN, Float.NaN)) {
                    if (sliderState.orientation == Orientation.Vertical) placeable.width / 2 else placeable.height / 2
                } else {
                    measureScope.roundToPx_0680j_4(Float.NaN)
                }
                val width = placeable.width
                val height = placeable.height
                // The alignment map holds one entry keyed by the slider corner-size line, so a
                // parent can read that position from the measured child.
                val map = java.util.Collections.singletonMap(SliderKt.CornerSizeAlignmentLine, alignmentLinePosition)
                return measureScope.layout(width, height, map, `BadgeKt$$ExternalSyntheticLambda2`(placeable, 15))
            }
            6 -> {
                val movableContent = captured as MovableContent<Any?>
                val composer = p2 as GapComposer
                var flags = p3 as Int
                // Bits 1–2 (mask 6) being zero means the caller did not say whether p1 changed.
                // The branch then compares p1 itself, by equality when bit 3 (value 8) is clear
                // and by identity when it is set, and records the result as 4 (changed) or 2
                // (same).
                if ((flags and 6) == 0) {
                    val argumentChanged = if ((flags and 8) == 0) composer.changed(p1) else composer.changedInstance(p1)
                    flags = flags or (if (argumentChanged) 4 else 2)
                }
                // Runs unless bit 0 is clear and the masked value equals 18. For example, flags 4
                // gives 4 and 19 = 0 and runs, while flags 18 gives 18 and may be skipped.
                if (composer.shouldExecute(flags and 1, (flags and 19) != 18)) {
                    // Invokes the captured movable content with p1 as its parameter, in the
                    // current composition-local scope. Its state follows the content wherever it
                    // is composed.
                    composer.invokeMovableContentLambda(movableContent, composer.currentCompositionLocalScope(), p1, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val holder: SaveableStateHolder = captured as SaveableStateHolder
                val navEntry = p1 as NavEntry
                val composer = p2 as GapComposer
                var flags = p3 as Int
                // Fills in the changed bits for the nav entry in the same way as branch 6, but
                // always by equality.
                if ((flags and 6) == 0) {
                    flags = (if (composer.changed(navEntry)) 4 else 2) or flags
                }
                if (composer.shouldExecute(flags and 1, (flags and 19) != 18)) {
                    val contentKey = navEntry.contentKey
                    val content = `NavEntry$$ExternalSyntheticLambda0`(navEntry, 1)
                    // Provides saveable state keyed by the entry's contentKey. Each entry keeps
                    // its own saved values, and an entry that returns with the same key gets them
                    // back.
                    holder.SaveableStateProvider(contentKey, Expect_jvmKt.rememberComposableLambda(121262920, content, composer), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val snapshotStateMap = captured as SnapshotStateMap<Any?, Any?>
                val navEntry = p1 as NavEntry
                val composer = p2 as GapComposer
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    flags = (if (composer.changed(navEntry)) 4 else 2) or flags
                }
                if (composer.shouldExecute(flags and 1, (flags and 19) != 18)) {
                    val contentKey = navEntry.contentKey
                    // An entry listed in the excluded set composes nothing here. It still opens a
                    // replace group, with a different key, so the group structure stays consistent
                    // either way.
                    if (!(composer.consume(SceneSetupNavEntryDecoratorKt.LocalEntriesToExcludeFromCurrentScene) as Set<*>).contains(contentKey)) {
                        composer.startReplaceGroup(1574916499)
                        // A movable group keyed by contentKey lets the composer match this entry's
                        // slots by key rather than by position when the list of entries reorders.
                        composer.startMovableGroup(1159182959, contentKey)
                        var rememberedContent = composer.rememberedValue()
                        // The wrapper is looked up or created only when the slot is empty. After
                        // that, the remembered wrapper is reused even if the shared map entry is
                        // later replaced.
                        if (rememberedContent === policy) {
                            // The shared map outlives this call, so a wrapper created for a key is
                            // found again by any later lookup of the same key.
                            var storedContent = snapshotStateMap.get(contentKey)
                            if (storedContent == null) {
                                // One movable content per entry key, so the entry keeps its state when it moves between scenes.
                                val movableContent = MovableContent<Any?>()
                                // The wrapper is a new instance of this class with selector 6, so
                                // invoking it runs branch 6 and composes through the captured
                                // MovableContent.
                                val lambda = `MainActivity$$ExternalSyntheticLambda24`(movableContent, 6)
                                storedContent = ComposableLambdaImpl(1032736913, true, lambda)
                                snapshotStateMap.put(contentKey, storedContent)
                            }
                            rememberedContent = storedContent as Function3<*, *, *, *>
                            composer.updateRememberedValue(rememberedContent)
                        }
                        // The entry's own content is wrapped as a remembered composable lambda and
                        // passed as p1 to the movable wrapper, which then renders it via branch 6.
                        val entryContent = `NavEntry$$ExternalSyntheticLambda0`(navEntry, 3)
                        (rememberedContent as Function3<Any?, Any?, Any?, Any?>).invoke(Expect_jvmKt.rememberComposableLambda(-804085656, entryContent, composer), composer, 54)
                        // Closes the movable group opened for this entry. The end(false) that
                        // follows closes whichever replace group was opened.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1572214353)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                val dislikeMark = captured as DislikeMark
                p1 as ColumnScopeInstance
                val composer = p2 as GapComposer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 17) != 16)) {
                    // The outer row fills the available width and height, is padded 10 dp on all
                    // sides, and centres its children vertically.
                    val padding = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(SizeKt.fillMaxHeight(companion, 1.0f), 1.0f), 10.0f)
                    val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, Alignment.Companion.CenterVertically, composer, 48)
                    val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(composer, padding)
                    val nodeFactory = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    // While inserting, a new layout node is created. On recomposition the existing
                    // node is reused instead, and the setters below only update what changed.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The order matters to the node: measure policy, resolved locals, key hash,
                    // deactivation check, and then the materialized modifier. The same order is
                    // repeated for the box and column nodes.
                    Updater.set_impl(composer, rowPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializeModifier, ComposeUiNode.Companion.SetModifier)
                    // A 56 dp square clipped to 8 dp rounded corners, filled with the highest
                    // surface-container colour. It holds either the image or a fallback icon.
                    val boxModifier = ImageKt.background_bw27NRU(ClipKt.clip(SizeKt.size_3ABfNKs(companion, 56.0f), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(8.0f)), MaterialTheme.getColorScheme(composer).surfaceContainerHighest, ColorKt.RectangleShape)
                    val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val hashCode2 = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val currentCompositionLocalScope2 = composer.currentCompositionLocalScope()
                    val materializeModifier2 = AbsoluteAlignment.materializeModifier(composer, boxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, boxMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope2, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    `Key$$ExternalSyntheticOutline0`.m(hashCode2, composer, ComposeUiNode.Companion.SetCompositeKeyHash, composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializeModifier2, ComposeUiNode.Companion.SetModifier)
                    // A null or blank image URL shows a 22 dp icon tinted with the
                    // on-surface-variant colour. Otherwise the image fills the box, cropped to
                    // fit.
                    if (!dislikeMark.imageUrl.isNullOrBlank()) {
                        composer.startReplaceGroup(-693016568)
                        val imageUrl = dislikeMark.imageUrl
                        EmbyImageKt.EmbyImage(imageUrl, null, SizeKt.FillWholeMaxSize, ContentScale.Crop, androidx.compose.ui.geometry.OffsetKt.getHeartBroken(), 320, null, composer, 200112, 64)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-692476982)
                        IconKt.Icon_ww6aTOc_2(androidx.compose.ui.geometry.OffsetKt.getHeartBroken(), null, SizeKt.size_3ABfNKs(companion, 22.0f), MaterialTheme.getColorScheme(composer).onSurfaceVariant, composer, 432, 0)
                        composer.end(false)
                    }
                    // Each node opened with startReusableNode is closed with end(true). This one
                    // closes the image box, the one after the texts closes the column, and the
                    // last closes the row.
                    composer.end(true)
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 10.0f))
                    // Weight 1 with fill true makes the text column take all the width left after
                    // the 56 dp box, the 10 dp spacer and the trailing icon.
                    val columnModifier = LayoutWeightElement(1.0f, true)
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val hashCode3 = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val currentCompositionLocalScope3 = composer.currentCompositionLocalScope()
                    val materializeModifier3 = AbsoluteAlignment.materializeModifier(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope3, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    `Key$$ExternalSyntheticOutline0`.m(hashCode3, composer, ComposeUiNode.Companion.SetCompositeKeyHash, composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializeModifier3, ComposeUiNode.Companion.SetModifier)
                    val title = dislikeMark.title
                    // A blank title, including one that is all whitespace, is replaced with a
                    // fixed fallback label in bodyMedium style.
                    TextKt.Text_Nvy7gAk(if (title.isBlank()) "（无标题）" else title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, MaterialTheme.getTypography(composer).bodyMedium, composer, 0, 24960, 110590)
                    // A non-blank reason is shown in on-surface-variant colour. A blank reason
                    // shows a fixed placeholder in the outline colour instead.
                    if (!dislikeMark.reason.isBlank()) {
                        composer.startReplaceGroup(-2011038863)
                        val reason = dislikeMark.reason
                        val bodySmall = MaterialTheme.getTypography(composer).bodySmall
                        TextKt.Text_Nvy7gAk(reason, null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, bodySmall, composer, 0, 24960, 110586)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-2010758034)
                        val bodySmall = MaterialTheme.getTypography(composer).bodySmall
                        TextKt.Text_Nvy7gAk("未填写原因", null, MaterialTheme.getColorScheme(composer).outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, bodySmall, composer, 6, 24576, 114682)
                        composer.end(false)
                    }
                    val markedAt = dislikeMark.markedAt
                    // Falls back to the raw timestamp when formatting fails.
                    val markedAtText: String = try {
                        // markedAt is treated as epoch milliseconds and formatted as
                        // year-month-day and hour-minute in the device's default locale.
                        java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(java.util.Date(markedAt))
                    } catch (e: Throwable) {
                        markedAt.toString()
                    }
                    // The formatted time is joined after a fixed prefix to form the label line
                    // under the reason.
                    val markedLabel = `Key$$ExternalSyntheticOutline0`.m("标记于 ", markedAtText)
                    val localMaterialTheme = MaterialThemeKt._localMaterialTheme
                    val labelSmall = (composer.consume(localMaterialTheme) as MaterialTheme.Values).typography.labelSmall
                    TextKt.Text_Nvy7gAk(markedLabel, null, (composer.consume(localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, labelSmall, composer, 0, 24576, 114682)
                    composer.end(true)
                    val heartBroken = androidx.compose.ui.geometry.OffsetKt.getHeartBroken()
                    val error = (composer.consume(localMaterialTheme) as MaterialTheme.Values).colorScheme.error
                    // A trailing 18 dp icon in the theme's error colour, carrying a content
                    // description, closes the row after the weighted column.
                    IconKt.Icon_ww6aTOc_2(heartBroken, "已标记", SizeKt.size_3ABfNKs(companion, 18.0f), error, composer, 432, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val labels = captured as java.util.ArrayList<String>
                p1 as FlowRowScopeInstance
                val composer = p2 as GapComposer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 17) != 16 || z)) {
                    // One pill per label, in list order. An empty list draws nothing but still
                    // counts as having run.
                    for (label in labels) {
                        // RoundedCornerShape(50) rounds by 50 percent, giving fully round ends.
                        // Each pill has a black background at 42% alpha and white content.
                        SurfaceKt.Surface_T9BRK9s(null, RoundedCornerShapeKt.RoundedCornerShape(50), Color.`copy_wmQWz5c$default`(0.42f, Color.Black), Color.White, 0.0f, 0.0f, null, Expect_jvmKt.rememberComposableLambda(-527508512, `SheetDefaultsKt$$ExternalSyntheticLambda13`(label, 12), composer), composer, 12586368, 113)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                val embyViewModel = captured as EmbyViewModel
                p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 17) != 16 || z)) {
                    // The refresh callback is rebuilt only when a different view model instance
                    // arrives, so recompositions with the same view model reuse it.
                    val changedInstance = composer.changedInstance(embyViewModel)
                    var onRefresh = composer.rememberedValue()
                    if (changedInstance || onRefresh === policy) {
                        onRefresh = `EmbyViewModel$$ExternalSyntheticLambda0`(embyViewModel, 2)
                        composer.updateRememberedValue(onRefresh)
                    }
                    // The padding mask 13 is 1101 in binary, so start, end and bottom take their
                    // defaults and only the top 64 dp applies, below a full-width empty state.
                    PagingFooterKt.EmbyEmptyState("这个服务器上还没有可显示的媒体", "刷新", onRefresh as Function0<Any?>, OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 64.0f, 0.0f, 0.0f, 13), composer, 3126, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                val downloadedGroup = captured as DownloadedGroup
                p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 17) != 16)) {
                    val title = downloadedGroup.title
                    // Only the series grouping carries an episode count. Any other group kind gets
                    // a null subtitle, so the header shows the title alone.
                    val series = if (downloadedGroup is BySeries) downloadedGroup else null
                    // The subtitle is the episode total wrapped in fixed text on both sides. For
                    // example, totalEpisodes 12 gives the prefix, then 12, then the suffix.
                    PagingFooterKt.OfflineSectionHeader(title, if (series != null) `IntIntPair$$ExternalSyntheticOutline0`.m(series.totalEpisodes, "共 ", " 集") else s, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            13 -> {
                val personMergeBatch = captured as PersonMergeBatch
                p1 as RowScope
                val composer = p2 as GapComposer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 17) != 16 || z)) {
                    // The label is chosen by an exact, case-sensitive match of the state against
                    // REVERTED. Any other state string, including a lower-case one, gets the other
                    // label.
                    TextKt.Text_Nvy7gAk(if (personMergeBatch.state == "REVERTED") "已撤销" else "撤销", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            14 -> {
                val serverSupported = captured as Boolean?
                p1 as ColumnScopeInstance
                val composer = p2 as GapComposer
                val flags = p3 as Int
                // Three explanatory paragraphs in bodySmall style, separated by 6 dp spacers,
                // followed by an optional warning.
                if (composer.shouldExecute(flags and 1, (flags and 17) != 16)) {
                    TextKt.Text_Nvy7gAk("同一个演员因为名字写法不同（中英文 / 括号注释 / 全角半角 / 艺名），在服务器上会裂成多条 Person：作品页缺片、演职员表出现重复面孔、收藏对不上。", null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodySmall, composer, 0, 0, 131066)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 6.0f))
                    TextKt.Text_Nvy7gAk("这里做的事：把多条 Person 的作品引用统一到一条上，写入服务器元数据，所有客户端立即生效，之后可以撤销。", null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodySmall, composer, 0, 0, 131066)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 6.0f))
                    TextKt.Text_Nvy7gAk("改不了名字、删不了 Person、换不了头像 —— 保留项叫什么、用什么头像，由你选哪条决定。", null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodySmall, composer, 6, 0, 131066)
                    // The warning appears only when support is known to be false. Both null (not
                    // yet known) and true show nothing, because the nullable Boolean is compared
                    // to false.
                    if (serverSupported == false) {
                        composer.startReplaceGroup(-1809353043)
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                        SurfaceKt.Surface_T9BRK9s(SizeKt.fillMaxWidth(companion, 1.0f), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(8.0f), MaterialTheme.getColorScheme(composer).errorContainer, 0L, 0.0f, 0.0f, null, PagingFooterKt.`lambda$143631972`, composer, 12582918, 120)
                        composer.end(false)
                    } else {
                        // An empty replace group with its own key keeps the group structure stable
                        // when the warning is absent.
                        composer.startReplaceGroup(-1808896568)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            15 -> {
                val activity = captured as VerticalFeedActivity
                p1 as AnimatedVisibilityScope
                val composer = p2 as GapComposer
                // There is no flags check, so this body runs on every invocation. The click action
                // is rebuilt only when the activity instance changes.
                val changedInstance = composer.changedInstance(activity)
                var onClick = composer.rememberedValue()
                if (changedInstance || onClick === policy) {
                    onClick = `FeedScreenKt$$ExternalSyntheticLambda9`(activity, 3)
                    composer.updateRememberedValue(onClick)
                }
                // A 64 dp circular surface with a black background at 35% alpha, whose click runs
                // the remembered activity action.
                SurfaceKt.Surface_o_FOJdg(onClick as Function0<Any?>, SizeKt.size_3ABfNKs(companion, 64.0f), false, RoundedCornerShapeKt.CircleShape, Color.`copy_wmQWz5c$default`(0.35f, Color.Black), 0L, 0.0f, 0.0f, null, null, FeedScreenKt.`lambda$449486902`, composer, 24624, 996)
                return unit
            }
            16 -> {
                val appearancePreferences = captured as AppearancePreferences
                p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 17) != 16 || z)) {
                    // Collecting the preference as state makes the card content recompose whenever
                    // the seekbar style changes.
                    val seekbarStyleState = Options.Companion.collectAsState(appearancePreferences.seekbarStyle, composer)
                    // The card content receives both the preferences object and the collected
                    // state, so it can read the current style and presumably write changes back.
                    CardPreferencesKt.PreferenceCard(null, Expect_jvmKt.rememberComposableLambda(-1408078487, `SearchBarKt$$ExternalSyntheticLambda2`(appearancePreferences, seekbarStyleState, 24), composer), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            17 -> {
                // Forwards the throwable in p1 to the captured handler. p2 and p3 are ignored.
                val lambda = captured as Function1<Throwable, Unit>
                lambda.invoke(p1 as Throwable)
                return unit
            }
            18 -> {
                val mutexImpl = captured as MutexImpl
                // Clears the owner field through its atomic updater, then unlocks with a null
                // owner. The arguments are ignored.
                MutexImpl.`owner$volatile$FU`.set(mutexImpl, null)
                mutexImpl.unlock(null)
                return unit
            }
            // Releases one permit on the captured semaphore-or-mutex and ignores all three
            // arguments.
            19 -> {
                (captured as SemaphoreAndMutexImpl).release()
                return unit
            }
            else -> {
                // Also reached by any selector not listed above, so the captured object must be a
                // LazyListState here.
                val lazyListState = captured as LazyListState
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                composer.startReplaceGroup(-1377031331)
                val layoutDirection = composer.consume(CompositionLocalsKt.LocalLayoutDirection) as LayoutDirection
                // The indicator colour is the current content colour at 12% alpha.
                val color = Color.`copy_wmQWz5c$default`(0.12f, (composer.consume(ContentColorKt.LocalContentColor) as Color).value)
                // One dp converted to pixels at the current density gives the stroke width. For
                // example, density 2.75 gives 2.75 px.
                val strokeWidth = (composer.consume(CompositionLocalsKt.LocalDensity) as Density).toPx_0680j_4(1.0f)
                // Every input of the drawing lambda is checked, including the constant ones. Any
                // change in the stroke width, the list state instance or the colour rebuilds it.
                val changed = composer.changed(0) or composer.changed(strokeWidth) or composer.changed(true) or
                    composer.changed(true) or composer.changedInstance(lazyListState) or composer.changed(color) or
                    composer.changed(true)
                var drawIndicators = composer.rememberedValue()
                if (changed || drawIndicators === policy) {
                    // The drawing lambda captures the stroke width, the list state and the colour,
                    // along with several true options fixed by this call.
                    drawIndicators = `ScrollIndicatorsKt$$ExternalSyntheticLambda1`(strokeWidth, true, true, lazyListState, color, true)
                    composer.updateRememberedValue(drawIndicators)
                }
                // Draws the indicators around the incoming modifier's content, so they track the
                // list's scroll position.
                val drawWithContent = ClipKt.drawWithContent(modifier, drawIndicators as Function1<Any?, Any?>)
                composer.end(false)
                return drawWithContent
            }
        }
    }
}
