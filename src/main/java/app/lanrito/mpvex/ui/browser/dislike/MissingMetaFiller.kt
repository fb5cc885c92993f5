package app.lanrito.mpvex.ui.browser.dislike

import app.lanrito.mpvex.domain.dislike.DislikeMark
import app.lanrito.mpvex.domain.dislike.DislikeRepository
import app.lanrito.mpvex.domain.emby.EmbyRepository
import kotlin.coroutines.cancellation.CancellationException

/** 把之前没拿到名字/海报的标记补充上。
 *  逐个查：serverId 没匹配到已登录的 server → skip；item 取不到或名字为空 → skip。
 *  最后统一 flush 持久化。
 */
internal class MissingMetaFiller(
  private val missing: List<DislikeMark>,
  private val repository: DislikeRepository,
  private val embyRepository: EmbyRepository,
) {
  /**
   * Any mark whose server lookup, login check or item fetch fails is skipped without error;
   * flushNow runs once after the loop, even when nothing was updated.
   */
  suspend fun run() {
    for (m in missing) {
      val server = runCatching { embyRepository.serverRepo.getById(m.key.serverId) }
        .onFailure { if (it is CancellationException) throw it }.getOrNull()
      if (server == null || !server.isLoggedIn) continue
      val item = runCatching { embyRepository.getItem(server, m.key.itemId) }
        .onFailure { if (it is CancellationException) throw it }.getOrNull() ?: continue
      val name = item.Name?.takeIf { it.isNotBlank() } ?: continue
      // Without a "Primary" image tag, url stays null and only the name is stored.
      val tag = item.ImageTags["Primary"]
      val url = tag?.let {
        embyRepository.imageUrl(server, m.key.itemId, tag = it, maxHeight = 320)
      }
      repository.updateMeta(m.key, name, imageUrl = url)
    }
    repository.flushNow()
  }
}

/** Fills the title or image a mark lacks from its Emby server; a mark with both stays as it is. */
suspend fun DislikeRepository.refreshFromServer(mark: DislikeMark, embyRepository: EmbyRepository) {
  if (mark.title.isBlank() || mark.imageUrl.isNullOrBlank()) MissingMetaFiller(listOf(mark), this, embyRepository).run()
}
