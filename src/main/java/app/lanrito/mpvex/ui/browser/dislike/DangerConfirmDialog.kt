/*
 * Builds the body of a destructive-delete confirmation and a folder picker as Compose content
 * whose state is owned by the caller. DangerConfirmContent lists the titles to be deleted and
 * writes what the user types into dangerTextState. The caller passes back confirmed, which here
 * only drives the field's error styling. DangerListContent shows a loading or empty message, or a
 * tappable list that writes the chosen folder into selectedFolders.
 */
package app.lanrito.mpvex.ui.browser.dislike

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.cineisle.player.R

@Composable
fun DangerConfirmContent(
  titles: List<String>,
  confirmed: Boolean,
  dangerTextState: MutableState<String>,
) {
  Column(
    modifier = Modifier.fillMaxWidth(1f),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The warning says the item is removed from the media library and its source file deleted from
    // the server disk, and that this cannot be undone.
    Text(
      text = "将从 Emby 媒体库中移除，并删除服务器磁盘上的源文件。\n" +
        "此操作不可恢复，请务必确认。",
      color = MaterialTheme.colorScheme.onSurface,
      style = MaterialTheme.typography.bodyMedium,
    )
    // With no titles, the heading and list are skipped, leaving only the warning and the input
    // field.
    if (titles.isNotEmpty()) {
      Text(
        text = "将删除以下内容：",
        modifier = Modifier.padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge,
      )
      // Only the first 8 titles are listed; the rest are summarized by count
      for (t in titles.take(8)) {
        Text(
          text = "· $t",
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodySmall,
        )
      }
      // The summary gives the full count, not the remainder: with 20 titles, 8 rows are listed,
      // then a line stating a total of 20.
      if (titles.size > 8) {
        Text(
          text = "…… 等共 ${titles.size} 个",
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodySmall,
        )
      }
    }
    Text(
      text = "如确认，请在下方输入「删除」：",
      modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 8.dp),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.bodyMedium,
    )
    // Each keystroke goes straight into the caller's state; the error outline appears only once
    // something is typed and confirmed is still false, so an empty field is not flagged.
    OutlinedTextField(
      value = dangerTextState.value,
      onValueChange = { dangerTextState.value = it },
      modifier = Modifier.fillMaxWidth(),
      placeholder = { Text("删除") },
      isError = dangerTextState.value.isNotEmpty() && !confirmed,
      singleLine = true,
    )
  }
}


@Composable
fun DangerListContent(
  isLoadingFolders: Boolean,
  folders: List<String>,
  selectedFolders: MutableState<String>,
) {
  // Branch order matters: while loading, the loading text shows even if folders is empty.
  when {
    isLoadingFolders -> {
      Box(
        modifier = Modifier
          .fillMaxWidth(1f)
          .padding(32.dp),
        contentAlignment = Alignment.Center,
      ) {
        Text(stringResource(R.string.pref_folders_loading))
      }
    }
    folders.isEmpty() -> {
      Text(stringResource(R.string.pref_folders_no_folders))
    }
    else -> {
      // The fixed 400 dp height keeps the list the same size however many folders there are.
      LazyColumn(
        modifier = Modifier
          .fillMaxWidth(1f)
          .height(400.dp),
      ) {
        dangerListItems(folders, selectedFolders)
      }
    }
  }
}

// The scanned folders, one row each; a tap puts the folder in [selectedFolders].
fun LazyListScope.dangerListItems(folders: List<String>, selectedFolders: MutableState<String>) {
  // selectedFolders holds a single String, so each tap replaces the earlier choice rather than
  // adding to it.
  items(folders) { folder ->
    ListItem(headlineContent = { Text(folder) }, modifier = Modifier.clickable { selectedFolders.value = folder })
  }
}
