package app.lanrito.mpvex.ui.browser.videolist

import android.content.Context
import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.utils.media.CopyPasteOps

// Copies or moves the selected videos to the destination folder, depending on the pending operation.
suspend fun VideoListFileTransfer(
  operationType: MutableState<CopyPasteOps.OperationType?>,
  context: Context,
  selectedVideos: ArrayList<Video>,
  destinationPath: String,
) {
  // A null operation means nothing is pending, so no file is copied or moved and the call simply
  // returns.
  when (operationType.value) {
    is CopyPasteOps.OperationType.Copy -> CopyPasteOps.copyFiles(
      context,
      selectedVideos,
      destinationPath,
    )

    is CopyPasteOps.OperationType.Move -> CopyPasteOps.moveFiles(
      context,
      selectedVideos,
      destinationPath,
    )

    null -> Unit
  }
}
