/*
 * Packs four unrelated composable bodies into one callable. Each public constructor stores its
 * arguments in six untyped slots plus a flag and sets a kind, and invoke casts the slots back and
 * dispatches on that kind. Kind 0 shows the video sort dialog, kind 1 the folder picker, kind 2 a
 * disliked-item row, and kind 3 a scrolling list of preference items. A value must be read by its
 * invoke branch from the same slot its constructor wrote it into, and cast back to the same type.
 */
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
import app.lanrito.mpvex.ui.browser.dialogs.FolderPickerContent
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
   * Kind 0: flag carries isOpen, and the slots carry the dismiss, sort and disliked-list callbacks
   * along with the current sort type and order.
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
   * Kind 1: the Context goes into the last slot, yet invoke passes it to the folder picker as its
   * third argument.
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
   * Kind 2: the slots are filled out of parameter order, with play immediately first and play next
   * last. invoke reorders them back into DislikeRow's argument order: mark, flag, toggle, play
   * immediately, play next, add to queue and pin.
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
   * Kind 3: flag is the caller's own flag, forwarded unchanged as the last argument of
   * preferenceItems.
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
   * Generic and function types are erased at runtime, so casts such as MutableState<String?> or
   * (() -> Unit) only check the raw type here. A wrong type argument surfaces later, when the
   * value is used.
   */
  @Suppress("UNCHECKED_CAST")
  @Composable
  override fun invoke() {
    // Any kind outside 0 to 2 falls through to the preference list, which only the kind 3
    // constructor sets.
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
        FolderPickerContent(
          flag,
          first as List<File>,
          sixth as Context,
          second as MutableState<String?>,
          third as List<File>,
          fourth as File,
          fifth as MutableState<Boolean>,
        )
      }
      2 -> {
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
        val paddingValues = first as PaddingValues
        val localState = sixth as MutableState<*>
        val appearancePreferences = second as AppearancePreferences
        val sharedState = third as State<*>
        val browserPreferences = fourth as BrowserPreferences
        val gesturePreferences = fifth as GesturePreferences
        // The list fills the available space and applies the given padding, then adds its items
        // through preferenceItems inside the LazyColumn scope.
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
