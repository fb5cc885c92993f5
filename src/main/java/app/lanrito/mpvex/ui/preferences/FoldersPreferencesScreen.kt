/*
 * Manages the set stored in FoldersPreferences.blacklistedFolders. The screen reads that set as
 * state and shows it sorted. Every change (one remove, removing a selection, clearing all or
 * adding a picked folder) writes a whole new set through set, and that set comes back as new
 * state. Selection mode is nothing more than a non-empty selection set. The add button hands the
 * scan and picker states to DislikeAction. The picker dialog lists scanned folders not yet
 * present, and a pick flows through the picked state into an effect that stores it.
 */
package app.lanrito.mpvex.ui.preferences

import android.content.Context
import android.provider.MediaStore
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Deselect
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.FlipToBack
import androidx.compose.material.icons.outlined.RemoveCircle
import androidx.compose.material.icons.outlined.Restore
import androidx.compose.material.icons.outlined.SelectAll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cineisle.player.R
import app.lanrito.mpvex.domain.dislike.DislikeAction
import app.lanrito.mpvex.preferences.FoldersPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.presentation.components.ConfirmDialog
import app.lanrito.mpvex.ui.browser.dislike.DangerListContent
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject
import java.io.File

/**
 * Puts the folders that hold videos (from MediaStore, sorted) in [result] and clears [isWorking].
 */
fun scanMediaFolders(context: Context, result: MutableState<Any?>, isWorking: MutableState<Boolean>) {
  // A sorted set drops duplicates, since many videos share a folder, and orders the paths:
  // /a/x.mp4, /b/z.mp4 and /a/y.mp4 give [/a, /b].
  val folders = sortedSetOf<String>()
  // Only the DATA column is requested, so index 0 is the file path. Rows whose path is null or has
  // no parent are skipped, and a null cursor leaves the list empty. use closes the cursor even if
  // reading throws.
  context.contentResolver.query(
    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
    arrayOf(MediaStore.Video.Media.DATA),
    null,
    null,
    null,
  )?.use { cursor ->
    while (cursor.moveToNext()) cursor.getString(0)?.let { File(it).parent }?.let(folders::add)
  }
  // The query runs on the calling thread, and the list is published before isWorking is cleared.
  result.value = folders.toList()
  isWorking.value = false
}

