package app.lanrito.mpvex.domain.network

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.lanrito.mpvex.utils.PasswordCipher

/**
 * A saved network share. An anonymous connection keeps an empty username and password.
 */
@Entity(tableName = "network_connections")
data class NetworkConnection(
  @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0,
  @JvmField val name: String,
  @JvmField val protocol: NetworkProtocol,
  @JvmField val host: String,
  @JvmField val port: Int,
  @JvmField val username: String = "",
  @JvmField val password: String = "",
  @JvmField val path: String = "/",
  @JvmField val isAnonymous: Boolean = false,
  @JvmField val lastConnected: Long = 0,
  @JvmField val autoConnect: Boolean = false,
  @JvmField val useHttps: Boolean = false,
)

// The password as the database keeps it.
fun NetworkConnection.withEncryptedPassword() = copy(password = PasswordCipher.encrypt(password))

fun NetworkConnection.withDecryptedPassword() = copy(password = PasswordCipher.decrypt(password))
