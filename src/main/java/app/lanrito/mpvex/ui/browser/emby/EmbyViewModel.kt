package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.loginServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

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
        _libraries.value = repository.getViews(signedIn)
      } catch (e: Exception) {
        _libraries.value = emptyList()
        _error.value = e.message ?: "加载失败"
      } finally {
        _isLoading.value = false
      }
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
}
