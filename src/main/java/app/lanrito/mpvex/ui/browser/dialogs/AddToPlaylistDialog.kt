/*
 * Shows the local playlists and a name field in an alert dialog. Picking a playlist, or confirming
 * the field, adds the path of every given video to a playlist. Both ways meet in addTo, which runs
 * in the composition's coroutine scope: it first gets the target playlist, existing or newly
 * created, then adds the paths, then calls onAdded. The playlists are loaded once each time the
 * dialog opens.
 */
package app.lanrito.mpvex.ui.browser.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cineisle.player.R
import app.lanrito.mpvex.database.entities.PlaylistEntity
import app.lanrito.mpvex.database.repository.PlaylistRepository
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.ui.player.DislikeRemarkDialogLambda7
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Adds [videos] to a local playlist: a tap on one of them, or a new one under the name typed (a
 * blank name makes none). [onAdded] runs once they are in.
 */
@Composable
fun AddToPlaylistDialog(
  isOpen: Boolean,
  videos: List<Video>,
  onDismiss: () -> Unit,
  onAdded: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Returning before any remember drops the dialog's state on close, so a reopened dialog starts
  // with an empty name and reloads the playlists.
  if (!isOpen) return
  val repository = koinInject<PlaylistRepository>()
  val scope = rememberCoroutineScope()
  // The list starts empty and fills when getLocalPlaylists returns; it is not reloaded while the
  // dialog stays open.
  val playlists by produceState(emptyList<PlaylistEntity>()) { value = repository.getLocalPlaylists() }
  val name = remember { mutableStateOf("") }
  // The playlist comes from a suspend supplier, so a new one is created in the same coroutine
  // before the paths are added. If either call throws, onAdded is not reached.
  val addTo: (suspend () -> PlaylistEntity) -> Unit = { playlist ->
    scope.launch {
      repository.addToPlaylist(playlist(), videos.map { it.path })
      onAdded()
    }
  }
  // Built once per opening, it receives the name state itself rather than the text current at that
  // moment.
  val create = remember { DislikeRemarkDialogLambda7({ playlistName: String -> addTo { repository.createPlaylist(playlistName) } }, name, 5) }
  AlertDialog(
    onDismissRequest = onDismiss,
    modifier = modifier,
    title = { Text(stringResource(R.string.i18n_add_to_playlist), style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold) },
    text = {
      Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Capped at 240dp so a long list of playlists scrolls inside the dialog; items are keyed
        // by playlist id.
        LazyColumn(Modifier.heightIn(max = 240.dp)) {
          items(playlists, key = { it.id }) { playlist ->
            ListItem(headlineContent = { Text(playlist.name) }, modifier = Modifier.clickable { addTo { playlist } })
          }
        }
        Text(stringResource(R.string.i18n_create_new_playlist), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        OutlinedTextField(
          value = name.value,
          onValueChange = { name.value = it },
          label = { Text("播放列表名称") },
          singleLine = true,
        )
      }
    },
    confirmButton = { Button(onClick = { create() }, shape = MaterialTheme.shapes.extraLarge) { RenameDialogSlotContent(14)() } },
    dismissButton = { TextButton(onClick = onDismiss) { RenameDialogSlotContent(16)() } },
  )
}
