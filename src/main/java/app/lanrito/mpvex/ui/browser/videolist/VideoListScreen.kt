/*
 * Shows one folder's videos and the operations on them. Content gets a view model per bucketId and
 * collects its sorted videos and loading flag, plus the layout, sort and column preferences. The
 * plain videos feed a selection manager whose mode changes the title, the back key, taps and the
 * bottom bar. The body is a spinner, an empty state, a fixed-column grid or a list; after the
 * scaffold come the file-operation dialogs, the delete confirmation and the sort dialog.
 * VideoSortDialog turns the sort enums into the display names SortDialog works with, and back
 * again.
 */
package app.lanrito.mpvex.ui.browser.videolist

import android.app.Application
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.SdStorage
import androidx.compose.material.icons.filled.Title
import androidx.compose.material.icons.filled.VideoFile
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.domain.dislike.DislikeAction
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.GesturePreferences
import app.lanrito.mpvex.preferences.MediaLayoutMode
import app.lanrito.mpvex.preferences.SortOrder
import app.lanrito.mpvex.preferences.VideoSortType
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.cards.VideoCard
import app.lanrito.mpvex.ui.browser.components.BrowserTopBar
import app.lanrito.mpvex.ui.browser.dialogs.DeleteConfirmationDialog
import app.lanrito.mpvex.ui.browser.dialogs.GridColumnSelector
import app.lanrito.mpvex.ui.browser.dialogs.SortDialog
import app.lanrito.mpvex.ui.browser.dialogs.VisibilityToggle
import app.lanrito.mpvex.ui.browser.dislike.DislikeManageRoute
import app.lanrito.mpvex.ui.browser.emby.EmbyLibraryScreenLambda9
import app.lanrito.mpvex.ui.browser.folderlist.layoutSelector
import app.lanrito.mpvex.ui.browser.folderlist.sortOrderLabel
import app.lanrito.mpvex.ui.browser.selection.rememberSelectionManager
import app.lanrito.mpvex.ui.browser.states.EmptyState
import app.lanrito.mpvex.ui.browser.states.LoadingState
import app.lanrito.mpvex.ui.mediainfo.MediaInfoActivity
import app.lanrito.mpvex.ui.utils.LocalBackStack
import app.lanrito.mpvex.utils.media.MediaUtils
import java.io.File
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/**
 * The videos of one folder: cards with thumbnail, duration, size, progress and the "new" badge, as
 * a list or a grid; a tap plays, a long press selects.
 */
