/*
 * Lays out the browser body as a full-size box. Inside it is a LazyColumn and, drawn after it, a
 * second box with a LazyColumnScrollbar given the same listState, so the list and the scrollbar
 * follow one scroll position. Both nodes are built in the same order: start a reusable node,
 * create or reuse it, apply the measure policy, composition locals, key hash and modifier, emit
 * the children, then end the node. bottomPadding pads both the list content and the scrollbar box,
 * and scrollbarAlpha scales the thumb colours.
 */
package app.lanrito.mpvex.ui.browser.filesystem

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.node.ComposeUiNode
import androidx.core.view.`WindowInsetsControllerCompat$Impl26`

import app.lanrito.mpvex.domain.browser.FileSystemItem
import app.lanrito.mpvex.ui.browser.selection.SelectionManager

import my.nanihadesuka.compose.ScrollbarSettings

// Full-size box holding the item list and, above it, the scrollbar.
class FileSystemBrowserBoxLambda(
    private val bottomPadding: Float,
    private val listState: LazyListState,
    private val isRoot: Boolean,
    private val videos: List<*>,
    private val onVideoClick: (FileSystemItem.Folder) -> Unit,
    private val items: List<*>,
    private val selectionManager: SelectionManager,
    private val onFolderSelect: MutableState<Boolean>,
    private val videoSelection: (FileSystemItem.VideoFile) -> Unit,
    private val onVideoLongClick: (FileSystemItem.VideoFile) -> Unit,
    private val thumbnails: Map<Long, String?>,
    private val onSelectionToggle: SelectionManager,
    private val isSearching: (FileSystemItem.Folder) -> Unit,
    private val onFolderLongClick: (FileSystemItem.VideoFile) -> Unit,
    private val isLoading: Boolean,
    private val scrollbarAlpha: State<Float>,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(p0: BoxScope, p1: Composer, p2: Int) {
        val composer = p1 as GapComposer
        // When the composer allows skipping and nothing requires a run, the whole group is
        // skipped. The nodes emitted on the last pass then stay as they are.
        if (composer.shouldExecute(p2 and 1, (p2 and 0x11) != 16)) {
            val fillMaxSize = SizeKt.FillWholeMaxSize
            val alignment = Alignment.TopStart
            val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val materializedModifier = AbsoluteAlignment.materializeModifier(composer, fillMaxSize)
            val constructor = ComposeUiNode.Constructor
            composer.startReusableNode()
            // The first composition creates the layout node and later ones reuse it, so the
            // setters below only update that node.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied only when the node is first inserted. The setters around it
            // apply whenever their value changes.
            Updater.init_impl(composer, compositeKeyHash, setCompositeKeyHash)
            val applyOnDeactivatedNodeAssertion = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater.reconcile_impl(composer, applyOnDeactivatedNodeAssertion)
            val setModifier = ComposeUiNode.SetModifier
            Updater.set_impl(composer, materializedModifier, setModifier)
            // Padding is 8 on each side and bottomPadding at the bottom, so the last item can
            // scroll clear of that bottom strip.
            val contentPadding = OffsetKt.`PaddingValues_a9UjIt4$default`(8.0f, 0.0f, 8.0f, bottomPadding, 2)
            // Each of the thirteen inputs that the item builder receives is compared with its last
            // value, and any single change rebuilds the builder. listState, bottomPadding and
            // scrollbarAlpha are not checked here because they go straight to the list or the
            // scrollbar.
            val invalid = composer.changed(isRoot) or
                composer.changedInstance(videos) or
                composer.changed(onVideoClick) or
                composer.changedInstance(items) or
                composer.changed(selectionManager) or
                composer.changed(onFolderSelect) or
                composer.changed(videoSelection) or
                composer.changed(onVideoLongClick) or
                composer.changedInstance(thumbnails) or
                composer.changed(onSelectionToggle) or
                composer.changed(isSearching) or
                composer.changed(onFolderLongClick) or
                composer.changed(isLoading)
            var listContent = composer.rememberedValue()
            // The builder is cached in the slot table. The first pass finds Composer.Empty and
            // creates it, and later passes reuse the same instance until an input changes, so the
            // LazyColumn gets an unchanged content lambda across recompositions.
            if (invalid || listContent === Composer.Empty) {
                // Arguments are matched by position. This box's videos becomes the builder's
                // folders, which feed only the header. Its items becomes the list that is split
                // into folders and files, and onFolderSelect fills the builder's isAllSelected
                // state.
                listContent = FileSystemBrowserItemsLambda(isRoot, videos, items, onVideoClick, selectionManager,
                    videoSelection, onVideoLongClick, onFolderSelect, thumbnails, onSelectionToggle, isSearching,
                    onFolderLongClick, isLoading)
                composer.updateRememberedValue(listContent)
            }
            @Suppress("UNCHECKED_CAST")
            val itemsContent = listContent as Function1<LazyListIntervalContent, Unit>
            androidx.compose.ui.geometry.SizeKt.LazyColumn(fillMaxSize, listState, contentPadding, null, null, null,
                false, null, itemsContent, composer, 6, 504)

            // Scrollbar box, kept clear of the bottom padding.
            val scrollbarPadding = OffsetKt.`padding_qDBjuR0$default`(fillMaxSize, 0.0f, 0.0f, 0.0f, bottomPadding, 7)
            val scrollbarMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
            val scrollbarKeyHash = composer.compositeKeyHashCode.hashCode()
            val scrollbarLocalMap = composer.currentCompositionLocalScope()
            val scrollbarModifier = AbsoluteAlignment.materializeModifier(composer, scrollbarPadding)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, scrollbarMeasurePolicy, setMeasurePolicy)
            Updater.set_impl(composer, scrollbarLocalMap, setResolvedCompositionLocals)
            // Sets the scrollbar node's key hash and applies the deactivated-node step, the same
            // two updates the outer node gets as separate calls.
            `Key$$ExternalSyntheticOutline0`.m(scrollbarKeyHash, composer, setCompositeKeyHash, composer,
                applyOnDeactivatedNodeAssertion)
            Updater.set_impl(composer, scrollbarModifier, setModifier)
            val localMaterialTheme = MaterialThemeKt._localMaterialTheme
            val primary = (composer.consume(localMaterialTheme) as `MaterialTheme$Values`).colorScheme.primary
            // The unselected thumb is primary at 40% of scrollbarAlpha and the selected thumb is
            // primary at the full value. With scrollbarAlpha 1.0 that gives 0.4 and 1.0; with 0.5
            // it gives 0.2 and 0.5. Reading scrollbarAlpha.value here makes this lambda recompose
            // when that state changes.
            val thumbColor = Color.`copy_wmQWz5c$default`(scrollbarAlpha.value.toFloat() * 0.4f, primary)
            val selectedPrimary = (composer.consume(localMaterialTheme) as `MaterialTheme$Values`).colorScheme.primary
            val selectedThumbColor = Color.`copy_wmQWz5c$default`(scrollbarAlpha.value.toFloat(), selectedPrimary)
            `WindowInsetsControllerCompat$Impl26`.LazyColumnScrollbar(listState, null,
                ScrollbarSettings(thumbColor, selectedThumbColor), `_lambda$_415326895`, composer, 24576)
            // The first end closes the scrollbar box and the second closes the outer box. The
            // scrollbar box is therefore the later child and draws over the list.
            composer.end(true)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
