package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.State
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer

/**
 * Loads one page of watch history and drops duplicates, keyed by id, then name.
 * Returns an empty page when no server is selected.
 */
internal class HistoryPageLoader(
    private val serverState: State<EmbyServer?>,
    private val model: EmbyViewModel,
) : suspend (Int, Int) -> PagedResult<EmbyItem> {
    override suspend fun invoke(offset: Int, limit: Int): PagedResult<EmbyItem> {
        // With no server selected, this returns no items and a null total count rather than
        // failing.
        val server = serverState.value ?: return PagedResult(emptyList(), null, limit)
        val page = model.loadHistory(server, offset, limit)
        val seen = HashSet<String>()
        // Items with neither Id nor Name share one key, so only the first of them survives.
        // Duplicates are checked within this page only.
        val deduped = page.items.filter { seen.add(it.Id ?: it.Name ?: "") }
        return PagedResult(deduped, page.totalCount, limit)
    }
}
