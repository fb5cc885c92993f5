/*
 * Lists downloaded media offline, with films and episodes shown in different ways. The view model
 * streams the downloaded entities, their total size and an online flag, and the screen collects
 * all three. downloadedGroups turns the list into at most two groups: films go in a row of poster
 * cards, and episodes go in one row of chips per series. Every card and chip shares the same two
 * callbacks. A tap plays the entity's local file, and a long press stores the entity in removing.
 * While removing holds an entity, a confirmation dialog shows, and confirming deletes the entity
 * through the view model's manager. The two entry buttons push the download screen or this screen
 * onto the back stack.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.OfflinePin
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.database.entities.DownloadedMediaEntity
import app.lanrito.mpvex.domain.emby.`EmbyClient$$ExternalSyntheticLambda0`
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.utils.LocalBackStack
import app.lanrito.mpvex.utils.media.MediaUtils
import kotlinx.serialization.Serializable
import java.util.Locale

/**
 * The offline library: what was downloaded, films as posters and episodes by series, each
 * playing from its file; a long press deletes one. A notice shows while the device is offline.
 */
@Serializable
object EmbyOfflineScreen : Screen {
  /**
   * The unchecked casts are for group.items and group.series below, which are cast to typed entity
   * lists before they are handed to the row builders.
   */
  @Suppress("UNCHECKED_CAST")
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    val context = LocalContext.current
    val backStack = LocalBackStack.current
    val application = context.applicationContext as Application
    // The factory builds the view model from the application only when the owner has none yet, so
    // the flows below survive recomposition.
    val vm: EmbyOfflineViewModel = viewModel(factory = viewModelFactory { initializer { EmbyOfflineViewModel(application) } })
    val downloaded by vm.downloaded.collectAsState()
    val totalBytes by vm.totalBytes.collectAsState()
    val isOnline by vm.isOnline.collectAsState()
    // This is the entity awaiting delete confirmation. While it is null, no dialog is shown.
    var removing by remember { mutableStateOf<DownloadedMediaEntity?>(null) }
    // An entity with no localUri is ignored, so a tap on it does nothing.
    val onPlay: (DownloadedMediaEntity) -> Unit = { media ->
      media.localUri?.let { MediaUtils.playFile(Uri.parse(it), context, media.title) }
    }
    val onRemove: (DownloadedMediaEntity) -> Unit = { removing = it }
    Scaffold(
      topBar = {
        TopAppBar(
          title = { Text("离线内容") },
          navigationIcon = {
            IconButton(onClick = { backStack.removeLastOrNull() }) {
              Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
          },
        )
      },
    ) { padding ->
      LazyColumn(Modifier.fillMaxSize().padding(padding)) {
        // The notice is the first list item, so it scrolls away with the content.
        if (!isOnline) item { OfflineBanner() }
        if (downloaded.isEmpty()) {
          item { EmbyEmptyState("还没有下载的内容", modifier = Modifier.fillMaxWidth()) }
        } else {
          item {
            // The summary counts entities and formats the byte total. It appears only when the
            // list is non-empty, and the empty state takes its place otherwise.
            Text(
              "共 ${downloaded.size} 项 · ${formatBytes(totalBytes)}", Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
              color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall,
            )
          }
        }
        // Groups render in the order downloadedGroups returns: films first, then series. Only the
        // series header gets a subtitle, and its count is the episodes across all series, for
        // example 3 + 5 episodes gives 8.
        downloadedGroups(downloaded).forEach { group ->
          item { OfflineSectionHeader(group.title, (group as? DownloadedGroup.BySeries)?.let { "共 ${it.totalEpisodes} 集" }) }
          if (group is DownloadedGroup.Flat) {
            item {
              LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                posterCardItems(group.items as List<DownloadedMediaEntity>, onPlay, onRemove)
              }
            }
          } else if (group is DownloadedGroup.BySeries) {
            (group.series as List<Pair<String, List<DownloadedMediaEntity>>>).forEach { (name, episodes) ->
              item {
                Column(Modifier.padding(vertical = 4.dp)) {
                  Text(name, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), style = MaterialTheme.typography.titleSmall)
                  LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    episodeChipItems(episodes, onPlay, onRemove)
                  }
                }
              }
            }
          }
        }
      }
    }
    // The dialog is outside the Scaffold and appears whenever removing is set. Confirming clears
    // removing before deleting, and both dismiss paths clear it without deleting.
    removing?.let { media ->
      AlertDialog(
        onDismissRequest = { removing = null },
        title = { Text("删除下载文件？") },
        text = { Text(media.title) },
        confirmButton = { TextButton(onClick = { removing = null; vm.manager.delete(media) }) { Text("删除") } },
        dismissButton = { TextButton(onClick = { removing = null }) { Text("取消") } },
      )
    }
  }
}

