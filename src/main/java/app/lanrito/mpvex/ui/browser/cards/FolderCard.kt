/*
 * Draws one folder entry of the browser. It reads five display switches from BrowserPreferences
 * through Koin and collects each as Compose state, so changing a switch redraws every card. The
 * name, the optional path and a joined detail line form one shared text block, which goes into
 * either a vertical tile or a horizontal row. Taps and long presses go straight to the caller's
 * callbacks, and selection only changes the background tint.
 */
package app.lanrito.mpvex.ui.browser.cards

import android.text.format.DateUtils
import android.text.format.Formatter
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.domain.media.model.VideoFolder
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import org.koin.compose.koinInject

/**
 * A folder of the browser: its name and, as the browser preferences choose, its path, video count,
 * total size, total duration and date. A tile in a grid, a row in a list.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FolderCard(
  folder: VideoFolder,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  isSelected: Boolean = false,
  onLongClick: (() -> Unit)? = null,
  isGridMode: Boolean = false,
) {
  val preferences = koinInject<BrowserPreferences>()
  val context = LocalContext.current
  // Each switch is collected as state, so a change in the settings recomposes the card without the
  // caller passing anything.
  val showPath by preferences.showFolderPath.collectAsState()
  val showCount by preferences.showTotalVideosChip.collectAsState()
  val showSize by preferences.showTotalSizeChip.collectAsState()
  val showDuration by preferences.showTotalDurationChip.collectAsState()
  val showDate by preferences.showDateChip.collectAsState()
  // Only the parts that are switched on enter the list, and they are joined by a middle dot. With
  // all four off the string is empty and the detail line is left out. totalDuration is divided by
  // 1000, so it is taken as milliseconds: 3,725,000 becomes 3725 seconds and shows as 1:02:05.
  // lastModified is multiplied by 1000, so it is taken as seconds.
  val details = listOfNotNull(
    if (showCount) "${folder.videoCount} 个视频" else null,
    if (showSize) Formatter.formatShortFileSize(context, folder.totalSize) else null,
    if (showDuration) DateUtils.formatElapsedTime(folder.totalDuration / 1000) else null,
    if (showDate) DateUtils.formatDateTime(context, folder.lastModified * 1000, DateUtils.FORMAT_SHOW_DATE) else null,
  ).joinToString(" · ")
  // A selected card gets the tertiary colour at 30% opacity; otherwise no background is drawn.
  val background = if (isSelected) MaterialTheme.colorScheme.tertiary.copy(alpha = .3f) else Color.Transparent
  val text: @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
      Text(folder.name, style = MaterialTheme.typography.titleSmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
      if (showPath) Text(folder.path, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
      if (details.isNotEmpty()) Text(details, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
  }
  // Background and click handling come before the padding, so the tint and the touch area cover
  // the 12dp inset as well as the content.
  val clickable = modifier.fillMaxWidth().background(background).combinedClickable(onClick = onClick, onLongClick = onLongClick).padding(12.dp)
  // Grid mode stacks a 64dp icon above the centred text; list mode puts a 48dp icon to its left
  // with a 16dp gap.
  if (isGridMode) {
    Column(clickable, horizontalAlignment = Alignment.CenterHorizontally) {
      Icon(Icons.Filled.Folder, contentDescription = null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.primary)
      text()
    }
  } else {
    Row(clickable, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
      Icon(Icons.Filled.Folder, contentDescription = null, Modifier.size(48.dp), tint = MaterialTheme.colorScheme.primary)
      text()
    }
  }
}
