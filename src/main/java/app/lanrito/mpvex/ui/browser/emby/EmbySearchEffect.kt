/*
 * Runs a search only when the query text is non-blank. It first tries to restore a saved snapshot,
 * then waits out fresh typing, and then hands every filter and result holder to the screen's
 * Content$load routine. Results, counts and scroll position all arrive through caller-owned state
 * holders.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.ChineseSubtitleHit
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.ui.browser.emby.components.EmbySearchFilter

@Suppress("CyclomaticComplexMethod", "LongMethod", "LongParameterList")
internal suspend fun searchEffect(
    gridState: LazyGridState,
    searchQuery: MutableState<String>,
    pendingSearchRestore: MutableState<Boolean>,
    lastSearchSnapshot: MutableState<EmbySearchSnapshot?>,
    items: MutableState<List<EmbyItem>>,
    totalCount: androidx.compose.runtime.MutableIntState,
    chineseHits: MutableState<Map<String, ChineseSubtitleHit>>,
    isLoading: MutableState<Boolean>,
    lastTypedQuery: MutableState<String>,
    viewModel: EmbyViewModel,
    screen: EmbyLibraryScreen,
    loadGeneration: MutableState<Int>,
    chineseSubsOnly: MutableState<Boolean>,
    scanJob: MutableState<kotlinx.coroutines.Job?>,
    scope: kotlinx.coroutines.CoroutineScope,
    error: MutableState<String?>,
    isScanning: MutableState<Boolean>,
    effectiveTypes: List<String>,
    effectiveExclude: List<String>,
    effectiveFilters: List<String>,
    sortOrder: String,
    recursive: Boolean,
    effectiveMediaTypes: List<String>,
    effectiveIsFolder: Boolean?,
    sortBy: MutableState<EmbySortField>,
    selectedGenres: MutableState<Set<String>>,
    selectedTags: MutableState<Set<String>>,
    selectedYears: MutableState<Set<Int>>,
    selectedRatings: MutableState<Set<String>>,
    minRating: MutableState<Float?>,
    favoriteOnly: MutableState<Boolean>,
    selectedPersonIds: MutableState<Set<String>>,
    playedFilter: MutableState<Boolean?>,
    hdFilter: MutableState<Boolean?>,
    threeDFilter: MutableState<Boolean?>,
    subtitlesFilter: MutableState<Boolean?>,
    selectedStudioIds: MutableState<Set<String>>,
    scanScanned: androidx.compose.runtime.MutableIntState,
    cacheKey: String,
    searchFilters: MutableState<Set<EmbySearchFilter>>,
    searchHistoryRepository: app.lanrito.mpvex.database.repository.SearchHistoryRepository,
) {
    // An empty or whitespace-only query returns here without clearing items, so the results
    // already on screen stay visible.
    if (searchQuery.value.isBlank()) return
    // 检查是否需要从保存的快照恢复
    if (pendingSearchRestore.value) {
        // The flag is cleared before the snapshot is checked, so a restore is tried at most once.
        // If the snapshot is null or was saved for a different query, the code falls through to a
        // normal load.
        pendingSearchRestore.value = false
        val snapshot = lastSearchSnapshot.value
        if (snapshot != null && snapshot.query == searchQuery.value) {
            items.value = snapshot.items
            totalCount.intValue = snapshot.totalCount
            // Hits are reset to an empty map rather than restored along with items and count.
            chineseHits.value = emptyMap()
            isLoading.value = false
            // Scrolling runs after items are set, so the saved index points into the restored
            // list. The return that follows skips both the delay and the load.
            gridState.scrollToItem(snapshot.scrollIndex, snapshot.scrollOffset)
            return
        }
    }
    // 防抖：如果用户刚输入了查询，等待 400ms
    if (searchQuery.value != lastTypedQuery.value) {
        // The query is recorded before the delay, so a later run with the same text skips the
        // wait. For example, typing "ab" waits 400 ms once, and a rerun for "ab" loads at once.
        lastTypedQuery.value = searchQuery.value
        kotlinx.coroutines.delay(400)
    }
    EmbyLibraryScreen.`Content$load`(gridState, loadGeneration, chineseSubsOnly, searchQuery, scanJob,
        error, isScanning, items, sortBy, selectedGenres, selectedTags, selectedYears,
        selectedRatings, minRating, favoriteOnly, selectedPersonIds, playedFilter, hdFilter,
        threeDFilter, subtitlesFilter, selectedStudioIds, chineseHits, isLoading, searchFilters,
        scanScanned, totalCount, searchHistoryRepository, screen, viewModel, effectiveIsFolder,
        sortOrder, cacheKey, effectiveTypes, effectiveExclude, effectiveFilters, effectiveMediaTypes,
        scope, recursive, true)
}
