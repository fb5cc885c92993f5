/*
 * Marks the given ids played or unplayed in one batch call, then passes the result to finishBatch.
 * The label follows the flag, and the undo action repeats the call with the flag flipped.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.material3.SnackbarHostState

internal suspend fun executeBatch(
  model: EmbyViewModel,
  server: app.lanrito.mpvex.domain.emby.EmbyServer,
  ids: List<String>,
  selectedIds: androidx.compose.runtime.snapshots.SnapshotStateList<String>,
  scope: kotlinx.coroutines.CoroutineScope,
  selectionMode: androidx.compose.runtime.MutableState<Boolean>,
  snackbarHostState: SnackbarHostState,
  played: Boolean,
) {
  // The same ids list is reused by the undo call.
  val result = model.setPlayedBatch(server, ids, played)
  val label = if (played) "标为已看" else "标为未看"
  // The trailing action reverts the batch to the previous played state.
  finishBatch(selectedIds, scope, selectionMode, snackbarHostState, label, result) {
    model.setPlayedBatch(server, ids, !played)
  }
}
