/*
 * Runs one suspend step for a single EmbyServer, chosen by classId. Selector 0 inserts the server
 * with its password encrypted, 1 loads its playlists, and any other selector updates it. A failed
 * save is caught and its message is written to the model's error state.
 */
package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.withEncryptedPassword

internal class EmbyViewModelAddServerBlock(
  private val model: EmbyViewModel,
  private val server: EmbyServer,
  private val classId: Byte,
) {
  suspend fun execute() : Any? {
    when(classId) {
      0.toByte() -> {
        val errorFallback = "保存失败"
        val result = runCatching { model.repository.serverRepo.dao.insert(server.withEncryptedPassword()) }
        result.exceptionOrNull()?.let { t ->
          this.reportError(t, errorFallback)
        }
        return Unit
      }
      1.toByte() -> {
        // Any failure while loading yields an empty list, so the caller gets no error.
        return runCatching { model.repository.getPlaylists(server) }.getOrDefault(emptyList())
      }
      else -> {
        val errorFallback = "保存失败"
        val result = runCatching { model.repository.serverRepo.dao.update(server.withEncryptedPassword()) }
        result.exceptionOrNull()?.let { t ->
          this.reportError(t, errorFallback)
        }
        return Unit
      }
    }
  }

  /**
   * Writes the throwable's message to _error, or the fallback text when the message is null. A
   * null throwable leaves _error as it is.
   */
  private fun reportError(throwable: Throwable?, errorFallback: String) {
    throwable?.let { t ->
      model._error.value = t.message ?: errorFallback
    }
  }
}
