/*
 * Shows one level of the file tree and handles selection, search, sorting and file operations on
 * it. A FileSystemBrowserViewModel for each path supplies items, loading state, playback info and
 * breadcrumbs as flows. The items split into folders and videos, each with its own selection
 * manager whose delete calls back into the view model. Navigation uses the shared back stack, and
 * search runs once typing pauses. The dialogs at the end read the same selection and state as the
 * list.
 */
package app.lanrito.mpvex.ui.browser.filesystem

import android.app.Application
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.domain.browser.FileSystemItem
import app.lanrito.mpvex.domain.browser.PathComponent
import app.lanrito.mpvex.domain.dislike.DislikeAction
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.domain.media.model.VideoFolder
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.SortOrder
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.ui.browser.LocalNavigationBarHeight
import app.lanrito.mpvex.ui.browser.cards.FolderCard
import app.lanrito.mpvex.ui.browser.cards.VideoCard
import app.lanrito.mpvex.ui.browser.dialogs.DeleteConfirmationDialog
import app.lanrito.mpvex.ui.browser.dialogs.SortDialog
import app.lanrito.mpvex.ui.browser.dialogs.VisibilityToggle
import app.lanrito.mpvex.ui.browser.emby.EmbyLibraryScreenLambda9
import app.lanrito.mpvex.ui.browser.emby.searchPersonMergeFiles
import app.lanrito.mpvex.ui.browser.folderlist.BrowserFabMenu
import app.lanrito.mpvex.ui.browser.folderlist.folderSortTypeIcon
import app.lanrito.mpvex.ui.browser.folderlist.folderSortTypes
import app.lanrito.mpvex.ui.browser.folderlist.folderViewModeSelector
import app.lanrito.mpvex.ui.browser.folderlist.sortOrderLabel
import app.lanrito.mpvex.ui.browser.selection.rememberSelectionManager
import app.lanrito.mpvex.ui.browser.sheets.PlayLinkSheet
import app.lanrito.mpvex.ui.browser.states.EmptyState
import app.lanrito.mpvex.ui.browser.states.LoadingState
import app.lanrito.mpvex.ui.browser.videolist.FileOperationsState
import app.lanrito.mpvex.ui.browser.videolist.fileSystemDeleteHandler
import app.lanrito.mpvex.ui.mediainfo.MediaInfoActivity
import app.lanrito.mpvex.ui.utils.LocalBackStack
import app.lanrito.mpvex.utils.media.MediaUtils
import java.io.File
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import org.koin.compose.koinInject

/**
 * The file tree: the storage roots at the top ([path] null), else one directory with its
 * breadcrumbs, folders that hold videos and videos. A folder or a breadcrumb goes there, a video
 * plays; search finds videos below the directory by name.
 */
