/*
 * Shows one Emby playlist's entries as a paged, reorderable list with play-all, refresh and
 * removal by long press. Two view models are built from the application: the playlist one loads,
 * pages, moves, removes and plays entries and exposes them as flows, while the general one
 * supplies the current server and is handed to the row builder. Each server call made here goes
 * through the current server and is skipped while there is none. Drag state sits in remembered
 * values shared with the row builder, and a keyed effect reads them to send the move once the row
 * is dropped.
 */
package app.lanrito.mpvex.ui.browser.emby.playlist

import android.app.Application
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.emby.EmbyEmptyState
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.browser.emby.playlistRemoveMessage
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

/**
 * A navigation screen: playlistId selects what is loaded and played, while playlistName is only
 * shown as the bar title.
 */
@Serializable
data class EmbyPlaylistDetailScreen(
  val playlistId: String,
  val playlistName: String,
) : Screen {
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    // The view model constructors take an Application, so the context is cast; this throws if the
    // application context is not one.
    val application = LocalContext.current.applicationContext as Application
    val backstack = LocalBackStack.current
    val scope = rememberCoroutineScope()
    val viewModel: EmbyPlaylistViewModel =
      viewModel {
        EmbyPlaylistViewModel(application)
      }
    val embyViewModel: EmbyViewModel =
      viewModel {
        EmbyViewModel(application)
      }

    val currentServer by embyViewModel.currentServer.collectAsState()
    // The State object is kept as well as its value so the row builder can read the current list
    // later, not the list captured at this composition.
    val entriesState = viewModel.entries.collectAsState()
    val entries by entriesState
    val entriesLoading by viewModel.entriesLoading.collectAsState()
    val entriesHasMore by viewModel.entriesHasMore.collectAsState()
    val entryCountText by viewModel.entryCountText.collectAsState()
    val errorMsg by viewModel.error.collectAsState()
    val toastMsg by viewModel.toast.collectAsState()

    val listState = rememberLazyListState()
    val snackbarHostState = remember { SnackbarHostState() }
    // The entry a long press picked: the removal asks first while it is set.
    val removeTarget = remember { mutableStateOf<EmbyItem?>(null) }
    // The row being dragged by its handle (null when none), where it would drop, and how far it went.
    val draggingIndex = remember { mutableStateOf<Int?>(null) }
    val dragToIndex = remember { mutableStateOf(0) }
    val dragOffsetY = remember { mutableStateOf(0f) }
    // Where the current drag started: it is still set after draggingIndex goes back to null, so
    // the drop effect knows which entry moved.
    val liftedIndex = remember { mutableStateOf<Int?>(null) }

    // Load entries on start
    LaunchedEffect(currentServer?.id, playlistId) {
      // Runs again when the server or playlist changes and does nothing until a server is known.
      currentServer?.let { server -> viewModel.loadEntries(server, playlistId) }
    }

    // Toast
    LaunchedEffect(toastMsg) {
      // Keyed on the message, so the same text twice in a row is not shown again until the value
      // changes.
      toastMsg?.let { snackbarHostState.showSnackbar(it) }
    }

    // A drop: the lifted entry moves to where it was dragged, on the server.
    LaunchedEffect(draggingIndex.value) {
      // The handle's long press is not the row's: the removal it asked for is dropped.
      removeTarget.value = null
      // The effect runs on lift and on drop. On lift (null to 2), from is the old null and
      // liftedIndex becomes 2. On drop (2 to null), from is 2 and liftedIndex is cleared.
      val from = liftedIndex.value
      liftedIndex.value = draggingIndex.value
      val to = dragToIndex.value
      val entryId = from?.let { entries.getOrNull(it)?.PlaylistItemId }
      if (draggingIndex.value == null && entryId != null && from != to) {
        // For example, a row lifted at 2 and dropped at 5 moves that entry to index 5. A drop back
        // at 2, or an entry without PlaylistItemId, sends nothing.
        currentServer?.let { server -> viewModel.moveEntry(server, playlistId, entryId, to) }
      }
    }

    // Pagination
    val shouldLoadMore = remember(entries.size) {
      derivedStateOf {
        val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        // With 20 entries, the last visible index 15 meets 15 >= 20 - 5 and asks for more. Index 0
        // also stands for "nothing laid out yet", so an unmeasured list does not page.
        entries.isNotEmpty() && lastVisibleIndex > 0 && lastVisibleIndex >= entries.size - 5
      }
    }
    LaunchedEffect(shouldLoadMore.value, currentServer?.id) {
      // Fires only when the flag or the server changes. The has-more and loading checks are read
      // at that moment, so a repeated load is not started while one runs.
      if (shouldLoadMore.value && entriesHasMore && !entriesLoading) {
        currentServer?.let { server -> viewModel.loadMoreEntries(server, playlistId) }
      }
    }

    Scaffold(
      topBar = {
        EmbyPlaylistDetailTopBar(
          title = playlistName,
          entryCount = entryCountText,
          backstack = backstack,
          refreshEnabled = !entriesLoading,
          onRefresh = {
            currentServer?.let { server -> viewModel.loadEntries(server, playlistId) }
          },
        )
      },
      snackbarHost = { SnackbarHost(snackbarHostState) },
      floatingActionButton = {
        if (entries.isNotEmpty()) {
          FloatingActionButton(
            onClick = {
              currentServer?.let { server ->
                viewModel.playAll(server, playlistId) {}
              }
            },
          ) {
            Icon(Icons.Default.PlayArrow, contentDescription = "播放全部")
          }
        }
      },
    ) { padding ->
      PullToRefreshBox(
        isRefreshing = entriesLoading && entries.isEmpty(),
        onRefresh = { currentServer?.let { server -> viewModel.loadEntries(server, playlistId) } },
        modifier = Modifier.fillMaxSize().padding(padding),
      ) {
        // The order matters: an error or spinner takes the screen only while no entries are shown,
        // so a failed or running page load keeps the list visible.
        when {
          errorMsg != null && entries.isEmpty() -> {
            EmbyEmptyState(
              errorMsg!!,
              "重试",
              { currentServer?.let { server -> viewModel.loadEntries(server, playlistId) } },
              Modifier.align(Alignment.Center),
            )
          }
          entriesLoading && entries.isEmpty() -> {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
          }
          entries.isEmpty() -> {
            EmbyEmptyState(
              "这个播放列表还是空的。到媒体库或详情页用「加入播放列表」往里加片子。",
              "刷新",
              { currentServer?.let { server -> viewModel.loadEntries(server, playlistId) } },
              Modifier.align(Alignment.Center),
            )
          }
          else -> {
            val server = currentServer!!
            // Builds one row renderer that shares the drag, removal and list state. It is called
            // below with each item's scope and index.
            val row = EmbyPlaylistDetailItemContent(
              entries, backstack, draggingIndex, dragToIndex, removeTarget, embyViewModel, server, listState, entriesState, dragOffsetY,
            )

            LazyColumn(
              state = listState,
              contentPadding = PaddingValues(bottom = 88.dp),
              modifier = Modifier.fillMaxSize(),
            ) {
              // Keys follow the entry, not its position, so a moved row keeps its state; keys must
              // be unique within the list.
              itemsIndexed(entries, key = { _, item -> item.PlaylistItemId ?: item.hashCode() }) { idx, _ ->
                row(this, idx)
              }
              // The footer spinner appears while a further page loads; the first load uses the
              // centred spinner above.
              if (entriesLoading) {
                item(key = "playlist-load-more") {
                  CircularProgressIndicator(Modifier.fillMaxWidth().wrapContentWidth().padding(16.dp))
                }
              }
            }
          }
        }
      }
    }

    // A long press asks before the entry leaves the playlist.
    removeTarget.value?.let { item ->
      AlertDialog(
        onDismissRequest = { removeTarget.value = null },
        confirmButton = {
          TextButton(
            onClick = {
              currentServer?.let { server ->
                removeTarget.value = null
                // The target is cleared first so the dialog closes at once. The removal runs in
                // the screen's scope, which is cancelled if the screen leaves composition.
                scope.launch {
                  viewModel.removeEntry(server, playlistId, item.PlaylistItemId)
                }
              }
            },
          ) {
            Text("移除", color = MaterialTheme.colorScheme.error)
          }
        },
        dismissButton = {
          TextButton(onClick = { removeTarget.value = null }) {
            Text("取消")
          }
        },
        title = { Text("从播放列表移除？") },
        text = playlistRemoveMessage(item),
      )
    }
  }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3ExpressiveApi::class)
@Composable
private fun EmbyPlaylistDetailTopBar(
  title: String,
  entryCount: String?,
  backstack: NavBackStack<NavKey>,
  refreshEnabled: Boolean,
  onRefresh: () -> Unit,
) {
  // The subtitle is left empty while the count text is null. Back pops the last back stack entry,
  // and refresh is turned off while entries load.
  TopAppBar(
    title = { Text(title) },
    subtitle = { entryCount?.let { Text(it, style = MaterialTheme.typography.labelSmall) } },
    navigationIcon = {
      IconButton(onClick = { backstack.removeLastOrNull() }) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
      }
    },
    actions = {
      IconButton(onClick = onRefresh, enabled = refreshEnabled) {
        Icon(Icons.Default.Refresh, contentDescription = "刷新")
      }
    },
  )
}
