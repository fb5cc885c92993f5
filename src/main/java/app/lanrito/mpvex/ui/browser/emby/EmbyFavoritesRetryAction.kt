/*
 * Wraps a favorites reload as a no-argument callback that can be handed to buttons. Each call
 * launches load in the given scope with the final flag set to true.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.lanrito.mpvex.domain.emby.EmbyItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Reloads the favorites list in the given scope.
internal class EmbyFavoritesRetryAction(private val scope: CoroutineScope, private val model: EmbyViewModel, private val loadingState: MutableState<Boolean>, private val errorState: MutableState<String?>, private val tabState: MutableState<FavoriteTab>, private val selectionState: MutableState<Boolean?>, private val pagedList: PagedList<EmbyItem>, private val selectedState: MutableState<Boolean?>, private val selectionList: SnapshotStateList<EmbyItem>) : Function0<Unit> {
    override fun invoke() {
        // Every invoke starts a new coroutine; nothing here cancels or waits for an earlier one.
        scope.launch {
            load(model, loadingState, errorState, tabState, selectionState, pagedList, selectedState, selectionList, true)
        }
    }
}
