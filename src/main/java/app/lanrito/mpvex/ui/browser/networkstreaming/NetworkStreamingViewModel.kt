/*
 * Exposes the saved network connections and their statuses to the UI, and forwards connect,
 * disconnect, add, update and delete requests to the injected NetworkRepository. Each request is
 * launched in its own coroutine on viewModelScope, so the call returns before the repository work
 * finishes. When the view model is cleared, it calls the repository's disconnectAll.
 */
package app.lanrito.mpvex.ui.browser.networkstreaming

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.lanrito.mpvex.domain.network.NetworkConnection
import app.lanrito.mpvex.domain.network.withEncryptedPassword
import app.lanrito.mpvex.repository.NetworkRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NetworkStreamingViewModel(application: Application) :
  AndroidViewModel(application),
  KoinComponent {
  private val repository: NetworkRepository by inject()

  /**
   * WhileSubscribed(5000) keeps the upstream collected for five seconds after the last subscriber
   * leaves, so a quick screen rotation does not restart it; until the first emission the value is
   * an empty list.
   */
  val connections = repository.getAllConnections()
    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

  /**
   * Passed through as is, without stateIn, so its sharing and replay are whatever the repository
   * provides.
   */
  val connectionStatuses = repository.connectionStatuses

  fun connect(connection: NetworkConnection) {
    viewModelScope.launch {
      repository.connect(connection)
    }
  }

  fun addConnection(connection: NetworkConnection) {
    viewModelScope.launch {
      // Passwords are stored encrypted
      repository.dao.insert(connection.withEncryptedPassword())
    }
  }

  fun deleteConnection(connection: NetworkConnection) {
    viewModelScope.launch {
      repository.deleteConnection(connection)
    }
  }

  fun disconnect(connection: NetworkConnection) {
    viewModelScope.launch {
      repository.disconnect(connection)
    }
  }

  fun updateConnection(connection: NetworkConnection) {
    viewModelScope.launch {
      repository.updateConnection(connection)
    }
  }

  override fun onCleared() {
    // viewModelScope is already cancelled here, so this runs directly.
    repository.disconnectAll()
  }
}
