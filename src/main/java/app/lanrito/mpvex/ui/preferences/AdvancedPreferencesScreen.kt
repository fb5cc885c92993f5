/*
 * Advanced settings page: export and import of all settings as JSON, a folder that mirrors the mpv
 * config files, the two config editors, clearing history, caches and fonts, verbose logging and
 * sharing the log. Each action either starts a system document picker whose result callback does
 * the work, or launches a coroutine on the IO dispatcher from the composition's scope. The cache
 * size is measured once when the page first composes and is updated afterwards only by clearCache,
 * which writes into the same Compose state so the summary redraws.
 */
package app.lanrito.mpvex.ui.preferences

import android.content.Context
import android.content.Intent
import android.text.format.Formatter
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.outlined.FileUpload
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.cineisle.player.R
import app.lanrito.mpvex.database.dao.PlaybackStateDao
import app.lanrito.mpvex.database.dao.RecentlyPlayedDao
import app.lanrito.mpvex.database.repository.VideoMetadataCacheRepository
import app.lanrito.mpvex.domain.thumbnail.ThumbnailRepository
import app.lanrito.mpvex.preferences.AdvancedPreferences
import app.lanrito.mpvex.preferences.SettingsManager
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.player.clearThumbnailCache
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.Preference
import me.zhanghai.compose.preference.SwitchPreference
import org.koin.compose.koinInject
import java.io.File

// Empties the app's cache folder, writes the config files again from the saved text and shows
// what the cache holds afterwards in [cacheSize].
fun clearCache(context: Context, preferences: AdvancedPreferences, cacheSize: MutableState<Long>) {
  // listFiles gives null when the folder can't be read, and the safe call then skips deleting.
  // Each child is deleted instead of cacheDir itself, so the folder stays.
  context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
  // These files go to filesDir, which the loop above leaves alone.
  File(context.filesDir, ConfigType.MPV.fileName).writeText(preferences.mpvConf.get())
  File(context.filesDir, ConfigType.INPUT.fileName).writeText(preferences.inputConf.get())
  // Only regular files are summed, through every subfolder; folders add nothing. With two files
  // left of 1,000 and 500 bytes, the summary shows 1,500 bytes.
  cacheSize.value = context.cacheDir.walk().filter { it.isFile }.sumOf { it.length() }
}

