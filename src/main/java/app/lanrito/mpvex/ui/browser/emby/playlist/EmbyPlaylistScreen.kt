/*
 * Lists the playlists of the server that EmbyViewModel has selected, and lets the user open,
 * create, refresh and delete them. The server comes from EmbyViewModel, while the list, loading
 * flag, error and toast come from EmbyPlaylistViewModel's flows and are collected as Compose
 * state. The opened playlist and the toast work as one-shot events: each is acted on once and then
 * set back to null in the view model. Opening a playlist pushes EmbyPlaylistDetailScreen onto
 * LocalBackStack. The create and delete dialogs are driven by local remembered state.
 */
package app.lanrito.mpvex.ui.browser.emby.playlist

import android.app.Application
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.domain.dislike.DislikeAction
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.emby.EmbyEmptyState
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

@Serializable
object EmbyPlaylistScreen : Screen {
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    val context = LocalContext.current.applicationContext as Application
    val backStack = LocalBackStack.current
    val coroutineScope = rememberCoroutineScope()

    // viewModel() keeps each instance for the screen's owner across recompositions, so the factory
    // lambda runs only when no instance exists yet.
    val playlistViewModel: EmbyPlaylistViewModel = viewModel(factory = viewModelFactory { initializer { EmbyPlaylistViewModel(context) } })
    val embyViewModel: EmbyViewModel = viewModel(factory = viewModelFactory { initializer { EmbyViewModel(context) } })

    // The State holder is kept as well as the delegated value, because the create button hands the
    // holder itself to DislikeAction.
    val serverState = embyViewModel.currentServer.collectAsState()
    val currentServer by serverState
    val playlists by playlistViewModel.playlists.collectAsState()
    val listLoading by playlistViewModel.listLoading.collectAsState()
    val error by playlistViewModel.error.collectAsState()
    val toast by playlistViewModel.toast.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    // As with serverState, the holder is kept so DislikeAction gets the MutableState and not a
    // snapshot Boolean.
    val createDialogState = remember { mutableStateOf(false) }
    var showCreateDialog by createDialogState
    var deleteTarget by remember { mutableStateOf<EmbyItem?>(null) }

    // Keyed on the server id, so selecting another server restarts the effect and reloads. While
    // no server is selected, nothing loads.
    LaunchedEffect(currentServer?.id) {
      currentServer?.let { playlistViewModel.loadPlaylists(it, reset = true) }
    }

    // A playlist just made opens.
    val opened by playlistViewModel._opened.collectAsState()
    // Setting _opened back to null makes the same (id, name) count as a new key if it is emitted
    // again. The restart this causes with null does nothing, because let skips it.
    LaunchedEffect(opened) {
      opened?.let { (id, name) -> backStack.add(EmbyPlaylistDetailScreen(id, name)) }
      playlistViewModel._opened.value = null
    }

    // showSnackbar suspends until the snackbar is dismissed or times out, and only then is _toast
    // cleared. If a new toast arrives first, the key change cancels this coroutine, so the clear
    // is skipped and the new message is shown instead.
    LaunchedEffect(toast) {
      toast?.let {
        snackbarHostState.showSnackbar(it)
        playlistViewModel._toast.value = null
      }
    }

    Scaffold(
      topBar = {
        TopAppBar(
          title = { Text("播放列表") },
          navigationIcon = {
            IconButton(onClick = { backStack.removeLastOrNull() }) {
              Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
          },
          actions = {
            IconButton(
              onClick = { currentServer?.let { playlistViewModel.loadPlaylists(it, reset = true) } },
              enabled = !listLoading,
            ) {
              Icon(Icons.Default.Refresh, contentDescription = "刷新")
            }
          },
        )
      },
      snackbarHost = { SnackbarHost(snackbarHostState) },
      floatingActionButton = {
        if (currentServer != null) {
          // The button appears only while a server is selected, so the dialog cannot open with no
          // server at first.
          FloatingActionButton(onClick = { showCreateDialog = true }) {
            Icon(Icons.Default.Add, contentDescription = "新建")
          }
        }
      },
    ) { innerPadding ->
      Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        // The delegated property is copied into a local val so that the null check below can
        // smart-cast it for Text.
        val errorMessage = error
        // The branches are checked in order, and a non-empty list always wins. A refresh or a
        // failure with playlists already loaded leaves the list on screen, so the spinner and the
        // error show only when the list is empty.
        when {
          listLoading && playlists.isEmpty() -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
          errorMessage != null && playlists.isEmpty() ->
            Column(
              modifier = Modifier.align(Alignment.Center),
              horizontalAlignment = Alignment.CenterHorizontally,
            ) {
              Text(errorMessage)
              // With no server selected, retry does nothing and the error stays.
              TextButton(onClick = { currentServer?.let { playlistViewModel.loadPlaylists(it, reset = true) } }) {
                Text("重试")
              }
            }
          playlists.isEmpty() ->
            EmbyEmptyState(
              "还没有播放列表。可以在 Emby 网页端或 App 里建一个，或点右下角「新建」。",
              "新建",
              { showCreateDialog = true },
              Modifier.align(Alignment.Center),
            )
          else ->
            LazyColumn(modifier = Modifier.fillMaxSize()) {
              items(playlists) { playlist ->
                ListItem(
                  headlineContent = { Text(playlist.Name.orEmpty()) },
                  supportingContent = playlist.ChildCount?.let { { Text("$it 项") } },
                  modifier = Modifier.clickable {
                    // Entries without an Id are not navigable, and a click on them is ignored.
                    playlist.Id?.let { backStack.add(EmbyPlaylistDetailScreen(it, playlist.Name.orEmpty())) }
                  },
                  trailingContent = {
                    IconButton(onClick = { deleteTarget = playlist }) {
                      Icon(Icons.Default.Delete, contentDescription = "删除")
                    }
                  },
                )
              }
            }
        }
      }
    }

    if (showCreateDialog) {
      // This remember sits inside the if, so the name is discarded each time the dialog closes and
      // starts empty on the next open.
      val nameState = remember { mutableStateOf("") }
      var playlistName by nameState
      // Confirm closes the dialog at once without waiting for the request, and with no server
      // selected it stays open.
      AlertDialog(
        onDismissRequest = { showCreateDialog = false },
        title = { Text("新建播放列表") },
        text = {
          OutlinedTextField(
            value = playlistName,
            onValueChange = { playlistName = it },
            label = { Text("名称") },
            singleLine = true,
          )
        },
        confirmButton = {
          TextButton(
            onClick = { DislikeAction(coroutineScope, serverState, nameState, createDialogState, playlistViewModel, 15)() },
            enabled = !listLoading,
          ) { Text("创建") }
        },
        dismissButton = { TextButton(onClick = { showCreateDialog = false }) { Text("取消") } },
      )
    }

    // Confirm always clears deleteTarget, so the dialog closes even when no server is selected and
    // nothing is deleted. The delete runs in the screen's coroutine scope, which is cancelled if
    // the screen leaves composition.
    deleteTarget?.let { item ->
      AlertDialog(
        onDismissRequest = { deleteTarget = null },
        title = { Text("删除播放列表") },
        text = { Text(item.Name.orEmpty()) },
        confirmButton = {
          TextButton(
            onClick = {
              currentServer?.let { current ->
                coroutineScope.launch { playlistViewModel.deletePlaylist(current, item.Id) }
              }
              deleteTarget = null
            },
          ) { Text("删除") }
        },
        dismissButton = { TextButton(onClick = { deleteTarget = null }) { Text("取消") } },
      )
    }
  }
}
