package app.lanrito.mpvex.database.repository

import app.lanrito.mpvex.database.dao.EmbyServerDao
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.withDecryptedPassword
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Saved Emby servers with their passwords decrypted. Writes go through [dao] and take the
 * encrypted copy (withEncryptedPassword).
 */
class EmbyServerRepository(val dao: EmbyServerDao) {
  val allServers: Flow<List<EmbyServer>> = dao.observeAll().map { servers -> servers.map { it.withDecryptedPassword() } }

  suspend fun getById(id: Long): EmbyServer? = dao.getById(id)?.withDecryptedPassword()

  suspend fun getAll(): List<EmbyServer> = dao.getAll().map { it.withDecryptedPassword() }
}
