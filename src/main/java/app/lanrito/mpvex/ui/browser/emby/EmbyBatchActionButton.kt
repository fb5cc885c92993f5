package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import kotlinx.coroutines.CoroutineScope

/**
 * Lightweight composable: batch action button labelled with [label].
 */
internal class EmbyBatchActionButton(
  private val action: BatchAction,
  private val firstState: State<EmbyServer?>,
  private val selection: SnapshotStateList<String>,
  private val items: List<EmbyItem>,
  private val scope: CoroutineScope,
  private val model: EmbyViewModel,
  private val secondState: MutableState<Boolean>,
  private val pagedItems: PagedList<EmbyItem>,
  private val downloadModel: EmbyDownloadViewModel,
  private val context: Context,
  private val thirdState: MutableState<BatchAction?>,
  private val snackbarHostState: SnackbarHostState,
  private val fourthState: MutableState<Boolean>,
  private val fifthState: MutableState<String?>,
  private val sixthState: MutableState<FavoriteTab>,
  private val seventhState: MutableState<Boolean?>,
  private val eighthState: MutableState<Boolean?>,
  private val extraSelection: SnapshotStateList<EmbyItem>,
  private val label: String,
) {

  /**
   * The handler is rebuilt only when one of these ten deps changes; a new thirdState through
   * eighthState, snackbar host or extraSelection alone reuses the earlier handler.
   */
  @Composable
  operator fun invoke() {
    androidx.compose.material3.TextButton(
      onClick = remember(
        action, firstState, selection, items, scope, model,
        secondState, pagedItems, downloadModel, context,
      ) {
        // The argument order differs from the constructor: thirdState is second, firstState
        // seventh, and eighthState comes after pagedItems.
        EmbyFavoritesBatchAction(
          action, thirdState, selection, items, scope, context,
          firstState, model, secondState, snackbarHostState,
          fourthState, fifthState, sixthState, seventhState,
          pagedItems, eighthState, extraSelection, downloadModel,
        )
      },
    ) { Text(label) }
  }
}
