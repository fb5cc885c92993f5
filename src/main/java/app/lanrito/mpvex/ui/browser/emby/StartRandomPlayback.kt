package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.BrowserPreferences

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
  // Without a current server there is nothing to play, so this returns silently with no toast.
  val current = viewModel.currentServerOrAwait() ?: return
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
  // An empty pool ends here with a message chosen by favoritesOnly, so launchPlaylist never
  // receives an empty list.
  if (pool.isEmpty()) {
    android.widget.Toast.makeText(
      context,
      if (favoritesOnly) "当前范围内没有可随机播放的收藏" else "当前范围内没有可随机播放的内容",
      android.widget.Toast.LENGTH_SHORT,
    ).show()
    return
  }
  // Uses the same server instance the pool was loaded from.
  viewModel.launchPlaylist(current, pool)
}
