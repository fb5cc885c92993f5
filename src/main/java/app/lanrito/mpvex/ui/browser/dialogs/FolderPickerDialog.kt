package app.lanrito.mpvex.ui.browser.dialogs

import android.content.Context
import android.os.Environment
import android.text.format.Formatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CreateNewFolder
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cineisle.player.R
import app.lanrito.mpvex.repository.MediaFileRepository
import app.lanrito.mpvex.utils.sort.SortUtils.NaturalOrderComparator
import java.io.File

/**
 * Picks the folder that the selected videos go to, from the internal storage down: a tap opens a
 * folder, back goes up, home returns to the top, and a new folder can be made in the open one.
 * Select hands on the open folder, unless it is [currentPath], where the videos are.
 */
@Composable
fun FolderPickerDialog(
  isOpen: Boolean,
  currentPath: String?,
  onDismiss: () -> Unit,
  onFolderSelected: (String) -> Unit,
  modifier: Modifier = Modifier,
) {
  if (!isOpen) return
  val context = LocalContext.current
  val rootDirectory = remember { Environment.getExternalStorageDirectory() }
  val selectedPath = remember { mutableStateOf<String?>(null) }
  val createFolderVisible = remember { mutableStateOf(false) }
  val directory = selectedPath.value?.let(::File) ?: rootDirectory
  // Folders and the videos beside them, each in the natural order of their names.
  val byName = compareBy(NaturalOrderComparator.DEFAULT, File::getName)
  val children = remember(directory) { directory.listFiles()?.filter { !it.isHidden }.orEmpty() }
  val folders = children.filter { it.isDirectory }.sortedWith(byName)
  val files = children.filter { it.isFile && MediaFileRepository.isVideoFile(it) }.sortedWith(byName)
  val sameFolder = selectedPath.value != null && selectedPath.value == currentPath
  AlertDialog(
    onDismissRequest = onDismiss,
    modifier = modifier,
    title = {
      Column {
        Text(stringResource(R.string.i18n_select_folder), style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        Text(
          selectedPath.value ?: "Select a storage location",
          Modifier.padding(top = 4.dp),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          fontWeight = FontWeight.Medium,
          maxLines = 2,
          overflow = TextOverflow.Ellipsis,
          style = MaterialTheme.typography.bodyMedium,
        )
        if (sameFolder) {
          Text(
            stringResource(R.string.i18n_folder_same),
            Modifier.padding(top = 4.dp),
            color = MaterialTheme.colorScheme.error,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium,
          )
        }
      }
    },
    text = { FolderPickerContent(true, folders, context, selectedPath, files, rootDirectory, createFolderVisible) },
    confirmButton = {
      Button(
        onClick = { selectedPath.value?.let(onFolderSelected) },
        enabled = selectedPath.value != null && !sameFolder,
        shape = MaterialTheme.shapes.extraLarge,
      ) { RenameDialogSlotContent(10)() }
    },
    dismissButton = { TextButton(onClick = onDismiss) { RenameDialogSlotContent(9)() } },
  )
  // A folder made here opens at once.
  CreateFolderDialog(createFolderVisible.value, directory.path, { createFolderVisible.value = false }) { path ->
    createFolderVisible.value = false
    selectedPath.value = path
  }
}

/**
 * The folder picker's body: back, home and new folder, then the folders of the open one and,
 * with [showFiles], its files. The new-folder button raises [createFolderVisible].
 */
@Composable
fun FolderPickerContent(
  showFiles: Boolean,
  folders: List<File>,
  context: Context,
  selectedPath: MutableState<String?>,
  files: List<File>,
  rootDirectory: File,
  createFolderVisible: MutableState<Boolean>,
) {
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(16.dp),
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // The back button appears only while a folder is selected. For a path with no parent,
      // File.parent is null, which also clears the selection.
      if (selectedPath.value != null) {
        // Steps one level up; at the root the selection is cleared
        FilledTonalIconButton(
          colors = IconButtonDefaults.filledTonalIconButtonColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
            contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
          ),
          shape = MaterialTheme.shapes.extraLarge,
          onClick = {
            val current = selectedPath.value?.let(::File)
            selectedPath.value = if (current == null || current == rootDirectory) null else current.parent
          },
        ) {
          Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.i18n_go_back),
          )
        }
      }
      // Home always clears the selection, whatever the depth.
      FilledTonalIconButton(
        colors = IconButtonDefaults.filledTonalIconButtonColors(
          containerColor = MaterialTheme.colorScheme.secondaryContainer,
          contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
        ),
        shape = MaterialTheme.shapes.extraLarge,
        onClick = { selectedPath.value = null },
      ) {
        Icon(
          imageVector = Icons.Filled.Home,
          contentDescription = stringResource(R.string.i18n_go_internal_storage),
        )
      }
      // New folder is enabled only while a folder is selected. It only raises the
      // createFolderVisible flag, and the holder of that state acts on it.
      FilledTonalIconButton(
        enabled = selectedPath.value != null,
        colors = IconButtonDefaults.filledTonalIconButtonColors(
          containerColor = MaterialTheme.colorScheme.primaryContainer,
          contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        ),
        shape = MaterialTheme.shapes.extraLarge,
        onClick = { createFolderVisible.value = true },
      ) {
        Icon(
          imageVector = Icons.Filled.CreateNewFolder,
          contentDescription = stringResource(R.string.i18n_create_folder),
        )
      }
    }
    // Folders are listed before files, and only folders can be tapped.
    LazyColumn(
      modifier = Modifier
        .fillMaxWidth()
        .height(300.dp),
      verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
      if (folders.isEmpty() && (!showFiles || files.isEmpty())) item { RenameDialogSlotContent(13)() }
      // Tapping stores the absolute path. The folders list is supplied from outside and is
      // not recomputed here when the selection changes.
      items(folders) { folder ->
        Text(
          text = folder.name,
          modifier = Modifier
            .fillMaxWidth()
            .clickable { selectedPath.value = folder.absolutePath },
        )
      }
      // Files are shown only when showFiles is true, and they are not selectable.
      if (showFiles) {
        // A missing file reports length 0. Sizes use the locale's format, so 1,500,000 bytes
        // shows as about 1.5 MB.
        items(files) { file ->
          Text(text = "${file.name}  ${Formatter.formatFileSize(context, file.length())}")
        }
      }
    }
  }
}
