package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.lanrito.mpvex.database.dao.PlaybackStateDao
import app.lanrito.mpvex.domain.emby.DuplicateGroup
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyFilterOptions
import app.lanrito.mpvex.domain.emby.EmbyImageInfo
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyItemLookupInfo
import app.lanrito.mpvex.domain.emby.EmbyItemsResult
import app.lanrito.mpvex.domain.emby.EmbyRemoteImageResult
import app.lanrito.mpvex.domain.emby.EmbyRemoteSearchResult
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyRepositoryGetItemChapters2
import app.lanrito.mpvex.domain.emby.EmbyRepositoryGetItems2
import app.lanrito.mpvex.domain.emby.EmbyScanQuery
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.EmbyUserData
import app.lanrito.mpvex.domain.emby.PersonMergeJournal
import app.lanrito.mpvex.domain.emby.PersonMerger
import app.lanrito.mpvex.domain.emby.PersonRef
import app.lanrito.mpvex.domain.emby.reportPlaybackStart
import app.lanrito.mpvex.domain.emby.reportPlaybackStopped
import app.lanrito.mpvex.domain.emby.setPlayed
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.ui.player.deleteServer
import app.lanrito.mpvex.ui.player.loadItems
import app.lanrito.mpvex.ui.player.playerActivityClass
import java.io.File
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

/** A server playlist, as the server lists it. */
typealias EmbyPlaylist = EmbyItem

/**
 * State of the Emby screens: the saved servers, the current one and its session, and what the home
 * shows of it.
 */
class EmbyViewModel(application: Application) : AndroidViewModel(application) {
  // Named apart on the JVM from AndroidViewModel.getApplication(), which has the same signature.
  @get:JvmName("application")
  val application: Application = application

  val repository: EmbyRepository by inject(EmbyRepository::class.java)

  val browserPreferences: BrowserPreferences by inject(BrowserPreferences::class.java)

  private val playerPreferences: PlayerPreferences by inject(PlayerPreferences::class.java)

  private val playbackStateDao: PlaybackStateDao by inject(PlaybackStateDao::class.java)

  val _error = MutableStateFlow<String?>(null)
  val error: StateFlow<String?> = _error.asStateFlow()

  val currentServer: StateFlow<EmbyServer?> get() = repository.currentServer

  val servers: Flow<List<EmbyServer>> get() = repository.servers

  private val _libraries = MutableStateFlow<List<EmbyItem>>(emptyList())
  val libraries: StateFlow<List<EmbyItem>> = _libraries.asStateFlow()

  // The home's poster rows of the current server.
  private val _resumeItems = MutableStateFlow<List<EmbyItem>>(emptyList())
  val resumeItems: StateFlow<List<EmbyItem>> = _resumeItems.asStateFlow()

  private val _nextUpItems = MutableStateFlow<List<EmbyItem>>(emptyList())
  val nextUpItems: StateFlow<List<EmbyItem>> = _nextUpItems.asStateFlow()

  private val _latestItems = MutableStateFlow<List<EmbyItem>>(emptyList())
  val latestItems: StateFlow<List<EmbyItem>> = _latestItems.asStateFlow()

  private val _isLoading = MutableStateFlow(false)
  val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

  /** The current server once the saved session has been restored. */
  suspend fun currentServerOrAwait(): EmbyServer? = repository.awaitCurrentServer()

  fun addServer(server: EmbyServer) {
    viewModelScope.launch { EmbyViewModelAddServerBlock(this@EmbyViewModel, server, 0).execute() }
  }

  /** Saves the edited server; a new address or user means signing in again. */
  fun updateServer(server: EmbyServer) {
    viewModelScope.launch {
      EmbyViewModelAddServerBlock(this@EmbyViewModel, server, 2).execute()
      if (currentServer.value?.id == server.id) {
        repository.serverRepo.getById(server.id)?.let { repository.setCurrentServer(it) }
        refreshHome()
      }
    }
  }

  fun selectServer(server: EmbyServer) {
    repository.setCurrentServer(server)
    refreshHome()
  }

  // The home shows the server that follows a deleted current one.
  fun removeServer(server: EmbyServer) {
    viewModelScope.launch {
      deleteServer(server)
      refreshHome()
    }
  }

