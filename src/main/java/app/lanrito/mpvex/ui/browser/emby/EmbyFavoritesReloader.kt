/*
 * Packages a full reload of the favorites screen as a suspend function with no arguments, so a
 * caller can start it without holding the eight pieces of state itself.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.lanrito.mpvex.domain.emby.EmbyItem

/**
 * Reloads the favorites screen by calling [load] with `forceRefresh = true`.
 */
internal class EmbyFavoritesReloader(
    private val viewModel: EmbyViewModel,
    private val isLoading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val tab: MutableState<FavoriteTab>,
    private val movieCache: MutableState<Boolean?>,
    private val moviePage: PagedList<EmbyItem>,
    private val actorCache: MutableState<Boolean?>,
    private val actorItems: SnapshotStateList<EmbyItem>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Every held state object goes straight to the top-level load; forceRefresh = true is the
        // only argument this wrapper fixes.
        load(
            viewModel,
            isLoading,
            error,
            tab,
            movieCache,
            moviePage,
            actorCache,
            actorItems,
            forceRefresh = true,
        )
    }
}
