package app.lanrito.mpvex.ui.browser.emby.collection

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.browser.emby.components.EmbyPosterCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/** A collection's item: a tap plays it, a long press offers taking it out of the collection or marking it not a film. */
@Composable
fun EmbyItemCard(
  item: EmbyItem,
  server: EmbyServer?,
  onClick: () -> Unit,
  onRemove: (EmbyServer) -> Unit,
  onBlacklist: (EmbyServer) -> Unit,
) {
  var menu by remember { mutableStateOf(false) }
  val imageUrl = server?.let { srv -> item.Id?.let { EmbyClient.imageUrl(srv, it, "Primary", item.ImageTags["Primary"], maxWidth = 300) } }
  Box {
    EmbyPosterCard(EmbyViewModel.displayTitle(item), item.ProductionYear?.toString(), imageUrl, null, item.UserData?.IsFavorite == true, onClick, { menu = true })
    DropdownMenu(expanded = menu && server != null, onDismissRequest = { menu = false }) {
      DropdownMenuItem(text = { Text("从合集移除") }, onClick = { menu = false; server?.let(onRemove) })
      DropdownMenuItem(text = { Text("标记为不是电影") }, onClick = { menu = false; server?.let(onBlacklist) })
    }
  }
}

/**
 * For a series, finds the episode to watch (the first unwatched one, else the first) and hands it
 * to [onEpisodeResolved]; true when [item] is a series, whose episode then comes later.
 */
fun playSmartIfSeries(item: EmbyItem, onEpisodeResolved: (EmbyItem) -> Unit): Boolean {
  val seriesId = item.Id?.takeIf { item.Type == "Series" } ?: return false
  val repository = KoinJavaComponent.get<EmbyRepository>(EmbyRepository::class.java)
  val server = repository.currentServer.value ?: return false
  CoroutineScope(Dispatchers.Main).launch {
    val episodes = withContext(Dispatchers.IO) {
      runCatching {
        EmbyClient.getItems(server, seriesId = seriesId, includeItemTypes = listOf("Episode"), sortBy = "ParentIndexNumber,IndexNumber", limit = 500).Items
      }.getOrDefault(emptyList())
    }
    (episodes.firstOrNull { it.UserData?.Played != true } ?: episodes.firstOrNull())?.let(onEpisodeResolved)
  }
  return true
}
