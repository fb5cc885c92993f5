/*
 * Replays a GridContent call with the folders, items, layout values, selection manager and click
 * handlers it captured, so the grid can recompose on its own. The composer arrives as the first
 * argument, and the second argument is ignored. spacingEnd fills the same Float slot that
 * FolderListBoxContentLambda feeds from progressState.
 */
package app.lanrito.mpvex.ui.browser.folderlist

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import app.lanrito.mpvex.ui.browser.selection.SelectionManager
import kotlin.Unit

// changed is accepted but not kept
class FolderListGridLambda(
    val folders: List<*>,
    val items: List<*>,
    val title: String?,
    val columns: Int,
    val isSearching: Boolean,
    val spacing: Float,
    val gridState: LazyGridState,
    val spacingEnd: Float,
    val selectionManager: SelectionManager,
    val onItemClick: (Any?) -> Unit,
    val onItemLongClick: (Any?) -> Unit,
    changed: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, flags: Any?) {
        val gapComposer = composer as GapComposer
        val changedFlags = Updater.updateChangedFlags(1)
        FolderListScreenKt.GridContent_dzXvb_w(
            folders,
            items,
            title,
            columns,
            isSearching,
            spacing,
            gridState,
            spacingEnd,
            selectionManager,
            onItemClick,
            onItemLongClick,
            gapComposer,
            changedFlags,
        )
    }
}
