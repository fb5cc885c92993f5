/*
 * Adds the browser list's entries to a LazyListIntervalContent in three runs: one header item when
 * not at the root and folders is non-empty, then every FileSystemItem.Folder found in videos, then
 * every FileSystemItem.VideoFile found in it. Each run gets its own key, content-type and item
 * builders from the captured values. Entries of any other type are not shown.
 */
package app.lanrito.mpvex.ui.browser.filesystem

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl

import app.lanrito.mpvex.domain.browser.FileSystemItem
import app.lanrito.mpvex.ui.browser.emby.EmbyPersonContentItems4
import app.lanrito.mpvex.ui.browser.emby.EmbyPersonScreenLambda3
import app.lanrito.mpvex.ui.browser.emby.EmbyServerManageContentItems4
import app.lanrito.mpvex.ui.browser.folderlist.FolderListContentItems4
import app.lanrito.mpvex.ui.browser.selection.SelectionManager
import app.lanrito.mpvex.ui.player.MpvDiskCacheLambda0
import app.lanrito.mpvex.ui.player.controls.PlayerControlsItemLambda

// Fills the file list: an optional header item, then the folders, then the video files.
class FileSystemBrowserItemsLambda(
    private val isRoot: Boolean,
    private val folders: List<*>,
    private val videos: List<*>,
    private val onFolderClick: (FileSystemItem.Folder) -> Unit,
    private val isSelected: SelectionManager,
    private val onVideoClick: (FileSystemItem.VideoFile) -> Unit,
    private val onVideoLongClick: (FileSystemItem.VideoFile) -> Unit,
    private val isAllSelected: State<Boolean>,
    private val thumbnails: Map<Long, String?>,
    private val toggleSelection: SelectionManager,
    private val onFolderLongClick: (FileSystemItem.Folder) -> Unit,
    private val onVideoSelect: (FileSystemItem.VideoFile) -> Unit,
    private val isLoading: Boolean
) : Function1<LazyListIntervalContent, Unit> {
    override fun invoke(p0: LazyListIntervalContent) {
        // At the root, or when folders is empty, no header is added and the list starts with the
        // folders.
        if (!isRoot) {
            if (!folders.isEmpty()) {
                val header = FileSystemBrowserHeaderItemLambda(folders, onFolderClick, 0.toByte())
                LazyListIntervalContent.`item$default`(p0, null, ComposableLambdaImpl(-1225096946, true, header), 3)
            }
        }
        // Filtering keeps the source order within each type. With [file a, folder b, file c], the
        // list shows b, then a and c.
        val folderItems = ArrayList<Any?>()
        for (item in videos) {
            if (item is FileSystemItem.Folder) {
                folderItems.add(item)
            }
        }
        // Key, content type and item content are each built over folderItems, so the indexes the
        // lazy list passes to them refer to this filtered list, not to videos.
        val folderKeySelector = EmbyPersonScreenLambda3(29.toByte())
        val folderCount = folderItems.size
        val folderKey = PlayerControlsItemLambda(folderKeySelector, folderItems, 13.toByte())
        val folderContentType = EmbyPersonContentItems4(folderItems, 4.toByte())
        val folderContent = EmbyServerManageContentItems4(folderItems, isSelected, onVideoClick, onVideoLongClick,
            isAllSelected, 6.toByte())
        // The count is the filtered size, so a list with no folders adds no folder items.
        p0.items(folderCount, folderKey, folderContentType, ComposableLambdaImpl(802480018, true, folderContent))
        val videoItems = ArrayList<Any?>()
        for (item in videos) {
            if (item is FileSystemItem.VideoFile) {
                videoItems.add(item)
            }
        }
        val videoKeySelector = MpvDiskCacheLambda0(1.toByte())
        val videoCount = videoItems.size
        val videoKey = PlayerControlsItemLambda(videoKeySelector, videoItems, 14.toByte())
        val videoContentType = EmbyPersonContentItems4(videoItems, 5.toByte())
        // File rows get thumbnails, a selection manager, two callbacks, isLoading and
        // isAllSelected. Folder rows get only isSelected, two callbacks and isAllSelected.
        val videoContent = FolderListContentItems4(videoItems, thumbnails, toggleSelection, onFolderLongClick,
            onVideoSelect, isLoading, isAllSelected)
        p0.items(videoCount, videoKey, videoContentType, ComposableLambdaImpl(802480018, true, videoContent))
    }
}
