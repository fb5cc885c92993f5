/*
 * Imports subtitle fonts into the app's own folder and lets the user pick one of them. Choosing a
 * folder stores its uri in fontsFolder, then runs DislikeAction with the same context, file
 * manager and states that importFonts takes. importFonts copies ttf, otf and ttc files from that
 * folder into fontsDir, then sets target and fontCount. The font list is read from target, so it
 * is read again after each import, and the chosen name is saved in font, where an empty value
 * shows as Default.
 */
package app.lanrito.mpvex.ui.preferences

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.cineisle.player.R
import app.lanrito.mpvex.domain.dislike.DislikeAction
import app.lanrito.mpvex.preferences.SubtitlesPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.presentation.Screen
import com.github.k1rakishou.fsaf.FileManager
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.Preference
import org.koin.compose.koinInject
import java.io.File

// The app's copy of the imported subtitle fonts, where the player looks for them.
fun fontsDir(context: Context) = File(context.filesDir, "fonts")

/**
 * Extensions are compared in lower case on both sides, so a file named FONT.TTF counts.
 */
private val fontExtensions = setOf("ttf", "otf", "ttc")

/**
 * listFiles returns null for a missing or unreadable directory, and orEmpty turns that into an
 * empty array, so the count is then 0.
 */
private fun fontFiles(dir: File) = dir.listFiles { file -> file.extension.lowercase() in fontExtensions }.orEmpty()

/**
 * Copies the font files at the top of the folder [source] points at into [fontsDir], then shows
 * the folder in [target] and how many fonts it holds in [fontCount].
 */
fun importFonts(
  context: Context,
  fileManager: FileManager,
  source: MutableState<Uri?>,
  target: MutableState<File?>,
  fontCount: MutableIntState,
) {
  // mkdirs runs first, so fontsDir exists even when the source cannot be opened; an existing
  // directory is left as it is.
  val dir = fontsDir(context).apply { mkdirs() }
  // A null uri, or one the file manager cannot open, returns before target and fontCount are
  // touched.
  val folder = source.value?.let { fileManager.fromUri(it) } ?: return
  // Only the folder's direct entries are listed, and subfolders fail isFile, so nothing below the
  // top level is copied.
  for (file in fileManager.listFiles(folder)) {
    val name = fileManager.getName(file) ?: continue
    // The extension is taken after the last dot, so a name without a dot is compared as a whole
    // and skipped.
    if (!fileManager.isFile(file) || name.substringAfterLast('.').lowercase() !in fontExtensions) continue
    // A file with the same name in fontsDir is overwritten, and a file whose stream is null is
    // skipped.
    fileManager.getInputStream(file)?.use { input -> File(dir, name).outputStream().use { input.copyTo(it) } }
  }
  target.value = dir
  fontCount.intValue = fontFiles(dir).size
}

@Serializable
object SubtitlesPreferencesScreen : Screen {
  @Composable
  override fun Content() {
    val context = LocalContext.current
    val preferences = koinInject<SubtitlesPreferences>()
    val fileManager = remember { FileManager(context.applicationContext) }
    val fontsFolder by preferences.fontsFolder.collectAsState()
    val source = remember { mutableStateOf<Uri?>(null) }
    // Set again after each import, to the same folder: the font list is read again each time.
    val target = remember { mutableStateOf<File?>(fontsDir(context), neverEqualPolicy()) }
    // Counted once, on first composition; after that, the count comes from the import.
    val fontCount = remember { mutableIntStateOf(fontFiles(fontsDir(context)).size) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
      if (uri != null) {
        // Kept readable after a restart, so that the folder can be read again.
        context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The uri is stored as a string, and the summary shows it as written, or a dash when it is
        // blank.
        preferences.fontsFolder.set(uri.toString())
        source.value = uri
        DislikeAction(context, fileManager, source, target, fontCount, 22)()
      }
    }
    PreferencesPage(stringResource(R.string.pref_subtitles)) {
      item {
        PreferenceCard {
          Preference(
            title = { Text("Fonts folder") },
            summary = { Text(fontsFolder.ifBlank { "-" } + " · ${fontCount.intValue} fonts") },
            onClick = { picker.launch(null) },
          )
          PreferenceDivider()
          val font by preferences.font.collectAsState()
          // The values start with an empty entry, shown as Default, followed by the font file
          // names sorted by name.
          ListPreference(
            value = font,
            onValueChange = preferences.font::set,
            values = listOf("") + fontFiles(target.value ?: fontsDir(context)).map { it.name }.sorted(),
            title = { Text("Font") },
            summary = { Text(font.ifBlank { "Default" }) },
            valueToText = { AnnotatedString(it.ifBlank { "Default" }) },
          )
        }
      }
    }
  }
}
