/*
 * Text editor for mpv.conf or input.conf. The screen loads the current text from the matching
 * preference and keeps edits in Compose state. Save launches saveConfig on the IO dispatcher,
 * which writes the text to the preference, to a file in filesDir and, when a folder is chosen, to
 * a file of the same name there; after that, on the main thread, it shows a toast, clears the
 * change flag and pops the screen. If any step throws, a toast shows the exception message and the
 * editor stays open with the edits kept.
 */
package app.lanrito.mpvex.ui.preferences

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.TextStyle
import androidx.documentfile.provider.DocumentFile
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.lanrito.mpvex.preferences.AdvancedPreferences
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject
import java.io.File

/**
 * fileName is both the editor's title and the file's name in filesDir and in the chosen folder.
 */
enum class ConfigType(val fileName: String) {
  MPV("mpv.conf"),
  INPUT("input.conf"),
}

// Edits mpv.conf or input.conf as text; Save keeps it and goes back.
@Serializable
data class ConfigEditorScreen(val configType: ConfigType) : Screen {
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    val context = LocalContext.current
    val backStack = LocalBackStack.current
    val scope = rememberCoroutineScope()
    val preferences = koinInject<AdvancedPreferences>()
    // The type picks which preference is read here and written on save.
    val preference = if (configType == ConfigType.MPV) preferences.mpvConf else preferences.inputConf
    // remember has no key, so the text is read once on first composition and later changes to the
    // preference are not picked up.
    val content = remember { mutableStateOf(preference.get()) }
    // The folder is read once as well, when the editor opens.
    val directory = remember { mutableStateOf(preferences.mpvConfStorageUri.get()) }
    // Save becomes usable after the first edit and stays so even if the text is typed back to what
    // it was.
    val hasChanges = remember { mutableStateOf(false) }
    Scaffold(
      topBar = {
        TopAppBar(
          title = { Text(configType.fileName) },
          navigationIcon = {
            IconButton(onClick = { backStack.removeLastOrNull() }) {
              Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
          },
          actions = {
            IconButton(
              onClick = {
                scope.launch(Dispatchers.IO) {
                  // The states are passed and not their values, so saveConfig reads the text as it
                  // is when it runs.
                  saveConfig(this@ConfigEditorScreen, preferences, context, configType.fileName, content, directory, backStack, hasChanges)
                }
              },
              enabled = hasChanges.value,
            ) { Icon(Icons.Outlined.Save, contentDescription = "Save") }
          },
        )
      },
    ) { padding ->
      TextField(
        value = content.value,
        onValueChange = {
          content.value = it
          hasChanges.value = true
        },
        modifier = Modifier.fillMaxSize().padding(padding),
        textStyle = TextStyle(fontFamily = FontFamily.Monospace),
      )
    }
  }
}

// Stores the edited config in preferences and app storage, and mirrors it into the chosen folder when one is set.
private suspend fun saveConfig(
  screen: ConfigEditorScreen,
  preferences: AdvancedPreferences,
  context: Context,
  fileName: String,
  contentState: MutableState<String>,
  directoryState: MutableState<String>,
  backStack: NavBackStack<NavKey>,
  hasChangesState: MutableState<Boolean>,
) {
  try {
    when (screen.configType) {
      // The preference is written first, then the file in app storage, then the mirror.
      ConfigType.MPV -> preferences.mpvConf.set(contentState.value)
      ConfigType.INPUT -> preferences.inputConf.set(contentState.value)
    }
    File(context.filesDir, fileName).writeText(contentState.value)
    if (!directoryState.value.isBlank()) {
      // Throws if the URI cannot be opened as a tree, which ends in the error toast.
      val directory = DocumentFile.fromTreeUri(context, Uri.parse(directoryState.value))!!
      // Reuses a file already in the folder and only creates one when none is found. The new file
      // is renamed to fileName right after it is made.
      val file = directory.findFile(fileName)
        ?: directory.createFile("text/plain", fileName)?.also { it.renameTo(fileName) }
      val uri = file?.uri
      // Reached when the folder gave no file, whether it was found or newly made.
      if (uri == null) {
        withContext(Dispatchers.Main) {
          Toast.makeText(context, "Could not access the selected folder", Toast.LENGTH_SHORT).show()
        }
        // Returning here skips the saved toast and keeps the editor open, although the preference
        // and the file in app storage are already written.
        return
      }
      // "wt" truncates, so a shorter config leaves no old bytes at the end.
      context.contentResolver.openOutputStream(uri, "wt")?.use { stream ->
        stream.write(contentState.value.toByteArray(Charsets.UTF_8))
        // Flushes the written bytes before use closes the stream.
        stream.flush()
      }
    }
    // Toasts, the change flag and the back stack are all handled on the main thread.
    withContext(Dispatchers.Main) {
      Toast.makeText(context, "$fileName saved", Toast.LENGTH_SHORT).show()
      hasChangesState.value = false
      backStack.removeLastOrNull()
    }
  } catch (e: Exception) {
    withContext(Dispatchers.Main) {
      // The toast shows the exception's message, and the editor stays open with its text.
      Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
    }
  }
}
