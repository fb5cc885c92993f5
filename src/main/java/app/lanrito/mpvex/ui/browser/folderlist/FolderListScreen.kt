/*
 * Draws the Videos tab's folder list and pieces shared with the file tree browser: a search field,
 * the folder list or grid, the search results, the sort and view dialog, and the FAB menu.
 * FolderListScreen reads folders and the loading flag from FolderListViewModel, and layout, sort
 * and column settings from BrowserPreferences. It keeps its own UI flags in remembered
 * MutableStates and passes all of them to FolderListContentLambda, which builds the body from the
 * scaffold padding. Searching runs in a LaunchedEffect that restarts on each query or folder
 * change, waits 300 ms, then asks the view model. The back key ends selection before it closes
 * search.
 */
package app.lanrito.mpvex.ui.browser.folderlist

import android.app.Application
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ViewList
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FileOpen
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Numbers
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.SdStorage
import androidx.compose.material.icons.filled.Title
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FloatingActionButtonMenu
import androidx.compose.material3.FloatingActionButtonMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ToggleFloatingActionButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.cineisle.player.R
import app.lanrito.mpvex.domain.dislike.DislikeAction
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.domain.media.model.VideoFolder
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.FolderSortType
import app.lanrito.mpvex.preferences.FolderViewMode
import app.lanrito.mpvex.preferences.FoldersPreferences
import app.lanrito.mpvex.preferences.MediaLayoutMode
import app.lanrito.mpvex.preferences.SortOrder
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.ui.browser.LocalNavigationBarHeight
import app.lanrito.mpvex.ui.browser.cards.FolderCard
import app.lanrito.mpvex.ui.browser.cards.VideoCard
import app.lanrito.mpvex.ui.browser.components.BrowserTopBar
import app.lanrito.mpvex.ui.browser.dialogs.GridColumnSelector
import app.lanrito.mpvex.ui.browser.dialogs.SortDialog
import app.lanrito.mpvex.ui.browser.dialogs.ViewModeSelector
import app.lanrito.mpvex.ui.browser.dialogs.VisibilityToggle
import app.lanrito.mpvex.ui.browser.emby.EmbyLibraryScreenLambda9
import app.lanrito.mpvex.ui.browser.selection.SelectionManager
import app.lanrito.mpvex.ui.browser.selection.rememberSelectionManager
import app.lanrito.mpvex.ui.browser.states.EmptyState
import app.lanrito.mpvex.ui.browser.states.LoadingState
import app.lanrito.mpvex.ui.browser.videolist.GridColumnsSetter
import app.lanrito.mpvex.ui.utils.LocalBackStack
import app.lanrito.mpvex.utils.media.MediaUtils
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import kotlinx.coroutines.delay
import org.koin.compose.koinInject

