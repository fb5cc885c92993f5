/*
 * Holds the arguments of one ListContent call so the composition can run that call again with the
 * same folders, videos, callbacks, padding and list state when this scope has to be redrawn.
 */
package app.lanrito.mpvex.ui.browser.folderlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import app.lanrito.mpvex.ui.browser.selection.SelectionManager

// Restart lambda that re-invokes ListContent with its captured arguments.
class FolderListContentAction(
    private val folders: List<Any>,
    private val videos: List<Any>,
    private val text: String,
    private val isEnabled: Boolean,
    private val topPadding: Float,
    private val listState: LazyListState,
    private val bottomPadding: Float,
    private val selectionManager: SelectionManager,
    private val onFolderClick: (Any) -> Unit,
    private val onVideoClick: (Any) -> Unit,
    changedFlags: Int,
) : (Any?, Any?) -> Unit {
    /**
     * Both parameters arrive untyped; only composer is used, cast to GapComposer, and a null
     * composer passes through as null.
     */
    override fun invoke(
        composer: Any?,
        changed: Any?,
    ) {
        ListContent(
            folders,
            videos,
            text,
            isEnabled,
            topPadding,
            listState,
            bottomPadding,
            selectionManager,
            onFolderClick,
            onVideoClick,
            composer as GapComposer?,
            Updater.updateChangedFlags(1),
        )
    }
}
