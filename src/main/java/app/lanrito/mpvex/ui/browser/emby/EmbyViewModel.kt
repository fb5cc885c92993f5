package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.EmbyUserData
import app.lanrito.mpvex.domain.emby.setPlayed
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.ui.player.playerActivityClass
import app.lanrito.mpvex.domain.emby.loginServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.get
import org.koin.java.KoinJavaComponent.inject
import java.io.File

/**
 * State of the Emby screens: the saved servers, the current one and its session, and what the home
 * shows of it.
 */
class EmbyViewModel(application: Application) : AndroidViewModel(application) {
  // Named apart on the JVM from AndroidViewModel.getApplication(), which has the same signature.
  @get:JvmName("application")
  val application: Application = application

  val repository: EmbyRepository by inject(EmbyRepository::class.java)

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

  fun removeServer(server: EmbyServer) {
    viewModelScope.launch { deleteServer(server) }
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
        val signedIn = if (server.isLoggedIn) {
          server
        } else {
          withContext(Dispatchers.IO) { loginServer(server, repository) }?.also { repository.setCurrentServer(it) }
            ?: return@launch
        }
        coroutineScope {
          val resume = async { repository.getResumeItems(signedIn) }
          val nextUp = async { repository.getNextUp(signedIn) }
          val latest = async { repository.getLatestItems(signedIn) }
          _libraries.value = repository.getViews(signedIn)
          _resumeItems.value = resume.await()
          _nextUpItems.value = nextUp.await()
          _latestItems.value = latest.await()
        }
      } catch (e: Exception) {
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

  /** Sets the item's favourite flag on the server; false when the request failed. */
  suspend fun setFavorite(server: EmbyServer, item: EmbyItem, favorite: Boolean): Boolean =
    runCatching { withContext(Dispatchers.IO) { EmbyClient.setFavorite(server, item.Id!!, favorite) } }.isSuccess

  /** Sets the item's favourite flag on the server; the flag the server now holds, or the failure. */
  suspend fun toggleFavorite(server: EmbyServer, item: EmbyItem, favorite: Boolean): Result<Boolean> =
    runCatching { withContext(Dispatchers.IO) { EmbyClient.setFavorite(server, item.Id!!, favorite)?.IsFavorite ?: favorite } }

  /** Marks the item played or unplayed on the server. */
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
    val media = EmbyClient.getItems(server, searchTerm = query, includeItemTypes = types, sortBy = "SortName", limit = GLOBAL_SEARCH_LIMIT)
    val persons = if (filterTypes.isEmpty()) EmbyClient.searchPersons(server, query, GLOBAL_SEARCH_LIMIT) else emptyList()
    return EmbyGlobalSearchResult(media.Items + persons, media.TotalRecordCount, persons.size)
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

  /**
   * Plays [items] in order in the player the settings choose: their streams go into an M3U list in the
   * cache, which the player opens; its title is [startName] or the first item's.
   */
  fun launchPlaylist(server: EmbyServer, items: List<EmbyItem>, startName: String? = null, source: String? = null) {
    val first = items.firstOrNull() ?: return
    viewModelScope.launch {
      val list = File(application.cacheDir, "emby_playlist.m3u")
      withContext(Dispatchers.IO) {
        list.writeText(
          buildString {
            appendLine("#EXTM3U")
            items.filter { it.Id != null }.forEach { appendLine("#EXTINF:-1,${displayTitle(it)}\n${repository.videoStreamUrl(server, it.Id!!)}") }
          },
        )
      }
      val title = startName ?: displayTitle(first)
      val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(list)).apply {
        setClass(application, get<PlayerPreferences>(PlayerPreferences::class.java).playerActivityClass())
        putExtra("internal_launch", true)
        putExtra("launch_source", source ?: "emby")
        putExtra("title", title)
        putExtra("filename", title)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
      runCatching { application.startActivity(intent) }.onFailure { _error.value = "无法启动播放器：${it.message}" }
    }
  }

  // Takes the server off the list; when it was the current one, the first remaining server follows.
  private suspend fun deleteServer(server: EmbyServer) {
    runCatching {
      repository.deleteServer(server)
    }.onFailure { e ->
      _error.value = e.message ?: "删除失败"
    }.getOrElse { return }

    if (currentServer.value?.id == server.id) {
      val nextServer = repository.serverRepo.getAll().firstOrNull()
      if (nextServer != null) {
        repository.setCurrentServer(nextServer)
      }
    }
  }

  companion object {
    private const val GLOBAL_SEARCH_LIMIT = 20

    /** The title a card shows: an episode gets its season and number before its name. */
    @JvmStatic
    fun displayTitle(item: EmbyItem): String {
      val name = item.Name.orEmpty()
      val index = item.IndexNumber ?: return name
      return if (item.Type == "Episode") "S${item.ParentIndexNumber ?: 1}E$index $name" else name
    }
  }
}
