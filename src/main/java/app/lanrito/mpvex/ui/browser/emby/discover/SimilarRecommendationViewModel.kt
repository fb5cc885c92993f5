/*
 * Loads recommendation lists for an Emby item and publishes them through read-only state flows for
 * the UI to observe. Each public loader reads the algorithm and played-filter preferences, sets
 * the loading flag and runs its fetch in viewModelScope. The flag is cleared in a finally block
 * whatever the outcome. loadMix fills the mix list from an instant mix or a random sample.
 * loadSimilar fills the similar list from the server or by ranking a pool gathered by
 * loadLocalCandidates, and every failure becomes a message in the error flow.
 */
package app.lanrito.mpvex.ui.browser.emby.discover

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.lanrito.mpvex.domain.emby.EmbyApiException
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.BrowserPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

/**
 * Backs "similar" + "auto-play" recommendations.
 *
 * Two algorithm modes, switchable in preferences:
 *
 *  • EMBY: asks the server for similar items, an instant mix, or a
 *    random sample.
 *
 *  • LOCAL: pulls a candidate pool from the item listing (random items
 *    sharing the current item's genres or cast) and ranks them
 *    client-side via [LocalSimilarity].
 *
 * The "exclude played items" toggle is honored in both modes.
 */
class SimilarRecommendationViewModel(application: Application) : AndroidViewModel(application) {
  private val repository: EmbyRepository by inject(EmbyRepository::class.java)
  private val preferences: BrowserPreferences by inject(BrowserPreferences::class.java)

  private val _similar = MutableStateFlow<List<SimilarityBreakdown>>(emptyList())
  val similar: StateFlow<List<SimilarityBreakdown>> = _similar.asStateFlow()

  private val _mix = MutableStateFlow<List<EmbyItem>>(emptyList())
  val mix: StateFlow<List<EmbyItem>> = _mix.asStateFlow()

  private val _nextUp = MutableStateFlow<List<EmbyItem>>(emptyList())
  val nextUp: StateFlow<List<EmbyItem>> = _nextUp.asStateFlow()

  /**
   * One flag serves both loaders; each call sets it before launching and clears it in its own
   * finally block.
   */
  private val _loading = MutableStateFlow(false)
  val loading: StateFlow<Boolean> = _loading.asStateFlow()

  private val _error = MutableStateFlow<String?>(null)
  val error: StateFlow<String?> = _error.asStateFlow()

  /** The algorithm that produced the last successful result. */
  private val _lastAlgorithm = MutableStateFlow<SimilarAlgorithm?>(null)
  val lastAlgorithm: StateFlow<SimilarAlgorithm?> = _lastAlgorithm.asStateFlow()

  fun loadMix(server: EmbyServer, seed: EmbyItem?, limit: Int) {
    // Preferences are read on the calling thread before launching, so a setting changed while a
    // request runs applies only to the next call.
    val algorithm = preferences.embySimilarAlgorithm.get()
    val excludePlayed = preferences.embySimilarExcludePlayed.get()
    // Clamps the request size, e.g. limit 50 becomes 20 and limit 0 becomes 1.
    val take = limit.coerceIn(1, 20)
    _loading.value = true
    viewModelScope.launch {
      try {
        val items = when {
          // An instant mix needs a seed with an ID; in LOCAL mode, or without a usable seed, a
          // random sample is fetched instead.
          algorithm == SimilarAlgorithm.EMBY && seed?.Id != null ->
            repository.getInstantMixItems(
              server, itemId = seed.Id!!,
              limit = take,
              includeItemTypes = listOf("Movie", "Series"),
              mediaTypes = listOf("Video"),
              filters = if (excludePlayed) listOf("IsUnplayed") else null,
            ).Items
          else ->
            repository.getRandomItems(
              server,
              includeItemTypes = listOf("Movie", "Series"),
              limit = take,
            ).Items
        }
        // Filter played items client-side as well.
        val filtered = if (excludePlayed) items.filter { it.UserData?.Played != true } else items
        // The list is published even when empty, replacing any earlier mix.
        _mix.value = filtered
        _lastAlgorithm.value = algorithm
        if (filtered.isEmpty()) {
          // The empty-result message depends on whether a seed was given.
          _error.value = if (seed == null) "库里没有可播放的内容" else "没有更多可续播的内容了"
        }
      } catch (error: Throwable) {
        val apiError = error as? EmbyApiException
        // A 404 or 405 from the server gets a fixed message; any other failure shows the
        // exception's message, or a default when it has none.
        _error.value = if (apiError?.code == 404 || apiError?.code == 405) {
          "这个服务器不支持自动连播，已按随机播放处理"
        } else {
          error.message ?: "加载连播列表失败"
        }
      } finally {
        _loading.value = false
      }
    }
  }

