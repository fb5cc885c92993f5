package app.lanrito.mpvex.ui.browser.videolist

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.utils.media.CopyPasteOps

// Copies or moves the selected videos into the picked document tree, depending on the pending operation.
suspend fun VideoListTreePickerTransfer(
  operationType: MutableState<CopyPasteOps.OperationType?>,
  context: Context,
  selectedVideos: ArrayList<Video>,
  treeUri: Uri,
) {
  // Writes through the picked tree URI instead of a path; a null operation leaves every selected
  // file untouched.
  when (operationType.value) {
    is CopyPasteOps.OperationType.Copy -> CopyPasteOps.copyFilesToTreeUri(
      context,
      selectedVideos,
      treeUri,
    )

    is CopyPasteOps.OperationType.Move -> CopyPasteOps.moveFilesToTreeUri(
      context,
      selectedVideos,
      treeUri,
    )

    null -> Unit
  }
}
