package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer

/**
 * Loads one page of favorites and drops duplicates, keyed by id, then name.
 */
internal class FavoritesPageLoader(
    private val model: EmbyViewModel,
    private val server: EmbyServer,
) : suspend (Int, Int) -> PagedResult<EmbyItem> {
    override suspend fun invoke(offset: Int, limit: Int): PagedResult<EmbyItem> {
        val page = model.loadFavorites(server, offset, limit)
        val seen = HashSet<String>()
        // Duplicates are dropped only within this page. Items with neither Id nor Name all share
        // one fallback key, so only the first of them is kept.
        val deduped = page.items.filter { seen.add(it.Id ?: it.Name ?: "") }
        // totalCount is the server's figure and may count duplicates that were dropped here.
        return PagedResult(deduped, page.totalCount, limit)
    }
}
