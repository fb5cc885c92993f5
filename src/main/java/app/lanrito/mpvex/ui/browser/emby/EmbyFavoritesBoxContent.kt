/*
 * Renders the favorites body by choosing exactly one state from an ordered chain of checks: no
 * server, first load, error, empty list, no search matches, then a three-column grid. The order
 * matters; for example, an error is shown before an empty list, so a failed load never reads as
 * "nothing favorited". The error and empty states both get a reload callback from
 * EmbyFavoritesRetryAction, and the grid cells are built by favoriteMediaItems or
 * favoritePersonItems, depending on the tab.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.components.EmbySkeletonGrid
import kotlinx.coroutines.CoroutineScope

// Body of the favorites screen: empty, loading, error and grid states.
internal class EmbyFavoritesBoxContent(private val stack: NavBackStack<NavKey>, private val items: List<EmbyItem>, private val scope: CoroutineScope, private val model: EmbyViewModel, private val pagedList: PagedList<EmbyItem>, private val matches: List<EmbyItem>, private val searchQuery: MutableState<String>, private val gridState: LazyGridState, private val serverState: MutableState<EmbyServer?>, private val selectedIds: SnapshotStateList<String>, private val selectionModeState: MutableState<Boolean>, private val loadingState: MutableState<Boolean>, private val errorState: MutableState<String?>, private val tabState: MutableState<FavoriteTab>, private val selectionState: MutableState<Boolean?>, private val selectedState: MutableState<Boolean?>, private val selectionList: SnapshotStateList<EmbyItem>) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        Box(Modifier.fillMaxSize()) {
            // The add-server prompt shows only when no server is set and nothing is loading; while
            // a load runs without a server, the chain falls through to the next checks.
            if (serverState.value == null && !loadingState.value) {
                EmbyEmptyState("还没有添加 Emby 服务器", "添加服务器", { stack.add(EmbyServerListScreen) }, Modifier.align(Alignment.Center))
            } else if (loadingState.value && items.isEmpty()) {
                EmbySkeletonGrid(3, 0.75f)
            } else if (errorState.value != null) {
                // The remember keys are only scope, model and pagedList, so the other state
                // holders captured here come from the first composition that created the action.
                val retry = remember(scope, model, pagedList) { EmbyFavoritesRetryAction(scope, model, loadingState, errorState, tabState, selectionState, pagedList, selectedState, selectionList) }
                // The fallback text covers the error value reading null here even though it was
                // non-null in the check above.
                EmbyEmptyState(errorState.value ?: "加载失败", "重试", retry, Modifier.align(Alignment.Center))
            } else if (items.isEmpty()) {
                val message = if (tabState.value == FavoriteTab.MOVIE) "还没有收藏任何媒体" else "还没有收藏任何演员"
                val refresh = remember(scope, model, pagedList) { EmbyFavoritesRetryAction(scope, model, loadingState, errorState, tabState, selectionState, pagedList, selectedState, selectionList) }
                EmbyEmptyState(message, "刷新", refresh, Modifier.align(Alignment.Center))
            } else if (matches.isEmpty()) {
                EmbyEmptyState("没有匹配「${searchQuery.value.trim()}」的收藏", "清空搜索", { searchQuery.value = "" }, Modifier.align(Alignment.Center))
            } else if (tabState.value == FavoriteTab.MOVIE) {
                // Both tab grids share one gridState, so switching tabs keeps the same scroll
                // position object.
                LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxSize(), gridState, PaddingValues(16.dp, 8.dp, 16.dp, 96.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    favoriteMediaItems(matches, model, selectedIds, selectionModeState, stack, serverState, pagedList, scope, selectionState, errorState)
                }
            } else {
                LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxSize(), gridState, PaddingValues(16.dp, 8.dp, 16.dp, 96.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Person cells get fewer inputs than media cells: no paged list, scope,
                    // selection or error state.
                    favoritePersonItems(matches, model, selectedIds, selectionModeState, stack, serverState)
                }
            }
        }
    }
}