  /**
   * Load similar recommendations for [seed]. The mode is chosen by
   * preferences at call time; [refresh] makes the local mode fetch the
   * next page of candidates.
   */
  fun loadSimilar(server: EmbyServer, seed: EmbyItem, refresh: Boolean) {
    val seedId = seed.Id
    // Without an ID no request can be built, so the call returns before the loading flag is
    // touched.
    if (seedId == null) {
      _error.value = "这个条目没有可用的 ID"
      return
    }
    val algorithm = preferences.embySimilarAlgorithm.get()
    val excludePlayed = preferences.embySimilarExcludePlayed.get()
    _loading.value = true
    viewModelScope.launch {
      try {
        val ranked: List<SimilarityBreakdown> = when (algorithm) {
          SimilarAlgorithm.EMBY -> {
            // The seed is excluded on the server side; played items are filtered afterwards on the
            // client.
            val raw = repository.getSimilarItems(
              server,
              itemId = seedId,
              includeItemTypes = listOf("Movie", "Series"),
              mediaTypes = listOf("Video"),
              excludeItemIds = listOf(seedId),
            ).Items
            // No client-side scoring happens in this mode, so each item keeps the server's order
            // and is wrapped with all five numeric fields set to zero.
            raw
              .filter { !excludePlayed || it.UserData?.Played != true }
              .map { SimilarityBreakdown(it, 0.0, 0.0, 0.0, 0.0, 0.0) }
          }
          SimilarAlgorithm.LOCAL -> {
            // refresh is passed on as loadMore, which moves both candidate queries past their
            // first 60 results.
            val candidates = loadLocalCandidates(
              server = server,
              seed = seed,
              excludePlayed = excludePlayed,
              loadMore = refresh,
            )
            LocalSimilarity.rank(
              source = seed,
              candidates = candidates,
              excludePlayed = excludePlayed,
            )
          }
        }

        _similar.value = ranked
        _lastAlgorithm.value = algorithm
        // Clearing first removes a stale message from an earlier call unless this result turns out
        // empty.
        _error.value = null
        if (ranked.isEmpty()) {
          _error.value = if (algorithm == SimilarAlgorithm.EMBY) {
            "服务端没返回相似内容（可能没刮削，或该服务器不支持推荐接口）"
          } else {
            "库里没有可推荐的其它内容了"
          }
        }
      } catch (error: Throwable) {
        val apiError = error as? EmbyApiException
        // As in loadMix, 404 and 405 map to a fixed hint, here pointing to the local algorithm in
        // settings.
        _error.value = if (apiError?.code == 404 || apiError?.code == 405) {
          "这个服务器不支持推荐接口，可在设置里把算法切成本地"
        } else {
          error.message ?: "加载相似推荐失败"
        }
      } finally {
        _loading.value = false
      }
    }
  }

  /**
   * Pull a small candidate pool so [LocalSimilarity.rank] has something
   * to score: random items in the same genres, and random items with the
   * same cast. A failing query contributes nothing; items without an ID
   * and duplicates are dropped.
   */
  private suspend fun loadLocalCandidates(
    server: EmbyServer,
    seed: EmbyItem,
    excludePlayed: Boolean,
    loadMore: Boolean,
  ): List<EmbyItem> {
    // This matches the page size of 60 used below, so loadMore requests each query's second page,
    // starting at index 60 instead of 0.
    val offset = if (loadMore) 60 else 0
    val genreTags = seed.Genres.filter { it.isNotBlank() }
    // Only actors and directors with an ID count, and at most three of them. For example, a cast
    // of five actors yields three person IDs.
    val cast = seed.People.orEmpty().filter {
      it.Type == "Actor" || it.Type == "Director"
    }.mapNotNull { it.Id }.take(3)

    val byGenre = try {
      // Each query runs only when it has something to match on. With excludePlayed the server is
      // asked for unplayed items only; otherwise isPlayed is null and played state is not
      // filtered.
      if (genreTags.isEmpty()) emptyList()
      else repository.getItems(
        server,
        seriesId = null,
        parentId = null,
        sortBy = "Random",
        includeItemTypes = listOf("Movie", "Series"),
        genres = genreTags,
        startIndex = offset,
        limit = 60,
        recursive = true,
        hasResumePoint = null,
        mediaTypes = listOf("Video"),
        isPlayed = if (excludePlayed) false else null,
      ).Items
    } catch (_: Throwable) {
      emptyList()
    }

    val byCast = try {
      if (cast.isEmpty()) emptyList()
      else repository.getItems(
        server,
        seriesId = null,
        parentId = null,
        sortBy = "Random",
        includeItemTypes = listOf("Movie", "Series"),
        genres = null,
        startIndex = offset,
        limit = 60,
        recursive = true,
        hasResumePoint = null,
        mediaTypes = listOf("Video"),
        personIds = cast,
        isPlayed = if (excludePlayed) false else null,
      ).Items
    } catch (_: Throwable) {
      emptyList()
    }

    // Genre matches come first, so an item found by both queries is kept once, in its genre
    // position, and the pool holds at most 120 items.
    val seen = HashSet<String>(byGenre.size + byCast.size)
    return (byGenre + byCast).filter { candidate ->
      val id = candidate.Id
      // seen.add returns false for an ID already kept, which drops the duplicate.
      id != null && seen.add(id)
    }
  }
}