@Composable
fun FileSystemBrowserScreen(path: String? = null) {
  val context = LocalContext.current
  // A null path stands for the storage roots, so the roots screen and the view model share one
  // marker value.
  val currentPath = path ?: STORAGE_ROOTS_MARKER
  // Keying the view model on the path gives each directory its own view model, even when screens
  // share one store.
  val viewModel: FileSystemBrowserViewModel = viewModel(
    key = currentPath,
    factory = viewModelFactory { initializer { FileSystemBrowserViewModel(context.applicationContext as Application, currentPath) } },
  )
  val backStack = LocalBackStack.current
  val scope = rememberCoroutineScope()
  val items by viewModel.items.collectAsState()
  val loading by viewModel.isLoading.collectAsState()
  val playbackInfo by viewModel.playbackInfo.collectAsState()
  val breadcrumbs = viewModel.breadcrumbs.collectAsState()
  val folders = items.filterIsInstance<FileSystemItem.Folder>()
  val videos = items.filterIsInstance<FileSystemItem.VideoFile>()
  // Folders are keyed by path, and their delete goes to the view model's deleteFolders with the
  // selected folders.
  val folderManager = rememberSelectionManager(folders, FileSystemItem.Folder::path) { selected, _ -> viewModel.deleteFolders(selected) }
  // Videos are selected as Video objects keyed by path, not as FileSystemItem wrappers, so the
  // bottom bar and dialogs get Video values.
  val videoManager = rememberSelectionManager(videos.map { it.video }, Video::path, fileSystemDeleteHandler(viewModel))
  val operations = remember { FileOperationsState() }
  val sortDialogVisible = remember { mutableStateOf(false) }
  val isSearching = remember { mutableStateOf(false) }
  val query = remember { mutableStateOf("") }
  val results = remember { mutableStateOf(emptyList<String>()) }
  val searchRunning = remember { mutableStateOf(false) }
  val fabMenuExpanded = remember { mutableStateOf(false) }
  val playLinkVisible = remember { mutableStateOf(false) }
  // Taken from the path at first composition.
  val isAtRoot = remember { mutableStateOf(currentPath == STORAGE_ROOTS_MARKER) }
  // derivedStateOf rebuilds the immutable list only when the breadcrumbs state changes.
  val pathComponents = remember { derivedStateOf { breadcrumbs.value.toImmutableList() } }
  val focusRequester = remember { FocusRequester() }
  val selecting = videoManager.isInSelectionMode() || folderManager.isInSelectionMode()
  // Each change to the search flag or the query restarts this effect and cancels the pending one.
  // The 300 ms delay therefore lets a search run only after typing pauses.
  LaunchedEffect(isSearching.value, query.value) {
    delay(300)
    searchPersonMergeFiles(viewModel, context, isSearching, query, searchRunning, results)
  }
  // Back first ends any selection in both managers; only when nothing is selected does it close
  // the search and clear the query.
  BackHandler(enabled = selecting || isSearching.value) {
    if (selecting) {
      videoManager.clear()
      folderManager.clear()
    } else {
      isSearching.value = false
      query.value = ""
    }
  }
  // A breadcrumb goes back to its directory when the stack holds it, else opens it.
  val onNavigate: (PathComponent) -> Unit = { component ->
    val target = FileSystemDirectoryScreen(component.fullPath)
    val index = backStack.lastIndexOf(target)
    when {
      // A tap on the current directory's own part does nothing.
      component.fullPath == currentPath -> Unit
      // With the stack [roots, A, B, C], a tap on B (index 2) removes entries until the size is 3,
      // leaving B on top.
      index >= 0 -> while (backStack.size > index + 1) backStack.removeLastOrNull()
      else -> backStack.add(target)
    }
  }
  // The bottom bar's info action is offered only for exactly one selected video with no folder
  // selected; the FAB hides during selection and search.
  Scaffold(
    // In the Videos tab, clear of the bottom bar.
    modifier = Modifier.padding(bottom = LocalNavigationBarHeight.current),
    topBar = {
      FileSystemBrowserTopBarLambda(
        backStack, videoManager, false, folderManager, sortDialogVisible, context, false, 0, 0, isSearching,
        isSearching, scope, viewModel, focusRequester, query, isAtRoot, pathComponents,
      )()
    },
    bottomBar = { if (selecting) operations.ActionRow(videoManager.isSingleSelection() && !folderManager.isInSelectionMode()) { MediaInfoActivity.open(context, videoManager.selectedItems.single()) } },
    floatingActionButton = { if (!selecting && !isSearching.value) BrowserFabMenu(fabMenuExpanded, playLinkVisible, 1) },
  ) { padding ->
    Box(Modifier.fillMaxSize().padding(padding)) {
      // Search takes the screen first; the spinner replaces the list only while nothing has loaded
      // yet, so a reload keeps the old items in view.
      when {
        isSearching.value -> Column {
          // Results show only once the search has stopped and the query is not blank; each path
          // becomes a component named after its file, and a tap plays that file.
          results.value.takeUnless { searchRunning.value || query.value.isBlank() }?.let { found ->
            FileSystemBrowserBodyLambda(found.map { PathComponent(File(it).name, it) }.toImmutableList()) { result ->
              MediaUtils.playFile(Uri.fromFile(File(result.fullPath)), context, result.name)
            }(null)
          }
        }
        loading && items.isEmpty() -> LoadingState(Icons.Filled.Folder, "正在读取文件夹", Modifier.fillMaxSize())
        else -> LazyColumn(Modifier.fillMaxSize()) {
          // Breadcrumbs lead the list except at the roots, where there are none.
          if (!isAtRoot.value) item { FileSystemBrowserBodyLambda(breadcrumbs.value.toImmutableList(), onNavigate)(this) }
          // The empty state sits inside the list, so the breadcrumbs stay above it.
          if (items.isEmpty()) item { EmptyState(Icons.Filled.Folder, "没有视频", "这个文件夹里没有视频", Modifier.fillMaxSize()) }
          // Folders come before videos; in selection mode a tap toggles a folder instead of
          // opening its directory.
          items(folders, key = { it.path }) { folder ->
            FolderCard(
              VideoFolder(folder.path, folder.name, folder.path, folder.videoCount, folder.totalSize, folder.totalDuration, folder.lastModified / 1000),
              { if (selecting) folderManager.toggle(folder) else backStack.add(FileSystemDirectoryScreen(folder.path)) },
              isSelected = folderManager.isSelected(folder),
              onLongClick = { folderManager.toggle(folder) },
            )
          }
          // A video without playback info shows no progress and counts as neither watched nor old
          // and unplayed.
          items(videos, key = { it.path }) { file ->
            val info = playbackInfo[file.video.id]
            VideoCard(
              file.video,
              { if (selecting) videoManager.toggle(file.video) else MediaUtils.playFile(file.video, context) },
              onLongClick = { videoManager.toggle(file.video) },
              isSelected = videoManager.isSelected(file.video),
              progressPercentage = info?.progressPercentage,
              isOldAndUnplayed = info?.isOldAndUnplayed == true,
              isWatched = info?.isWatched == true,
            )
          }
        }
      }
    }
  }
  // The selected videos' operations; a delete takes the selected folders' videos too.
  operations.Dialogs(videoManager.selectedItems, currentPath, { DislikeAction(operations.progressVisible, operations.operationType, viewModel, videoManager, it, 16)() }) {
    // Once the operations finish, the selection ends and the directory is read again.
    videoManager.clear()
    viewModel.refresh()
  }
  // The count and names cover folders and videos together, folder names first, so one dialog
  // confirms both kinds.
  DeleteConfirmationDialog(
    operations.deleteVisible.value,
    { operations.deleteVisible.value = false },
    {
      // Folders are deleted before videos.
      folderManager.deleteSelected()
      videoManager.deleteSelected()
    },
    "item",
    folderManager.selectedCount + videoManager.selectedCount,
    folderManager.selectedItems.map { it.name } + videoManager.selectedItems.map { it.displayName },
  )
  // A link from the sheet plays directly, without going through the file tree.
  PlayLinkSheet(playLinkVisible.value, { playLinkVisible.value = false }, { url -> MediaUtils.playFile(url, context) }, null)
  FileSystemSortDialog(sortDialogVisible.value) { sortDialogVisible.value = false }
}