/**
 * The Videos tab in album view: MediaStore's video folders as a list or a grid, search over
 * folders and videos, selection, the sort/view dialog and the FAB menu (open a file, scan the
 * storage, play a link). A folder opens its videos.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun FolderListScreen(permissionState: PermissionState) {
  val context = LocalContext.current
  // The factory builds the view model from the application context. viewModel() keeps one instance
  // per owner, so recomposition reuses it rather than making a new one.
  val viewModel: FolderListViewModel =
    viewModel(factory = viewModelFactory { initializer { FolderListViewModel(context.applicationContext as Application) } })
  val preferences = koinInject<BrowserPreferences>()
  val foldersPreferences = koinInject<FoldersPreferences>()
  val scope = rememberCoroutineScope()
  val backStack = LocalBackStack.current
  val folders by viewModel.folders.collectAsState()
  val loading by viewModel.isLoading.collectAsState()
  // Read from the composition's configuration, so a rotation recomposes and switches which column
  // count is passed to the content below.
  val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
  val portraitColumns by preferences.folderGridColumnsPortrait.collectAsState()
  val landscapeColumns by preferences.folderGridColumnsLandscape.collectAsState()
  // rememberFollowingState copies each new preference value into one remembered MutableState
  // during composition. The content therefore reads preference changes through a stable state
  // object.
  val layoutMode = rememberFollowingState(preferences.mediaLayoutMode.collectAsState().value)
  val sortType = rememberFollowingState(preferences.folderSortType.collectAsState().value)
  val sortOrder = rememberFollowingState(preferences.folderSortOrder.collectAsState().value)
  // Folders are keyed by bucketId for selection. The delete callback ignores its second argument
  // and passes the selected folders to the view model.
  val manager = rememberSelectionManager(folders, VideoFolder::bucketId) { selected, _ -> viewModel.deleteFolders(selected) }
  val playLinkVisible = remember { mutableStateOf(false) }
  val sortDialogVisible = remember { mutableStateOf(false) }
  val deleteDialogVisible = remember { mutableStateOf(false) }
  val fabMenuExpanded = remember { mutableStateOf(false) }
  val isSearching = remember { mutableStateOf(false) }
  val query = remember { mutableStateOf("") }
  val searchLoading = remember { mutableStateOf(false) }
  // Typed List<Any> because the results mix VideoFolder and Video entries. SearchResultsContent
  // draws each one according to its runtime type.
  val searchResults = remember { mutableStateOf<List<Any>>(emptyList()) }
  // Here the visible folders are simply all folders. The content receives both lists.
  val visibleFolders = rememberFollowingState(folders)
  // The pull-to-refresh flag is the view model's loading flag, so the indicator shows for any
  // load, not only one started by a pull.
  val refreshing = rememberFollowingState(loading)
  // A change to any key cancels the running effect and starts a new one, so the 300 ms delay acts
  // as a debounce. For example, typing "cat" quickly reaches search once, with "cat", rather than
  // three times.
  LaunchedEffect(isSearching.value, query.value, folders) {
    // Outside search nothing runs, and the last results stay in searchResults.
    if (!isSearching.value) return@LaunchedEffect
    searchLoading.value = true
    delay(300)
    searchResults.value = viewModel.search(query.value)
    searchLoading.value = false
  }
  // Back is intercepted only while selecting or searching; otherwise it goes to the navigation
  // stack. Selection takes priority, so with both active the first press clears the selection and
  // a second press closes search.
  BackHandler(enabled = manager.isInSelectionMode() || isSearching.value) {
    if (manager.isInSelectionMode()) manager.clear() else isSearching.value = false
  }
  Scaffold(
    // In the Videos tab, clear of the bottom bar.
    modifier = Modifier.padding(bottom = LocalNavigationBarHeight.current),
    topBar = {
      if (isSearching.value) {
        // The close arrow also empties the query, so search reopens blank. The back-key path above
        // only hides the field and keeps the text.
        SearchField(query, "搜索文件夹和视频") {
          isSearching.value = false
          query.value = ""
        }
      } else {
        // The title shows the selected count while selecting and the app name otherwise.
        // onClearSelection is passed only in selection mode, while select-all is always passed.
        BrowserTopBar(
          title = if (manager.isInSelectionMode()) "已选择 ${manager.selectedCount} 项" else stringResource(R.string.app_name),
          onSearchClick = { isSearching.value = true },
          onSelectionMenuClick = { sortDialogVisible.value = true },
          onClearSelection = if (manager.isInSelectionMode()) manager::clear else null,
          onSelectAll = manager::selectAll,
          onPlaySelected = { DislikeAction(scope, manager, foldersPreferences, viewModel, context, 17)() },
          onDeleteSelected = { deleteDialogVisible.value = true },
        )
      }
    },
    floatingActionButton = {
      if (!manager.isInSelectionMode() && !isSearching.value) BrowserFabMenu(fabMenuExpanded, playLinkVisible, 0)
    },
  ) { padding ->
    FolderListContentLambda(
      playLinkVisible, context, sortDialogVisible, preferences, deleteDialogVisible, manager, permissionState,
      folders, if (isLandscape) landscapeColumns else portraitColumns, 8.dp, rememberLazyListState(), rememberLazyGridState(),
      remember { mutableStateOf<String?>(null) }, viewModel, backStack, isSearching, searchLoading, searchResults, layoutMode,
      visibleFolders, remember { mutableStateOf<String?>(null) }, remember { mutableStateOf(false) }, query, refreshing,
      remember { mutableStateOf(true) }, remember { mutableStateOf(false) }, sortType, sortOrder,
    )(padding)
  }
}

// A state that follows [value], for the content's state parameters.
@Composable
private fun <T> rememberFollowingState(value: T): MutableState<T> = remember { mutableStateOf(value) }.also { it.value = value }

/**
 * A single-line outlined field bound straight to query: each keystroke writes it. The back arrow
 * only calls onClose, so clearing the text is left to the caller.
 */
