/*
 * Renders the content area of a media library Box by picking exactly one view from captured state:
 * a person grid with its loading, error and empty views, a search-history panel, or the media
 * items as a list or grid with their own loading, error and empty views. The composer calls invoke
 * with the BoxScope, itself and a change bitmask, and every value the body needs sits in the
 * constructor fields. Conditions are tested in a fixed if/else order, so an earlier match hides
 * every later view. Each view runs inside its own replace group. Callbacks handed to child
 * composables are stored in composer slots and rebuilt only when one of the inputs they capture
 * reports a change.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.`BoxMeasurePolicy$$ExternalSyntheticLambda2`
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.`GridCells$Adaptive`
import androidx.compose.foundation.lazy.grid.`GridCells$Fixed`
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.navigation3.runtime.NavBackStack
import app.lanrito.mpvex.database.repository.SearchHistoryRepository
import app.lanrito.mpvex.ui.browser.emby.components.EmbyCardStyle
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImageKt
import kotlinx.coroutines.CoroutineScope

/**
 * invoke reads some fields directly as branch conditions, such as `f$0`, `f$3`, `f$4`, `f$6`,
 * `f$12`, `f$13`, `f$15`, `f$16`, `f$17`, `f$42`, `f$46`, `f$49` and `f$51`. The rest are only
 * forwarded into remembered callbacks and grid content lambdas. Each MutableState is cast to
 * Boolean, String, List or Number when it is read, so a value of another type stored there throws
 * ClassCastException during composition.
 */
