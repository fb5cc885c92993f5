/*
 * Picks one of two loaders from a single flag. In actor-list mode only the actor state holders go
 * to loadActors; otherwise the query parameters, filter states, grid state and result holders go
 * to loadContent. The function keeps no state of its own. Results come back only through the
 * MutableState holders the caller passed in, so the caller reads loading, error, items and counts
 * from those same objects after the call.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState

/**
 * Only one branch runs per call, and the other branch's holders are not passed on. For example,
 * when isActorListMode is true, items and isLoading are not handed to anything here and keep their
 * earlier values.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod", "LongParameterList")
private suspend fun loadEffect(
    isActorListMode: Boolean,
    viewModel: EmbyViewModel,
    screen: EmbyLibraryScreen,
    actorLoading: MutableState<Boolean>,
    actorError: MutableState<String?>,
    actorItems: MutableState<List<EmbyBaseItemDto>>,
    actorTotal: androidx.compose.runtime.MutableIntState,
    loadGeneration: MutableState<Int>,
    chineseSubsOnly: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    scanJob: MutableState<kotlinx.coroutines.Job?>,
    scope: kotlinx.coroutines.CoroutineScope,
    error: MutableState<String?>,
    isScanning: MutableState<Boolean>,
    effectiveTypes: List<String>,
    effectiveExclude: List<String>?,
    effectiveFilters: List<String>?,
    sortOrder: String,
    recursive: Boolean,
    effectiveMediaTypes: List<String>,
    effectiveIsFolder: Boolean?,
    items: MutableState<List<EmbyBaseItemDto>>,
    sortBy: MutableState<EmbySortField?>,
    selectedGenres: MutableState<Set<String>>,
    selectedTags: MutableState<Set<String>>,
    selectedYears: MutableState<Set<Int>>,
    selectedRatings: MutableState<Set<String>>,
    minRating: MutableState<Float>,
    favoriteOnly: MutableState<Boolean>,
    selectedPersonIds: MutableState<Set<String>>,
    playedFilter: MutableState<PlayedFilter?>,
    hdFilter: MutableState<HdFilter?>,
    threeDFilter: MutableState<ThreeDFilter?>,
    subtitlesFilter: MutableState<SubtitlesFilter?>,
    selectedStudioIds: MutableState<Set<String>>,
    chineseHits: MutableState<Map<String, Boolean>>,
    isLoading: MutableState<Boolean>,
    searchFilters: MutableState<Set<SearchFilterOption>>,
    scanScanned: androidx.compose.runtime.MutableIntState,
    totalCount: androidx.compose.runtime.MutableIntState,
    searchHistoryRepository: app.lanrito.mpvex.database.repository.SearchHistoryRepository,
    gridState: LazyGridState,
    cacheKey: String,
) {
    if (isActorListMode) {
        loadActors(viewModel, screen, actorLoading, actorError, actorItems, actorTotal)
    } else {
        // The arguments are positional, so they must follow loadContent's parameter order, which
        // differs from this function's: screen and viewModel sit near the end, and a constant true
        // comes last. The actor-mode parameters are not used on this path.
        loadContent(gridState, loadGeneration, chineseSubsOnly, searchQuery, scanJob,
            error, isScanning, items, sortBy, selectedGenres, selectedTags, selectedYears,
            selectedRatings, minRating, favoriteOnly, selectedPersonIds, playedFilter, hdFilter,
            threeDFilter, subtitlesFilter, selectedStudioIds, chineseHits, isLoading, searchFilters,
            scanScanned, totalCount, searchHistoryRepository, screen, viewModel, effectiveIsFolder,
            sortOrder, cacheKey, effectiveTypes, effectiveExclude, effectiveFilters, effectiveMediaTypes,
            scope, recursive, true)
    }
}
