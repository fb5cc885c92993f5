package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.lanrito.mpvex.domain.emby.EmbyEnqueueResult
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Runs the chosen batch action on the selected favorites.
internal class EmbyFavoritesBatchAction(private val action: BatchAction, private val pendingAction: MutableState<BatchAction?>, private val selectedIds: SnapshotStateList<String>, private val items: List<EmbyItem>, private val scope: CoroutineScope, private val context: Context, private val serverState: State<EmbyServer?>, private val model: EmbyViewModel, private val selectionModeState: MutableState<Boolean>, private val snackbarHostState: SnackbarHostState, private val loadingState: MutableState<Boolean>, private val errorState: MutableState<String?>, private val tabState: MutableState<FavoriteTab>, private val selectionState: MutableState<Boolean?>, private val pagedList: PagedList<EmbyItem>, private val selectedState: MutableState<Boolean?>, private val selectionList: SnapshotStateList<EmbyItem>, private val downloadModel: EmbyDownloadViewModel) : Function0<Unit> {
    override fun invoke() {
        // Cleared before any guard, so the pending action is dropped even when the branches below
        // do nothing.
        pendingAction.value = null
        val server = serverState.value
        // Copied now because the coroutines below run later, and selectedIds can still change
        // before they do.
        val idsSnapshot = selectedIds.toList()
        // Items with no Id, or not in the current list, are left out.
        val selectedItems = items.filter { item ->
            val id = item.Id
            id != null && selectedIds.contains(id)
        }
        // Dispatch is by ordinal, so reordering the BatchAction constants changes which branch
        // runs.
        when (action.ordinal) {
            0 -> if (server != null && !idsSnapshot.isEmpty()) {
                scope.launch {
                    executeBatch(model, server, idsSnapshot, selectedIds, scope, selectionModeState, snackbarHostState, true)
                }
            }
            // Same call as the branch above, except the final flag is false.
            1 -> if (server != null && !idsSnapshot.isEmpty()) {
                scope.launch {
                    executeBatch(model, server, idsSnapshot, selectedIds, scope, selectionModeState, snackbarHostState, false)
                }
            }
            2 -> if (server != null && !selectedItems.isEmpty()) {
                scope.launch {
                    executeUnfavorite(model, server, selectedItems, loadingState, errorState, tabState, selectionState, pagedList, selectedState, selectionList, selectedIds, scope, selectionModeState, snackbarHostState)
                }
            }
            // This branch runs synchronously. The selection is cleared afterwards even if every
            // item was skipped.
            3 -> if (!selectedItems.isEmpty()) {
                var skipped = 0
                var enqueued = 0
                for (item in selectedItems) {
                    // The server is read again for each item; items are skipped while it is missing
                    val currentServer = serverState.value ?: continue
                    when (downloadModel.enqueue(currentServer, item)) {
                        // An item queued or downloaded already is skipped; any other result
                        // counts as enqueued. Items passed over because the server is missing
                        // count as neither.
                        EmbyEnqueueResult.ALREADY_QUEUED, EmbyEnqueueResult.COMPLETED -> skipped++
                        else -> enqueued++
                    }
                }
                selectionModeState.value = false
                selectedIds.clear()
                // For example, 5 selected with 2 already queued or downloaded gives "3 项，跳过 2 项".
                // With nothing skipped, the second part is left off.
                val message = if (skipped == 0) {
                    "已加入下载队列：$enqueued 项"
                } else {
                    "已加入下载队列：$enqueued 项，跳过 $skipped 项"
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