@Serializable
object AdvancedPreferencesScreen : Screen {
  @Composable
  override fun Content() {
    val context = LocalContext.current
    val backStack = LocalBackStack.current
    val scope = rememberCoroutineScope()
    val preferences = koinInject<AdvancedPreferences>()
    val settingsManager = koinInject<SettingsManager>()
    val recentlyPlayedDao = koinInject<RecentlyPlayedDao>()
    val playbackStateDao = koinInject<PlaybackStateDao>()
    val thumbnails = koinInject<ThumbnailRepository>()
    val metadataCache = koinInject<VideoMetadataCacheRepository>()
    // The walk sits inside remember, so it runs on the first composition only and not on every
    // recomposition.
    val cacheSize = remember { mutableLongStateOf(context.cacheDir.walk().filter { it.isFile }.sumOf { it.length() }) }
    // Turns the thumbnail entry off while it clears; the click sets it and hands it on to
    // clearThumbnailCache.
    val clearingThumbnails = remember { mutableStateOf(false) }
    // Collected as state, so the summary and the clear button follow both the folder picker and
    // the clear button.
    val storageLocation by preferences.mpvConfStorageUri.collectAsState()
    // The user picks where to create a JSON file, with the name passed to launch as the
    // suggestion; a null uri means the picker was cancelled and nothing happens.
    val export = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
      if (uri != null) {
        // Any exception from the export becomes a long toast with its message; success gives a
        // short toast.
        runCatching { settingsManager.exportSettings(uri) }
          .onSuccess { Toast.makeText(context, "导出完成", Toast.LENGTH_SHORT).show() }
          .onFailure { Toast.makeText(context, it.message, Toast.LENGTH_LONG).show() }
      }
    }
    // Opens an existing document of the types given at launch; a failed import is shown the same
    // way as a failed export.
    val import = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
      if (uri != null) {
        runCatching { settingsManager.importSettings(uri) }
          .onSuccess { Toast.makeText(context, "导入完成", Toast.LENGTH_SHORT).show() }
          .onFailure { Toast.makeText(context, it.message, Toast.LENGTH_LONG).show() }
      }
    }
    // Launched with null, so the folder picker starts at no given folder.
    val storagePicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
      if (uri != null) {
        // Read and write, kept after a restart: each save writes the config files there.
        context.contentResolver.takePersistableUriPermission(
          uri,
          Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
        )
        // Kept as a string; the config editor's save reads it and skips mirroring when it is
        // blank.
        preferences.mpvConfStorageUri.set(uri.toString())
      }
    }
    val primary = MaterialTheme.colorScheme.primary
    PreferencesPage(stringResource(R.string.pref_advanced)) {
      item {
        PreferenceCard {
          Preference(
            title = { Text(stringResource(R.string.i18n_export_settings)) },
            icon = { Icon(Icons.Outlined.FileDownload, null, tint = primary) },
            summary = { Text(stringResource(R.string.i18n_export_settings_hint)) },
            onClick = { export.launch("mpvex_settings.json") },
          )
          PreferenceDivider()
          // JSON, plain text and generic binary are all accepted, so the picker also offers files
          // typed differently from the export.
          Preference(
            title = { Text(stringResource(R.string.i18n_import_settings)) },
            icon = { Icon(Icons.Outlined.FileUpload, null, tint = primary) },
            summary = { Text(stringResource(R.string.i18n_import_settings_hint)) },
            onClick = { import.launch(arrayOf("application/json", "text/plain", "application/octet-stream")) },
          )
        }
      }
      item {
        PreferenceCard {
          // The summary shows "-" while no folder is set, and the clear button only appears once
          // one is; clearing stores an empty string, which turns mirroring off.
          Preference(
            title = { Text(stringResource(R.string.pref_advanced_mpv_conf_storage_location)) },
            summary = { Text(storageLocation.ifBlank { "-" }) },
            widgetContainer = {
              if (storageLocation.isNotBlank()) {
                IconButton(onClick = { preferences.mpvConfStorageUri.set("") }) { Icon(Icons.Outlined.Clear, null) }
              }
            },
            onClick = { storagePicker.launch(null) },
          )
          PreferenceDivider()
          // Each editor is pushed with its ConfigType, which picks both the preference and the
          // file it saves.
          Preference(
            title = { Text(stringResource(R.string.pref_advanced_mpv_conf)) },
            onClick = { backStack.add(ConfigEditorScreen(ConfigType.MPV)) },
          )
          PreferenceDivider()
          Preference(
            title = { Text(stringResource(R.string.pref_advanced_input_conf)) },
            onClick = { backStack.add(ConfigEditorScreen(ConfigType.INPUT)) },
          )
        }
      }
      item {
        PreferenceCard {
          SwitchPreference(
            value = preferences.enableRecentlyPlayed.collectAsState().value,
            onValueChange = preferences.enableRecentlyPlayed::set,
            title = { Text(stringResource(R.string.pref_advanced_enable_recently_played_title)) },
            summary = { Text(stringResource(R.string.pref_advanced_enable_recently_played_summary)) },
          )
          PreferenceDivider()
          // The recently played list and the positions the players go on from.
          Preference(
            title = { Text(stringResource(R.string.pref_advanced_clear_playback_history)) },
            onClick = {
              scope.launch(Dispatchers.IO) {
                // Both tables are emptied on the IO dispatcher, with no confirmation and no
                // message afterwards.
                recentlyPlayedDao.deleteAll()
                playbackStateDao.deleteAll()
              }
            },
          )
          PreferenceDivider()
          // The summary adds the measured cache size to the hint; the click runs clearCache on IO,
          // which updates that size.
          Preference(
            title = { Text(stringResource(R.string.i18n_clear_config_cache)) },
            summary = {
              Text(stringResource(R.string.i18n_clear_config_cache_hint) + " · " + Formatter.formatFileSize(context, cacheSize.longValue))
            },
            onClick = { scope.launch(Dispatchers.IO) { clearCache(context, preferences, cacheSize) } },
          )
          PreferenceDivider()
          // The browser's thumbnails, and its cached video details not read again for 30 days.
          Preference(
            title = { Text(stringResource(R.string.i18n_clear_thumb_cache)) },
            summary = { Text(stringResource(R.string.i18n_clear_thumb_cache_hint)) },
            enabled = !clearingThumbnails.value,
            onClick = {
              clearingThumbnails.value = true
              scope.launch(Dispatchers.IO) {
                // The old metadata goes first, then the thumbnails.
                metadataCache.clearOldCache()
                clearThumbnailCache(thumbnails, context, clearingThumbnails)
              }
            },
          )
          PreferenceDivider()
          // Deletes the folder fontsDir gives for this context, with everything in it.
          Preference(
            title = { Text(stringResource(R.string.pref_advanced_clear_fonts_cache)) },
            summary = { Text(stringResource(R.string.i18n_clear_font_cache_hint)) },
            onClick = { fontsDir(context).deleteRecursively() },
          )
        }
      }
      item {
        PreferenceCard {
          SwitchPreference(
            value = preferences.verboseLogging.collectAsState().value,
            onValueChange = preferences.verboseLogging::set,
            title = { Text(stringResource(R.string.pref_advanced_verbose_logging_title)) },
            summary = { Text(stringResource(R.string.pref_advanced_verbose_logging_summary)) },
          )
          PreferenceDivider()
          Preference(
            title = { Text(stringResource(R.string.pref_advanced_dump_logs_title)) },
            summary = { Text(stringResource(R.string.pref_advanced_dump_logs_summary)) },
            onClick = { scope.launch(Dispatchers.IO) { dumpLogs(context) } },
          )
        }
      }
    }
  }
}

// Reads the app's log and offers it to a share target.
private suspend fun dumpLogs(context: Context) {
  // With -d, logcat prints what is buffered and exits, so readText returns; without it the stream
  // would stay open and this would never finish.
  val log = Runtime.getRuntime().exec(arrayOf("logcat", "-d")).inputStream.bufferedReader().use { it.readText() }
  val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, log)
  // Starting the chooser needs the main thread; FLAG_ACTIVITY_NEW_TASK lets it start even when the
  // context is not an Activity.
  withContext(Dispatchers.Main) {
    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
  }
}
