/*
 * Packages one library load as a suspend function value that takes a CoroutineScope, so it can be
 * stored and launched like a lambda. The constructor captures the screen and view model, the
 * shared Compose state holders (results, filters, scan progress, loading and error flags, grid
 * position), and fixed query inputs such as types, sort order and cache key. Invoking it forwards
 * all of these to EmbyLibraryScreen.`Content$load`, which reads and writes the same holders.
 * Because those holders are shared by reference, callers observing them see whatever that load
 * writes.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import app.lanrito.mpvex.database.repository.SearchHistoryRepository
import app.lanrito.mpvex.domain.emby.ChineseSubtitleHit
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.ui.browser.emby.components.EmbySearchFilter

import kotlinx.coroutines.CoroutineScope

/**
 * Lambda for loading library data.
 */
class LibraryLoadJob(
    private val viewModel: EmbyViewModel,
    private val screen: EmbyLibraryScreen,
    private val loadGeneration: MutableState<Int>,
    private val chineseSubsOnly: MutableState<Boolean>,
    private val searchQuery: MutableState<String>,
    private val scanJob: MutableState<kotlinx.coroutines.Job?>,
    private val scope: CoroutineScope,
    private val error: MutableState<String?>,
    private val isScanning: MutableState<Boolean>,
    private val effectiveTypes: List<String>,
    private val effectiveExclude: List<String>,
    private val effectiveFilters: List<String>,
    private val sortOrder: String,
    private val recursive: Boolean,
    private val effectiveMediaTypes: List<String>,
    private val effectiveIsFolder: Boolean?,
    private val items: MutableState<List<EmbyItem>>,
    private val sortBy: MutableState<EmbySortField>,
    private val selectedGenres: MutableState<Set<String>>,
    private val selectedTags: MutableState<Set<String>>,
    private val selectedYears: MutableState<Set<Int>>,
    private val selectedRatings: MutableState<Set<String>>,
    private val minRating: MutableState<Float?>,
    private val favoriteOnly: MutableState<Boolean>,
    private val selectedPersonIds: MutableState<Set<String>>,
    private val playedFilter: MutableState<Boolean?>,
    private val hdFilter: MutableState<Boolean?>,
    private val threeDFilter: MutableState<Boolean?>,
    private val subtitlesFilter: MutableState<Boolean?>,
    private val selectedStudioIds: MutableState<Set<String>>,
    private val chineseHits: MutableState<Map<String, ChineseSubtitleHit>>,
    private val scanScanned: MutableIntState,
    private val totalCount: MutableIntState,
    private val cacheKey: String,
    private val isLoading: MutableState<Boolean>,
    private val searchFilters: MutableState<Set<EmbySearchFilter>>,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val gridState: LazyGridState,
) : suspend (CoroutineScope) -> Unit {
    // Builds no state of its own, so each call re-runs the load with the values captured at
    // construction; the mutable holders carry any changes made between calls.
    override suspend fun invoke(s: CoroutineScope) {
        // The scope captured at construction is the one forwarded, not the argument s, and the
        // final argument is always the literal true for this job.
        EmbyLibraryScreen.`Content$load`(
            gridState, loadGeneration, chineseSubsOnly,
            searchQuery, scanJob, error, isScanning,
            items, sortBy, selectedGenres, selectedTags,
            selectedYears, selectedRatings, minRating, favoriteOnly,
            selectedPersonIds, playedFilter, hdFilter, threeDFilter,
            subtitlesFilter, selectedStudioIds,
            chineseHits, isLoading, searchFilters,
            scanScanned, totalCount,
            searchHistoryRepository, screen, viewModel,
            effectiveIsFolder, sortOrder, cacheKey,
            effectiveTypes, effectiveExclude, effectiveFilters,
            effectiveMediaTypes, scope,
            recursive, true,
        )
    }
}
