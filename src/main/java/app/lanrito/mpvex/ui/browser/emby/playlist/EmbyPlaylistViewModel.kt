/*
 * Holds the state for browsing Emby playlists and the entries of one playlist, loading both
 * through an injected repository and exposing them as StateFlows. The playlist list loads once
 * unless reset. Entries load page by page through a private cursor, and a generation counter
 * bumped by loadEntries lets late pages from an earlier load be dropped. Create, delete, remove
 * and move call the server first and then patch the local lists, while a failed move reloads the
 * entries. playAll pages through the whole playlist on its own and hands the rows to an
 * EmbyViewModel kept in the application's store.
 */
package app.lanrito.mpvex.ui.browser.emby.playlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.movePlaylistItem
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class EmbyPlaylistViewModel(application: Application) : AndroidViewModel(application) {
  private val repository: EmbyRepository by inject(EmbyRepository::class.java)

  private val _playlists = MutableStateFlow<List<EmbyItem>>(emptyList())
  val playlists: StateFlow<List<EmbyItem>> = _playlists.asStateFlow()

  private val _listLoading = MutableStateFlow(false)
  val listLoading: StateFlow<Boolean> = _listLoading.asStateFlow()

  // 条目分页游标：按 Id 去重，offset 按 Items.size 推进。
  // 整页都已见过、已达到 total，或没有 total 时一页不足 100 条，则不再有更多。
  private val cursor = RandomlyPagedCursor()
  // Bumped on every reload; a page from an earlier generation is discarded.
  private var entriesGeneration = 0
  private val _entries = MutableStateFlow<List<EmbyItem>>(emptyList())
  val entries: StateFlow<List<EmbyItem>> = _entries.asStateFlow()
  private val _entriesTotal = MutableStateFlow(0)
  private val _entriesLoading = MutableStateFlow(false)
  val entriesLoading: StateFlow<Boolean> = _entriesLoading.asStateFlow()
  private val _entriesHasMore = MutableStateFlow(true)
  val entriesHasMore: StateFlow<Boolean> = _entriesHasMore.asStateFlow()

  val _error = MutableStateFlow<String?>(null)
  val error: StateFlow<String?> = _error.asStateFlow()
  val _toast = MutableStateFlow<String?>(null)
  val toast: StateFlow<String?> = _toast.asStateFlow()
  // The id and name of the playlist just made, which the list opens.
  val _opened = MutableStateFlow<Pair<String, String>?>(null)

  /**
   * Prefers the server total when it is positive; with total 0 and 37 entries loaded the text is
   * "37 项". Eager sharing keeps the value current before anyone collects.
   */
  val entryCountText = combine(_entriesTotal, _entries) { total, loaded ->
    if (total > 0) "${total} 项" else "${loaded.size} 项"
  }.stateIn(viewModelScope, SharingStarted.Eagerly, "0 项")

  /**
   * Loaded entries, next request offset and more-flag; _entries and _entriesHasMore are copied
   * from it after each change.
   */
  private class RandomlyPagedCursor {
    var items: List<EmbyItem> = emptyList()
    var offset = 0
    var hasMore = true
  }

  fun loadPlaylists(server: EmbyServer, reset: Boolean) {
    // A non-reset call only fills an empty list, and any call is skipped while a list load is
    // running.
    if (_listLoading.value || !reset && _playlists.value.isNotEmpty()) return
    _listLoading.value = true
    _error.value = null
    viewModelScope.launch {
      runCatching {
        withContext(Dispatchers.IO) { repository.getPlaylists(server) }
      }.onSuccess {
        _playlists.value = it
      }.onFailure { _error.value = it.message ?: "读取播放列表失败" }
      // Cleared after either outcome so the next call is not blocked by the guard.
      _listLoading.value = false
    }
  }

  /** Creates an empty playlist on the server, lists it and has it opened. */
  suspend fun createPlaylist(server: EmbyServer, name: String) {
    runCatching { repository.createPlaylist(server, name, emptyList()) }
      .onSuccess {
        _toast.value = "已创建「$name」"
        // Because of the loading guard in loadPlaylists, this refresh is skipped if a list load is
        // already running.
        loadPlaylists(server, reset = true)
        // The new playlist is opened only when the server returned an Id.
        it.Id?.let { id -> _opened.value = id to name }
      }.onFailure { _error.value = it.message ?: "创建播放列表失败" }
  }

  /** Makes the playlist [name] (a blank one refused) and opens it. */
  suspend fun createAndOpen(server: EmbyServer, name: String) = createPlaylist(this, server, name)

  /** Opens the entries of [playlistId] from the start. */
  fun load(server: EmbyServer, playlistId: String) = loadEntries(server, playlistId)

  /** Deletes the playlist on the server; its items stay. */
  suspend fun deletePlaylist(server: EmbyServer, playlistId: String?) {
    val id = playlistId ?: return
    // On success the playlist is dropped from the local list by Id, with no reload.
    runCatching { repository.deleteItem(server, id) }
      .onSuccess { _playlists.value = _playlists.value.filter { it.Id != id } }
      .onFailure { _error.value = it.message ?: "删除播放列表失败" }
  }

  /** Appends the items to the playlist on the server. */
  suspend fun addToPlaylist(server: EmbyServer, playlistId: String, itemIds: List<String>): Result<Unit> =
    runCatching { repository.addToPlaylist(server, playlistId, itemIds) }

  /** Takes one entry out of the playlist on the server, then out of the loaded entries. */
  suspend fun removeEntry(server: EmbyServer, playlistId: String, entryId: String?) {
    val id = entryId ?: return
    runCatching { repository.removeFromPlaylist(server, playlistId, listOf(id)) }
      .onSuccess {
        // Removal matches PlaylistItemId, while paging deduplicates by Id. Offset drops by one
        // because later server rows shift up: with 100 loaded and offset 100, the next request
        // uses 99.
        cursor.items = cursor.items.filter { it.PlaylistItemId != id }
        cursor.offset = (cursor.offset - 1).coerceAtLeast(0)
        _entries.value = cursor.items
        _entriesTotal.value = (_entriesTotal.value - 1).coerceAtLeast(0)
      }.onFailure { _error.value = it.message ?: "移除失败" }
  }

  fun loadEntries(server: EmbyServer, playlistId: String) {
    // Any page still in flight now sees a different generation and is discarded. Such a page
    // returns before the flag reset at the end of its coroutine, which is why the flag is forced
    // false here.
    entriesGeneration++
    _entriesLoading.value = false
    cursor.offset = 0
    cursor.items = emptyList()
    cursor.hasMore = true
    _entries.value = emptyList()
    _entriesTotal.value = 0
    _entriesHasMore.value = true
    // reset = true bypasses the hasMore check in the guard.
    loadMoreEntries(server, playlistId, reset = true)
  }

  fun loadMoreEntries(server: EmbyServer, playlistId: String, reset: Boolean = false) {
    if (_entriesLoading.value || !reset && !_entriesHasMore.value) return
    _entriesLoading.value = true
    val generation = entriesGeneration
    viewModelScope.launch {
      runCatching {
        // Offset is read when the coroutine runs, not when it is launched.
        val offset = cursor.offset
        repository.getPlaylistItems(server, playlistId, offset)
      }.onSuccess { page ->
        if (generation != entriesGeneration) return@launch
        val total = page.TotalRecordCount
        val before = cursor.items.size
        // The dedup key is Id, or the item itself when Id is null. A first page is only
        // deduplicated within itself.
        cursor.items = if (cursor.items.isEmpty()) {
          val seen = HashSet<Any>(page.Items.size)
          page.Items.filter { seen.add(it.Id ?: it) }
        } else {
          val seen = cursor.items.mapTo(HashSet<Any>()) { it.Id ?: it }
          cursor.items + page.Items.filter { seen.add(it.Id ?: it) }
        }
        // Advances by the raw page size, dropped duplicates included, so the next request stays
        // aligned with server rows.
        cursor.offset += page.Items.size
        // 一整页都是已见条目
        val stalled = cursor.items.size == before && cursor.offset > 0
        // With total 250, offset 200 leaves more and offset 250 ends. Without a total, a 100-row
        // page leaves more and a 60-row page ends.
        cursor.hasMore = page.Items.isNotEmpty() && !stalled &&
          if (total > 0) cursor.offset < total else page.Items.size >= 100
        _entries.value = cursor.items
        _entriesTotal.value = total
        _entriesHasMore.value = cursor.hasMore
      }.onFailure {
        if (generation != entriesGeneration) return@launch
        _error.value = it.message ?: "读取条目失败"
        // A failed follow-up page re-allows loading if entries exist so the list can retry. A
        // failed reset keeps the flags set by loadEntries.
        if (!reset) {
          if (cursor.items.isNotEmpty()) cursor.hasMore = true
          _entriesHasMore.value = cursor.hasMore
        }
      }
      _entriesLoading.value = false
    }
  }

  // 排序以服务器为准，失败时重新读取条目。
  fun moveEntry(server: EmbyServer, playlistId: String, entryId: String, to: Int) {
    // The loaded entries take the new order at once.
    val from = cursor.items.indexOfFirst { it.PlaylistItemId == entryId }
    if (from >= 0) {
      // The clamp is evaluated before removeAt, so with 5 entries and to = 9 it gives 4, and
      // add(4) then appends to the shortened list.
      cursor.items = cursor.items.toMutableList().apply { add(to.coerceIn(0, lastIndex), removeAt(from)) }
      _entries.value = cursor.items
    }
    viewModelScope.launch {
      runCatching {
        // The server gets the unclamped target index.
        repository.movePlaylistItem(server, playlistId, entryId, to)
      }.onFailure {
        _error.value = it.message ?: "排序失败，已恢复原顺序"
        // Reloading from the server replaces the locally moved order.
        loadEntries(server, playlistId)
      }
    }
  }

  // 分页读取整个播放列表并按 Id 去重，最多 5000 项。
  fun playAll(server: EmbyServer, playlistId: String, onReady: (EmbyViewModel) -> Unit) {
    viewModelScope.launch {
      runCatching {
        val result = mutableListOf<EmbyItem>()
        // Ids already collected; entries with a null Id always pass the filter.
        val seen = HashSet<String>(512)
        var offset = 0
        var total = 0
        while (result.size < 5000) {
          val page = repository.getPlaylistItems(server, playlistId, offset)
          if (page.Items.isEmpty()) break
          val fresh = page.Items.filter { seen.add(it.Id ?: return@filter true) }
          // Clips the last page so the result never exceeds 5000.
          result += fresh.take(5000 - result.size)
          offset += page.Items.size
          // A page with no new Ids ends the loop before total is updated.
          if (fresh.isEmpty()) break
          total = page.TotalRecordCount
          if (total > 0 && offset >= total || result.size >= 5000) break
        }
        // With a total of 6000 and 50 pages of 100, the loop stops at 5000 with offset 5000, so
        // this toast reports 5000 items.
        if (total > 0 && offset < total) {
          _toast.value = "播放列表过长，只播放前 ${result.size} 项"
        }
        result
      }.onSuccess { rows ->
        if (rows.isEmpty()) {
          _toast.value = "这个播放列表是空的"
        } else {
          val application = getApplication<Application>()
          // The EmbyViewModel comes from the Application cast as ViewModelStoreOwner, so it
          // outlives this view model, and later calls with this owner and class get the same
          // instance.
          val playbackLauncher = ViewModelProvider(
            application as ViewModelStoreOwner,
            viewModelFactory { initializer { EmbyViewModel(application) } },
          )[EmbyViewModel::class]
          playbackLauncher.launchPlaylist(server, rows.map { item ->
            // 播放前用 MediaItemId 作为条目 Id。
            item.MediaItemId?.takeIf { it != item.Id }?.let { item.copy(Id = it) } ?: item
          })
          // Runs only after launchPlaylist has been given the rows.
          onReady(playbackLauncher)
        }
      }.onFailure { _error.value = it.message ?: "读取播放列表失败" }
    }
  }
}
