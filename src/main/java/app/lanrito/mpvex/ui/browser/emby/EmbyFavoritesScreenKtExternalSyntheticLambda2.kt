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
import app.lanrito.mpvex.preferences.BrowserPreferences
import kotlinx.coroutines.CoroutineScope

class EmbyFavoritesScreenKtExternalSyntheticLambda2(
    private val searchQuery: MutableState<String>,
    private val browserPreferences: BrowserPreferences,
    private val refreshing: MutableState<Boolean>,
    private val viewModel: EmbyViewModel,
    private val favorites: PagedList<*>,
    private val gridState: LazyGridState,
    private val favoriteSort: MutableState<FavoriteSort>,
    private val loadingState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val hasMoreState: MutableState<*>,
    private val pageState: MutableState<*>,
    private val totalCountState: MutableState<*>,
    private val loadedItems: SnapshotStateList<*>,
    private val backStack: NavBackStack,
    private val favoriteItems: List<*>,
    private val coroutineScope: CoroutineScope,
    private val filteredItems: List<*>,
    private val showDialog: MutableState<*>,
    private val selectedItems: SnapshotStateList<*>,
    private val selectionMode: MutableState<*>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Applying paddingValues to the whole column keeps both the search row and the grid inside
        // the insets supplied by the caller.
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Reading searchQuery.value here makes this block recompose whenever the query text
            // changes.
            val query = searchQuery.value
            // Keyed on the state object, not its text, so typing reuses the same callback.
            val onQueryChange = remember(searchQuery) {
                EmbyDetailScreenExternalSyntheticLambda20(searchQuery, 19)
            }
            val sort = favoriteSort.value
            // Rebuilt only when browserPreferences changes; favoriteSort is captured when the
            // callback is first created for that key.
            val onSortChange = remember(browserPreferences) {
                PersonMergeScreenExternalSyntheticLambda62(browserPreferences, favoriteSort, 1)
            }
            FavoriteSearchSortRow(query, onQueryChange, sort, onSortChange)
            // Rebuilt only when viewModel or favorites changes; all the other states are captured
            // at creation.
            val onRefresh = remember(viewModel, favorites) {
                EmbyFavoritesScreenKtEmbyFavoritesScreen9131(
                    viewModel,
                    loadingState,
                    errorState,
                    hasMoreState,
                    pageState,
                    favorites,
                    totalCountState,
                    loadedItems,
                    null,
                )
            }
            // The grid content lambda is built anew on every recomposition, unlike the remembered
            // callbacks above.
            PullRefreshGridBox(
                refreshing,
                onRefresh,
                Modifier.fillMaxSize(),
                false,
                gridState,
                0L,
                EmbyFavoritesScreenKtExternalSyntheticLambda25(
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
                ),
            )
        }
    }
}
