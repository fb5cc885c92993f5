package app.lanrito.mpvex.repository

import app.lanrito.mpvex.database.dao.NetworkConnectionDao
import app.lanrito.mpvex.domain.network.NetworkConnection
import app.lanrito.mpvex.domain.network.withDecryptedPassword
import app.lanrito.mpvex.domain.network.withEncryptedPassword
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Where a connection stands since it was last tried; error holds why the try failed. */
data class ConnectionStatus(val isConnected: Boolean, val error: String? = null)

/**
 * Saved network shares (passwords decrypted) and the state of each, by connection id.
 */
class NetworkRepository(val dao: NetworkConnectionDao) {
  private val _connectionStatuses = MutableStateFlow<Map<Long, ConnectionStatus>>(emptyMap())
  val connectionStatuses: StateFlow<Map<Long, ConnectionStatus>> = _connectionStatuses.asStateFlow()

  fun getAllConnections(): Flow<List<NetworkConnection>> =
    dao.getAll().map { connections -> connections.map { it.withDecryptedPassword() } }

  suspend fun getAutoConnectConnections(): List<NetworkConnection> =
    dao.getAutoConnect().map { it.withDecryptedPassword() }

  /**
   * Reaches the share's host and port within [CONNECT_TIMEOUT_MS]. Success records the connection
   * as connected and stamps lastConnected; a failure is recorded and returned, not thrown.
   */
  suspend fun connect(connection: NetworkConnection): Result<Unit> {
    val result = withContext(Dispatchers.IO) {
      runCatching {
        Socket().use { it.connect(InetSocketAddress(connection.host, connection.port), CONNECT_TIMEOUT_MS) }
      }
    }
    result.fold(
      onSuccess = {
        setStatus(connection.id, ConnectionStatus(isConnected = true))
        updateConnection(connection.copy(lastConnected = System.currentTimeMillis()))
      },
      onFailure = { setStatus(connection.id, ConnectionStatus(isConnected = false, error = it.message ?: it.toString())) },
    )
    return result
  }

  fun disconnect(connection: NetworkConnection) {
    _connectionStatuses.update { it - connection.id }
  }

  fun disconnectAll() {
    _connectionStatuses.value = emptyMap()
  }

  /** Takes the connection with its password in clear, as the screens hold it. */
  suspend fun updateConnection(connection: NetworkConnection) {
    dao.update(connection.withEncryptedPassword())
  }

  suspend fun deleteConnection(connection: NetworkConnection) {
    disconnect(connection)
    dao.delete(connection)
  }

  private fun setStatus(id: Long, status: ConnectionStatus) {
    _connectionStatuses.update { it + (id to status) }
  }

  companion object {
    const val CONNECT_TIMEOUT_MS = 5000
  }
}
