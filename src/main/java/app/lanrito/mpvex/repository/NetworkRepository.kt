package app.lanrito.mpvex.repository

import app.lanrito.mpvex.database.dao.NetworkConnectionDao
import app.lanrito.mpvex.domain.network.NetworkClient
import app.lanrito.mpvex.domain.network.NetworkConnection
import app.lanrito.mpvex.domain.network.NetworkFile
import app.lanrito.mpvex.domain.network.NetworkStreamProxy
import app.lanrito.mpvex.domain.network.openClient
import app.lanrito.mpvex.domain.network.withDecryptedPassword
import app.lanrito.mpvex.domain.network.withEncryptedPassword
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Where a connection stands since it was last tried; error holds why the try failed. */
data class ConnectionStatus(val isConnected: Boolean, val error: String? = null)

/**
 * Saved network shares (passwords decrypted), the state of each and its signed-in client, by
 * connection id.
 */
class NetworkRepository(val dao: NetworkConnectionDao) {
  private val _connectionStatuses = MutableStateFlow<Map<Long, ConnectionStatus>>(emptyMap())
  val connectionStatuses: StateFlow<Map<Long, ConnectionStatus>> = _connectionStatuses.asStateFlow()
  private val clients = ConcurrentHashMap<Long, NetworkClient>()
  private val streamProxy by lazy { NetworkStreamProxy() }

  fun getAllConnections(): Flow<List<NetworkConnection>> =
    dao.getAll().map { connections -> connections.map { it.withDecryptedPassword() } }

  suspend fun getConnection(id: Long): NetworkConnection? = getAllConnections().first().find { it.id == id }

  suspend fun getAutoConnectConnections(): List<NetworkConnection> =
    dao.getAutoConnect().map { it.withDecryptedPassword() }

  /**
   * Signs in to the share through its protocol's client, which is kept for listing. Success records
   * the connection as connected and stamps lastConnected; a failure is recorded and returned, not
   * thrown.
   */
  suspend fun connect(connection: NetworkConnection): Result<Unit> {
    val result = withContext(Dispatchers.IO) { runCatching { connection.openClient() } }
    result.fold(
      onSuccess = { client ->
        clients.put(connection.id, client)?.let(::closeQuietly)
        updateConnection(connection.copy(lastConnected = System.currentTimeMillis()))
        setStatus(connection.id, ConnectionStatus(isConnected = true))
      },
      onFailure = { setStatus(connection.id, ConnectionStatus(isConnected = false, error = it.message ?: it.toString())) },
    )
    return result.map { }
  }

  /** The folder's entries through the connection's signed-in client. */
  suspend fun listFiles(connectionId: Long, path: String): Result<List<NetworkFile>> = withContext(Dispatchers.IO) {
    runCatching { (clients[connectionId] ?: throw IOException("未连接")).list(path) }
  }

  /** A loopback URL that streams [file] to the player. */
  fun streamUrl(connection: NetworkConnection, file: NetworkFile): String = streamProxy.url(connection, file)

  fun disconnect(connection: NetworkConnection) {
    clients.remove(connection.id)?.let(::closeQuietly)
    _connectionStatuses.update { it - connection.id }
  }

  fun disconnectAll() {
    clients.values.forEach(::closeQuietly)
    clients.clear()
    _connectionStatuses.value = emptyMap()
  }

  // Signing out talks to the server, which the main thread may not do.
  private fun closeQuietly(client: NetworkClient) {
    thread { runCatching { client.close() } }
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
}
