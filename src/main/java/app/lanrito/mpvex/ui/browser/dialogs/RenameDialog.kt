package app.lanrito.mpvex.ui.browser.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.cineisle.player.R
import app.lanrito.mpvex.ui.player.DislikeRemarkDialogLambda7
import java.io.File

/**
 * Asks for the new name of a file, starting from [currentName]. A blank name is refused and the
 * dialog stays; another is handed to [onRename] trimmed.
 */
@Composable
fun RenameDialog(isOpen: Boolean, currentName: String, onDismiss: () -> Unit, onRename: (String) -> Unit) {
  if (!isOpen) return
  val newName = remember { mutableStateOf(currentName) }
  val confirm = remember(onRename) { DislikeRemarkDialogLambda7(onRename, newName, 1) }
  AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text("Rename file", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold) },
    text = {
      OutlinedTextField(
        value = newName.value,
        onValueChange = { newName.value = it },
        label = { Text("新名称", fontWeight = FontWeight.Medium) },
        singleLine = true,
      )
    },
    confirmButton = { TextButton(onClick = { confirm() }) { RenameDialogSlotContent(0)() } },
    dismissButton = { TextButton(onClick = onDismiss) { RenameDialogSlotContent(11)() } },
  )
}

/**
 * Makes a folder in [parentPath] under the name typed; [onCreated] gets its path. A blank name, a
 * name in use or a failure shows under the field and the dialog stays.
 */
@Composable
fun CreateFolderDialog(isOpen: Boolean, parentPath: String, onDismiss: () -> Unit, onCreated: (String) -> Unit) {
  if (!isOpen) return
  val folderName = remember { mutableStateOf("") }
  val error = remember { mutableStateOf<String?>(null) }
  AlertDialog(
    onDismissRequest = onDismiss,
    title = {
      Text(stringResource(R.string.i18n_create_new_folder), style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
    },
    text = {
      OutlinedTextField(
        value = folderName.value,
        onValueChange = {
          folderName.value = it
          error.value = null
        },
        label = { Text("文件夹名称", fontWeight = FontWeight.Medium) },
        singleLine = true,
        isError = error.value != null,
        supportingText = error.value?.let { { Text(it) } },
      )
    },
    confirmButton = { TextButton(onClick = { createFolder(parentPath, onCreated, folderName, error) }) { RenameDialogSlotContent(14)() } },
    dismissButton = { TextButton(onClick = onDismiss) { RenameDialogSlotContent(15)() } },
  )
}

private fun createFolder(parentPath: String, onCreated: (String) -> Unit, folderName: MutableState<String>, error: MutableState<String?>) {
  // A blank name is rejected before any File is built, and every failure is reported through
  // error instead of being thrown.
  if (folderName.value.isBlank()) {
    error.value = "Folder name cannot be empty"
    return
  }
  val newFolder = File(parentPath, folderName.value)
  if (newFolder.exists()) {
    error.value = "Folder already exists"
    return
  }
  try {
    // mkdirs returns false when creation fails; exceptions it throws are caught below, with a
    // fallback text when the message is null.
    if (newFolder.mkdirs()) {
      onCreated(newFolder.absolutePath)
    } else {
      error.value = "Failed to create folder"
    }
  } catch (e: Exception) {
    error.value = e.message ?: "Unknown error"
  }
}
