/*
 * Renders the folder browser's main body inside the given padding. It shows a permission prompt,
 * search results or the folder list, then always composes the play-link sheet, the sort dialog and
 * the delete dialog after that box. All screen state arrives as MutableState holders read during
 * composition, so a change to any of them recomposes this content. Each overlay writes its own
 * visibility holder back to false on dismiss. Folder taps go through the SelectionManager, and
 * sort choices are written to BrowserPreferences, not to the local sortType and sortOrder holders.
 */
package app.lanrito.mpvex.ui.browser.folderlist

import android.content.Context

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

import app.lanrito.mpvex.domain.media.model.VideoFolder
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.FolderSortType
import app.lanrito.mpvex.preferences.MediaLayoutMode
import app.lanrito.mpvex.preferences.SortOrder
import app.lanrito.mpvex.ui.browser.dialogs.DeleteConfirmationDialog
import app.lanrito.mpvex.ui.browser.selection.SelectionManager
import app.lanrito.mpvex.ui.browser.sheets.PlayLinkSheet
import app.lanrito.mpvex.ui.browser.states.EmptyState
import app.lanrito.mpvex.ui.browser.states.PermissionDeniedState
import app.lanrito.mpvex.ui.browser.videolist.VideoListScreen
import app.lanrito.mpvex.utils.media.MediaUtils

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

/**
 * Holds captured screen state so a single object can be passed where a padding-taking content
 * lambda is expected. The opt-in is needed because PermissionState and PermissionStatus come from
 * accompanist's experimental permissions API.
 */
@OptIn(ExperimentalPermissionsApi::class)
class FolderListContentLambda(
  private val playLinkVisible: MutableState<Boolean>,
  private val context: Context,
  private val sortDialogVisible: MutableState<Boolean>,
  private val preferences: BrowserPreferences,
  private val deleteDialogVisible: MutableState<Boolean>,
  private val manager: SelectionManager<VideoFolder, String>,
  private val permissionState: PermissionState,
  private val folders: List<VideoFolder>,
  private val columns: Int,
  private val spacing: Dp,
  private val listState: LazyListState,
  private val gridState: LazyGridState,
  private val expandedState: MutableState<String?>,
  private val viewModel: FolderListViewModel,
  private val backStack: NavBackStack<NavKey>,
  private val isSearching: MutableState<Boolean>,
  private val isLoading: MutableState<Boolean>,
  private val searchResults: MutableState<List<Any>>,
  private val layoutMode: MutableState<MediaLayoutMode>,
  private val visibleFolders: MutableState<List<VideoFolder>>,
  private val currentPath: MutableState<String?>,
  private val showHidden: MutableState<Boolean>,
  private val currentQuery: MutableState<String>,
  private val isRefreshing: MutableState<Boolean>,
  private val showThumbnails: MutableState<Boolean>,
  private val showHeaders: MutableState<Boolean>,
  private val sortType: MutableState<FolderSortType>,
  private val sortOrder: MutableState<SortOrder>,
) {
  /**
   * The operator form lets callers invoke the instance like a lambda with scaffold padding. The
   * three overlays below sit outside the Box, so they are composed whatever the permission status
   * is, and only their own visibility flags decide whether they appear.
   */
  @Composable
  operator fun invoke(innerPadding: PaddingValues) {
    Box(
      modifier = Modifier.padding(innerPadding),
      contentAlignment = Alignment.TopStart,
    ) {
      // The when covers both statuses. Denied is matched with is because it is a class carrying
      // data, while Granted is a single object.
      when (permissionState.status) {
        PermissionStatus.Granted -> {
          // While a search is active its results replace the folder list
          if (isSearching.value) {
            Box(
              modifier = Modifier.fillMaxSize(),
              contentAlignment = Alignment.TopStart,
            ) {
              // Loading takes precedence, so while isLoading is true no results are drawn, even if
              // searchResults still holds a non-empty list.
              if (isLoading.value) {
                Box(
                  modifier = Modifier.fillMaxSize(),
                  contentAlignment = Alignment.Center,
                ) {
                  CircularProgressIndicator()
                }
              } else {
                if (searchResults.value.isEmpty()) {
                  EmptyState(
                    Icons.Filled.Search,
                    "未找到结果",
                    "没有匹配搜索的文件夹或视频",
                    Modifier.fillMaxSize(),
                  )
                } else {
                  // searchResults is typed List<Any> and mixes folders and videos. A folder opens
                  // the same VideoListScreen as the main list does, while a video is played
                  // directly with the context.
                  SearchResultsContent(
                    searchResults.value,
                    spacing,
                    { folder -> backStack.add(VideoListScreen(folder.bucketId, folder.name)) },
                    { video -> MediaUtils.playFile(video, context) },
                    layoutMode.value,
                    columns,
                  )
                }
              }
            }
          } else {
            // Arguments are positional, so their order must match FolderListContent's parameters.
            // Both the full folders list and the current visibleFolders value are passed.
            FolderListContent(
              folders,
              visibleFolders.value,
              currentPath.value,
              showHidden.value,
              currentQuery.value,
              isRefreshing.value,
              showThumbnails.value,
              layoutMode.value,
              columns,
              showHeaders.value,
              spacing,
              listState,
              gridState,
              expandedState,
              manager,
              { viewModel.refresh() },
              { folder ->
                if (manager.isInSelectionMode()) {
                  // In selection mode a tap only toggles membership, so the user can add or remove
                  // folders without leaving the screen.
                  manager.toggle(folder)
                } else {
                  // Outside selection mode, a tap pushes a new entry keyed by bucketId and name
                  // onto the back stack. The last lambda, by contrast, toggles unconditionally.
                  backStack.add(VideoListScreen(folder.bucketId, folder.name))
                }
              },
              { folder -> manager.toggle(folder) },
            )
          }
        }

        is PermissionStatus.Denied -> {
          // The retry action re-launches the system permission request. When the status becomes
          // Granted, this branch recomposes into the list.
          PermissionDeniedState(
            { permissionState.launchPermissionRequest() },
            Modifier,
          )
        }
      }
    }
    // A URL entered in the sheet is handed to MediaUtils.playFile with the same context used for
    // local videos.
    PlayLinkSheet(
      playLinkVisible.value,
      { playLinkVisible.value = false },
      { url -> MediaUtils.playFile(url, context) },
      null,
    )
    // The dialog only reads the current sortType and sortOrder; new choices go straight to the
    // preference entries.
    FolderSortDialog(
      sortDialogVisible.value,
      { sortDialogVisible.value = false },
      sortType.value,
      sortOrder.value,
      { preferences.folderSortType.set(it) },
      { preferences.folderSortOrder.set(it) },
    )
    // Selected names are recomputed from manager.selectedItems on each recomposition. Confirming
    // delegates to manager.deleteSelected, while dismissing only clears the visibility flag.
    DeleteConfirmationDialog(
      deleteDialogVisible.value,
      { deleteDialogVisible.value = false },
      { manager.deleteSelected() },
      "folder",
      manager.selectedCount,
      manager.selectedItems.map { folder -> folder.name },
    )
  }
}