// The folders the browser leaves out: add them from the scanned video folders, remove them one
// by one, by selection or all at once.
@Serializable
object FoldersPreferencesScreen : Screen {
  @OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
  @Composable
  override fun Content() {
    val context = LocalContext.current
    val backStack = LocalBackStack.current
    val scope = rememberCoroutineScope()
    val preferences = koinInject<FoldersPreferences>()
    val blacklisted by preferences.blacklistedFolders.collectAsState()
    val folders = blacklisted.sorted()
    // Holds folder paths. While it is non-empty, the top bar shows the selection actions and each
    // row shows a checkbox.
    val selection = remember { mutableStateOf(emptySet<String>()) }
    val confirmClear = remember { mutableStateOf(false) }
    // Null until a scan result arrives. It is typed Any? and cast back to a list of paths by the
    // picker dialog.
    val scanned = remember { mutableStateOf<Any?>(null) }
    val scanning = remember { mutableStateOf(false) }
    val showPicker = remember { mutableStateOf(false) }
    // The folder the picker's tap gives: it is left out and the picker closes.
    val picked = remember { mutableStateOf("") }
    // Keyed on picked.value, so a new pick restarts the effect. Resetting it to the empty string
    // restarts it again only to return at once, and that reset is also what lets the same folder
    // be picked twice in a row.
    LaunchedEffect(picked.value) {
      if (picked.value.isEmpty()) return@LaunchedEffect
      preferences.blacklistedFolders.set(blacklisted + picked.value)
      picked.value = ""
      showPicker.value = false
    }
    Scaffold(
      topBar = {
        TopAppBar(
          title = { Text(stringResource(R.string.pref_folders_title)) },
          navigationIcon = {
            IconButton(onClick = { backStack.removeLastOrNull() }) {
              Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
          },
          actions = {
            if (selection.value.isNotEmpty()) {
              // Both actions work over the sorted list. With folders [a, b, c] and {a} selected,
              // invert gives {b, c}, and inverting a full selection empties it, which ends
              // selection mode.
              IconButton(onClick = { selection.value = folders.toSet() }) {
                Icon(Icons.Outlined.SelectAll, stringResource(R.string.select_all))
              }
              IconButton(onClick = { selection.value = folders.toSet() - selection.value }) {
                Icon(Icons.Outlined.FlipToBack, stringResource(R.string.invert_selection))
              }
              IconButton(onClick = { selection.value = emptySet() }) {
                Icon(Icons.Outlined.Deselect, stringResource(R.string.deselect_all))
              }
              // One write removes every selected folder. Clearing the selection afterwards brings
              // back the normal actions.
              IconButton(onClick = {
                preferences.blacklistedFolders.set(blacklisted - selection.value)
                selection.value = emptySet()
              }) { Icon(Icons.Outlined.Delete, stringResource(R.string.delete)) }
            } else {
              // A new DislikeAction is built and invoked on each tap. The picker below shows
              // whenever showPicker is true.
              IconButton(onClick = { DislikeAction(scope, showPicker, scanning, context, scanned, 21)() }) {
                Icon(Icons.Outlined.Add, stringResource(R.string.i18n_select_folder))
              }
              if (folders.isNotEmpty()) {
                IconButton(onClick = { confirmClear.value = true }) {
                  Icon(Icons.Outlined.Restore, stringResource(R.string.pref_folders_clear_all))
                }
              }
            }
          },
        )
      },
    ) { padding ->
      LazyColumn(contentPadding = padding) {
        if (folders.isEmpty()) {
          item { Text(stringResource(R.string.pref_folders_no_folders), Modifier.padding(24.dp)) }
        }
        items(folders) { folder ->
          val selecting = selection.value.isNotEmpty()
          // A long press on any row toggles it and so can start selection mode. A plain click
          // toggles only once selection mode is on, and the trailing button removes just this
          // folder in either mode.
          val toggle = { selection.value = if (folder in selection.value) selection.value - folder else selection.value + folder }
          ListItem(
            headlineContent = { Text(folder) },
            modifier = Modifier.fillMaxWidth().combinedClickable(onClick = { if (selecting) toggle() }, onLongClick = toggle),
            leadingContent = if (selecting) ({ Checkbox(folder in selection.value, { toggle() }) }) else null,
            trailingContent = {
              IconButton(onClick = { preferences.blacklistedFolders.set(blacklisted - folder) }) {
                Icon(Icons.Outlined.RemoveCircle, stringResource(R.string.delete))
              }
            },
          )
        }
      }
    }
    // Confirming stores an empty set. Both buttons close the dialog.
    if (confirmClear.value) {
      ConfirmDialog(
        title = stringResource(R.string.pref_folders_clear_all_confirm_title),
        message = stringResource(R.string.pref_folders_clear_all_confirm_message),
        onConfirm = {
          preferences.blacklistedFolders.set(emptySet())
          confirmClear.value = false
        },
        onDismiss = { confirmClear.value = false },
      )
    }
    // A folder already left out is not offered again, and before any scan result the list is
    // empty. Passing picked down lets a tap in the list trigger the effect above.
    if (showPicker.value) {
      @Suppress("UNCHECKED_CAST")
      val candidates = (scanned.value as List<String>?).orEmpty() - blacklisted
      // There is no confirm button, so the dialog closes only by cancel, an outside tap, or the
      // pick effect.
      AlertDialog(
        onDismissRequest = { showPicker.value = false },
        title = { Text(stringResource(R.string.i18n_select_folder)) },
        text = { DangerListContent(scanning.value, candidates, picked) },
        confirmButton = {},
        dismissButton = { TextButton(onClick = { showPicker.value = false }) { Text(stringResource(R.string.generic_cancel)) } },
      )
    }
  }
}
