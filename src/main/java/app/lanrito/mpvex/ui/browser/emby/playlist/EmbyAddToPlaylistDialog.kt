/*
 * Shows the server's playlists in a dialog and appends the given items to the one tapped. The view
 * model is built from the application context and loads the playlists again for each new server
 * id. It publishes them as a flow that the dialog collects. The append runs after the dialog is
 * gone and reports through a toast.
 */
package app.lanrito.mpvex.ui.browser.emby.playlist

import android.app.Application
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import kotlinx.coroutines.launch

/**
 * 「加入播放列表」: the server's playlists; a tap appends [items] to that one and says how it went.
 */
@Composable
fun EmbyAddToPlaylistDialog(server: EmbyServer, items: List<EmbyItem>, onDismiss: () -> Unit) {
  val context = LocalContext.current.applicationContext as Application
  val model: EmbyPlaylistViewModel = viewModel(factory = viewModelFactory { initializer { EmbyPlaylistViewModel(context) } })
  val playlists by model.playlists.collectAsState()
  LaunchedEffect(server.id) { model.loadPlaylists(server, reset = true) }
  AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text("加入播放列表") },
    text = {
      if (playlists.isEmpty()) {
        Text("还没有播放列表。可以在 Emby 网页端或 App 里建一个，或点右下角「新建」。")
      }
      LazyColumn {
        // A playlist without an Id falls back to its hash code as key, so such rows still have a
        // key.
        items(playlists, key = { it.Id ?: it.hashCode() }) { playlist ->
          ListItem(
            headlineContent = { Text(playlist.Name.orEmpty()) },
            modifier = Modifier.clickable {
              // A playlist with no Id ignores the tap and leaves the dialog open.
              val id = playlist.Id ?: return@clickable
              onDismiss()
              // The dialog goes at once; the request runs on in the view model's scope.
              model.viewModelScope.launch {
                // Items with a null Id are dropped before the request, so an empty list is sent
                // when none of them has one.
                val result = model.addToPlaylist(server, id, items.mapNotNull { it.Id })
                val message = result.exceptionOrNull()?.let { "加入失败：${it.message}" } ?: "已加入「${playlist.Name}」"
                // The application context keeps the toast usable after the dialog has left
                // composition.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
              }
            },
          )
        }
      }
    },
    confirmButton = { TextButton(onClick = onDismiss) { Text("取消") } },
  )
}