/**
 * Episodes go by series (seasons, then episodes in order, unnumbered ones last); the rest is one
 * flat list of films.
 */
internal fun downloadedGroups(items: List<DownloadedMediaEntity>): List<DownloadedGroup> {
  // An entity counts as an episode only when its type is exactly "Episode" and it has a non-blank
  // series name. An episode without a series name therefore falls into the films group.
  val (episodes, others) = items.partition { it.type == "Episode" && !it.seriesName.isNullOrBlank() }
  // toSortedMap orders series names by plain String order, which is case-sensitive. Inside a
  // series, ties go through the two EmbyClient$$ExternalSyntheticLambda0 keys, then numbered
  // before unnumbered (false sorts before true), then by number, then by trimmed lowercase title.
  // For example, episode numbers 2, null, 1 come out as 1, 2, null.
  val series = episodes.groupBy { it.seriesName!! }.toSortedMap().map { (name, list) ->
    name to list.sortedWith(
      compareBy(
        { `EmbyClient$$ExternalSyntheticLambda0`(28)(it) as Boolean }, { `EmbyClient$$ExternalSyntheticLambda0`(29)(it) as Int }, { it.episodeNumber == null }, { it.episodeNumber ?: 0 },
        { it.title.trim().lowercase(Locale.ROOT) },
      ),
    )
  }
  // listOfNotNull drops any group that would be empty, so an empty input gives an empty list and
  // no headers. totalEpisodes is the count of all partitioned episodes.
  return listOfNotNull(
    others.takeIf { it.isNotEmpty() }?.let { DownloadedGroup.Flat("电影", it) },
    series.takeIf { it.isNotEmpty() }?.let { DownloadedGroup.BySeries(it, episodes.size) },
  )
}

@Composable
fun OfflineSectionHeader(title: String, subtitle: String?) {
  Column(Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp)) {
    Text(title, style = MaterialTheme.typography.titleMedium)
    // When subtitle is null, the header is a single line.
    if (subtitle != null) Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
  }
}

@Composable
fun OfflineBanner() {
  Surface(color = MaterialTheme.colorScheme.errorContainer, modifier = Modifier.fillMaxWidth()) {
    Text(
      "当前没有网络，只能观看已下载的内容", Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
      color = MaterialTheme.colorScheme.onErrorContainer, style = MaterialTheme.typography.bodySmall,
    )
  }
}

/** A downloaded episode: its number and title; a tap plays it, a long press deletes it. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EpisodeChip(item: DownloadedMediaEntity, onClick: () -> Unit, onLongClick: () -> Unit) {
  // The prefix needs both numbers and pads each to two digits, so season 1 episode 3 gives "S01E03
  // ". If either number is null, there is no prefix.
  val number = if (item.seasonNumber != null && item.episodeNumber != null) {
    "S%02dE%02d ".format(item.seasonNumber, item.episodeNumber)
  } else {
    ""
  }
  Surface(
    shape = RoundedCornerShape(8.dp),
    color = MaterialTheme.colorScheme.secondaryContainer,
    modifier = Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick),
  ) {
    // The chip stays one line however long the title is.
    Text(number + item.title, Modifier.padding(horizontal = 12.dp, vertical = 8.dp), maxLines = 1, style = MaterialTheme.typography.labelLarge)
  }
}

/** Opens the download list. */
@Composable
fun EmbyDownloadEntryButton() {
  val backStack = LocalBackStack.current
  // This button pushes onto the shared back stack, and the screen's own back arrow pops it.
  IconButton(onClick = { backStack.add(EmbyDownloadScreen) }) { Icon(Icons.Filled.Download, contentDescription = "下载管理") }
}

/** Opens the offline library. */
@Composable
fun EmbyOfflineEntryButton() {
  val backStack = LocalBackStack.current
  IconButton(onClick = { backStack.add(EmbyOfflineScreen) }) { Icon(Icons.Filled.OfflinePin, contentDescription = "离线内容") }
}
