package app.lanrito.mpvex.ui.browser.videolist

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.ui.browser.dialogs.AddToPlaylistDialog
import app.lanrito.mpvex.ui.browser.dialogs.FileOperationProgressDialog
import app.lanrito.mpvex.ui.browser.dialogs.FolderPickerDialog
import app.lanrito.mpvex.ui.browser.dialogs.RenameDialog
import app.lanrito.mpvex.ui.browser.dialogs.SelectionActionRow
import app.lanrito.mpvex.utils.media.CopyPasteOps
import app.lanrito.mpvex.utils.media.renameVideo
import java.io.File
import kotlinx.coroutines.launch

/**
 * The file operations on a list's selected videos: the copy or move under way and which of their
 * dialogs shows. The delete dialog is the list's own, as it names what the list selects.
 */
class FileOperationsState {
  val operationType = mutableStateOf<CopyPasteOps.OperationType?>(null)
  val folderPickerVisible = mutableStateOf(false)
  val progressVisible = mutableStateOf(false)
  val renameVisible = mutableStateOf(false)
  val playlistVisible = mutableStateOf(false)
  val deleteVisible = mutableStateOf(false)

  // Copy and move first ask where to.
  fun start(type: CopyPasteOps.OperationType) {
    operationType.value = type
    folderPickerVisible.value = true
  }

  @Composable
  fun ActionRow(renameEnabled: Boolean, onInfo: () -> Unit) = SelectionActionRow(
    { start(CopyPasteOps.OperationType.Copy) },
    { start(CopyPasteOps.OperationType.Move) },
    { renameVisible.value = true },
    renameEnabled,
    { playlistVisible.value = true },
    { deleteVisible.value = true },
    onInfo,
  )

  /**
   * The dialogs for [videos], which lie in [folderPath] (null when in several). [onTransferDone]
   * runs as the progress dialog closes, given the copy's or move's progress; [onFinished] after a
   * rename or an add to a playlist.
   */
  @Composable
  fun Dialogs(videos: List<Video>, folderPath: String?, onTransferDone: (State<CopyPasteOps.FileOperationProgress>) -> Unit, onFinished: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val progress = CopyPasteOps.operationProgress.collectAsState()
    val treePicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { treeUri ->
      if (treeUri == null) {
        operationType.value = null
      } else {
        val selected = ArrayList(videos)
        scope.launch {
          progressVisible.value = true
          VideoListTreePickerTransfer(operationType, context, selected, treeUri)
        }
      }
    }
    FolderPickerDialog(
      folderPickerVisible.value,
      folderPath,
      {
        folderPickerVisible.value = false
        operationType.value = null
      },
      { path ->
        folderPickerVisible.value = false
        // A folder the app may not write by its path (on a removable volume) is written through
        // the document tree the user grants.
        if (File(path).canWrite()) {
          val selected = ArrayList(videos)
          scope.launch {
            progressVisible.value = true
            VideoListFileTransfer(operationType, context, selected, path)
          }
        } else {
          treePicker.launch(null)
        }
      },
    )
    FileOperationProgressDialog(progressVisible.value, operationType.value, progress.value, CopyPasteOps::cancelOperation, { onTransferDone(progress) })
    videos.singleOrNull()?.let { video ->
      RenameDialog(renameVisible.value, video.displayName, { renameVisible.value = false }) { name ->
        renameVisible.value = false
        scope.launch {
          renameVideo(video, name, context)
            .onSuccess { onFinished() }
            .onFailure { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
        }
      }
    }
    AddToPlaylistDialog(playlistVisible.value, videos, { playlistVisible.value = false }, {
      playlistVisible.value = false
      onFinished()
    })
  }
}
