/*
 * Renders the progress of a copy or move and the row of actions for a selection of videos.
 * FileOperationProgressDialog turns a CopyPasteOps progress value into either a running view
 * (current file, bar, counts) or an outcome on a StatusCard. Its single button calls onCancel
 * until the operation completes and onDismiss after. SelectionActionRow lays out the selection's
 * actions as 50dp ActionButton icons, grouped by colour. None of these composables keeps state of
 * its own; everything comes from their parameters.
 */
package app.lanrito.mpvex.ui.browser.dialogs

import android.text.format.Formatter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.DriveFileMove
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DriveFileRenameOutline
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cineisle.player.R
import app.lanrito.mpvex.utils.media.CopyPasteOps

/**
 * The progress of a copy or a move: the file under way, the bar and the counts; at the end how it
 * went. Cancel stops it; Done closes it.
 */
@Composable
fun FileOperationProgressDialog(
  isOpen: Boolean,
  operationType: CopyPasteOps.OperationType?,
  progress: CopyPasteOps.FileOperationProgress,
  onCancel: () -> Unit,
  onDismiss: () -> Unit,
  modifier: Modifier = Modifier,
) {
  if (!isOpen) return
  val context = LocalContext.current
  val colors = MaterialTheme.colorScheme
  // Outside taps and back are ignored until the progress reports completion, so the dialog cannot
  // be closed mid-operation. A null operation type gets the copy title.
  AlertDialog(
    onDismissRequest = { if (progress.isComplete) onDismiss() },
    modifier = modifier,
    title = { Text(if (operationType is CopyPasteOps.OperationType.Move) "移动文件" else "复制文件", fontWeight = FontWeight.Bold) },
    text = {
      Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The first matching case wins: an error shows even if the operation is also marked
        // complete or cancelled, and cancelled beats complete.
        when {
          progress.error != null -> StatusCard(progress.error, colors.errorContainer, colors.onErrorContainer)
          progress.isCancelled -> StatusCard("已取消", colors.secondaryContainer, colors.onSecondaryContainer)
          // The outcome keeps the counts, so 7 of 10 files processed reads 已完成 7 / 10.
          progress.isComplete -> StatusCard("已完成 ${progress.processedFiles} / ${progress.totalFiles}", colors.primaryContainer, colors.onPrimaryContainer)
          else -> {
            Text(progress.currentFile, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // progress.progress is read through a lambda as the bar's fraction, so 0.25 fills a
            // quarter of the width.
            LinearProgressIndicator(progress = { progress.progress }, modifier = Modifier.fillMaxWidth())
            // File counts and byte counts share one line, such as 3 / 10 followed by the processed
            // and total sizes in short form.
            Text(
              "${progress.processedFiles} / ${progress.totalFiles}  " +
                "${Formatter.formatShortFileSize(context, progress.processedBytes)} / ${Formatter.formatShortFileSize(context, progress.totalBytes)}",
              style = MaterialTheme.typography.bodySmall,
            )
          }
        }
      }
    },
    confirmButton = {
      if (progress.isComplete) {
        // The button depends only on isComplete, so an error or a cancellation not marked complete
        // still offers onCancel rather than onDismiss.
        TextButton(onClick = onDismiss) { RenameDialogSlotContent(1)() }
      } else {
        TextButton(onClick = onCancel) { RenameDialogSlotContent(2)() }
      }
    },
  )
}

// A line of the outcome on a card of the given colours.
@Composable
fun StatusCard(text: String, containerColor: Color, contentColor: Color) {
  // Fills the width and takes both colours from the caller, so each outcome in the dialog sets its
  // own tone.
  Card(
    modifier = Modifier.fillMaxWidth(),
    colors = CardDefaults.cardColors(containerColor = containerColor, contentColor = contentColor),
  ) {
    Text(text, Modifier.padding(16.dp), fontWeight = FontWeight.Medium)
  }
}

/**
 * The actions on the selected videos: copy, move, rename and media info (while [renameEnabled], one
 * video), add to a playlist and delete.
 */
@Composable
fun SelectionActionRow(
  onCopy: () -> Unit,
  onMove: () -> Unit,
  onRename: () -> Unit,
  renameEnabled: Boolean,
  onAddToPlaylist: () -> Unit,
  onDelete: () -> Unit,
  onInfo: () -> Unit,
) {
  val colors = MaterialTheme.colorScheme
  // Copy, move, rename and info share this one colour set.
  val secondary = IconButtonDefaults.filledTonalIconButtonColors(colors.secondaryContainer, colors.onSecondaryContainer)
  Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
    ActionButton(Icons.Filled.ContentCopy, stringResource(R.string.i18n_copy), onCopy, secondary)
    ActionButton(Icons.AutoMirrored.Filled.DriveFileMove, "Move", onMove, secondary)
    // Rename and info are both gated on renameEnabled; the other actions are always enabled.
    ActionButton(Icons.Filled.DriveFileRenameOutline, stringResource(R.string.rename), onRename, secondary, renameEnabled)
    ActionButton(Icons.Filled.Info, stringResource(R.string.info), onInfo, secondary, renameEnabled)
    // Add to playlist uses the default tonal colours and delete the error container colours, which
    // sets both apart from the rest.
    ActionButton(Icons.AutoMirrored.Filled.PlaylistAdd, stringResource(R.string.i18n_add_to_playlist), onAddToPlaylist, IconButtonDefaults.filledTonalIconButtonColors())
    ActionButton(
      Icons.Filled.Delete,
      stringResource(R.string.delete),
      onDelete,
      IconButtonDefaults.filledTonalIconButtonColors(colors.errorContainer, colors.onErrorContainer),
    )
  }
}

/**
 * Every selection action is a 50dp filled tonal button, with its description used as the icon's
 * content description.
 */
@Composable
private fun ActionButton(
  icon: ImageVector,
  description: String,
  onClick: () -> Unit,
  colors: IconButtonColors,
  enabled: Boolean = true,
) {
  FilledTonalIconButton(onClick = onClick, modifier = Modifier.size(50.dp), enabled = enabled, colors = colors) {
    Icon(icon, contentDescription = description)
  }
}
