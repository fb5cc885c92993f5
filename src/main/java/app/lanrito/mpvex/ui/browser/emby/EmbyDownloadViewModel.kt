/*
 * Builds Emby download tasks for the UI and hands them to the shared EmbyDownloadManager, whose
 * task flow it re-exposes. enqueue checks the item id against known tasks, derives a name, file
 * name and URL, then appends, persists and pumps the task.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyDownloadManager
import app.lanrito.mpvex.domain.emby.EmbyDownloadStatus
import app.lanrito.mpvex.domain.emby.EmbyDownloadTask
import app.lanrito.mpvex.domain.emby.EmbyEnqueueResult
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import java.util.Locale

class EmbyDownloadViewModel(application: Application) : AndroidViewModel(application) {
  val manager: EmbyDownloadManager by inject(EmbyDownloadManager::class.java)
  val tasks = manager.tasks

  /**
   * Returns INVALID without an item id, COMPLETED or EXISTS when a task for that id is already
   * known, otherwise STARTED.
   */
  fun enqueue(server: EmbyServer, item: EmbyItem): EmbyEnqueueResult {
    val itemId = item.Id ?: return EmbyEnqueueResult.INVALID
    manager.taskFor(itemId)?.let { existingTask ->
      return if (existingTask.status == EmbyDownloadStatus.COMPLETED) {
        EmbyEnqueueResult.COMPLETED
      } else {
        EmbyEnqueueResult.EXISTS
      }
    }

    val rawTitle = item.Name ?: item.SeriesName ?: "未命名"
    val displayName = if (item.Type == "Episode" && !item.SeriesName.isNullOrBlank()) {
      // Season 1, episode 3 of "Show" named "Pilot" gives "Show S01E03 - Pilot"; missing either
      // number gives "Show - Pilot".
      val seasonEpisode = if (item.ParentIndexNumber != null && item.IndexNumber != null) {
        "S%02dE%02d ".format(item.ParentIndexNumber, item.IndexNumber)
      } else {
        ""
      }
      "${item.SeriesName} $seasonEpisode- ${item.Name.orEmpty()}".trim()
    } else {
      item.Name ?: item.SeriesName ?: itemId
    }
    // Uses the first media source's container, else a non-blank path suffix of at most five
    // characters, else mkv.
    val extension = item.MediaSources?.firstOrNull()?.Container
      ?.takeIf { it.isNotBlank() }
      ?: item.Path?.substringAfterLast('.', "")?.takeIf { it.isNotBlank() && it.length <= 5 }
      ?: "mkv"
    // Invalid file-name characters become underscores, trailing dots are dropped, names are cut to
    // 120 characters and an empty result becomes video.
    val safeName = displayName
      .replace(Regex("""[\\/:*?"<>|\r\n\t]"""), "_")
      .trim()
      .trimEnd('.')
      .let { if (it.length > 120) it.substring(0, 120).trim() else it }
      .ifEmpty { "video" }
      .plus(".${extension.lowercase(Locale.ROOT)}")
    val tokenQuery = if (server.apiToken.isNotEmpty()) "?api_key=${server.apiToken}" else ""
    val downloadUrl = "${server.hostUrl}/emby/Items/$itemId/Download$tokenQuery"
    val task = EmbyDownloadTask(
      itemId = itemId,
      serverId = server.id,
      title = rawTitle,
      fileName = safeName,
      url = downloadUrl,
      totalBytes = item.MediaSources?.firstOrNull()?.Size ?: -1L,
    )
    // The task is stored and persisted before pump runs.
    manager._tasks.value = manager._tasks.value + task
    manager.persist()
    // Refine the queued task's file name in the background
    manager.scope.launch {
      val id = item.Id ?: return@launch
      // Falls back to a playback-info request only when the path gives no name; a null result
      // keeps the file name.
      val preferredName = item.Path?.substringAfterLast('/')?.takeIf { it.isNotBlank() }
        ?: EmbyClient.getPlaybackInfo(server.hostUrl, id, server.apiToken)?.MediaSources?.firstOrNull()?.Name
      preferredName?.let { manager.renameTask(id, it) }
    }
    manager.pump()
    return EmbyEnqueueResult.STARTED
  }
}
