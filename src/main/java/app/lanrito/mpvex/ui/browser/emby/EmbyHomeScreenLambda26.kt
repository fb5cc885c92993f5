package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

import app.lanrito.mpvex.domain.emby.EmbyItem

// Confirmation text for clearing an item's playback progress on the server
internal fun resumeClearMessage(item: EmbyItem): @Composable () -> Unit = {
  Text("「${EmbyViewModel.displayTitle(item)}」的播放进度会从服务器清除，之后不再出现在「继续观看」里。")
}

/**
 * Overflow is left at its default, so a long title is cut off at one line without an ellipsis.
 */
internal fun itemTitleText(item: EmbyItem): @Composable () -> Unit = {
  Text(
    EmbyViewModel.displayTitle(item),
    maxLines = 1,
    style = MaterialTheme.typography.bodyLarge,
  )
}

// Series name, production year and runtime joined into one line; nothing is shown when all are missing
internal fun itemMetaLine(item: EmbyItem): @Composable () -> Unit = {
  val parts = ArrayList<String>()
  item.SeriesName?.let { parts.add(it) }
  item.ProductionYear?.let { parts.add(it.toString()) }
  formatDuration(item.RunTimeTicks).takeIf { !it.isBlank() }?.let { parts.add(it) }
  if (parts.isNotEmpty()) {
    // Only drawn when at least one part exists. A blank duration is skipped so no trailing
    // separator appears, e.g. series "X" and year 2020 give "X · 2020".
    Text(
      parts.joinToString(" · "),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      maxLines = 1,
      style = MaterialTheme.typography.bodySmall,
    )
  }
}

// Confirmation text for deleting a collection
internal fun collectionDeleteMessage(item: EmbyItem): @Composable () -> Unit = {
  Text("「${item.Name ?: "这个合集"}」会被删掉，里面的影片不受影响。")
}

/**
 * A null name renders as empty text. Long names are ellipsized on one line.
 */
internal fun itemNameText(item: EmbyItem): @Composable () -> Unit = {
  Text(
    item.Name ?: "",
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
  )
}

// Confirmation text for removing an entry from a playlist
internal fun playlistRemoveMessage(item: EmbyItem): @Composable () -> Unit = {
  Text("「${item.Name ?: "这一项"}」会从这个播放列表里移除。**媒体本身不会被删除**，只是不再出现在这个列表中。")
}

// Confirmation text for deleting an item together with its children from the server
internal fun serverDeleteMessage(item: EmbyItem): @Composable () -> Unit = {
  Text("「${item.Name ?: "未命名"}」会连同里面的条目一起从**服务器**上删除，其他设备（网页端、电视端）也会一起没了。这个操作无法撤销。")
}
