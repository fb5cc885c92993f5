package app.lanrito.mpvex.ui.player.feed

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lanrito.mpvex.domain.dislike.DislikeKey
import app.lanrito.mpvex.domain.dislike.DislikeMark
import app.lanrito.mpvex.domain.dislike.DislikeRepository
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.setFavoriteState
import app.lanrito.mpvex.ui.player.engine.PlayerLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** One video of the feed: the Emby item, its stream and its title, its picture and its favourite flag. */
@Serializable
data class FeedItem(val id: String, val url: String, val title: String, val imageUrl: String? = null, val favorite: Boolean = false)

/**
 * The feed's state: the items the intent hands over (extra `feed_items`, of the server `emby_server_id`),
 * the one shown, the reload token with the position to come back to, and what the controls show.
 */
class FeedViewModel(intent: Intent) : ViewModel(), KoinComponent {
  val dislikeRepository: DislikeRepository by inject()
  private val embyRepository: EmbyRepository by inject()
  private val serverId = intent.getLongExtra("emby_server_id", -1L)

  val items = mutableStateListOf<FeedItem>().apply {
    intent.getStringExtra("feed_items")?.let { addAll(Json.decodeFromString<List<FeedItem>>(it)) }
  }
  var index by mutableIntStateOf(0)

  // Each reload request moves the token on; 0 is the first play, which is no reload.
  var playToken by mutableIntStateOf(0)
  var reloadSeekSec by mutableDoubleStateOf(0.0)
  var landscape by mutableStateOf(false)
  val controlsState = mutableStateOf(true)
  var controlsVisible by controlsState
  var hint by mutableStateOf<String?>(null)
  var currentDislike by mutableStateOf<DislikeMark?>(null)
  private var hintJob: Job? = null

  // The mark's key of the item shown: its item on its server.
  val dislikeKey: DislikeKey?
    get() = items.getOrNull(index)?.let { DislikeKey(serverId, it.id) }?.takeIf { serverId >= 0 }

  fun feedImageUrl(item: FeedItem): String? = item.imageUrl

  // The item [page] is shown now.
  fun select(page: Int) {
    index = page
    currentDislike = dislikeKey?.let(dislikeRepository::markOf)
  }

  // A short line over the video, gone after two seconds.
  fun showHint(text: String) {
    hint = text
    hintJob?.cancel()
    hintJob = viewModelScope.launch {
      delay(2000)
      hint = null
    }
  }

  // The player of the item shown is made again and comes back where it was.
  fun requestReload() {
    reloadSeekSec = PlayerLib.getPropertyDouble("time-pos") ?: 0.0
    playToken++
  }

  // Marks or unmarks the item shown as a favourite on its server.
  fun toggleFavorite() {
    val at = index
    val item = items.getOrNull(at) ?: return
    viewModelScope.launch {
      val target = !item.favorite
      runCatching {
        withContext(Dispatchers.IO) {
          val server = embyRepository.serverRepo.getById(serverId) ?: error("服务器不存在")
          embyRepository.setFavoriteState(server, item.id, target)
        }
      }.onSuccess { data ->
        val favorite = data?.IsFavorite ?: target
        if (items.getOrNull(at)?.id == item.id) items[at] = item.copy(favorite = favorite)
        showHint(if (favorite) "已收藏" else "已取消收藏")
      }.onFailure { showHint("收藏失败：${it.message}") }
    }
  }
}
