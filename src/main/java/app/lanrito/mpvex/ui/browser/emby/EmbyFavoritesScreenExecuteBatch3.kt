/*
 * Removes the picked items from favorites, reloads the favorites view, then reports through
 * finishBatch with an undo that favorites them again and reloads.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun executeUnfavorite(
  model: EmbyViewModel,
  server: app.lanrito.mpvex.domain.emby.EmbyServer,
  picked: List<app.lanrito.mpvex.domain.emby.EmbyItem>,
  isLoading: androidx.compose.runtime.MutableState<Boolean>,
  error: androidx.compose.runtime.MutableState<String?>,
  tab: androidx.compose.runtime.MutableState<FavoriteTab>,
  movieCache: androidx.compose.runtime.MutableState<Boolean?>,
  moviePage: PagedList<app.lanrito.mpvex.domain.emby.EmbyItem>,
  actorCache: androidx.compose.runtime.MutableState<Boolean?>,
  actorItems: androidx.compose.runtime.snapshots.SnapshotStateList<app.lanrito.mpvex.domain.emby.EmbyItem>,
  selectedIds: androidx.compose.runtime.snapshots.SnapshotStateList<String>,
  scope: kotlinx.coroutines.CoroutineScope,
  selectionMode: androidx.compose.runtime.MutableState<Boolean>,
  snackbarHostState: SnackbarHostState,
) {
  // The sync runs on Dispatchers.IO so the caller's thread is not held. This call passes false,
  // and the undo passes true.
  val result = withContext(Dispatchers.IO) { syncPicked(picked, model, server, false) }
  // The reload waits for the sync, so the list already lacks the removed items when the snackbar
  // appears.
  load(model, isLoading, error, tab, movieCache, moviePage, actorCache, actorItems, true)
  // The trailing action favorites the picked items again and reloads the list.
  finishBatch(selectedIds, scope, selectionMode, snackbarHostState, "取消收藏", result) {
    // Undo keeps the same order: sync first, then reload.
    withContext(Dispatchers.IO) { syncPicked(picked, model, server, true) }
    load(model, isLoading, error, tab, movieCache, moviePage, actorCache, actorItems, true)
  }
}
