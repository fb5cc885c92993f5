package app.lanrito.mpvex.ui.browser.networkstreaming

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.lanrito.mpvex.domain.network.NetworkConnection
import app.lanrito.mpvex.domain.network.NetworkFile
import app.lanrito.mpvex.repository.NetworkRepository
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.ui.player.playerActivityClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The folders and videos of one share, from the connection's path down: the current folder, its
 * entries (folders first), whether a listing runs and why the last one failed.
 */
class NetworkBrowserViewModel(application: Application, private val connectionId: Long) :
  AndroidViewModel(application),
  KoinComponent {
  private val repository: NetworkRepository by inject()
  private val playerPreferences: PlayerPreferences by inject()
  private var connection: NetworkConnection? = null

  private val _files = MutableStateFlow<List<NetworkFile>>(emptyList())
  val files = _files.asStateFlow()
  private val _isLoading = MutableStateFlow(false)
  val isLoading = _isLoading.asStateFlow()
  private val _error = MutableStateFlow<String?>(null)
  val error = _error.asStateFlow()
  private val _currentPath = MutableStateFlow<String?>(null)
  val currentPath = _currentPath.asStateFlow()
  private var loadGeneration = 0

  /** Connects the share unless it is connected, then lists the current folder, at first the connection's path. */
  suspend fun tryAutoConnect() {
    val connection = repository.getConnection(connectionId) ?: return
    this.connection = connection
    if (repository.connectionStatuses.value[connectionId]?.isConnected != true) {
      _isLoading.value = true
      repository.connect(connection).onFailure {
        _error.value = it.message ?: it.toString()
        _isLoading.value = false
        return
      }
    }
    loadFiles(_currentPath.value ?: connection.path)
  }

  private suspend fun loadFiles(path: String) {
    val generation = ++loadGeneration
    _isLoading.value = true
    _error.value = null
    val result = repository.listFiles(connectionId, path)
    if (generation != loadGeneration) return
    result.fold(
      onSuccess = { entries ->
        _currentPath.value = path
        _files.value = entries.filter { it.isDirectory || it.isVideo }
          .sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() }))
      },
      onFailure = { _error.value = it.message ?: it.toString() },
    )
    _isLoading.value = false
  }

  fun openFolder(folder: NetworkFile) {
    viewModelScope.launch { loadFiles(folder.path) }
  }

  /** Lists the parent folder; false at the connection's own path, which the screen leaves instead. */
  fun navigateUp(): Boolean {
    val path = _currentPath.value?.trimEnd('/') ?: return false
    if (path == connection?.path?.trimEnd('/')) return false
    viewModelScope.launch { loadFiles(path.substringBeforeLast('/').ifEmpty { "/" }) }
    return true
  }

  /** Starts the player on the video's stream. */
  fun playFile(context: Context, file: NetworkFile) {
    val connection = connection ?: return
    val intent = Intent(Intent.ACTION_VIEW).apply {
      setDataAndType(Uri.parse(repository.streamUrl(connection, file)), "video/*")
      setClass(context, playerPreferences.playerActivityClass())
      putExtra("title", file.name)
    }
    context.startActivity(intent)
  }
}
