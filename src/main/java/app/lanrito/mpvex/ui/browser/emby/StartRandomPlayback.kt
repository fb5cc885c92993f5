/*
 * Random playback for the library screen. A coroutine job receives the screen's filter states as
 * loosely typed values, casts them back and calls startRandomPlayback. That function waits for a
 * current server and builds a pool of items that match the view and the filters through
 * contentLoadRandomForView. If the pool is empty it shows a toast; otherwise it hands the pool to
 * the view model as a playlist. Any failure other than cancellation ends as a short toast with the
 * error message, so it never reaches the scope that launched the job.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.BrowserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

/** 按当前视图与筛选条件随机取条目并作为播放列表播放。 */
internal suspend fun startRandomPlayback(
  viewModel: EmbyViewModel,
  favoritesOnly: Boolean,
  context: Context,
  visibleItems: ArrayList<EmbyItem>,
  browserPreferences: BrowserPreferences,
  effectiveTypes: List<String>?,
  screen: EmbyLibraryScreen,
  effectiveMediaTypes: List<String>,
  effectiveFilters: List<String>,
  effectiveExclude: List<String>,
  searchQuery: MutableState<String>,
  chineseSubsOnly: MutableState<Boolean>,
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
) {
  // If no server is returned, the function ends silently, with no toast and no playback.
  val current = viewModel.currentServerOrAwait() ?: return
  // The server captured above is passed both here and to launchPlaylist, so building the pool and
  // playing it use the same server. favoritesOnly is the caller's flag for this run, separate from
  // the favoriteOnly filter state.
  val pool = contentLoadRandomForView(
      visibleItems,
      browserPreferences,
      effectiveTypes,
      screen,
      effectiveMediaTypes,
      viewModel,
      effectiveFilters,
      effectiveExclude,
      searchQuery,
      chineseSubsOnly,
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
      current,
      favoritesOnly,
  )
  // An empty pool stops here, so this function never calls launchPlaylist with an empty list.
  if (pool.isEmpty()) {
    // The message depends on favoritesOnly, so it says whether no favourites or no items at all
    // were found in the current scope.
    android.widget.Toast.makeText(
      context,
      if (favoritesOnly) "当前范围内没有可随机播放的收藏" else "当前范围内没有可随机播放的内容",
      android.widget.Toast.LENGTH_SHORT,
    ).show()
    return
  }
  viewModel.launchPlaylist(current, pool)
}

/** The library's random play (EmbyLibraryScreenLambda3, variants 0 and 1), as the coroutine it launches. */
@Suppress("UNCHECKED_CAST")
internal class EmbyLibraryScreenContentStartRandomPlaybackJob(
  private val viewModel: EmbyViewModel,
  private val favoritesOnly: Boolean,
  private val context: Context,
  private val visibleItems: ArrayList<*>,
  private val preferences: BrowserPreferences,
  private val effectiveTypes: List<*>,
  private val screen: EmbyLibraryScreen,
  private val effectiveMediaTypes: List<*>,
  private val effectiveFilters: List<*>,
  private val effectiveExclude: List<*>,
  private val searchQuery: MutableState<*>,
  private val chineseSubsOnly: MutableState<*>,
  private val selectedGenres: MutableState<*>,
  private val selectedTags: MutableState<*>,
  private val selectedYears: MutableState<*>,
  private val selectedRatings: MutableState<*>,
  private val minRating: MutableState<*>,
  private val favoriteOnly: MutableState<*>,
  private val selectedPersonIds: MutableState<*>,
  private val playedFilter: MutableState<*>,
  private val hdFilter: MutableState<*>,
  private val threeDFilter: MutableState<*>,
  private val subtitlesFilter: MutableState<*>,
  private val selectedStudioIds: MutableState<*>,
  completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // runCatching catches every throwable, including cancellation, so the rethrow below is what
    // keeps coroutine cancellation working.
    runCatching {
      // These are unchecked generic casts. Only the raw class is checked (ArrayList, List,
      // MutableState), so a wrong element type would fail later, where an element is read, not
      // here.
      startRandomPlayback(
        viewModel, favoritesOnly, context, visibleItems as ArrayList<EmbyItem>, preferences, effectiveTypes as List<String>, screen,
        effectiveMediaTypes as List<String>, effectiveFilters as List<String>, effectiveExclude as List<String>,
        searchQuery as MutableState<String>, chineseSubsOnly as MutableState<Boolean>, selectedGenres as MutableState<Set<String>>,
        selectedTags as MutableState<Set<String>>, selectedYears as MutableState<Set<Int>>, selectedRatings as MutableState<Set<String>>,
        minRating as MutableState<Float?>, favoriteOnly as MutableState<Boolean>, selectedPersonIds as MutableState<Set<String>>,
        playedFilter as MutableState<Boolean?>, hdFilter as MutableState<Boolean?>, threeDFilter as MutableState<Boolean?>,
        subtitlesFilter as MutableState<Boolean?>, selectedStudioIds as MutableState<Set<String>>,
      )
    }.onFailure {
      // Rethrowing makes the launching scope see a cancelled job instead of showing a failure
      // toast for it.
      if (it is CancellationException) throw it
      // Any other throwable becomes a short toast. A throwable without a message prints as "null"
      // inside the template.
      android.widget.Toast.makeText(context, "随机播放失败：${it.message}", android.widget.Toast.LENGTH_SHORT).show()
    }
  }
}
