package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.ui.player.feed.FeedItem
import app.lanrito.mpvex.ui.player.feed.VerticalFeedActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlin.coroutines.Continuation

/**
 * The library's feed playback (EmbyLibraryScreenLambda3, variant 2): a pick of the view, as random play
 * takes it, played in the vertical feed.
 */
@Suppress("UNCHECKED_CAST")
internal class EmbyLibraryScreenContentStartFeedPlaybackJob(
  private val viewModel: EmbyViewModel,
  private val context: Context,
  private val screen: EmbyLibraryScreen,
  private val visibleItems: ArrayList<*>,
  private val preferences: BrowserPreferences,
  private val effectiveTypes: List<*>,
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
    runCatching {
      // Without a current server there is nothing to play.
      val current = viewModel.currentServerOrAwait() ?: return
      val picked = contentLoadRandomForView(
        visibleItems as ArrayList<EmbyItem>, preferences, effectiveTypes as List<String>, screen, effectiveMediaTypes as List<String>,
        viewModel, effectiveFilters as List<String>, effectiveExclude as List<String>, searchQuery as MutableState<String>,
        chineseSubsOnly as MutableState<Boolean>, selectedGenres as MutableState<Set<String>>, selectedTags as MutableState<Set<String>>,
        selectedYears as MutableState<Set<Int>>, selectedRatings as MutableState<Set<String>>, minRating as MutableState<Float?>,
        favoriteOnly as MutableState<Boolean>, selectedPersonIds as MutableState<Set<String>>, playedFilter as MutableState<Boolean?>,
        hdFilter as MutableState<Boolean?>, threeDFilter as MutableState<Boolean?>, subtitlesFilter as MutableState<Boolean?>,
        selectedStudioIds as MutableState<Set<String>>, current, false,
      ).filter { it.Id != null }
      if (picked.isEmpty()) {
        Toast.makeText(context, "当前范围内没有可播放的内容", Toast.LENGTH_SHORT).show()
        return
      }
      val items = picked.map {
        FeedItem(
          it.Id!!, viewModel.repository.videoStreamUrl(current, it.Id), EmbyViewModel.displayTitle(it),
          viewModel.imageUrl(current, it, "Primary", 320), it.UserData?.IsFavorite == true,
        )
      }
      val intent = Intent(context, VerticalFeedActivity::class.java)
        .putExtra("emby_server_id", current.id)
        .putExtra("feed_items", Json.encodeToString(items))
      context.startActivity(intent)
    }.onFailure {
      if (it is CancellationException) throw it
      Toast.makeText(context, "视界流播放失败：${it.message}", Toast.LENGTH_SHORT).show()
    }
  }
}
