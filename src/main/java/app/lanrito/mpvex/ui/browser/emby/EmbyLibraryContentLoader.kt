/*
 * Prepares the library grid for a browse run and then starts loading, unless a search is active.
 * It first sets the scroll position from a one-shot restore flag and a first-run flag: restore
 * from the cache entry, keep the current position, or jump to the top. Scrolling always happens
 * before loading. In actor-list mode it fetches actors only when none are loaded or loading.
 * Otherwise it reuses a cached item list when one is usable and starts a fresh load only when it
 * is not.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import app.lanrito.mpvex.database.repository.SearchHistoryRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Extension on the grid state so the scroll calls act on the same grid that shows the loaded
 * items.
 */
private suspend fun LazyGridState.loadEmbyLibraryContent(
  isActorListMode: Boolean,
  isLoading: MutableState<Boolean>,
  chineseSubsOnly: MutableState<Boolean>,
  isScanning: MutableState<Boolean>,
  cacheKey: String,
  firstBrowseKeyRun: MutableState<Boolean>,
  pendingBrowseRestore: MutableState<Boolean>,
  actorItems: MutableState<List<EmbyActor>>,
  actorLoading: MutableState<Boolean>,
  viewModel: EmbyViewModel,
  screen: EmbyLibraryScreen,
  actorError: MutableState<String?>,
  actorTotal: MutableIntState,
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
  items: MutableState<List<EmbyItem>>,
  sortBy: MutableState<String>,
  selectedGenres: MutableState<List<String>>,
  selectedTags: MutableState<List<String>>,
  selectedYears: MutableState<List<Int>>,
  selectedRatings: MutableState<List<String>>,
  minRating: MutableState<Float?>,
  favoriteOnly: MutableState<Boolean>,
  selectedPersonIds: MutableState<List<String>>,
  playedFilter: MutableState<Boolean?>,
  hdFilter: MutableState<Boolean?>,
  threeDFilter: MutableState<Boolean?>,
  subtitlesFilter: MutableState<Boolean?>,
  selectedStudioIds: MutableState<List<String>>,
  chineseHits: MutableState<Int?>,
  scanScanned: MutableIntState,
  totalCount: MutableIntState,
  searchFilters: MutableState<SearchFilters>,
  searchHistoryRepository: SearchHistoryRepository,
) {
  // Browsing only; an active search manages its own results.
  if (searchQuery.value.isNotBlank()) return
  // Read the restore flag and clear it at once, so only this run can restore the saved position.
  val restoreScroll = pendingBrowseRestore.value
  pendingBrowseRestore.value = false
  if (restoreScroll) {
    // Also consume the first-run flag, so a later run resets to the top instead of keeping the
    // position.
    firstBrowseKeyRun.value = false
    val cached = EmbyLibraryCache.get(cacheKey)
    // Without a cache entry this falls back to the top (0, 0); for example, scrollIndex 25 with
    // scrollOffset 120 lands on item 25, shifted by 120.
    scrollToItem(index = cached?.scrollIndex ?: 0, scrollOffset = cached?.scrollOffset ?: 0)
  } else if (firstBrowseKeyRun.value) {
    // The first run without a restore keeps the current position, and only once.
    firstBrowseKeyRun.value = false
  } else {
    // Every later run jumps back to the first item.
    scrollToItem(0, 0)
  }
  if (isActorListMode) {
    // An empty actor list with no load running is the only case that calls loadActors.
    if (actorItems.value.isNotEmpty() || actorLoading.value) return
    loadActors(viewModel, screen, actorLoading, actorError, actorItems, actorTotal)
  } else {
    val fullMapCache = EmbyLibraryCache.get(cacheKey)
    // The Chinese-subtitle filter needs a rescan while the cached scan is incomplete.
    val needScanForFullMap = chineseSubsOnly.value && fullMapCache != null && !fullMapCache.complete
    // Cases: no cache entry or empty cached items leads to a load; a non-empty cache with the
    // filter off is reused even if incomplete; with the filter on, an incomplete cache loads again
    // and a complete one is reused.
    if (fullMapCache != null && fullMapCache.items.isNotEmpty() && !needScanForFullMap) {
      return
    }
    // Passes true as the last argument, unlike the scroll-driven call in the collector, which
    // passes false.
    load(
      this,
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
      true,
    )
  }
}