@Serializable(with = VideoListScreenSerializer::class)
data class VideoListScreen(val bucketId: String, val folderName: String) : Screen {
  @Composable
  override fun Content() {
    val context = LocalContext.current
    // Keyed by bucketId, so each folder gets its own view model in the store; the factory runs
    // only when none exists for that key, and it passes the application context and the bucket.
    val viewModel: VideoListViewModel = viewModel(
      key = bucketId,
      factory = viewModelFactory { initializer { VideoListViewModel(context.applicationContext as Application, bucketId) } },
    )
    val preferences = koinInject<BrowserPreferences>()
    val gesturePreferences = koinInject<GesturePreferences>()
    val backStack = LocalBackStack.current
    val videos by viewModel.videos.collectAsState()
    val loading by viewModel.isLoading.collectAsState()
    val layout by preferences.mediaLayoutMode.collectAsState()
    val sortType by preferences.videoSortType.collectAsState()
    val sortOrder by preferences.videoSortOrder.collectAsState()
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Orientation picks which preference is read, so a rotation switches between the two saved
    // column counts rather than sharing one.
    val columns by (if (isLandscape) preferences.videoGridColumnsLandscape else preferences.videoGridColumnsPortrait).collectAsState()
    val sortDialogVisible = remember { mutableStateOf(false) }
    // The manager sees the plain Video list, rebuilt on each composition, and tells items apart by
    // id; deleting goes through the handler built from this view model.
    val manager = rememberSelectionManager(videos.map { it.video }, Video::id, videoListDeleteHandler(viewModel))
    // Remembered so the dialog flags it holds outlive recompositions of this screen.
    val operations = remember { FileOperationsState() }
    // A folder that deleting or moving left empty closes.
    val wereDeletedOrMoved by viewModel._videosWereDeletedOrMoved.collectAsState()
    // Keyed on all three values, so it runs again whenever any of them changes; the flag starts
    // false, so a folder that is empty from the start shows the empty state instead of closing.
    LaunchedEffect(wereDeletedOrMoved, loading, videos.isEmpty()) {
      if (wereDeletedOrMoved && !loading && videos.isEmpty()) backStack.removeLastOrNull()
    }
    // While anything is selected, back clears the selection instead of leaving the folder; with
    // nothing selected the handler is off and back pops as usual.
    BackHandler(enabled = manager.isInSelectionMode()) { manager.clear() }
    val onLongPress: (Video) -> Unit = { video -> manager.toggle(video) }
    // In selection mode a tap toggles like a long press, so once one video is selected, further
    // taps pick more videos instead of playing them.
    val onTap: (Video) -> Unit = { video -> if (manager.isInSelectionMode()) manager.toggle(video) else MediaUtils.playFile(video, context) }
    val showProgress = preferences.showProgressBar.collectAsState()
    // The list layout draws each row by calling this object with the item scope and the index; the
    // grid builds its cards directly below.
    val videoList = VideoList(videos, null, manager, onLongPress, onTap, gesturePreferences.tapThumbnailToSelect.collectAsState(), showProgress)
    // The top bar's menu opens the sort dialog; the bottom action row shows only in selection
    // mode, and its info action opens MediaInfoActivity for the one selected video.
    Scaffold(
      topBar = {
        BrowserTopBar(
          title = if (manager.isInSelectionMode()) "已选择 ${manager.selectedCount} 项" else folderName,
          onBackClick = { backStack.removeLastOrNull() },
          onSelectionMenuClick = { sortDialogVisible.value = true },
          onClearSelection = if (manager.isInSelectionMode()) manager::clear else null,
          onSelectAll = manager::selectAll,
        )
      },
      bottomBar = { if (manager.isInSelectionMode()) operations.ActionRow(manager.isSingleSelection()) { MediaInfoActivity.open(context, manager.selectedItems.single()) } },
    ) { padding ->
      val modifier = Modifier.fillMaxSize().padding(padding)
      // Branch order matters: the spinner shows only while loading with nothing to show, so a
      // refresh over ten shown videos keeps them on screen; an empty list once loading ends gives
      // the empty state.
      when {
        loading && videos.isEmpty() -> LoadingState(Icons.Filled.VideoFile, "正在加载视频", modifier)
        videos.isEmpty() -> EmptyState(Icons.Filled.VideoFile, "没有视频", "这个文件夹里没有视频", modifier)
        layout == MediaLayoutMode.GRID -> LazyVerticalGrid(
          GridCells.Fixed(columns),
          modifier,
          contentPadding = PaddingValues(8.dp),
          horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
          // Items are keyed by video id, so a sort change moves cards instead of recomposing them
          // in place; Compose requires these keys to be distinct within the grid.
          items(videos.size, key = { videos[it].video.id }) { index ->
            val item = videos[index]
            VideoCard(
              item.video,
              { onTap(item.video) },
              onLongClick = { onLongPress(item.video) },
              isSelected = manager.isSelected(item.video),
              progressPercentage = item.progressPercentage,
              isOldAndUnplayed = item.isOldAndUnplayed,
              isWatched = item.isWatched,
              showWatchedProgress = showProgress.value,
              isGridMode = true,
            )
          }
        }
        else -> LazyColumn(modifier) {
          // Uses the same id keys as the grid, with each row delegated to videoList.
          items(videos.size, key = { videos[it].video.id }) { index -> videoList(this, index) }
        }
      }
    }
    // The folder on disk is the parent directory of the first video's path, e.g.
    // /sdcard/Movies/a.mp4 gives /sdcard/Movies; it is null while the list is empty or the path is
    // null.
    val folder = videos.firstOrNull()?.video?.path?.let { File(it).parent }
    // The third argument runs DislikeAction over the progress flag, the operation type, the view
    // model and the manager with the value it is given; the trailing block clears the selection,
    // then calls refresh, which empties the repository cache before loading again.
    operations.Dialogs(manager.selectedItems, folder, { DislikeAction(operations.progressVisible, operations.operationType, viewModel, manager, it, 18)() }) {
      manager.clear()
      viewModel.refresh()
    }
    // Shown while deleteVisible is set; confirming deletes the selection through the manager, and
    // the count and display names tell the user what will go.
    DeleteConfirmationDialog(
      operations.deleteVisible.value,
      { operations.deleteVisible.value = false },
      { manager.deleteSelected() },
      "video",
      manager.selectedCount,
      manager.selectedItems.map { it.displayName },
    )
    // The view model's videos flow combines the sort-type and sort-order preferences, so a change
    // to them re-sorts the list without loading again. The disliked-videos entry closes the dialog
    // before it pushes its route.
    VideoSortDialog(
      sortDialogVisible.value,
      { sortDialogVisible.value = false },
      sortType,
      sortOrder,
      EmbyLibraryScreenLambda9(preferences, 23),
      EmbyLibraryScreenLambda9(preferences, 24),
      { sortDialogVisible.value = false; backStack.add(DislikeManageRoute) },
    )
  }
}

