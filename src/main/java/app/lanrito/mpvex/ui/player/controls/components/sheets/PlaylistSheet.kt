package app.lanrito.mpvex.ui.player.controls.components.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.ui.browser.emby.PlayingLabelSmall
import app.lanrito.mpvex.ui.player.PlayerActivity
import app.lanrito.mpvex.ui.player.PlayerViewModel

// One entry of the player's playlist, by its place in the list.
data class PlaylistItem(@JvmField val index: Int, val title: String)

// The playlist over the lower part of the video: the entry that plays is marked, a tap plays another,
// and shuffle plays the rest in a random order. A tap outside closes it.
@Composable
fun PlaylistSheet(viewModel: PlayerViewModel, onDismiss: () -> Unit) {
  val items by viewModel.playlistItems.collectAsState()
  val playing by viewModel.playlistIndex.collectAsState()
  val shuffle by viewModel.shuffleEnabled.collectAsState()
  val activity = viewModel.host as? PlayerActivity
  Box(Modifier.fillMaxSize().clickable(remember { MutableInteractionSource() }, null, onClick = onDismiss)) {
    Surface(
      Modifier.align(Alignment.BottomCenter).fillMaxWidth().fillMaxHeight(0.6f).clickable(remember { MutableInteractionSource() }, null) {},
      shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
      color = MaterialTheme.colorScheme.surfaceContainer,
    ) {
      Column {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
          Text("${playing + 1} / ${items.size}", style = MaterialTheme.typography.titleMedium)
          Spacer(Modifier.weight(1f))
          IconToggleButton(checked = shuffle, onCheckedChange = { activity?.onShuffleToggled(it) }) {
            Icon(Icons.Default.Shuffle, "随机播放", tint = if (shuffle) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
          }
        }
        LazyColumn {
          items(items, key = { it.index }) { item ->
            ListItem(
              headlineContent = { Text(item.title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
              supportingContent = if (item.index == playing) ({ PlayingLabelSmall(MaterialTheme.colorScheme.primary) }) else null,
              colors = ListItemDefaults.colors(
                containerColor = if (item.index == playing) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surfaceContainer,
              ),
              modifier = Modifier.clickable {
                if (activity != null && item.index < activity.playlist.size) activity.loadPlaylistItem(item.index)
              },
            )
          }
        }
      }
    }
  }
}
