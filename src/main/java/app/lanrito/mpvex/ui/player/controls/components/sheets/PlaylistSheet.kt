package app.lanrito.mpvex.ui.player.controls.components.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.ui.browser.emby.PlayingLabelSmall
import app.lanrito.mpvex.ui.player.PlayerActivity
import app.lanrito.mpvex.ui.player.PlayerViewModel
import kotlin.math.roundToInt

// One entry of the player's playlist, by its place in the list.
data class PlaylistItem(@JvmField val index: Int, val title: String)

// The playlist over the lower part of the video: the entry that plays is marked, a tap plays another,
// a row held and dragged moves, and shuffle plays the rest in a random order. A tap outside closes it.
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
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        val density = LocalDensity.current
        // A row held and dragged moves where it is let go; held near an edge, the list scrolls.
        val reorder = remember(listState, activity) {
          with(density) {
            PlaylistReorderState(listState, scope, 48.dp.toPx(), 12.dp.toPx(), 48.dp.toPx()) { from, to -> activity?.movePlaylistItem(from, to) }
          }
        }
        Box(
          Modifier.pointerInput(reorder) {
            detectDragGesturesAfterLongPress(
              onDragStart = { offset ->
                listState.layoutInfo.visibleItemsInfo.firstOrNull { offset.y.toInt() in it.offset until it.offset + it.size }
                  ?.let { row -> viewModel.playlistItems.value.getOrNull(row.index)?.let { reorder.onDragStart(offset, row.index, it) } }
              },
              onDrag = { change, amount ->
                change.consume()
                reorder.pointerY += amount.y
                reorder.targetPos = reorder.computeTarget()
                reorder.syncAutoScroll()
              },
              onDragEnd = reorder::onDragEnd,
              onDragCancel = reorder::reset,
            )
          },
        ) {
          LazyColumn(state = listState, userScrollEnabled = reorder.fromIndex == null) {
            items(items, key = { it.index }) { item ->
              ListItem(
                headlineContent = { Text(item.title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                supportingContent = if (item.index == playing) ({ PlayingLabelSmall(MaterialTheme.colorScheme.primary) }) else null,
                colors = ListItemDefaults.colors(
                  containerColor = if (item.index == playing) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surfaceContainer,
                ),
                modifier = Modifier.alpha(if (item.index == reorder.fromIndex) 0.3f else 1f).clickable {
                  if (activity != null && item.index < activity.playlist.size) activity.loadPlaylistItem(item.index)
                },
              )
            }
          }
          // The lifted row follows the finger.
          reorder.liftedItem?.let { lifted ->
            ListItem(
              headlineContent = { Text(lifted.title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
              modifier = Modifier.offset { IntOffset(0, (reorder.pointerY - reorder.grabDy).roundToInt()) },
              colors = ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.surfaceContainerHighest),
              shadowElevation = 6.dp,
            )
          }
        }
      }
    }
  }
}

// Moves the entry at [from] to [to], its place once moved: the one playing plays on, and the shuffled
// order keeps the same entries.
internal fun PlayerActivity.movePlaylistItem(from: Int, to: Int) {
  if (from == to || from !in playlist.indices || to !in playlist.indices) return
  // The old indices in their new order.
  val order = playlist.indices.toMutableList().apply { add(to, removeAt(from)) }
  // Titles, series keys and the intent's containers move with their entries while they run beside them.
  fun <T> List<T>.moved(): List<T> = if (size == order.size) order.map { this[it] } else this
  playlist = playlist.moved()
  playlistTitles = playlistTitles.moved()
  playlistSeriesKeys = playlistSeriesKeys.moved()
  intent.getStringArrayListExtra("emby_containers")?.let { intent.putStringArrayListExtra("emby_containers", ArrayList(it.moved())) }
  playlistIndex = order.indexOf(playlistIndex)
  shuffledIndices = shuffledIndices.map { order.indexOf(it) }
  viewModel.refreshPlaylistItems()
}