  /**
   * Signs in to the current server when it has no session yet, then loads its libraries. A failure
   * is shown through [error].
   */
  fun refreshHome() {
    viewModelScope.launch {
      val server = currentServerOrAwait() ?: return@launch
      _isLoading.value = true
      _error.value = null
      try {
        val signedIn = repository.ensureLoggedIn(server) ?: error("登录失败")
        coroutineScope {
          val resume = async { repository.getResumeItems(signedIn) }
          val nextUp = async { repository.getNextUp(signedIn) }
          val latest = async { repository.getLatestItems(signedIn) }
          val libraries = repository.getViews(signedIn)
          awaitAll(resume, nextUp, latest)
          // Another server chosen meanwhile shows its own home, not this late answer.
          if (currentServer.value?.id != signedIn.id) return@coroutineScope
          _libraries.value = libraries
          _resumeItems.value = resume.await()
          _nextUpItems.value = nextUp.await()
          _latestItems.value = latest.await()
        }
      } catch (e: Exception) {
        if (currentServer.value?.id != server.id) return@launch
        _libraries.value = emptyList()
        _resumeItems.value = emptyList()
        _nextUpItems.value = emptyList()
        _latestItems.value = emptyList()
        _error.value = e.message ?: "加载失败"
      } finally {
        _isLoading.value = false
      }
    }
  }

  /** Asks the current server to scan its libraries; the home shows new files once reloaded. */
  suspend fun refresh() {
    currentServer.value?.let { repository.refreshLibrary(it) }
  }

  // —— Person merge ——

  val personMergeJournal: PersonMergeJournal by lazy { EmbyViewModelAction(this, 0)() as PersonMergeJournal }

  val personMerger: PersonMerger by lazy { EmbyViewModelAction(this, 3)() as PersonMerger }

  // A merge, undo or clean-up under way (with a title) or the message it ended with.
  val _mergeState = MutableStateFlow(MergeUiState())
  val mergeState: StateFlow<MergeUiState> = _mergeState.asStateFlow()

  var mergeJob: Job? = null

  // Person lists a merge makes stale.
  var favoritePersonsCache: List<EmbyItem>? = null
  var personWorkCountsCache: Map<String, Int>? = null

  /** Runs [block] unless a merge job runs already; a cancel or a failure ends in a message. */
  fun runMergeJob(block: suspend CoroutineScope.() -> Unit) {
    if (mergeJob?.isActive == true) return
    mergeJob = viewModelScope.launch {
      try {
        block()
      } catch (e: CancellationException) {
        _mergeState.value = MergeUiState(message = "已取消；已经改写的作品可在「合并历史」里撤销")
      } catch (e: Exception) {
        _mergeState.value = MergeUiState(message = "失败：${e.message ?: e.toString()}")
      }
    }
  }

  fun clearMergeMessage() {
    _mergeState.value = MergeUiState()
  }

  suspend fun mergeGroups(server: EmbyServer, groups: List<DuplicateGroup>) = startAutoMergeAction(groups, server)

  /** Rewrites the works of [targets] to [source], the one kept. */
  suspend fun mergePerson(server: EmbyServer, source: PersonRef, targets: List<PersonRef>) = startMergeAction(server, source, targets)

  /** With the setting on, cleans up those of [ids] left with no works; the text to add to the summary. */
  suspend fun autoCleanIfEnabled(server: EmbyServer, ids: Collection<String>): String {
    if (!browserPreferences.embyAutoCleanupAfterMerge.get() || ids.isEmpty()) return ""
    return runCatching { "；" + cleanOrphansAction(server, ids.toList()) }.getOrElse { "；自动清理失败：${it.message}" }
  }

  /** Sets the item's favourite flag on the server; false when the request failed. */
  suspend fun setFavorite(server: EmbyServer, item: EmbyItem, favorite: Boolean): Boolean =
    runCatching { withContext(Dispatchers.IO) { EmbyClient.setFavorite(server, item.Id!!, favorite) } }.isSuccess