/**
 * The file tree's sort and view dialog: the folders' sort, album or file view, and what the cards
 * show.
 */
@Composable
private fun FileSystemSortDialog(isOpen: Boolean, onDismiss: () -> Unit) {
  // Each setting is read from the injected BrowserPreferences as state, so the dialog redraws when
  // a change is written back.
  val preferences = koinInject<BrowserPreferences>()
  val sortType by preferences.folderSortType.collectAsState()
  val sortOrder by preferences.folderSortOrder.collectAsState()
  val viewMode by preferences.folderViewMode.collectAsState()
  // The folder sort types serve both as the values and as their labels.
  SortDialog(
    isOpen = isOpen,
    onDismiss = onDismiss,
    title = "Sort & view",
    sortType = sortType.displayName,
    onSortTypeChange = EmbyLibraryScreenLambda9(preferences, 5),
    sortOrderAsc = sortOrder == SortOrder.Ascending,
    onSortOrderChange = EmbyLibraryScreenLambda9(preferences, 6),
    sortTypes = folderSortTypes,
    sortTypeLabels = folderSortTypes,
    getSortOrderLabel = ::sortOrderLabel,
    sortTypeIcon = ::folderSortTypeIcon,
    visibilityToggles = listOf(
      VisibilityToggle("Progress bar", preferences.showProgressBar.collectAsState().value, EmbyLibraryScreenLambda9(preferences, 4)),
      VisibilityToggle("Thumbnails", preferences.showVideoThumbnails.collectAsState().value, EmbyLibraryScreenLambda9(preferences, 7)),
      VisibilityToggle("Folder path", preferences.showFolderPath.collectAsState().value, EmbyLibraryScreenLambda9(preferences, 8)),
      VisibilityToggle("Video count", preferences.showTotalVideosChip.collectAsState().value, EmbyLibraryScreenLambda9(preferences, 9)),
      VisibilityToggle("Total size", preferences.showTotalSizeChip.collectAsState().value, EmbyLibraryScreenLambda9(preferences, 10)),
      VisibilityToggle("File size", preferences.showSizeChip.collectAsState().value, EmbyLibraryScreenLambda9(preferences, 11)),
      VisibilityToggle("Resolution", preferences.showResolutionChip.collectAsState().value, EmbyLibraryScreenLambda9(preferences, 12)),
      VisibilityToggle("Frame rate", preferences.showFramerateInResolution.collectAsState().value, EmbyLibraryScreenLambda9(preferences, 13)),
    ),
    viewModeSelector = folderViewModeSelector(viewMode, EmbyLibraryScreenLambda9(preferences, 2)),
  )
}
