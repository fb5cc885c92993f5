package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Lightweight function: launches a reload of the detail data in [scope].
 *
 * - loadingIndexEffect=2: also reloads the series info and seasons
 * - any other value: only reloads the library info
 */
internal class EmbyDetailScreenLaunchers(
  private val scope: CoroutineScope,
  private val model: EmbyViewModel,
  private val screen: EmbyDetailScreen,
  private val seasons: MutableState<List<EmbyItem>?>,
  private val isLoadingSeasons: MutableState<Boolean>,
  private val seriesInfo: MutableState<EmbySeriesData?>,
  private val loadingIndexEffect: Int,
) : () -> Unit {
  override fun invoke() {
    when (loadingIndexEffect) {
      2 -> {
        scope.launch {
          model.loadLibraryInfo()
          // Suspends until a library state that is not loading appears, before seasons are
          // touched.
          model.libraryData.first { !it.isLoading }
          // Clearing seasons and setting the flag first shows a loading state instead of the old
          // seasons during the fetches.
          seasons.value = null
          isLoadingSeasons.value = true
          val data = model.getSeriesInfo(screen.itemId)
          val fetched = model.getSeriesSeasons(screen.itemId)
          // Series info and seasons are published together only after both fetches finish, and the
          // flag is cleared last.
          seriesInfo.value = data
          seasons.value = fetched
          isLoadingSeasons.value = false
        }
      }
      else -> {
        scope.launch {
          model.loadLibraryInfo()
          model.libraryData.first { !it.isLoading }
        }
      }
    }
  }
}