  /** Marks each of [ids] played or unplayed on the server; how many it took. */
  suspend fun setPlayedBatch(server: EmbyServer, ids: List<String>, played: Boolean): Int =
    withContext(Dispatchers.IO) { ids.count { id -> runCatching { repository.setPlayed(server, id, played) }.isSuccess } }

  /** One page of the user's favourite media (not persons), by name. */
  suspend fun loadFavorites(server: EmbyServer, offset: Int, limit: Int): EmbyItemsPage = withContext(Dispatchers.IO) {
    val result = EmbyClient.getItems(server, sortBy = "SortName", filters = listOf("IsFavorite"), includeItemTypes = FAVORITE_TYPES, startIndex = offset, limit = limit)
    EmbyItemsPage(result.Items, result.TotalRecordCount)
  }

  /** One page of the videos the user watched to the end, the last watched first. */
  suspend fun loadHistory(server: EmbyServer, offset: Int, limit: Int): EmbyItemsPage = withContext(Dispatchers.IO) {
    val result = EmbyClient.getItems(
      server, sortBy = "DatePlayed", sortOrder = "Descending", filters = listOf("IsPlayed"), includeItemTypes = HISTORY_TYPES,
      startIndex = offset, limit = limit,
    )
    EmbyItemsPage(result.Items, result.TotalRecordCount)
  }

  /**
   * Sets the item's favourite flag on the server, and in the cached library lists once it is set;
   * the result is the flag the server now holds.
   */
  suspend fun toggleFavorite(server: EmbyServer, item: EmbyItem, favorite: Boolean): Result<Boolean> = runCatching {
    val id = item.Id ?: error("条目没有 Id")
    val data = withContext(Dispatchers.IO) { EmbyClient.setFavorite(server, id, favorite) }
    (data?.IsFavorite ?: favorite).also { EmbyLibraryCache.updateFavorite(id, it) }
  }

  /** Marks the item played or unplayed on the server; the user data it answers with. */
  suspend fun setPlayed(server: EmbyServer, itemId: String, played: Boolean): Result<EmbyUserData?> =
    runCatching { withContext(Dispatchers.IO) { repository.setPlayed(server, itemId, played) } }

  /**
   * Items of [filterTypes] (the default types when none is ticked) whose name holds [query], and,
   * without a type filter, the persons whose name holds it. The count is that of the matching
   * items on the server, persons left out.
   */
  suspend fun globalSearch(server: EmbyServer, query: String, filterTypes: List<String>): EmbyGlobalSearchResult {
    @Suppress("UNCHECKED_CAST")
    val types = filterTypes.ifEmpty { EmbyViewModelKt.GLOBAL_SEARCH_DEFAULT_TYPES as List<String> }
    val media = loadItems(server, query, types, GLOBAL_SEARCH_LIMIT, "SortName", null)
    val persons = if (filterTypes.isEmpty()) EmbyClient.searchPersons(server, query, GLOBAL_SEARCH_LIMIT) else emptyList()
    return EmbyGlobalSearchResult(media.Items + persons, media.TotalRecordCount, persons.size)
  }

  /** The playlists of the current server; none when they can't be read. */
  @Suppress("UNCHECKED_CAST")
  suspend fun loadPlaylists(): List<EmbyPlaylist> =
    currentServer.value?.let { EmbyViewModelAddServerBlock(this, it, 1).execute() as List<EmbyPlaylist> }.orEmpty()

  /** A page of the library view [query], its filters applied. */
  @Suppress("UNCHECKED_CAST")
  suspend fun getLibraryItems(server: EmbyServer, query: EmbyScanQuery, startIndex: Int, limit: Int): EmbyItemsResult = withContext(
    Dispatchers.IO,
    EmbyRepositoryGetItems2(
      server, query.parentId.orEmpty(), query.sortBy.orEmpty(), query.sortOrder.orEmpty(), query.filters.orEmpty(),
      query.includeItemTypes.orEmpty(), query.genres.orEmpty(), query.mediaTypes.orEmpty(), startIndex, limit, query.recursive,
      query.isFavorite, query.excludeItemTypes.orEmpty(), query.personIds.orEmpty(), query.years.orEmpty(), query.minCommunityRating,
      query.tags.orEmpty(), query.officialRatings.orEmpty(), query.isPlayed, query.isFolder, query.isHD, query.is3D,
      query.hasSubtitles, query.studioIds.orEmpty(), null,
    ) as suspend CoroutineScope.() -> EmbyItemsResult,
  )

