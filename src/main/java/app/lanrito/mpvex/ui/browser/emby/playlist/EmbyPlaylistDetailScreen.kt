package app.lanrito.mpvex.ui.browser.emby.playlist

import android.app.Application
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation3.runtime.NavBackStack
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

@Serializable
data class EmbyPlaylistDetailScreen(
  val playlistId: String,
  val playlistName: String,
) : Screen {
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    val application = LocalContext.current.applicationContext as Application
    val backstack = LocalBackStack.current
    val scope = rememberCoroutineScope()
    // viewModel {} builds each model once per ViewModelStoreOwner and reuses it across
    // recompositions.
    val viewModel: EmbyPlaylistViewModel =
      viewModel {
        EmbyPlaylistViewModel(application)
      }
    val embyViewModel: EmbyViewModel =
      viewModel {
        EmbyViewModel(application)
      }

    val currentServer by embyViewModel.currentServer.collectAsState()
    val entries by viewModel.entries.collectAsState()
    val entriesLoading by viewModel.entriesLoading.collectAsState()
    val entriesHasMore by viewModel.entriesHasMore.collectAsState()
    val entryCountText by viewModel.entryCountText.collectAsState()
    val errorMsg by viewModel.error.collectAsState()
    val toastMsg by viewModel.toast.collectAsState()

    val listState = rememberLazyListState()
    val snackbarHostState = remember { SnackbarHostState() }
    var contextMenuEntry by remember { mutableStateOf<EmbyItem?>(null) }
    var removeEntryId by remember { mutableStateOf(-1) }
    var removeEntryIndex by remember { mutableStateOf(-1) }

    var pullOffset by remember { mutableStateOf(0f) }

    // Load entries on start
    LaunchedEffect(currentServer?.id, playlistId) {
      currentServer?.let { server -> viewModel.loadEntries(server, playlistId) }
    }

    // Toast
    LaunchedEffect(toastMsg) {
      // A repeat of the same message does not show again, since the key is unchanged.
      toastMsg?.let { snackbarHostState.showSnackbar(it) }
    }

    // Pagination
    val shouldLoadMore = remember(entries.size) {
      derivedStateOf {
        val lastVisibleIndex = listState.firstVisibleItemIndex
        entries.isNotEmpty() && lastVisibleIndex > 0 && lastVisibleIndex >= entries.size - 5
      }
    }
    // Runs again when the threshold flips or the server changes, not on every scroll.
    LaunchedEffect(shouldLoadMore.value, currentServer?.id) {
      // Paging needs all three conditions. Skipping while loading stops a second request for the
      // same page, and hasMore stops requests past the end.
      if (shouldLoadMore.value && entriesHasMore && !entriesLoading) {
        currentServer?.let { server -> viewModel.loadEntries(server, playlistId) }
      }
    }

    // -1 means no entry is selected
    LaunchedEffect(removeEntryIndex, removeEntryId) {
      if (removeEntryId >= 0 && removeEntryIndex >= 0) {
        currentServer?.let { server -> viewModel.loadEntries(server, playlistId) }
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
                viewModel.playAll(server, playlistId)
              }
            },
          ) {
            Icon(Icons.Default.PlayArrow, contentDescription = "Play all")
          }
        }
      },
    ) { padding ->
      PullToRefreshBox(
        isRefreshing = entriesLoading && entries.isEmpty(),
        onRefresh = { currentServer?.let { server -> viewModel.loadEntries(server, playlistId) } },
        modifier = Modifier.fillMaxSize().padding(padding),
      ) {
        // Order matters. An error or the loading state replaces the list only when there are no
        // entries, so loaded rows stay visible if a later page fails.
        when {
          errorMsg != null && entries.isEmpty() -> {
            EmbyErrorState(
              message = errorMsg!!,
              onRetry = { currentServer?.let { server -> viewModel.loadEntries(server, playlistId) } },
            )
          }
          entriesLoading && entries.isEmpty() -> {
            EmbyLoadingState()
          }
          entries.isEmpty() -> {
            EmbyEmptyState(message = "Empty playlist")
          }
          else -> {
            val context = LocalContext.current

            LazyColumn(
              state = listState,
              contentPadding = PaddingValues(bottom = 88.dp),
              modifier = Modifier.fillMaxSize(),
            ) {
              // Stable ids as keys let animateItem track rows across reloads and removals.
              itemsIndexed(entries, key = { _, item -> item.id }) { _, item ->
                EmbyItemCard(
                  title = item.name,
                  subtitle = item.type,
                  type = item.type,
                  thumbnailUrl = currentServer?.itemImageUrl(item.id, "Primary", maxWidth = 150),
                  resumePositionMs = if (item.userData?.playbackPositionTicks != null && item.userData.playbackPositionTicks > 0) {
                    // Emby ticks are 100 ns units, 10,000 per millisecond. For example,
                    // 36_000_000_000 ticks becomes 3_600_000 ms, one hour. Zero or missing
                    // positions pass null.
                    item.userData.playbackPositionTicks / 10_000
                  } else null,
                  runtimeMs = if (item.runTimeTicks != null && item.runTimeTicks > 0) {
                    // Same tick-to-millisecond conversion as the resume position; a zero or
                    // missing runtime becomes null.
                    item.runTimeTicks / 10_000
                  } else null,
                  onClick = {
                    currentServer?.let { server ->
                      when (item.type) {
                        "Movie", "Episode", "Video", "Trailer" -> {
                          EmbyVideoPlayback().play(context, server, item)
                        }
                        "MusicAlbum", "MusicArtist", "Audio" -> {
                          EmbyAudioPlayback().play(context, server, item)
                        }
                      }
                    }
                  },
                  onLongClick = { contextMenuEntry = item },
                  modifier = Modifier.animateItem(),
                )
              }
              if (entriesLoading) {
                // A fixed key keeps this row from clashing with entry ids.
                item(key = "playlist-load-more") {
                  EmbyLoadMoreIndicator()
                }
              }
            }
          }
        }
      }
    }

    // Context menu - "Remove from playlist"
    contextMenuEntry?.let { item ->
      AlertDialog(
        onDismissRequest = { contextMenuEntry = null },
        confirmButton = {
          TextButton(
            onClick = {
              currentServer?.let { server ->
                contextMenuEntry = null
                scope.launch {
                  viewModel.removeEntry(server, playlistId, item.id)
                }
              }
            },
          ) {
            Text("Remove from playlist", color = MaterialTheme.colorScheme.error)
          }
        },
        dismissButton = {
          TextButton(onClick = { contextMenuEntry = null }) {
            Text("Cancel")
          }
        },
        title = { Text("Remove item") },
        text = { Text(item.name) },
      )
    }
  }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3ExpressiveApi::class)
@Composable
private fun EmbyPlaylistDetailTopBar(
  title: String,
  entryCount: String?,
  backstack: NavBackStack<Screen>,
  refreshEnabled: Boolean,
  onRefresh: () -> Unit,
) {
  TopAppBar(
    title = { Text(title) },
    subtitle = { entryCount?.let { Text(it, style = MaterialTheme.typography.labelSmall) } },
    navigationIcon = {
      IconButton(onClick = { backstack.removeLastOrNull() }) {
        Icon(Icons.Default.ArrowBack, contentDescription = "Back")
      }
    },
    actions = {
      IconButton(onClick = onRefresh, enabled = refreshEnabled) {
        Icon(Icons.Default.Refresh, contentDescription = "Refresh")
      }
    },
  )
}
