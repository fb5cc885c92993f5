/*
 * Lets the user search the Emby server's remote subtitles for one item and pick one. A
 * SubtitleSearchViewModel holds the search and download state as flows (searching, candidates,
 * error, save folder set, toast), and the dialog collects them. The dialog starts one search per
 * item id. A tap runs download, toast, item reload and the onDownloaded callback in that order,
 * then closes.
 */
package app.lanrito.mpvex.ui.browser.emby.subtitle

import android.app.Application
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.EmbySubtitleStream
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.player.controls.EmbySubtitleContext
import kotlinx.coroutines.launch

/** The languages the subtitle search asks the server's providers for. */
val SUBTITLE_SEARCH_LANGUAGES = listOf("chi", "eng")

/**
 * 搜索字幕: the remote subtitles the server's providers find for [item], Chinese ones first; a tap
 * has the server download one, saves its text into the subtitles save folder and hands [onDownloaded]
 * the item's subtitle tracks as they are now.
 */
@Composable
fun EmbySubtitleSearchDialog(server: EmbyServer, item: EmbyItem, model: EmbyViewModel, onDismiss: () -> Unit, onDownloaded: (List<EmbySubtitleStream>) -> Unit) {
  val context = LocalContext.current
  val application = context.applicationContext as Application
  val vm: SubtitleSearchViewModel = viewModel(factory = viewModelFactory { initializer { SubtitleSearchViewModel(application) } })
  val scope = rememberCoroutineScope()
  // An item without an Id draws nothing at all; only the first media source's id is passed, null
  // when the item has none.
  val target = EmbySubtitleContext(server, item.Id ?: return, item.MediaSources?.firstOrNull()?.Id, EmbyViewModel.displayTitle(item))
  val searching by vm.searching.collectAsState()
  val candidates by vm.candidates.collectAsState()
  val error by vm.error.collectAsState()
  val folderSet by vm.saveFolderConfigured.collectAsState()
  // Keyed on the item id, so recomposition does not search again; a new item starts a new search
  // with the same two languages.
  LaunchedEffect(target.itemId) { vm.search(target.server, target.itemId, target.mediaSourceId, SUBTITLE_SEARCH_LANGUAGES, false) }
  AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text("搜索字幕") },
    text = {
      Box(Modifier.fillMaxWidth()) {
        // Caps the list at 420dp and scrolls it, so a long result list does not stretch the
        // dialog.
        Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
          if (!folderSet) Text("未设置字幕保存文件夹，字幕将存到应用自己的字幕文件夹", style = MaterialTheme.typography.bodySmall)
          error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
          candidates.forEach { subtitle ->
            ListItem(
              headlineContent = { Text(subtitle.Name ?: subtitle.Id.orEmpty()) },
              supportingContent = {
                Text(
                  listOfNotNull(
                    subtitle.Language, subtitle.ProviderName, subtitle.Format, subtitle.DownloadCount?.let { "下载 $it" },
                    "匹配文件".takeIf { subtitle.IsHashMatch },
                  ).joinToString(" · "),
                )
              },
              modifier = Modifier.clickable(enabled = !searching) {
                // The coroutine runs in the composition's scope, so it is cancelled if the dialog
                // leaves composition first; rows take no taps while a search is running.
                scope.launch {
                  // A null result ends the tap here, with no callback and the dialog still open.
                  vm.searchAndDownload(target.server, target.itemId, target.mediaSourceId, target.itemName, subtitle, false) ?: return@launch
                  vm.toast.value?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
                  // The item is loaded again so its streams include the new subtitle; a failed
                  // load gives an empty list rather than an error.
                  val streams = runCatching { model.loadItem(target.server, target.itemId) }.getOrNull()?.MediaSources?.firstOrNull()?.MediaStreams.orEmpty()
                  // Only streams of type "Subtitle" from the first media source are handed on, and
                  // the dialog closes only after that.
                  onDownloaded(streams.filter { it.Type == "Subtitle" })
                  onDismiss()
                }
              },
            )
          }
          // Shown only when the search has ended with no error and no candidates, so it never
          // appears beside the spinner or an error.
          if (!searching && error == null && candidates.isEmpty()) Text("没有找到字幕")
        }
        // The spinner is drawn over the list inside the Box, not in place of it, so earlier
        // candidates stay visible.
        if (searching) CircularProgressIndicator(Modifier.align(Alignment.Center))
      }
    },
    confirmButton = { TextButton(onClick = onDismiss) { Text("关闭") } },
  )
}
