/*
 * Watches a stream of nullable grid indices and asks for the next page of library items when the
 * index comes close to the end of what is loaded. The class owns no state of its own: it holds
 * references to the screen's shared Compose state and to fixed browse parameters, and forwards all
 * of them to `EmbyLibraryScreen.Content$load`. Each emission is checked against the loading,
 * scanning, Chinese-subtitle and actor-list flags before any request is made, so only plain item
 * browsing pages through here.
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * All MutableState fields belong to the caller and are passed through unchanged. The collector
 * itself only reads isLoading, isScanning, chineseSubsOnly, items and totalCount to decide whether
 * to load.
 */
internal class EmbyLibraryContentCollector(
  val isActorListMode: Boolean,
  private val isLoading: MutableState<Boolean>,
  private val isScanning: MutableState<Boolean>,
  private val chineseSubsOnly: MutableState<Boolean>,
  private val items: MutableState<List<EmbyItem>>,
  private val totalCount: MutableIntState,
  private val viewModel: EmbyViewModel,
  private val screen: EmbyLibraryScreen,
  private val loadGeneration: MutableState<Int>,
  private val searchQuery: MutableState<String>,
  private val scanJob: MutableState<Job?>,
  private val scope: CoroutineScope,
  private val error: MutableState<String?>,
  private val effectiveTypes: List<String>,
  private val effectiveExclude: List<String>,
  private val effectiveFilters: List<String>,
  private val sortOrder: String,
  private val recursive: Boolean,
  private val effectiveMediaTypes: List<String>,
  private val effectiveIsFolder: Boolean?,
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
  private val cacheKey: String,
  private val searchFilters: MutableState<Set<EmbySearchFilter>>,
  private val searchHistoryRepository: SearchHistoryRepository,
  private val gridState: LazyGridState,
) : FlowCollector<Int?>
{
  // Loads the next page once the last visible index nears the end of the loaded items.
  override suspend fun emit(value: Int?) {
    // While a page request or scan is marked as running, further emissions are dropped, so fast
    // scrolling does not start overlapping loads for the same list.
    if (isLoading.value || isScanning.value) return
    // With the Chinese-subtitle filter on, scrolling near the end never triggers a page load here.
    if (chineseSubsOnly.value) return
    // The actor list is not paged by this collector, so its emissions are ignored.
    if (isActorListMode) return
    // Example: with 40 of 100 items loaded, an index of 34 or more triggers a load and 33 does
    // not. A null index never loads, and once items reach totalCount no further page is requested.
    if (items.value.size < totalCount.intValue && value != null && value >= items.value.size - 6) {
      // Takes the same state and parameters as the initial load in the loader, but passes false as
      // the last argument where that call passes true.
      EmbyLibraryScreen.`Content$load`(
        gridState,
        loadGeneration,
        chineseSubsOnly,
        searchQuery,
        scanJob,
        error,
        isScanning,
        items,
        sortBy,
        selectedGenres,
        selectedTags,
        selectedYears,
        selectedRatings,
        minRating,
        favoriteOnly,
        selectedPersonIds,
        playedFilter,
        hdFilter,
        threeDFilter,
        subtitlesFilter,
        selectedStudioIds,
        chineseHits,
        isLoading,
        searchFilters,
        scanScanned,
        totalCount,
        searchHistoryRepository,
        screen,
        viewModel,
        effectiveIsFolder,
        sortOrder,
        cacheKey,
        effectiveTypes,
        effectiveExclude,
        effectiveFilters,
        effectiveMediaTypes,
        scope,
        recursive,
        false,
      )
    }
  }
}
