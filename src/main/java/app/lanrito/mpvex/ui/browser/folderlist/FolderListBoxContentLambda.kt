/*
 * Draws the body of the folder list inside a Box. When data is ready it shows a grid or a list of
 * folders and items, and a thin linear progress bar when a status text is set. Otherwise it shows
 * a centered loading or empty message. invoke only reads values fixed at construction, so new
 * inputs need a new instance. Both content paths read progressState during composition, so a
 * change to that state triggers recomposition.
 */
package app.lanrito.mpvex.ui.browser.folderlist

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.node.ComposeUiNode
import app.lanrito.mpvex.ui.browser.selection.SelectionManager
import app.lanrito.mpvex.ui.browser.states.EmptyStateKt
import kotlin.Unit

/**
 * Every field is fixed at construction. The grid path uses gridColumns and gridState, the list
 * path uses listState, and both share the rest.
 */
class FolderListBoxContentLambda(
    val isLoading: Boolean,
    val isEmpty: Boolean,
    val showGrid: Boolean,
    val items: List<*>,
    val folders: List<*>,
    val searchQuery: String?,
    val gridColumns: Int,
    val isSearching: Boolean,
    val gridSpacing: Float,
    val gridState: LazyGridState,
    val selectionManager: SelectionManager,
    val onFolderClick: (Any?) -> Unit,
    val onFolderLongClick: (Any?) -> Unit,
    val listState: LazyListState,
    val statusText: String?,
    val progressState: State<*>,
) : (BoxScope, GapComposer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: GapComposer, flags: Int) {
        // If the composer reports that this group can be skipped, the else branch calls
        // skipToGroupEnd and the previous output stays; the body runs only otherwise.
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            val loading = isLoading
            val empty = isEmpty
            val finalStatusText = statusText
            // Both flags must be false for the content path; if loading or empty is true, the
            // centered placeholder box below is drawn, and loading takes priority over empty.
            if (!loading && !empty) {
                composer.startReplaceGroup(276876611)
                if (showGrid) {
                    composer.startReplaceGroup(276872054)
                    // The state value must be a Number; a null or non-numeric value makes this
                    // cast throw. Reading it here subscribes this content to changes of
                    // progressState.
                    val floatValue = (progressState.value as Number).toFloat()
                    FolderListScreenKt.GridContent_dzXvb_w(
                        items,
                        folders,
                        searchQuery,
                        gridColumns,
                        isSearching,
                        gridSpacing,
                        gridState,
                        floatValue,
                        selectionManager,
                        onFolderClick,
                        onFolderLongClick,
                        composer,
                        0,
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(277423079)
                    val floatValue2 = (progressState.value as Number).toFloat()
                    // The list variant takes no column count, so gridColumns and gridState go
                    // unused on this path.
                    FolderListScreenKt.ListContent_gNPyAyM(
                        items,
                        folders,
                        searchQuery,
                        isSearching,
                        gridSpacing,
                        listState,
                        floatValue2,
                        selectionManager,
                        onFolderClick,
                        onFolderLongClick,
                        composer,
                        0,
                    )
                    composer.end(false)
                }
                // This branch only runs when loading is false, so the bar appears whenever
                // statusText is non-null. For example, statusText "Scanning" over a ready list
                // still adds the bar.
                if (finalStatusText != null && !loading) {
                    composer.startReplaceGroup(278006561)
                    // Full width, with 2 dp of padding on all sides.
                    val fillWidth =
                        OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 2.0f)
                    val local = MaterialThemeKt._localMaterialTheme
                    // Both colors come from the current MaterialTheme: secondary for the bar and
                    // surfaceVariant for the second color slot.
                    ProgressIndicatorKt.LinearProgressIndicator_rIrjwxo(
                        fillWidth,
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.secondary,
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.surfaceVariant,
                        0,
                        0.0f,
                        composer,
                        6,
                    )
                    composer.end(false)
                } else {
                    // An empty group on the no-status path keeps the group structure balanced,
                    // with each startReplaceGroup matched by an end.
                    composer.startReplaceGroup(278279485)
                    composer.end(false)
                }
                composer.end(false)
            } else {
                composer.startReplaceGroup(276344713)
                val fillSize = SizeKt.FillWholeMaxSize
                // The measure policy centers the child in a box that fills all available space.
                val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                val key = composer.compositeKeyHashCode.hashCode()
                val compositionLocals = composer.currentCompositionLocalScope()
                val modifierMaterialized = AbsoluteAlignment.materializeModifier(composer, fillSize)
                val factory = ComposeUiNode.Companion.Constructor
                // On first composition (inserting) a layout node is created, and afterwards it is
                // reused. The Updater setters below must run after this step so they apply to that
                // node.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, boxMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                Updater.set_impl(composer, compositionLocals, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                Updater.init_impl(composer, key, ComposeUiNode.Companion.SetCompositeKeyHash)
                Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                Updater.set_impl(composer, modifierMaterialized, ComposeUiNode.Companion.SetModifier)
                if (loading) {
                    composer.startReplaceGroup(-122893804)
                    // When no statusText is given, a fixed fallback message is shown.
                    EmptyStateKt.LoadingState(
                        RectKt.getFolder(),
                        finalStatusText ?: "正在搜索设备上的视频文件",
                        null,
                        composer,
                        48,
                    )
                    composer.end(false)
                } else if (empty) {
                    composer.startReplaceGroup(-122704673)
                    EmptyStateKt.EmptyState(
                        RectKt.getFolder(),
                        "未找到视频文件夹",
                        "向设备添加视频文件后即可在此查看",
                        null,
                        composer,
                        432,
                        8,
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-122551874)
                    composer.end(false)
                }
                // end(true) closes the layout node opened by startReusableNode, and end(false)
                // then closes the replace group. The order must mirror the opening order to keep
                // the composer balanced.
                composer.end(true)
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