  /** A page of the items of the library view [query] whose name holds [searchTerm]; the view's filters are not applied. */
  suspend fun search(server: EmbyServer, query: EmbyScanQuery, searchTerm: String, startIndex: Int, limit: Int): EmbyItemsResult =
    withContext(Dispatchers.IO) {
      EmbyClient.getItems(
        server,
        parentId = query.parentId,
        sortBy = query.sortBy,
        sortOrder = query.sortOrder,
        includeItemTypes = query.includeItemTypes,
        excludeItemTypes = query.excludeItemTypes,
        mediaTypes = query.mediaTypes,
        isFolder = query.isFolder,
        recursive = query.recursive,
        searchTerm = searchTerm,
        startIndex = startIndex,
        limit = limit,
      )
    }

  /** A page of the films and series of the genres or tags given. */
  suspend fun loadItemsByFacet(
    server: EmbyServer,
    genres: List<String>? = null,
    tags: List<String>? = null,
    startIndex: Int,
    limit: Int,
  ): EmbyItemsPage {
    val page = withContext(Dispatchers.IO) {
      EmbyClient.getItems(
        server,
        sortBy = "SortName",
        includeItemTypes = listOf("Movie", "Series"),
        genres = genres,
        tags = tags,
        startIndex = startIndex,
        limit = limit,
      )
    }
    return EmbyItemsPage(page.Items, page.TotalRecordCount)
  }

  /** What the library [libraryId] can be filtered by. */
  suspend fun loadFilterOptions(server: EmbyServer, libraryId: String): EmbyFilterOptions =
    repository.getFilterOptions(server, libraryId)

  /**
   * Plays [items] in order in the player the settings choose, as one M3U list of their streams with
   * their ids.
   */
  fun launchPlaylist(server: EmbyServer, items: List<EmbyItem>, startName: String? = null, source: Any? = null) {
    val playable = items.filter { it.Id != null }
    val first = playable.firstOrNull() ?: return
    val list = File(application.cacheDir, "emby_playlist.m3u")
    list.writeText(
      "#EXTM3U\n" + playable.joinToString("") { "#EXTINF:-1,${displayTitle(it)}\n${repository.videoStreamUrl(server, it.Id!!)}\n" },
    )
    val title = startName ?: displayTitle(first)
    viewModelScope.launch { launchPersonPlayer(Uri.fromFile(list).toString(), application, title, first, title, server, ::toastError, playable.map { it.Id!! }) }
  }

  /** Plays the item [itemId] of the current server; [urlEncodedName] is its title, form-encoded. */
  fun playEmby(itemId: String?, urlEncodedName: String) {
    val server = currentServer.value ?: return
    val id = itemId ?: return
    val title = URLDecoder.decode(urlEncodedName, "UTF-8")
    viewModelScope.launch { launchPersonPlayer(repository.videoStreamUrl(server, id), application, title, EmbyItem(Id = id, Name = title), title, server, ::toastError) }
  }

  private fun toastError(message: String) = Toast.makeText(application, message, Toast.LENGTH_LONG).show()

  /** The item as the server has it now, with the signed-in user's data. */
  suspend fun loadItem(server: EmbyServer, itemId: String): EmbyItem =
    withContext(Dispatchers.IO) { repository.getItem(server, itemId)!! }

  /** Takes the item off "continue watching"; false when the server refused. */
  @Suppress("UNCHECKED_CAST")
  suspend fun hideFromResume(server: EmbyServer, itemId: String): Boolean = withContext(
    Dispatchers.IO,
    EmbyRepositoryGetItemChapters2(server, itemId, null, 2) as suspend CoroutineScope.() -> Boolean,
  )

  /** Saves the whole [item] on the server; false when the server refused (it takes edits from administrators). */
  suspend fun updateItem(server: EmbyServer, item: EmbyItem): Boolean =
    withContext(Dispatchers.IO) { runCatching { EmbyClient.updateItem(server, item) }.isSuccess }

