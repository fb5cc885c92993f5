/*
 * Draws one download task as a card and builds its status line, byte sizes and play action from
 * the task's fields. The card picks its buttons from the task status and hands every action to the
 * caller's callbacks, so it changes no task state itself. Only the delete confirmation lives here,
 * as remembered state that opens the dialog at the bottom of the card. The status text, progress
 * bar and byte formatter are shared helpers, and `formatBytes` also formats the download speed.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.domain.emby.EmbyDownloadStatus
import app.lanrito.mpvex.domain.emby.EmbyDownloadTask
import app.lanrito.mpvex.utils.media.MediaUtils
import java.util.Locale

/**
 * One download task: its file name, a status line by state, the progress and the buttons the
 * state allows. A queued or paused task can be moved to the front; removing a finished or failed
 * one asks whether its file goes too.
 */
@Composable
fun DownloadTaskCard(
  task: EmbyDownloadTask,
  onPause: () -> Unit,
  onResume: () -> Unit,
  onMoveToFront: () -> Unit,
  onRemoveWithFile: () -> Unit,
  onRemoveKeepFile: () -> Unit,
  onPlay: () -> Unit,
) {
  // Set only by the delete buttons of finished or failed tasks. Both dialog buttons reset it
  // before calling their callback, so the dialog never stays open after a choice.
  var confirmRemove by remember { mutableStateOf(false) }
  Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)) {
    Column(Modifier.padding(horizontal = 14.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
      Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
          Text(
            task.fileName, fontWeight = FontWeight.SemiBold, maxLines = 2, overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleSmall,
          )
          Text(
            downloadStatusText(task), maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall,
            color = if (task.status == EmbyDownloadStatus.FAILED) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
          )
        }
        // The check mark appears only for a completed task. A failed task shows no icon, but its
        // status line turns the error colour.
        if (task.status == EmbyDownloadStatus.COMPLETED) {
          Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        }
      }
      // A null fraction gives an empty bar rather than an indeterminate one.
      DownloadProgressBar(task.progressFraction)
      Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        when (task.status) {
          // Queued and running tasks share pause and cancel. Cancel goes straight to
          // `onRemoveWithFile` without the dialog, and only a queued task also offers
          // move-to-front.
          EmbyDownloadStatus.QUEUED, EmbyDownloadStatus.RUNNING -> {
            OutlinedButton(onClick = onPause) { PagingFooterLambda(1)() }
            if (task.status == EmbyDownloadStatus.QUEUED) TextButton(onClick = onMoveToFront) { Text("优先下载") }
            TextButton(onClick = onRemoveWithFile) { Text("取消") }
          }
          EmbyDownloadStatus.PAUSED -> {
            OutlinedButton(onClick = onResume) { Text("继续") }
            TextButton(onClick = onMoveToFront) { Text("优先下载") }
            TextButton(onClick = onRemoveWithFile) { Text("取消") }
          }
          EmbyDownloadStatus.COMPLETED -> {
            // Play is offered only when the task has a target URI, the same condition
            // `playDownloadedTask` checks.
            if (task.targetUri != null) TextButton(onClick = onPlay) { Text("播放") }
            TextButton(onClick = { confirmRemove = true }) { Text("删除") }
          }
          EmbyDownloadStatus.FAILED -> {
            // Retry reuses the resume callback.
            OutlinedButton(onClick = onResume) { Text("重试") }
            TextButton(onClick = { confirmRemove = true }) { Text("删除") }
          }
        }
      }
    }
  }
  // Confirming removes the task and its file, and the dismiss button removes only the task.
  // Tapping outside just closes the dialog and removes nothing.
  if (confirmRemove) {
    AlertDialog(
      onDismissRequest = { confirmRemove = false },
      title = { Text("删除下载文件？") },
      text = { Text(task.fileName) },
      confirmButton = {
        TextButton(onClick = { confirmRemove = false; onRemoveWithFile() }) { PagingFooterLambda(18)() }
      },
      dismissButton = {
        TextButton(onClick = { confirmRemove = false; onRemoveKeepFile() }) { Text("仅移除任务") }
      },
    )
  }
}

// Queued, downloading (percent, bytes, speed, time left), paused, saved to, failed.
private fun downloadStatusText(task: EmbyDownloadTask): String {
  // `toInt` truncates, so 0.456 gives 45 and 0.999 gives 99. A null fraction leaves the percent
  // out.
  val percent = task.progressFraction?.let { (it * 100f).toInt() }
  // The byte part is added only once a total is known (above zero).
  val bytes = if (task.totalBytes > 0L) " · ${formatBytes(task.downloadedBytes)} / ${formatBytes(task.totalBytes)}" else ""
  return when (task.status) {
    EmbyDownloadStatus.QUEUED -> "排队中$bytes"
    EmbyDownloadStatus.RUNNING -> buildString {
      append(if (percent != null) "下载中 $percent%" else "下载中")
      append(bytes)
      if (task.speedBps > 0L) append(" · ${formatBytes(task.speedBps)}/s")
      val remaining = task.totalBytes - task.downloadedBytes
      // Integer division: 10,485,760 bytes left at 1,048,576 B/s gives 10 s. If less than one
      // second's worth is left, this is 0 and no estimate is shown.
      val seconds = if (remaining > 0L && task.speedBps > 0L) remaining / task.speedBps else 0L
      // Estimates above a day are left out.
      if (seconds in 1L..86400L) {
        // 150 s shows as 2分30秒, and anything under a minute shows seconds only.
        append(if (seconds >= 60L) " · 约剩 ${seconds / 60}分${seconds % 60}秒" else " · 约剩 ${seconds}秒")
      }
    }
    // A paused task also shows its message when it has one.
    EmbyDownloadStatus.PAUSED -> "已暂停" + (percent?.let { " · $it%" } ?: "") + bytes + (task.message?.let { " · $it" } ?: "")
    EmbyDownloadStatus.COMPLETED -> "已保存到 " + (task.locationLabel ?: "Download")
    EmbyDownloadStatus.FAILED -> "下载失败：" + (task.message ?: "未知错误")
  }
}

/** The share of the file that is there; nothing known yet shows an empty bar. */
@Composable
fun DownloadProgressBar(fraction: Float?) {
  LinearProgressIndicator(progress = { fraction ?: 0f }, modifier = Modifier.fillMaxWidth())
}

/** 1536 gives "1.5 KB". */
fun formatBytes(bytes: Long): String {
  if (bytes < 1024L) return "$bytes B"
  // Divides once before the loop, so the smallest unit past bytes is KB.
  var value = bytes / 1024.0
  val units = listOf("KB", "MB", "GB", "TB")
  var unit = 0
  // 5,368,709,120 becomes 5,242,880 KB, then 5,120 MB, then 5.0 GB. Beyond TB the loop stops, so
  // larger values stay in TB.
  while (value >= 1024.0 && unit < units.lastIndex) {
    value /= 1024.0
    unit++
  }
  // `Locale.ROOT` keeps the dot as the decimal separator on every device locale.
  return String.format(Locale.ROOT, "%.1f %s", value, units[unit])
}

/** Plays a finished download's file in the app's player. */
fun playDownloadedTask(context: Context, task: EmbyDownloadTask) {
  // A task without a target URI plays nothing.
  val uri = task.targetUri ?: return
  MediaUtils.playFile(Uri.parse(uri), context, task.title)
}
