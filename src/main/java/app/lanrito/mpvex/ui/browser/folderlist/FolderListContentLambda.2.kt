/*
 * Holds every argument of FolderListContent and replays that call when invoked with a composer, so
 * the content can be recomposed on its own with the same inputs. invoke never reads its second
 * argument. It always passes changed flags computed from 1, not any value given at construction.
 */
package app.lanrito.mpvex.ui.browser.folderlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import app.lanrito.mpvex.preferences.MediaLayoutMode
import app.lanrito.mpvex.ui.browser.selection.SelectionManager
import kotlin.Unit

class FolderListContentLambda : (Any?, Any?) -> Unit {
    val folders: List<*>
    val items: List<*>
    val title: String?
    val isLoading: Boolean
    val subtitle: String?
    val showHeader: Boolean
    val showFooter: Boolean
    val layoutMode: MediaLayoutMode
    val columns: Int
    val isSearching: Boolean
    val spacing: Float
    val listState: LazyListState
    val gridState: LazyGridState
    /**
     * The state object is passed by reference, so FolderListContent works on the same instance the
     * creator holds.
     */
    val visibility: MutableState<*>
    val selectionManager: SelectionManager
    val onItemClick: (Any?) -> Unit
    val onItemLongClick: (Any?) -> Unit
    val onAction: (Any?) -> Unit

    // changed is accepted but not kept
    constructor(
        folders: List<*>,
        items: List<*>,
        title: String?,
        isLoading: Boolean,
        subtitle: String?,
        showHeader: Boolean,
        showFooter: Boolean,
        layoutMode: MediaLayoutMode,
        columns: Int,
        isSearching: Boolean,
        spacing: Float,
        listState: LazyListState,
        gridState: LazyGridState,
        visibility: MutableState<*>,
        selectionManager: SelectionManager,
        onItemClick: (Any?) -> Unit,
        onItemLongClick: (Any?) -> Unit,
        onAction: (Any?) -> Unit,
        changed: Int,
    ) : super() {
        this.folders = folders
        this.items = items
        this.title = title
        this.isLoading = isLoading
        this.subtitle = subtitle
        this.showHeader = showHeader
        this.showFooter = showFooter
        this.layoutMode = layoutMode
        this.columns = columns
        this.isSearching = isSearching
        this.spacing = spacing
        this.listState = listState
        this.gridState = gridState
        this.visibility = visibility
        this.selectionManager = selectionManager
        this.onItemClick = onItemClick
        this.onItemLongClick = onItemLongClick
        this.onAction = onAction
    }

    /**
     * The first argument must be a GapComposer or the cast throws.
     */
    override fun invoke(composer: Any?, flags: Any?) {
        val gapComposer = composer as GapComposer
        val changedFlags = Updater.updateChangedFlags(1)
        // Arguments go out in constructor order. Reordering fields or parameters can silently
        // shift values of the same type, for example by swapping showHeader and showFooter.
        FolderListScreenKt.FolderListContent_tpvImbo(
            folders,
            items,
            title,
            isLoading,
            subtitle,
            showHeader,
            showFooter,
            layoutMode,
            columns,
            isSearching,
            spacing,
            listState,
            gridState,
            visibility,
            selectionManager,
            onItemClick,
            onItemLongClick,
            onAction,
            gapComposer,
            changedFlags,
        )
    }
}
