/*
 * Stores a saved server as a Room row and derives its base URL and signed-in state from the
 * fields. The two extensions return copies whose password is converted through PasswordCipher.
 */
package app.lanrito.mpvex.domain.emby

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.lanrito.mpvex.utils.PasswordCipher

/**
 * A saved Emby server and, once signed in, its session (userId and apiToken).
 */
@Entity(tableName = "emby_servers")
data class EmbyServer(
  @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0,
  @JvmField val name: String,
  @JvmField val host: String,
  @JvmField val port: Int,
  @JvmField val useHttps: Boolean = false,
  @JvmField val username: String,
  @JvmField val password: String,
  @JvmField val userId: String = "",
  @JvmField val apiToken: String = "",
  @JvmField val serverName: String = "",
  @JvmField val version: String = "",
  @JvmField val createdAt: Long = System.currentTimeMillis(),
  @JvmField val lastConnected: Long = 0,
) {
  val hostUrl: String
    get() = "${if (useHttps) "https" else "http"}://$host:$port"

  /**
   * Both must be set; the empty-string defaults mean signed out.
   */
  val isLoggedIn: Boolean
    get() = userId.isNotEmpty() && apiToken.isNotEmpty()
}

// The password as the database keeps it.
fun EmbyServer.withEncryptedPassword() = copy(password = PasswordCipher.encrypt(password))

fun EmbyServer.withDecryptedPassword() = copy(password = PasswordCipher.decrypt(password))
