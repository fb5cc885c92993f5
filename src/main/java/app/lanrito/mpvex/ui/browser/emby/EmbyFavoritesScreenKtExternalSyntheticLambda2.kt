/*
 * Builds the body of the Emby favorites screen: a column, padded by the incoming paddingValues,
 * with a search-and-sort row above a pull-to-refresh grid. The row reads searchQuery and
 * favoriteSort and writes back through remembered callbacks. The refresh callback and the grid
 * content get the same loading, error and loaded-item state objects, so a reload and the grid work
 * on shared state.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.presentation.components.pullrefresh.PullRefreshGridBox
import kotlinx.coroutines.CoroutineScope

class EmbyFavoritesScreenKtExternalSyntheticLambda2(
    private val searchQuery: MutableState<String>,
    private val browserPreferences: BrowserPreferences,
    private val refreshing: MutableState<Boolean>,
    private val viewModel: EmbyViewModel,
    private val favorites: PagedList<EmbyItem>,
    private val gridState: LazyGridState,
    private val favoriteSort: MutableState<FavoriteSort>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val hasMoreState: MutableState<FavoriteTab>,
    private val pageState: MutableState<Boolean?>,
    private val totalCountState: MutableState<Boolean?>,
    private val loadedItems: SnapshotStateList<EmbyItem>,
    private val backStack: NavBackStack<NavKey>,
    private val favoriteItems: List<EmbyItem>,
    private val coroutineScope: CoroutineScope,
    private val filteredItems: List<EmbyItem>,
    private val showDialog: MutableState<EmbyServer?>,
    private val selectedItems: SnapshotStateList<String>,
    private val selectionMode: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            val query = searchQuery.value
            // Keying remember on searchQuery keeps one lambda instance across recompositions, so
            // FavoriteSearchSortRow gets a stable callback. The lambda is only rebuilt when a
            // different state object is passed in.
            val onQueryChange = remember(searchQuery) {
                { value: String -> searchQuery.value = value }
            }
            val sort = favoriteSort.value
            // The sort callback is built once per browserPreferences instance. It captures
            // favoriteSort and passes 1 as its last argument.
            val onSortChange = remember(browserPreferences) {
                PersonMergeSettingsChange(browserPreferences, favoriteSort, 1)
            }
            FavoriteSearchSortRow(query, onQueryChange, sort, onSortChange)
            // The reload callback is rebuilt only when viewModel or favorites change. It receives
            // the same state objects that EmbyFavoritesBoxContent gets below.
            val onRefresh = remember(viewModel, favorites) {
                EmbyFavoritesReloader(
                    viewModel,
                    loadingState,
                    errorState,
                    hasMoreState,
                    pageState,
                    favorites,
                    totalCountState,
                    loadedItems,
                )
            }
            // refreshing and onRefresh go to the pull-to-refresh box. fillMaxSize lets the box
            // take the space the Column leaves below the search row.
            PullRefreshGridBox(
                refreshing,
                onRefresh,
                Modifier.fillMaxSize(),
            ) {
                // EmbyFavoritesBoxContent is constructed with every shared state and then invoked
                // with this, the content block's receiver scope, so the grid is laid out inside
                // the box.
                EmbyFavoritesBoxContent(
                    backStack,
                    favoriteItems,
                    coroutineScope,
                    viewModel,
                    favorites,
                    filteredItems,
                    searchQuery,
                    gridState,
                    showDialog,
                    selectedItems,
                    selectionMode,
                    loadingState,
                    errorState,
                    hasMoreState,
                    pageState,
                    totalCountState,
                    loadedItems,
                )(this)
            }
        }
    }
}
