package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer

/**
 * While searching on the movie tab, keeps loading further movie pages until the list
 * is exhausted, a load adds no items, or the page cap is reached.
 */
internal class ReachBottomMovieLoader(
    private val reachBottomServer: EmbyServer?,
    private val moviePage: PagedList<EmbyItem>,
    private val tab: MutableState<FavoriteTab>,
    private val searchQuery: MutableState<String>,
    private val movieCache: MutableState<Boolean?>,
    private val viewModel: EmbyViewModel,
    private val error: MutableState<String?>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val server = reachBottomServer ?: return
        // Other tabs and blank queries load pages in the usual way.
        if (tab.value != FavoriteTab.MOVIE || searchQuery.value.isBlank()) return
        val maxPages = 10
        var attempts = 0
        // Caps one call at 10 page loads, so a large result set is not fetched all at once.
        while (moviePage.hasMore && attempts < maxPages) {
            val before = moviePage.items.size
            loadMoreMovies(moviePage, movieCache, viewModel, error, server)
            // Stops if a load adds nothing. Otherwise hasMore could stay true and the loop would
            // keep making useless calls until the cap.
            if (moviePage.items.size == before) break
            attempts++
        }
    }
}
