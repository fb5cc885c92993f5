/*
 * Runs a library scan through contentRunScan with the screen's query settings, filter states and
 * progress counters, and turns a failure into screen state. On an ordinary error it clears the
 * scanning and loading flags and stores a message in error. Cancellation is rethrown, and those
 * flags are left as they are.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.lanrito.mpvex.domain.emby.ChineseSubtitleHit
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import java.util.concurrent.CancellationException

/** 启动扫描；失败时复位加载状态并记录错误信息。 */
internal suspend fun startScan(
  current: EmbyServer,
  viewModel: EmbyViewModel,
  screen: EmbyLibraryScreen,
  effectiveTypes: List<String>?,
  effectiveExclude: List<String>,
  effectiveFilters: List<String>,
  sortOrder: String,
  recursive: Boolean,
  effectiveMediaTypes: List<String>,
  effectiveIsFolder: Boolean?,
  items: MutableState<List<EmbyItem>>,
  sortBy: State<EmbySortField>,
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
  chineseHits: MutableState<Map<String, ChineseSubtitleHit>>,
  scanScanned: MutableIntState,
  totalCount: MutableIntState,
  cacheKey: String?,
  isScanning: MutableState<Boolean>,
  isLoading: MutableState<Boolean>,
  error: MutableState<String?>,
) {
  try {
    contentRunScan(
        viewModel,
        screen,
        effectiveTypes,
        effectiveExclude,
        effectiveFilters,
        sortOrder,
        recursive,
        effectiveMediaTypes,
        effectiveIsFolder,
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
        scanScanned,
        totalCount,
        cacheKey,
        isScanning,
        isLoading,
        current,
    )
  } catch (ce: CancellationException) {
    // On the JVM, Kotlin coroutine cancellation uses java.util.concurrent.CancellationException.
    // Catching it first keeps a cancelled scan from being reported as an error.
    throw ce
  } catch (t: Throwable) {
    // A throwable without a message still produces a non-null error text.
    val msg = t.message ?: "加载失败"
    // Both flags are reset so the screen does not stay in a scanning or loading state after the
    // failure.
    isScanning.value = false
    isLoading.value = false
    error.value = msg
  }
}
