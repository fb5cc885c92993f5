/*
 * Drives endless scrolling for the Emby library grid. It watches the grid layout as a snapshot
 * flow, and when the last visible cell nears the end it fetches the next page and appends it to
 * items. A non-blank search query sends the request through viewModel.search with only type, sort
 * and folder settings. Otherwise viewModel.getLibraryItems receives the full set of filter states.
 * The call suspends for as long as the collector runs, and loadGeneration is read before each
 * request and checked after it, so a page fetched across a generation change is dropped.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import app.lanrito.mpvex.database.repository.SearchHistoryRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Most parameters are Compose state held by the caller; this function reads them when each request
 * is built and writes back only to items.
 */
internal suspend fun embyLibraryScreenContent51(
  gridState: LazyGridState,
  isActorListMode: Boolean,
  isLoading: MutableState<Boolean>,
  isScanning: MutableState<Boolean>,
  chineseSubsOnly: MutableState<Boolean>,
  items: MutableState<List<EmbyItem>>,
  totalCount: MutableIntState,
  viewModel: EmbyViewModel,
  screen: EmbyLibraryScreen,
  loadGeneration: MutableState<Int>,
  searchQuery: MutableState<String>,
  scanJob: MutableState<Job?>,
  scope: CoroutineScope,
  error: MutableState<String?>,
  effectiveTypes: List<String>,
  effectiveExclude: List<String>,
  effectiveFilters: List<String>,
  sortOrder: String,
  recursive: Boolean,
  effectiveMediaTypes: List<String>,
  effectiveIsFolder: Boolean?,
  sortBy: MutableState<String>,
  selectedGenres: MutableState<Set<String>>,
  selectedTags: MutableState<Set<String>>,
  selectedYears: MutableState<Set<Int>>,
  selectedRatings: MutableState<Set<String>>,
  minRating: MutableState<Float>,
  favoriteOnly: MutableState<Boolean>,
  selectedPersonIds: MutableState<Set<String>>,
  playedFilter: MutableState<String?>,
  hdFilter: MutableState<Boolean>,
  threeDFilter: MutableState<Boolean>,
  subtitlesFilter: MutableState<Boolean>,
  selectedStudioIds: MutableState<Set<String>>,
  chineseHits: MutableState<Set<String>>,
  scanScanned: MutableIntState,
  cacheKey: String,
  searchFilters: MutableState<Set<String>>,
  searchHistoryRepository: SearchHistoryRepository?
) {
  // snapshotFlow re-reads layoutInfo on each state change but emits only when the pair differs, so
  // repeated layouts at the same scroll position do not trigger another load.
  snapshotFlow {
      val layout = gridState.layoutInfo
      val total = layout.totalItemsCount
      // -1 when nothing is visible, so an empty grid with total 0 still passes -1 >= -8 and can
      // request a page whenever totalCount exceeds the loaded count.
      val last  = layout.visibleItemsInfo.lastOrNull()?.index ?: -1
      // Example: with 40 cells laid out, a page is requested once index 32 (40 - 8) is visible.
      last to total
    }
    .collect { (lastIndex, total) ->
      if (isActorListMode) return@collect
      // Load the next page once the grid scrolls close to its end
      if (
        !isLoading.value && items.value.size < totalCount.intValue && lastIndex >= total - 8
      ) {
        // The generation is captured before the suspending request so its result can be checked
        // against any change made while it was in flight.
        val generation = loadGeneration.value
        val ql = searchQuery.value
        if (ql.isNotBlank()) {
          // startIndex is the count already held, so each page starts where the list ends; this
          // path ignores the genre, tag, year, rating, person, studio and flag filters.
          val pr = viewModel.search(
            screen.serverId, screen.userId, ql,
            includeItemTypes     = effectiveTypes.takeIf { it.isNotEmpty() },
            excludeItemTypes     = effectiveExclude.takeIf { it.isNotEmpty() },
            limit                = PAGE_SIZE,
            startIndex           = items.value.size,
            mediaTypes           = effectiveMediaTypes.takeIf { it.isNotEmpty() },
            searchTerm           = ql,
            isFolder             = effectiveIsFolder,
            sortBy               = sortBy.value.ifBlank { null },
            sortOrder            = sortOrder,
            recursive            = recursive,
          )
          // Only ids not already in the list are appended, so an overlapping page cannot add
          // duplicates.
          if (loadGeneration.value == generation) items.value += pr.items.filter { it.id !in (items.value.map { e -> e.id }.toHashSet()) }
        } else {
          // Empty sets, a zero rating and false flags become null, so they apply no filter rather
          // than demanding false; playedFilter maps "seen" to true, "unseen" to false and anything
          // else to null.
          val pr = viewModel.getLibraryItems(
            screen.serverId, screen.userId, screen.libraryId,
            includeItemTypes         = effectiveTypes.takeIf { it.isNotEmpty() },
            excludeItemTypes         = effectiveExclude.takeIf { it.isNotEmpty() },
            fields                   = effectiveFilters.takeIf { it.isNotEmpty() },
            limit                    = PAGE_SIZE,
            startIndex               = items.value.size,
            mediaTypes               = effectiveMediaTypes.takeIf { it.isNotEmpty() },
            isFolder                 = effectiveIsFolder,
            sortBy                   = sortBy.value.ifBlank { null },
            sortOrder                = sortOrder,
            recursive                = recursive,
            genres                   = selectedGenres.value.ifEmpty { null },
            tags                     = selectedTags.value.ifEmpty { null },
            years                    = selectedYears.value.ifEmpty { null },
            officialRatings          = selectedRatings.value.ifEmpty { null },
            maxOfficialRating        = null,
            minCommunityRating       = minRating.value.takeIf { it > 0f },
            isFavorite               = favoriteOnly.value.takeIf { it },
            personIds                = selectedPersonIds.value.ifEmpty { null },
            isPlayed                 = when (playedFilter.value) { "seen" -> true; "unseen" -> false; else -> null },
            is4k                     = hdFilter.value.takeIf { it },
            is3d                     = threeDFilter.value.takeIf { it },
            hasSubtitles             = subtitlesFilter.value.takeIf { it },
            studioIds                = selectedStudioIds.value.ifEmpty { null },
            searchHint               = null,
          )
          // Same generation check and id de-duplication as the search branch.
          if (loadGeneration.value == generation) items.value += pr.items.filter { it.id !in (items.value.map { e -> e.id }.toHashSet()) }
        }
      }
    }
}