  /** Has the server read the item's metadata again (the whole of it and its images, as asked); throws when it refuses. */
  suspend fun refreshMetadata(server: EmbyServer, itemId: String, recursive: Boolean, replaceAllMetadata: Boolean, replaceAllImages: Boolean): Boolean =
    withContext(Dispatchers.IO) {
      EmbyClient.refreshItem(server, itemId, recursive, replaceAllMetadata, replaceAllImages)
      true
    }

  /** Identify: what the metadata providers find for [item] by [info]. */
  suspend fun remoteSearch(server: EmbyServer, item: EmbyItem, info: EmbyItemLookupInfo): List<EmbyRemoteSearchResult> =
    withContext(Dispatchers.IO) { EmbyClient.remoteSearch(server, item.Type ?: "Movie", item.Id.orEmpty(), info) }

  /** Gives the item the metadata of an identify [result]; false when the server refused. */
  suspend fun applySearchResult(server: EmbyServer, itemId: String, result: EmbyRemoteSearchResult, replaceAllImages: Boolean): Boolean =
    withContext(Dispatchers.IO) { runCatching { EmbyClient.applySearchResult(server, itemId, result, replaceAllImages) }.isSuccess }

  /** The images the item holds. */
  suspend fun getItemImages(server: EmbyServer, itemId: String): List<EmbyImageInfo> =
    withContext(Dispatchers.IO) { EmbyClient.getItemImages(server, itemId) }

  suspend fun deleteItemImage(server: EmbyServer, itemId: String, type: String): Boolean =
    withContext(Dispatchers.IO) { EmbyViewModelDeleteImageBlock(server, itemId, type, 0).execute() as Boolean }

  @Suppress("UNCHECKED_CAST")
  suspend fun searchRemoteImages(server: EmbyServer, itemId: String, type: String): Result<EmbyRemoteImageResult> =
    withContext(Dispatchers.IO) { EmbyViewModelDeleteImageBlock(server, itemId, type, 1).execute() as Result<EmbyRemoteImageResult> }

  /** Uploads an image of [type] for the item; false when the server refused. */
  suspend fun uploadItemImage(server: EmbyServer, itemId: String, type: String, bytes: ByteArray, mimeType: String): Boolean =
    withContext(Dispatchers.IO) { runCatching { EmbyClient.uploadItemImage(server, itemId, type, bytes, mimeType) }.isSuccess }

  /** The seasons of a series on the current server, in order; null when it can't be read. */
  suspend fun getSeriesSeasons(itemId: String): List<EmbyItem>? {
    val server = currentServerOrAwait() ?: return null
    return runCatching {
      withContext(Dispatchers.IO) { EmbyClient.getItems(server, parentId = itemId, includeItemTypes = listOf("Season"), sortBy = "SortName", recursive = false).Items }
    }.getOrNull()
  }

  /** The episodes of one season, in order. */
  suspend fun getSeasonEpisodes(server: EmbyServer, seasonId: String): List<EmbyItem> =
    withContext(Dispatchers.IO) { EmbyClient.getItems(server, parentId = seasonId, includeItemTypes = listOf("Episode"), sortBy = "SortName").Items }

  /** Items sharing [genre] with [item], itself left out. */
  suspend fun getGenreItems(server: EmbyServer, item: EmbyItem, genre: String): List<EmbyItem> = withContext(Dispatchers.IO) {
    EmbyClient.getItems(server, genres = listOf(genre), includeItemTypes = listOfNotNull(item.Type), sortBy = "Random", limit = 13).Items
      .filter { it.Id != item.Id }.take(12)
  }

  /** The item's stream as it is, for a player of another app. */
  fun externalStreamUri(server: EmbyServer, itemId: String): Uri = repository.videoStreamUrl(server, itemId).toUri()

  /**
   * Plays the item's stream (its redirect target with "resolve direct link" on) from [resume]
   * seconds in the player the settings pick, the other engine when [reverse] (a long press).
   */
  @Suppress("UNCHECKED_CAST")
  suspend fun play(server: EmbyServer, item: EmbyItem, resume: Long, reverse: Boolean) {
    val itemId = item.Id ?: return
    val resolved = if (browserPreferences.embyResolveDirectLink.get()) {
      withContext(Dispatchers.IO, EmbyRepositoryGetItemChapters2(server, itemId, null, 3) as suspend CoroutineScope.() -> String?)
    } else {
      null
    }
    startPlayer(server, item, resolved ?: repository.videoStreamUrl(server, itemId), resume, 0, reverse)
  }

