/*
 * Holds every argument of FileSystemBrowserContent_my_dbvo and, when invoked, calls that
 * composable again with them, so the browser content can be run again from this object alone.
 */
package app.lanrito.mpvex.ui.browser.filesystem

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater

import app.lanrito.mpvex.domain.browser.FileSystemItem
import app.lanrito.mpvex.ui.browser.selection.SelectionManager

/**
 * Fields are passed on by position, so their order must match the callee's parameter list. A field
 * whose name differs from the parameter still goes into the slot its position selects.
 */
class FileSystemBrowserContentLambda(
    private val listState: LazyListState,
    private val folders: List<FileSystemItem.Folder>,
    private val thumbnails: Map<Long, String?>,
    private val isLoading: Boolean,
    private val searchQuery: MutableState<String>,
    private val debouncedQuery: String,
    private val isSearching: Boolean,
    private val videos: List<FileSystemItem.VideoFile>,
    private val isRoot: Boolean,
    private val isSelectionMode: Boolean,
    private val bottomPadding: Float,
    private val onFolderClick: (FileSystemItem.Folder) -> Unit,
    private val onFolderLongClick: (FileSystemItem.Folder) -> Unit,
    private val onVideoClick: (FileSystemItem.VideoFile) -> Unit,
    private val onVideoLongClick: (FileSystemItem.VideoFile) -> Unit,
    private val onSelectionToggle: (FileSystemItem.Folder) -> Unit,
    private val onSelectionAll: (FileSystemItem.VideoFile) -> Unit,
    private val isSelected: SelectionManager,
    private val isAllSelected: SelectionManager,
    private val selectedVideoIds: Boolean,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        val composer = p0 as GapComposer
        // The caller's p1 flags are not used. The callee gets the same composer and a fixed value
        // passed through Updater.updateChangedFlags.
        FileSystemBrowserContent_my_dbvo(listState, folders, thumbnails, isLoading, searchQuery, debouncedQuery,
            isSearching, videos, isRoot, isSelectionMode, bottomPadding, onFolderClick, onFolderLongClick,
            onVideoClick, onVideoLongClick, onSelectionToggle, onSelectionAll, isSelected, isAllSelected,
            selectedVideoIds, composer, Updater.updateChangedFlags(24583))
    }
}
