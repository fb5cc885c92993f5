package app.lanrito.mpvex.ui.browser.emby.collection

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.lanrito.mpvex.domain.dislike.DislikeKey
import app.lanrito.mpvex.domain.dislike.DislikeRepository
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

/**
 * The server's box sets (listed, created, deleted), and one box set's items, adding to and removing
 * from it, and the latest additions the picker offers. Failures go to [error], what went well to [toast].
 */
class EmbyCollectionViewModel(application: Application) : AndroidViewModel(application) {
  private val repository: EmbyRepository by inject(EmbyRepository::class.java)
  private val dislikes: DislikeRepository by inject(DislikeRepository::class.java)

  private val _items = MutableStateFlow<List<EmbyItem>>(emptyList())
  val items: StateFlow<List<EmbyItem>> = _items.asStateFlow()

  private val _itemsLoading = MutableStateFlow(false)
  val itemsLoading: StateFlow<Boolean> = _itemsLoading.asStateFlow()

  val _error = MutableStateFlow<String?>(null)
  val error: StateFlow<String?> = _error.asStateFlow()

  private val _toast = MutableStateFlow<String?>(null)
  val toast: StateFlow<String?> = _toast.asStateFlow()

  private val _itemCountText = MutableStateFlow("")
  val itemCountText: StateFlow<String> = _itemCountText.asStateFlow()

  private val _recentItems = MutableStateFlow<List<EmbyItem>>(emptyList())
  val recentItems: StateFlow<List<EmbyItem>> = _recentItems.asStateFlow()

  private val _boxSets = MutableStateFlow<List<EmbyItem>>(emptyList())
  val boxSets: StateFlow<List<EmbyItem>> = _boxSets.asStateFlow()

  private val _listLoading = MutableStateFlow(false)
  val listLoading: StateFlow<Boolean> = _listLoading.asStateFlow()

  /** Lists the server's box sets. */
  fun loadBoxSets(server: EmbyServer) {
    viewModelScope.launch {
      _listLoading.value = true
      runCatching { repository.getBoxSets(server) }
        .onSuccess { _boxSets.value = it }
        .onFailure { _error.value = it.message ?: "加载合集失败" }
      _listLoading.value = false
    }
  }

  /** Creates the box set [name] holding [itemIds] and lists it; [onCreated] gets its id, or null when it failed. */
  suspend fun createCollection(server: EmbyServer, name: String, itemIds: List<String>, onCreated: (String?) -> Unit) {
    runCatching { repository.createCollection(server, name, itemIds) }
      .onSuccess {
        loadBoxSets(server)
        onCreated(it.Id)
      }
      .onFailure {
        _error.value = it.message ?: "创建合集失败"
        onCreated(null)
      }
  }

  /** Deletes the box set on the server (its items stay), then takes it off the list. */
  fun deleteCollection(server: EmbyServer, collectionId: String?) {
    collectionId ?: return
    viewModelScope.launch {
      runCatching { repository.deleteItem(server, collectionId) }
        .onSuccess { _boxSets.value = _boxSets.value.filter { it.Id != collectionId } }
        .onFailure { _error.value = it.message ?: "删除合集失败" }
    }
  }

  /** Loads the items of [collectionId]; without a server nothing happens. */
  fun fetchItems(server: EmbyServer?, collectionId: String) {
    server ?: return
    viewModelScope.launch {
      _itemsLoading.value = true
      runCatching { repository.getCollectionItems(server, collectionId) }
        .onSuccess {
          _items.value = it.Items
          _itemCountText.value = "共 ${it.TotalRecordCount} 项"
        }
        .onFailure { _error.value = it.message ?: "加载合集失败" }
      _itemsLoading.value = false
    }
  }

  /** Adds [itemIds] to the collection on the server, then shows it again. */
  fun addItems(server: EmbyServer, collectionId: String, itemIds: List<String>) {
    change(server, collectionId, itemIds, true, "已添加 ${itemIds.size} 项到合集")
  }

  /** Takes [itemId] out of the collection on the server, then shows it again. */
  fun removeItem(server: EmbyServer, collectionId: String, itemId: String?) {
    itemId ?: return
    change(server, collectionId, listOf(itemId), false, "已从合集移除")
  }

  private fun change(server: EmbyServer, collectionId: String, itemIds: List<String>, add: Boolean, done: String) {
    viewModelScope.launch {
      runCatching { repository.changeCollection(server, collectionId, itemIds, add) }
        .onSuccess {
          _toast.value = done
          fetchItems(server, collectionId)
        }
        .onFailure { _error.value = it.message ?: "操作失败" }
    }
  }

  /** Puts the item on the dislike list as not a film. */
  fun markAsNotMovie(server: EmbyServer, itemId: String?, name: String?) {
    itemId ?: return
    dislikes.mark(DislikeKey(server.id, itemId), name.orEmpty(), "不是电影", null)
    _toast.value = "已标记「${name.orEmpty()}」不是电影"
  }

  /** The server's latest additions, which the picker offers to add. */
  fun loadRecent(server: EmbyServer) {
    viewModelScope.launch {
      runCatching { repository.getLatestItems(server) }
        .onSuccess { _recentItems.value = it }
        .onFailure { _error.value = it.message ?: "加载失败" }
    }
  }

  fun clearError() {
    _error.value = null
  }

  fun consumeToast() {
    _toast.value = null
  }
}