  /** Plays the stream the server transcodes from [startSeconds]; a failure is told by a toast. */
  suspend fun play(server: EmbyServer, item: EmbyItem, startSeconds: Long, context: Context) {
    val itemId = item.Id ?: return
    runCatching { withContext(Dispatchers.IO) { repository.transcodeStreamUrl(server, itemId, startSeconds * TICKS) } }
      .onSuccess { startPlayer(server, item, it, 0, startSeconds, false) }
      .onFailure {
        if (it is CancellationException) throw it
        Toast.makeText(context, "无法播放：${it.message}", Toast.LENGTH_LONG).show()
      }
  }

  // The play the server was told of, until the page it started from shows again.
  private var playSession: PlaySession? = null

  private class PlaySession(val server: EmbyServer, val itemId: String, val sessionId: String, val title: String, val offset: Long)

  // Tells the server that [item] starts playing at [offset] + [resume] seconds of it, then opens [url] in the player.
  private suspend fun startPlayer(server: EmbyServer, item: EmbyItem, url: String, resume: Long, offset: Long, reverse: Boolean) {
    val itemId = item.Id ?: return
    val title = displayTitle(item)
    val sessionId = runCatching { withContext(Dispatchers.IO) { repository.reportPlaybackStart(server, itemId, (offset + resume) * TICKS) } }.getOrDefault("")
    playSession = PlaySession(server, itemId, sessionId, title, offset)
    val intent = Intent(Intent.ACTION_VIEW, url.toUri()).apply {
      setClass(application, playerPreferences.playerActivityClass(reverse))
      putExtra("internal_launch", true)
      putExtra("launch_source", "emby")
      putExtra("title", title)
      putExtra("filename", title)
      putExtra("play_from_start", resume <= 0)
      if (resume > 0) putExtra("position", (resume * 1000).toInt())
      item.SeriesId?.let { putExtra("emby_series_key", it) }
      putEmbyPlaybackExtras(this, server, listOf(itemId), listOf(item.MediaSources?.firstOrNull()?.Container))
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    application.startActivity(intent)
  }

  /** Tells the server where the last play stopped: the position the player saved for it. */
  suspend fun reportPlaybackStopped() {
    val session = playSession ?: return
    playSession = null
    val saved = withContext(Dispatchers.IO) { playbackStateDao.getByTitle(session.title) } ?: return
    runCatching {
      withContext(Dispatchers.IO) {
        repository.reportPlaybackStopped(session.server, session.itemId, session.sessionId, (session.offset + saved.lastPosition) * TICKS)
      }
    }
  }

  /** The URL of the item's [type] image ("Primary", "Thumb", "Backdrop") at [width]; null when it has none. */
  fun imageUrl(server: EmbyServer, item: EmbyItem, type: String, width: Int): String? {
    val id = item.Id ?: return null
    val tag = when (type) {
      "Backdrop" -> item.BackdropImageTags?.firstOrNull()
      "Primary" -> item.ImageTags["Primary"] ?: item.PrimaryImageTag
      else -> item.ImageTags[type]
    } ?: return null
    return EmbyClient.imageUrl(server, id, type, tag, maxWidth = width)
  }

  companion object {
    private const val GLOBAL_SEARCH_LIMIT = 20

    // 100 ns ticks in a second.
    private const val TICKS = 10_000_000L
    private val FAVORITE_TYPES = listOf("Movie", "Series", "Episode", "Video", "MusicVideo")
    private val HISTORY_TYPES = listOf("Movie", "Episode", "Video", "MusicVideo")

    /** The title a card shows: an episode gets its season and number before its name. */
    @JvmStatic
    fun displayTitle(item: EmbyItem): String {
      val name = item.Name.orEmpty()
      val index = item.IndexNumber ?: return name
      return if (item.Type == "Episode") "S${item.ParentIndexNumber ?: 1}E$index $name" else name
    }
  }
}
