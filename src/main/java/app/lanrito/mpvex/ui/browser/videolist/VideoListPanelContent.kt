package app.lanrito.mpvex.ui.browser.videolist

import android.content.Context
import android.text.format.Formatter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.lanrito.mpvex.domain.dislike.DislikeMark
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.GesturePreferences
import app.lanrito.mpvex.preferences.SortOrder
import app.lanrito.mpvex.preferences.VideoSortType
import app.lanrito.mpvex.ui.browser.dislike.DislikeRow

import java.io.File

/**
 * Composable bodies sharing one class. The kind selects which body runs and what the captured
 * values are.
 */
internal class VideoListPanelContent private constructor(
  private val flag: Boolean,
  private val first: Any?,
  private val second: Any?,
  private val third: Any?,
  private val fourth: Any?,
  private val fifth: Any?,
  private val sixth: Any?,
  private val kind: Int,
) : @Composable () -> Unit {

  /**
   * Kind 0, the sort dialog. changed is accepted but not stored.
   */
  constructor(
    isOpen: Boolean,
    onDismissRequest: () -> Unit,
    currentSortType: VideoSortType,
    currentSortOrder: SortOrder,
    onSortSelected: (VideoSortType) -> Unit,
    onSortOrderChange: (SortOrder) -> Unit,
    onDislikedClick: () -> Unit,
    changed: Int,
  ) : this(
    flag = isOpen,
    first = onDismissRequest,
    second = currentSortType,
    third = currentSortOrder,
    fourth = onSortSelected,
    fifth = onSortOrderChange,
    sixth = onDislikedClick,
    kind = 0,
  )

  /**
   * Kind 1, the folder picker. The slots do not follow parameter order: context goes into sixth.
   */
  constructor(
    showFiles: Boolean,
    folders: List<File>,
    context: Context,
    selectedPath: MutableState<String?>,
    files: List<File>,
    rootDirectory: File,
    confirmed: MutableState<Boolean>,
  ) : this(
    flag = showFiles,
    first = folders,
    second = selectedPath,
    third = files,
    fourth = rootDirectory,
    fifth = confirmed,
    sixth = context,
    kind = 1,
  )

  /**
   * Kind 2, one disliked row. changed is not stored, and the callbacks are scattered across slots.
   * The invoke branch restores parameter order.
   */
  constructor(
    mark: DislikeMark,
    isSelectionMode: Boolean,
    onToggle: (DislikeMark) -> Unit,
    onPlayImmediately: () -> Unit,
    onPlayNext: () -> Unit,
    onAddToQueue: () -> Unit,
    onTogglePin: () -> Unit,
    changed: Int,
  ) : this(
    flag = isSelectionMode,
    first = onPlayImmediately,
    second = mark,
    third = onAddToQueue,
    fourth = onToggle,
    fifth = onTogglePin,
    sixth = onPlayNext,
    kind = 2,
  )

  /**
   * Kind 3, the preference list. flag is passed through to preferenceItems unchanged.
   */
  constructor(
    paddingValues: PaddingValues,
    localState: MutableState<*>,
    appearancePreferences: AppearancePreferences,
    sharedState: State<*>,
    flag: Boolean,
    browserPreferences: BrowserPreferences,
    gesturePreferences: GesturePreferences,
  ) : this(
    flag = flag,
    first = paddingValues,
    second = appearancePreferences,
    third = sharedState,
    fourth = browserPreferences,
    fifth = gesturePreferences,
    sixth = localState,
    kind = 3,
  )

  /**
   * Each cast relies on the constructor for that kind having stored the matching type in that
   * slot. Moving a value between slots fails only when invoke runs, and generic casts such as
   * List<File> fail later still, at first use.
   */
  @Suppress("UNCHECKED_CAST")
  @Composable
  override fun invoke() {
    // The private constructor means only kinds 0 to 3 occur, so else always means kind 3.
    when (kind) {
      0 -> {
        VideoSortDialog(
          flag,
          first as (() -> Unit),
          second as VideoSortType,
          third as SortOrder,
          fourth as ((VideoSortType) -> Unit),
          fifth as ((SortOrder) -> Unit),
          sixth as (() -> Unit),
        )
      }
      1 -> {
        val showFiles = flag
        val folders = first as List<File>
        val context = sixth as Context
        val selectedPath = second as MutableState<String?>
        val files = third as List<File>
        val rootDirectory = fourth as File
        val confirmed = fifth as MutableState<Boolean>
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
                  contentDescription = null,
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
                contentDescription = null,
              )
            }
            // Confirm is enabled only while a folder is selected. It only raises the confirmed
            // flag, and the holder of that state acts on it.
            FilledTonalIconButton(
              enabled = selectedPath.value != null,
              colors = IconButtonDefaults.filledTonalIconButtonColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
              ),
              shape = MaterialTheme.shapes.extraLarge,
              onClick = { confirmed.value = true },
            ) {
              Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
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
      2 -> {
        // Arguments are read back in the constructor's parameter order: mark, selection mode,
        // onToggle, onPlayImmediately, onPlayNext, onAddToQueue, onTogglePin.
        DislikeRow(
          second as DislikeMark,
          flag,
          fourth as ((DislikeMark) -> Unit),
          first as (() -> Unit),
          sixth as (() -> Unit),
          third as (() -> Unit),
          fifth as (() -> Unit),
        )
      }
      else -> {
        // Both states are star-projected, so their value types are left to preferenceItems.
        val paddingValues = first as PaddingValues
        val localState = sixth as MutableState<*>
        val appearancePreferences = second as AppearancePreferences
        val sharedState = third as State<*>
        val browserPreferences = fourth as BrowserPreferences
        val gesturePreferences = fifth as GesturePreferences
        LazyColumn(
          modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        ) {
          preferenceItems(
            appearancePreferences,
            localState,
            sharedState,
            browserPreferences,
            gesturePreferences,
            flag,
          )
        }
      }
    }
  }
}
