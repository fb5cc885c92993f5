package app.lanrito.mpvex.ui.player.gsy

import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

// A chapter of an Emby item: where it starts (ms) and its name.
data class GsyChapter(val startMs: Long, val name: String)

// The chapters of the Emby items the GSY player asked for, kept by item id.
class GsyChapterRepository {
  val cache = ConcurrentHashMap<String, List<GsyChapter>>()

  suspend fun load(server: EmbyServer, itemId: String): List<GsyChapter> =
    withContext(Dispatchers.IO) {
      EmbyClient.getItemChapters(server, itemId).map { GsyChapter(it.StartPositionTicks / 10_000, it.Name.orEmpty()) }
    }.also { cache[itemId] = it }
}