@Composable
internal fun SearchField(query: MutableState<String>, placeholder: String, onClose: () -> Unit) {
  OutlinedTextField(
    value = query.value,
    onValueChange = { query.value = it },
    placeholder = { Text(placeholder) },
    singleLine = true,
    leadingIcon = { IconButton(onClick = onClose) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Close search") } },
    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
  )
}

/**
 * The folders, as a list or a grid of [columns]; a spinner while the first load runs and a note
 * when there is none. Pulling down loads again. The other parameters are the caller's state and
 * change nothing here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FolderListContent(
  folders: List<VideoFolder>,
  visibleFolders: List<VideoFolder>,
  currentPath: String?,
  showHidden: Boolean,
  currentQuery: String,
  isRefreshing: Boolean,
  showThumbnails: Boolean,
  layoutMode: MediaLayoutMode,
  columns: Int,
  showHeaders: Boolean,
  spacing: Dp,
  listState: LazyListState,
  gridState: LazyGridState,
  expandedState: MutableState<String?>,
  manager: SelectionManager<VideoFolder, String>,
  onRefresh: () -> Unit,
  onFolderClick: (VideoFolder) -> Unit,
  onFolderLongClick: (VideoFolder) -> Unit,
) {
  // Branch order matters. An empty list during a refresh shows the spinner, an empty list
  // otherwise shows the note, and only a non-empty list is wrapped in pull-to-refresh, so the
  // empty screens cannot be pulled.
  when {
    isRefreshing && visibleFolders.isEmpty() ->
      LoadingState(Icons.Filled.Folder, "正在搜索设备上的视频文件", Modifier.fillMaxSize())
    visibleFolders.isEmpty() ->
      EmptyState(Icons.Filled.Folder, "未找到视频文件夹", "向设备添加视频文件后即可在此查看", Modifier.fillMaxSize())
    else -> PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh, modifier = Modifier.fillMaxSize()) {
      // Only GRID picks the grid; every other layout mode falls through to the list.
      if (layoutMode == MediaLayoutMode.GRID) {
        // columns must be positive, because GridCells.Fixed rejects zero or less.
        LazyVerticalGrid(
          GridCells.Fixed(columns),
          Modifier.fillMaxSize(),
          gridState,
          PaddingValues(spacing),
          horizontalArrangement = Arrangement.spacedBy(spacing),
          verticalArrangement = Arrangement.spacedBy(spacing),
        ) {
          // bucketId keys tie each card's state and scroll position to its folder when the list is
          // reordered. Lazy layouts require unique keys, so two folders sharing a bucketId would
          // throw.
          items(visibleFolders, key = { it.bucketId }) { folder ->
            FolderCard(folder, { onFolderClick(folder) }, isSelected = manager.isSelected(folder), onLongClick = { onFolderLongClick(folder) }, isGridMode = true)
          }
        }
      } else {
        // The list form passes no isGridMode, so FolderCard uses its default for that parameter.
        LazyColumn(Modifier.fillMaxSize(), listState) {
          items(visibleFolders, key = { it.bucketId }) { folder ->
            FolderCard(folder, { onFolderClick(folder) }, isSelected = manager.isSelected(folder), onLongClick = { onFolderLongClick(folder) })
          }
        }
      }
    }
  }
}

// The folders a search found, then its videos: a folder opens, a video plays.
@Composable
fun SearchResultsContent(
  results: List<Any>,
  spacing: Dp,
  onFolderClick: (VideoFolder) -> Unit,
  onVideoClick: (Video) -> Unit,
  layoutMode: MediaLayoutMode,
  columns: Int,
) {
  val grid = layoutMode == MediaLayoutMode.GRID
  // One grid serves both layouts; the list layout is a grid of a single column.
  LazyVerticalGrid(
    GridCells.Fixed(if (grid) columns else 1),
    Modifier.fillMaxSize(),
    contentPadding = PaddingValues(spacing),
    horizontalArrangement = Arrangement.spacedBy(spacing),
    verticalArrangement = Arrangement.spacedBy(spacing),
  ) {
    // Without keys, items are tracked by position. An entry that is neither a VideoFolder nor a
    // Video draws nothing, because the when has no else branch.
    items(results) { item ->
      when (item) {
        is VideoFolder -> FolderCard(item, { onFolderClick(item) }, isGridMode = grid)
        is Video -> VideoCard(item, VideoClickAction(onVideoClick, item, if (grid) 0 else 2), isGridMode = grid)
      }
    }
  }
}

/**
 * The sort and view dialog of the folder list: sort by name, date, size or count; album or file
 * view; list or grid with its columns; what the folder cards show.
 */
@Composable
fun FolderSortDialog(
  isOpen: Boolean,
  onDismiss: () -> Unit,
  sortType: FolderSortType,
  sortOrder: SortOrder,
  onSortTypeChange: (FolderSortType) -> Unit,
  onSortOrderChange: (SortOrder) -> Unit,
) {
  val preferences = koinInject<BrowserPreferences>()
  val viewMode by preferences.folderViewMode.collectAsState()
  val layout by preferences.mediaLayoutMode.collectAsState()
  val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
  // The preference read follows orientation, so the selector edits only the current orientation's
  // count, and rotating switches which value it shows.
  val columns by (if (isLandscape) preferences.folderGridColumnsLandscape else preferences.folderGridColumnsPortrait).collectAsState()
  // The range 1 to 6 keeps every count positive for GridCells.Fixed. This one selector is placed
  // below only in the slot for the current orientation, and only in grid layout.
  val columnSelector = GridColumnSelector("Columns", columns, 1, 6, GridColumnsSetter(isLandscape, preferences, if (isLandscape) 1 else 0))
  // Sort types travel as display names. The name the dialog picks is mapped back with first, which
  // throws NoSuchElementException if it matches no FolderSortType.
  SortDialog(
    isOpen = isOpen,
    onDismiss = onDismiss,
    title = "Sort & view",
    sortType = sortType.displayName,
    onSortTypeChange = { name -> onSortTypeChange(FolderSortType.entries.first { it.displayName == name }) },
    sortOrderAsc = sortOrder == SortOrder.Ascending,
    onSortOrderChange = { onSortOrderChange(if (it) SortOrder.Ascending else SortOrder.Descending) },
    sortTypes = folderSortTypes,
    sortTypeLabels = folderSortTypes,
    getSortOrderLabel = ::sortOrderLabel,
    sortTypeIcon = ::folderSortTypeIcon,
    visibilityToggles = listOf(
      VisibilityToggle("Folder path", preferences.showFolderPath.collectAsState().value, EmbyLibraryScreenLambda9(preferences, 16)),
      VisibilityToggle("Video count", preferences.showTotalVideosChip.collectAsState().value, EmbyLibraryScreenLambda9(preferences, 17)),
      VisibilityToggle("Total duration", preferences.showTotalDurationChip.collectAsState().value, EmbyLibraryScreenLambda9(preferences, 18)),
      VisibilityToggle("Total size", preferences.showTotalSizeChip.collectAsState().value, EmbyLibraryScreenLambda9(preferences, 19)),
      VisibilityToggle("Folder date", preferences.showDateChip.collectAsState().value, EmbyLibraryScreenLambda9(preferences, 20)),
    ),
    viewModeSelector = folderViewModeSelector(viewMode, EmbyLibraryScreenLambda9(preferences, 21)),
    secondViewModeSelector = layoutSelector(layout, EmbyLibraryScreenLambda9(preferences, 22)),
    portraitSelector = if (layout == MediaLayoutMode.GRID && !isLandscape) columnSelector else null,
    landscapeSelector = if (layout == MediaLayoutMode.GRID && isLandscape) columnSelector else null,
  )
}

/**
 * Display names in enum declaration order. The same list serves as both the options and their
 * labels.
 */
internal val folderSortTypes = FolderSortType.entries.map { it.displayName }

/**
 * Matches by display name. Title and any name not listed share the Title icon.
 */
internal fun folderSortTypeIcon(name: String): ImageVector = when (name) {
  FolderSortType.Date.displayName -> Icons.Filled.CalendarToday
  FolderSortType.Size.displayName -> Icons.Filled.SdStorage
  FolderSortType.VideoCount.displayName -> Icons.Filled.Numbers
  else -> Icons.Filled.Title
}

/**
 * The label ignores the sort type, so every type reads either Ascending or Descending.
 */
internal fun sortOrderLabel(sortType: String, ascending: Boolean) = if (ascending) "Ascending" else "Descending"

// Album view (the folders MediaStore knows) or the file tree.
internal fun folderViewModeSelector(mode: FolderViewMode, onChange: (Any) -> Unit) =
  ViewModeSelector("View", "Album", "File tree", Icons.Filled.PhotoLibrary, Icons.Filled.AccountTree, mode == FolderViewMode.AlbumView, onChange)

/**
 * The flag passed is true only for LIST, the first of the two options given, so any other layout
 * marks Grid.
 */
internal fun layoutSelector(layout: MediaLayoutMode, onChange: (Any) -> Unit) =
  ViewModeSelector("Layout", "List", "Grid", Icons.AutoMirrored.Filled.ViewList, Icons.Filled.GridView, layout == MediaLayoutMode.LIST, onChange)

/**
 * The browser's FAB menu (classId 0 in the folder list, 1 in the file tree): open a video file,
 * scan the storage, play a link.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun BrowserFabMenu(expanded: MutableState<Boolean>, playLinkVisible: MutableState<Boolean>, classId: Byte) {
  val context = LocalContext.current
  val scope = rememberCoroutineScope()
  // A cancelled pick returns a null URI and plays nothing. A picked document's URI is passed to
  // playFile as a string.
  val openFile = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
    uri?.let { MediaUtils.playFile(it.toString(), context) }
  }
  FloatingActionButtonMenu(
    expanded = expanded.value,
    button = {
      ToggleFloatingActionButton(checked = expanded.value, onCheckedChange = { expanded.value = it }) {
        // The icon follows the expanded state: a close mark while the menu is open, a plus while
        // it is closed.
        Icon(if (expanded.value) Icons.Filled.Close else Icons.Filled.Add, contentDescription = "Menu")
      }
    },
  ) {
    // Items appear in list order: open file, scan storage, play link. The scan action is built by
    // FolderListScreenLambda50 from the same expanded state, scope, context and classId.
    listOf<Triple<String, ImageVector, () -> Unit>>(
      Triple(stringResource(R.string.i18n_open_file), Icons.Filled.FileOpen, {
        // The menu collapses before the picker launches, so it is already closed when the picker
        // returns.
        expanded.value = false
        // Restricts the document picker to video MIME types.
        openFile.launch(arrayOf("video/*"))
      }),
      Triple("扫描存储", Icons.Filled.SdStorage, FolderListScreenLambda50(expanded, scope, context, classId)),
      Triple("播放链接", Icons.Filled.Link, {
        expanded.value = false
        // This only raises the flag. FolderListScreen passes the same state to
        // FolderListContentLambda, which reads it.
        playLinkVisible.value = true
      }),
    ).forEach { (text, icon, action) ->
      FloatingActionButtonMenuItem(onClick = action, text = { Text(text) }, icon = { Icon(icon, contentDescription = null) })
    }
  }
}