class EmbyLibraryScreenExternalSyntheticLambda18(
    val `f$0`: Boolean,
    val `f$1`: CoroutineScope,
    val `f$2`: EmbyViewModel,
    val `f$3`: MutableState<*>,
    val `f$4`: MutableState<*>,
    val `f$5`: EmbyLibraryScreen,
    val `f$6`: MutableState<*>,
    val `f$7`: ParcelableSnapshotMutableIntState,
    val `f$8`: LazyGridState,
    val `f$9`: MutableState<*>,
    val `f$10`: NavBackStack,
    val `f$11`: SearchHistoryRepository,
    val `f$12`: EmbyLibraryViewMode,
    val `f$13`: EmbyCardStyle,
    val `f$14`: MutableState<*>,
    val `f$15`: MutableState<*>,
    val `f$16`: MutableState<*>,
    val `f$17`: MutableState<*>,
    val `f$18`: MutableState<*>,
    val `f$19`: MutableState<*>,
    val `f$20`: MutableState<*>,
    val `f$21`: MutableState<*>,
    val `f$22`: MutableState<*>,
    val `f$23`: MutableState<*>,
    val `f$24`: MutableState<*>,
    val `f$25`: MutableState<*>,
    val `f$26`: MutableState<*>,
    val `f$27`: MutableState<*>,
    val `f$28`: MutableState<*>,
    val `f$29`: MutableState<*>,
    val `f$30`: MutableState<*>,
    val `f$31`: List<*>,
    val `f$32`: List<*>,
    val `f$33`: List<*>,
    val `f$34`: String?,
    val `f$35`: Boolean,
    val `f$36`: List<*>,
    val `f$37`: Boolean?,
    val `f$38`: MutableState<*>,
    val `f$39`: ParcelableSnapshotMutableIntState,
    val `f$40`: ParcelableSnapshotMutableIntState,
    val `f$41`: String?,
    val `f$42`: MutableState<*>,
    val `f$43`: ArrayList<*>,
    val `f$44`: Context,
    val `f$45`: State<*>,
    val `f$46`: MutableState<*>,
    val `f$47`: MutableState<*>,
    val `f$48`: MutableState<*>,
    val `f$49`: MutableState<*>,
    val `f$50`: MutableState<*>,
    val `f$51`: State<*>,
    val `f$52`: MutableState<*>,
    val `f$53`: MutableState<*>,
    val `f$54`: MutableState<*>,
    val `f$55`: MutableState<*>,
    val `f$56`: SnapshotStateMap<*, *>
) : (Any?, Any?, Any?) -> Any? {

    // The three untyped parameters are cast to BoxScope, GapComposer and Int. Any other argument
    // types make the casts throw. The result is always Unit, because all output goes through the
    // composer.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val boxScope = p1 as BoxScope
        val composer = p2 as GapComposer
        var dirty = p3 as Int
        val center = `Alignment$Companion`.Center
        // When the two low bits (mask 6) are still zero, the caller has not reported whether the
        // scope changed, so the method asks the composer. It ORs in 4 if the scope changed and 2
        // if not. If the caller passed 4, this step is skipped.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(boxScope)) 4 else 2)
        }
        // shouldExecute decides from the dirty bits whether the body must run. When it returns
        // false, the else branch calls skipToGroupEnd so the composer keeps the content it already
        // emitted.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val modifier = `Modifier$Companion`.`$$INSTANCE`
            val emptySlot = `Composer$Companion`.Empty
            // All four person checks need `f$0` true and `f$46` false. This first one also needs
            // `f$3` true and `f$6` empty. Example: `f$0`=true, `f$46`=false, `f$3`=true, `f$6`=[]
            // shows the skeleton even if `f$4` holds an error text.
            if (`f$0` && !(`f$46`.value as Boolean) && (`f$3`.value as Boolean) && (`f$6`.value as List<*>).isEmpty()) {
                // Persons are loading for the first time
                composer.startReplaceGroup(1883049016)
                // The first argument sits where the item skeleton below passes its computed column
                // count. Here it is 3, matching the three fixed columns of the person grid.
                EmbyImageKt.EmbySkeletonGrid(3, 0.75f, 0, false, null, composer, 54, 28)
                composer.end(false)
            } else if (`f$0` && !(`f$46`.value as Boolean) && (`f$4`.value as String?) != null && (`f$6`.value as List<*>).isEmpty()) {
                // This branch is reached only when the loading check above failed, so with the
                // other conditions holding, `f$3` is false and `f$4` is non-null.
                composer.startReplaceGroup(1883054063)
                val message = `f$4`.value as String? ?: "加载演员失败"
                // The checks are joined with `or`, not `||`, so every changed and changedInstance
                // call runs on each pass. This keeps the composer's recorded comparison values in
                // step.
                val invalid = composer.changedInstance(`f$1`) or composer.changedInstance(`f$2`) or
                    composer.changed(`f$3`) or composer.changed(`f$4`) or composer.changedInstance(`f$5`) or
                    composer.changed(`f$6`) or composer.changed(`f$7`)
                // This is the remember pattern. The slot's stored callback is reused unless an
                // input changed or the slot is still Empty (first composition). In either of those
                // cases a new callback is built and stored back.
                var retry = composer.rememberedValue()
                if (invalid || retry === emptySlot) {
                    retry = `EmbyLibraryScreen$$ExternalSyntheticLambda85`(`f$1`, `f$2`, `f$5`, `f$3`, `f$4`, `f$6`, `f$7`, 0.toByte())
                    composer.updateRememberedValue(retry)
                }
                // The message text ("failed to load actors" when the state is null) is shown with
                // a "retry" button wired to the remembered callback and centred in the Box.
                PagingFooterKt.EmbyEmptyState(message, "重试", retry as Function0<*>, boxScope.align(modifier, center), composer, 48, 0)
                composer.end(false)
            } else if (`f$0` && !(`f$46`.value as Boolean) && (`f$6`.value as List<*>).isEmpty()) {
                composer.startReplaceGroup(1883063673)
                val invalid = composer.changedInstance(`f$1`) or composer.changedInstance(`f$2`) or
                    composer.changed(`f$3`) or composer.changed(`f$4`) or composer.changedInstance(`f$5`) or
                    composer.changed(`f$6`) or composer.changed(`f$7`)
                var refresh = composer.rememberedValue()
                if (invalid || refresh === emptySlot) {
                    // This uses the same callback constructor and captured values as the retry
                    // action above. Only the trailing selector byte differs, 1 here instead of 0.
                    refresh = `EmbyLibraryScreen$$ExternalSyntheticLambda85`(`f$1`, `f$2`, `f$5`, `f$3`, `f$4`, `f$6`, `f$7`, 1.toByte())
                    composer.updateRememberedValue(refresh)
                }
                // Reached when the person list is empty with no loading flag and no error. The
                // text says the library has no actors and the button says "refresh".
                PagingFooterKt.EmbyEmptyState("该媒体库没有演员", "刷新", refresh as Function0<*>, boxScope.align(modifier, center), composer, 54, 0)
                composer.end(false)
            } else if (`f$0` && !(`f$46`.value as Boolean)) {
                // Person grid
                composer.startReplaceGroup(-1754237261)
                // The person grid uses three fixed columns. The content padding is 12 at the start
                // and end, 8 at the top and 96 at the bottom. Items sit 8 apart horizontally and
                // 12 apart vertically.
                val columns = `GridCells$Fixed`(3)
                val fill = SizeKt.FillWholeMaxSize
                val padding = PaddingValuesImpl(12.0f, 8.0f, 12.0f, 96.0f)
                val columnSpacing = `Arrangement$SpacedAligned`(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte()))
                val rowSpacing = `Arrangement$SpacedAligned`(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte()))
                // The item content lambda is rebuilt only when `f$6`, `f$9`, `f$2` or `f$10`
                // reports a change.
                val invalid = composer.changed(`f$6`) or composer.changed(`f$9`) or
                    composer.changedInstance(`f$2`) or composer.changedInstance(`f$10`)
                var content = composer.rememberedValue()
                if (invalid || content === emptySlot) {
                    content = `BoxMeasurePolicy$$ExternalSyntheticLambda2`(`f$6`, `f$2`, `f$10`, `f$9`, `f$47`, `f$48`, 4.toByte())
                    composer.updateRememberedValue(content)
                }
                // The same LazyGridState `f$8` is passed to every grid in this method: the person
                // grid, the compact list and the item grid.
                ModifierLocal.LazyVerticalGrid(columns, fill, `f$8`, padding, rowSpacing, columnSpacing, null, false,
                    null, content as Function1<*, *>, composer, 1769520, 912)
                composer.end(false)
            } else if ((`f$46`.value as Boolean) && (`f$49`.value as String).isBlank()) {
                // Search is open without a query: show the search history
                composer.startReplaceGroup(1883148617)
                // Reached when `f$46` is true and `f$49` is blank, meaning empty or whitespace
                // only. Example: "  " shows history, while "a" falls through to the item views
                // below, even when `f$0` is true.
                val history = `f$50`.value as List<*>
                var selectSlot = composer.rememberedValue()
                if (selectSlot === emptySlot) {
                    // No invalidation inputs are checked here, so this select callback is built
                    // only while the slot is Empty and is then reused for as long as the slot
                    // lives.
                    selectSlot = `EmbyPersonScreen$$ExternalSyntheticLambda2`(`f$49`, 3.toByte())
                    composer.updateRememberedValue(selectSlot)
                }
                val onSelect = selectSlot as Function1<*, *>
                // The delete and clear callbacks are each rebuilt only when the `f$1` scope or the
                // `f$11` repository instance changes.
                val invalidDelete = composer.changedInstance(`f$1`) or composer.changedInstance(`f$11`)
                var deleteSlot = composer.rememberedValue()
                if (invalidDelete || deleteSlot === emptySlot) {
                    deleteSlot = `EmbyHomeScreenKt$$ExternalSyntheticLambda14`(`f$1`, `f$11`, 1.toByte())
                    composer.updateRememberedValue(deleteSlot)
                }
                val onDelete = deleteSlot as Function1<*, *>
                val invalidClear = composer.changedInstance(`f$1`) or composer.changedInstance(`f$11`)
                var clearSlot = composer.rememberedValue()
                if (invalidClear || clearSlot === emptySlot) {
                    clearSlot = `EmbyHomeScreenKt$$ExternalSyntheticLambda15`(`f$1`, `f$11`, 1.toByte())
                    composer.updateRememberedValue(clearSlot)
                }
                // The panel fills the full width, is pinned to the Box's top-start corner, and
                // shows a hint asking for keywords to search the current library.
                EmbyImageKt.SearchHistoryPanel(history, onSelect, onDelete, clearSlot as Function0<*>,
                    SizeKt.fillMaxWidth(boxScope.align(modifier, `Alignment$Companion`.TopStart), 1.0f),
                    "输入关键词，搜索当前媒体库", composer, 196656)
                composer.end(false)
            } else if ((`f$42`.value as Boolean) && (`f$17`.value as List<*>).isEmpty()) {
                // Items are loading for the first time
                composer.startReplaceGroup(-1751424569)
                // The item-loading view is chosen when `f$42` is true and `f$17` is empty. It is
                // tested before the error branch, so an error text in `f$15` stays hidden while
                // loading is flagged. A set `f$16` takes priority over both skeleton variants.
                if (`f$16`.value as Boolean) {
                    // Library scan in progress
                    composer.startReplaceGroup(-1751231656)
                    val columnModifier = boxScope.align(modifier, center)
                    // The column stacks its children 12 apart and centres them horizontally. The
                    // column itself is centred in the Box.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())),
                        `Alignment$Companion`.CenterHorizontally, composer, 54)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, columnModifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    // The layout node must follow this sequence. First the reusable node is
                    // started. A new node is created while inserting, and the existing one is
                    // reused otherwise. Then the measure policy, composition locals, key hash and
                    // modifier are applied. Only after that are children emitted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Updater.set_impl(composer, locals, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
                    ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                    // The second argument is the fixed "scanning library… scanned" prefix. The
                    // third is built from `f$40` only when `f$40` is positive. For `f$40` = 0 or
                    // less, an empty string is passed instead.
                    val progressText = `IntIntPair$$ExternalSyntheticOutline0`.m(`f$39`.intValue,
                        "正在扫描媒体库… 已扫 ",
                        if (`f$40`.intValue > 0) `IntIntPair$$ExternalSyntheticOutline0`.m(`f$40`.intValue, " / ") else "")
                    val themeLocal = MaterialThemeKt._localMaterialTheme
                    // The text uses the theme's bodyMedium style and the onSurfaceVariant colour.
                    // Both are read from the same MaterialTheme composition local.
                    val bodyMedium = (composer.consume(themeLocal) as `MaterialTheme$Values`).typography.bodyMedium
                    TextKt.Text_Nvy7gAk(progressText, null,
                        (composer.consume(themeLocal) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0, 131066)
                    // end(true) closes the node opened with startReusableNode. The following
                    // end(false) closes the replace group. Swapping them would unbalance the
                    // composer's groups.
                    composer.end(true)
                    composer.end(false)
                } else if (`f$12` == EmbyLibraryViewMode.COMPACT) {
                    composer.startReplaceGroup(-1750612152)
                    EmbyImageKt.EmbySkeletonList(0, null, composer, 0, 3)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1750551392)
                    // For the poster style, the column count comes from `f$51`, clamped to 2..6.
                    // For example, 8 becomes 6, 1 becomes 2 and 4 stays 4. Any other style uses 3
                    // columns and its own ratio.
                    val columns = if (`f$13` == EmbyCardStyle.POSTER) (`f$51`.value as Number).toInt().coerceIn(2, 6) else 3
                    EmbyImageKt.EmbySkeletonGrid(columns, `f$13`.ratio, 0, false, null, composer, 0, 28)
                    composer.end(false)
                }
                composer.end(false)
            } else if ((`f$15`.value as String?) != null && (`f$17`.value as List<*>).isEmpty()) {
                // Reached only when `f$42` is false, because an empty list with `f$42` true was
                // already taken by the loading branch. The fallback text means "load failed".
                composer.startReplaceGroup(1883204068)
                val message = `f$15`.value as String? ?: "加载失败"
                // Every captured state and list is compared on each pass. A change in any of them
                // rebuilds the retry callback, which captures all of them.
                val invalid = composer.changedInstance(`f$1`) or composer.changedInstance(`f$2`) or
                    composer.changed(`f$14`) or composer.changed(`f$15`) or
                    composer.changed(`f$16`) or composer.changed(`f$17`) or
                    composer.changedInstance(`f$5`) or composer.changed(`f$18`) or
                    composer.changed(`f$19`) or composer.changed(`f$20`) or
                    composer.changed(`f$21`) or composer.changed(`f$22`) or
                    composer.changed(`f$23`) or composer.changed(`f$24`) or
                    composer.changed(`f$25`) or composer.changed(`f$26`) or
                    composer.changed(`f$27`) or composer.changed(`f$28`) or
                    composer.changed(`f$29`) or composer.changed(`f$30`) or
                    composer.changedInstance(`f$31`) or composer.changedInstance(`f$32`) or
                    composer.changedInstance(`f$33`) or composer.changed(`f$34`) or
                    composer.changed(`f$35`) or composer.changedInstance(`f$36`) or
                    composer.changed(`f$37`) or composer.changed(`f$38`) or
                    composer.changed(`f$39`) or composer.changed(`f$40`) or
                    composer.changed(`f$41`) or composer.changed(`f$42`) or
                    composer.changedInstance(`f$11`) or composer.changed(`f$8`)
                var retry = composer.rememberedValue()
                if (invalid || retry === emptySlot) {
                    // This constructor is shared with the refresh action below. Here the trailing
                    // selector byte is 2; there it is 3.
                    retry = `EmbyLibraryScreen$$ExternalSyntheticLambda27`(`f$1`, `f$2`, `f$5`,
                        `f$52`, `f$14`, `f$49`, `f$53`, `f$15`, `f$16`, `f$31`, `f$32`, `f$33`,
                        `f$34`, `f$35`, `f$36`, `f$37`, `f$17`, `f$18`, `f$19`, `f$20`, `f$21`, `f$22`,
                        `f$23`, `f$24`, `f$25`, `f$26`, `f$27`, `f$28`, `f$29`, `f$30`,
                        `f$38`, `f$39`, `f$40`, `f$41`, `f$42`, `f$54`, `f$11`, `f$8`,
                        2.toByte())
                    composer.updateRememberedValue(retry)
                }
                PagingFooterKt.EmbyEmptyState(message, "重试", retry as Function0<*>,
                    boxScope.align(modifier, center), composer, 48, 0)
                composer.end(false)
            } else if ((`f$17`.value as List<*>).isEmpty() && !(`f$42`.value as Boolean)) {
                composer.startReplaceGroup(1883212521)
                // Reached when `f$17` is empty, `f$42` is false and `f$15` is null. `f$14` picks
                // between "no media matched the Chinese-subtitle tag" and "no media found".
                val message = if (`f$14`.value as Boolean) "没有匹配「中文字幕」标记的媒体" else "没有找到媒体"
                val invalid = composer.changedInstance(`f$1`) or composer.changedInstance(`f$2`) or
                    composer.changed(`f$14`) or composer.changed(`f$15`) or
                    composer.changed(`f$16`) or composer.changed(`f$17`) or
                    composer.changedInstance(`f$5`) or composer.changed(`f$18`) or
                    composer.changed(`f$19`) or composer.changed(`f$20`) or
                    composer.changed(`f$21`) or composer.changed(`f$22`) or
                    composer.changed(`f$23`) or composer.changed(`f$24`) or
                    composer.changed(`f$25`) or composer.changed(`f$26`) or
                    composer.changed(`f$27`) or composer.changed(`f$28`) or
                    composer.changed(`f$29`) or composer.changed(`f$30`) or
                    composer.changedInstance(`f$31`) or composer.changedInstance(`f$32`) or
                    composer.changedInstance(`f$33`) or composer.changed(`f$34`) or
                    composer.changed(`f$35`) or composer.changedInstance(`f$36`) or
                    composer.changed(`f$37`) or composer.changed(`f$38`) or
                    composer.changed(`f$39`) or composer.changed(`f$40`) or
                    composer.changed(`f$41`) or composer.changed(`f$42`) or
                    composer.changedInstance(`f$11`) or composer.changed(`f$8`)
                var refresh = composer.rememberedValue()
                if (invalid || refresh === emptySlot) {
                    refresh = `EmbyLibraryScreen$$ExternalSyntheticLambda27`(`f$1`, `f$2`, `f$5`,
                        `f$52`, `f$14`, `f$49`, `f$53`, `f$15`, `f$16`, `f$31`, `f$32`, `f$33`,
                        `f$34`, `f$35`, `f$36`, `f$37`, `f$17`, `f$18`, `f$19`, `f$20`, `f$21`, `f$22`,
                        `f$23`, `f$24`, `f$25`, `f$26`, `f$27`, `f$28`, `f$29`, `f$30`,
                        `f$38`, `f$39`, `f$40`, `f$41`, `f$42`, `f$54`, `f$11`, `f$8`,
                        3.toByte())
                    composer.updateRememberedValue(refresh)
                }
                PagingFooterKt.EmbyEmptyState(message, "刷新", refresh as Function0<*>,
                    boxScope.align(modifier, center), composer, 48, 0)
                composer.end(false)
            } else {
                // Item list or grid, depending on the view mode
                composer.startReplaceGroup(-1749538994)
                // Any list that is not empty lands here, whatever the loading or error flags say.
                // COMPACT gets a single-column list, and every other mode gets the card grid.
                when (`f$12`) {
                    EmbyLibraryViewMode.COMPACT -> {
                        composer.startReplaceGroup(-1749509792)
                        // One fixed column with 6 between rows and no column arrangement turns the
                        // grid into a plain vertical list. Its padding matches the other grids.
                        val columns = `GridCells$Fixed`(1)
                        val fill = SizeKt.FillWholeMaxSize
                        val padding = PaddingValuesImpl(12.0f, 8.0f, 12.0f, 96.0f)
                        val rowSpacing = `Arrangement$SpacedAligned`(6.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte()))
                        val invalid = composer.changedInstance(`f$43`) or composer.changed(`f$9`) or
                            composer.changedInstance(`f$2`) or composer.changedInstance(`f$10`) or
                            composer.changedInstance(`f$44`) or composer.changed(`f$45`) or
                            composer.changed(`f$17`) or composer.changedInstance(`f$1`)
                        var content = composer.rememberedValue()
                        if (invalid || content === emptySlot) {
                            content = `EmbyLibraryScreen$$ExternalSyntheticLambda93`(`f$43`, `f$2`, `f$10`, `f$44`,
                                `f$17`, `f$1`, `f$9`, `f$47`, `f$48`, `f$45`, `f$55`)
                            composer.updateRememberedValue(content)
                        }
                        ModifierLocal.LazyVerticalGrid(columns, fill, `f$8`, padding, rowSpacing, null, null, false,
                            null, content as Function1<*, *>, composer, 196656, 976)
                        composer.end(false)
                    }
                    else -> {
                        composer.startReplaceGroup(-1748089279)
                        // The poster style uses the same 2..6 clamp on `f$51` as its skeleton.
                        // Other styles use adaptive columns with a minimum width of `f$13`.width,
                        // so the column count follows the available space.
                        val columns: GridCells = if (`f$13` == EmbyCardStyle.POSTER)
                            `GridCells$Fixed`((`f$51`.value as Number).toInt().coerceIn(2, 6))
                        else
                            `GridCells$Adaptive`(`f$13`.width)
                        val fill = SizeKt.FillWholeMaxSize
                        val padding = PaddingValuesImpl(12.0f, 8.0f, 12.0f, 96.0f)
                        val columnSpacing = `Arrangement$SpacedAligned`(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte()))
                        val rowSpacing = `Arrangement$SpacedAligned`(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte()))
                        // The view mode and card style are compared by ordinal. A switch of either
                        // enum rebuilds the content lambda, which captures both.
                        val invalid = composer.changed(`f$12`.ordinal) or
                            composer.changedInstance(`f$43`) or composer.changed(`f$9`) or
                            composer.changedInstance(`f$2`) or
                            composer.changed(`f$13`.ordinal) or
                            composer.changedInstance(`f$10`) or
                            composer.changedInstance(`f$44`) or composer.changed(`f$45`) or
                            composer.changed(`f$17`) or composer.changedInstance(`f$1`)
                        var content = composer.rememberedValue()
                        if (invalid || content === emptySlot) {
                            content = `EmbyLibraryScreen$$ExternalSyntheticLambda94`(`f$12`, `f$43`, `f$2`, `f$13`,
                                `f$56`, `f$10`, `f$44`, `f$17`, `f$1`, `f$9`, `f$47`, `f$48`, `f$45`, `f$55`)
                            composer.updateRememberedValue(content)
                        }
                        ModifierLocal.LazyVerticalGrid(columns, fill, `f$8`, padding, rowSpacing, columnSpacing, null,
                            false, null, content as Function1<*, *>, composer, 1769520, 912)
                        composer.end(false)
                    }
                }
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        // The group work is fully done on every path, either by drawing one branch or by skipping
        // to the group end, so the lambda simply returns Unit.
        return Unit
    }
}