/**
 * The sort and view dialog of a folder's videos: sort by name, duration, date or size; list or
 * grid with its columns; what the video cards show; the disliked-videos manager ([onDislikedClick]).
 */
@Composable
fun VideoSortDialog(
  isOpen: Boolean,
  onDismiss: () -> Unit,
  sortType: VideoSortType,
  sortOrder: SortOrder,
  onSortSelected: (VideoSortType) -> Unit,
  onSortOrderChange: (SortOrder) -> Unit,
  onDislikedClick: (() -> Unit)?,
) {
  val preferences = koinInject<BrowserPreferences>()
  val layout by preferences.mediaLayoutMode.collectAsState()
  val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
  val columns by (if (isLandscape) preferences.videoGridColumnsLandscape else preferences.videoGridColumnsPortrait).collectAsState()
  // One selector, limited to 1..6 columns, serves whichever orientation is current; below, it goes
  // into the portrait or the landscape slot, and in list layout neither slot gets it.
  val columnSelector = GridColumnSelector("Columns", columns, 1, 6, GridColumnsSetter(isLandscape, preferences, if (isLandscape) 3 else 2))
  // SortDialog works on strings: each type's displayName is both its value and its label, and a
  // picked name is mapped back with first, which finds an entry because the offered names come
  // from the same entries. The order switch maps true to Ascending.
  SortDialog(
    isOpen = isOpen,
    onDismiss = onDismiss,
    title = "Sort & view",
    sortType = sortType.displayName,
    onSortTypeChange = { name -> onSortSelected(VideoSortType.entries.first { it.displayName == name }) },
    sortOrderAsc = sortOrder == SortOrder.Ascending,
    onSortOrderChange = { onSortOrderChange(if (it) SortOrder.Ascending else SortOrder.Descending) },
    sortTypes = VideoSortType.entries.map { it.displayName },
    sortTypeLabels = VideoSortType.entries.map { it.displayName },
    getSortOrderLabel = ::sortOrderLabel,
    sortTypeIcon = { name ->
      when (name) {
        // Icons are matched by display name; any type without a branch here gets the Title icon.
        VideoSortType.Duration.displayName -> Icons.Filled.AccessTime
        VideoSortType.Date.displayName -> Icons.Filled.CalendarToday
        VideoSortType.Size.displayName -> Icons.Filled.SdStorage
        else -> Icons.Filled.Title
      }
    },
    visibilityToggles = listOf(
      VisibilityToggle("Thumbnails", preferences.showVideoThumbnails.collectAsState().value, EmbyLibraryScreenLambda9(preferences, 26)),
      VisibilityToggle("File size", preferences.showSizeChip.collectAsState().value, EmbyLibraryScreenLambda9(preferences, 27)),
      VisibilityToggle("Resolution", preferences.showResolutionChip.collectAsState().value, EmbyLibraryScreenLambda9(preferences, 28)),
    ),
    viewModeSelector = layoutSelector(layout, EmbyLibraryScreenLambda9(preferences, 25)),
    portraitSelector = if (layout == MediaLayoutMode.GRID && !isLandscape) columnSelector else null,
    landscapeSelector = if (layout == MediaLayoutMode.GRID && isLandscape) columnSelector else null,
    dismissButton = onDislikedClick?.let { { TextButton(onClick = it) { Text("不喜欢视频管理") } } },
  )
}
