/*
 * Builds one download-list row by handing a DownloadTaskCard six callbacks: pause, resume,
 * prioritize, remove with true, remove with false, and play. All but the prioritize callback
 * forward straight to the view model's manager or to playDownloadedTask. Each callback is
 * remembered per view model and task, so it is rebuilt only when one of those changes.
 * Prioritizing edits the manager's task list directly, then persists and pumps.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.lanrito.mpvex.domain.emby.EmbyDownloadStatus
import app.lanrito.mpvex.domain.emby.EmbyDownloadTask

/**
 * One row of the download list: a [DownloadTaskCard] wired to the download manager.
 */
@Composable
internal fun LazyItemScope.EmbyDownloadTaskItem(
  task: EmbyDownloadTask,
  viewModel: EmbyDownloadViewModel,
  context: Context,
) {
  DownloadTaskCard(
    task,
    remember(viewModel, task) { { viewModel.manager.pause(task.itemId) } },
    remember(viewModel, task) { { viewModel.manager.resume(task.itemId) } },
    remember(viewModel, task) {
      {
        val itemId = task.itemId
        val manager = viewModel.manager
        // Reads the manager's own current copy, so the status check uses live state rather than
        // the row's snapshot. A missing task, or any status other than QUEUED or PAUSED, makes the
        // tap a no-op.
        val current = manager.taskFor(itemId)
        if (current != null &&
          (current.status == EmbyDownloadStatus.QUEUED || current.status == EmbyDownloadStatus.PAUSED)
        ) {
          // Move the task to the front by giving it an earlier creation time than any other task.
          val earliest = manager._tasks.value.minOfOrNull { it.createdAt }
          // For example, if the earliest createdAt is 100, the copy gets 99 and goes first.
          // Filtering out its itemId drops the old entry, so the task appears exactly once.
          manager._tasks.value = listOf(current.copy(createdAt = (earliest ?: current.createdAt) - 1L)) +
            manager._tasks.value.filter { it.itemId != itemId }
          // Saves the reordered list before pump runs on it.
          manager.persist()
          manager.pump()
        }
      }
    },
    remember(viewModel, task) { { viewModel.manager.remove(task.itemId, true) } },
    remember(viewModel, task) { { viewModel.manager.remove(task.itemId, false) } },
    remember(task, this, context) { { playDownloadedTask(context, task) } },
  )
}
