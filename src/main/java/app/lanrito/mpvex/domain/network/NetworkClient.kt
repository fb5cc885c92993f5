/*
 * Opens a signed-in session to an SMB, FTP or WebDAV share and offers listing and reading from an
 * offset through one interface. Each client contacts the share in its constructor, so an
 * unreachable host or a refused login fails inside openClient. Listed children take their path
 * from the requested folder plus their name.
 */
package app.lanrito.mpvex.domain.network

import android.net.Uri
import com.github.sardine.SardineFactory
import java.io.Closeable
import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Properties
import jcifs.config.PropertyConfiguration
import jcifs.context.BaseContext
import jcifs.smb.NtlmPasswordAuthenticator
import jcifs.smb.SmbFile
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient

/** A signed-in session with a share; the protocol's client package does the work. */
interface NetworkClient : Closeable {
  fun list(path: String): List<NetworkFile>

  /** The file's bytes from [offset] on. */
  fun open(path: String, offset: Long): InputStream
}

/**
 * Only the FTP client applies it, as both its connect timeout and its default timeout.
 */
const val CLIENT_TIMEOUT_MS = 5000

/** Reaches the share and signs in; a refusal throws with the server's own answer. */
fun NetworkConnection.openClient(): NetworkClient = when (protocol) {
  NetworkProtocol.SMB -> SmbClient(this)
  NetworkProtocol.FTP -> FtpClient(this)
  NetworkProtocol.WEBDAV -> WebDavClient(this)
}

/**
 * Trailing slashes are dropped first, so "/movies/" with "x.mkv" gives "/movies/x.mkv", and "/"
 * gives "/x.mkv".
 */
private fun childPath(folder: String, name: String) = folder.trimEnd('/') + "/" + name

private class FtpClient(connection: NetworkConnection) : NetworkClient {
  private val ftp = FTPClient().apply {
    connectTimeout = CLIENT_TIMEOUT_MS
    defaultTimeout = CLIENT_TIMEOUT_MS
    controlEncoding = "UTF-8"
    connect(connection.host, connection.port)
    // An anonymous session logs in as "anonymous" with the connection's password. On a refusal,
    // the server's reply becomes the exception after the socket is closed.
    if (!login(if (connection.isAnonymous) "anonymous" else connection.username, connection.password)) {
      val answer = replyString.trim()
      disconnect()
      throw IOException(answer)
    }
    // These are set after login so every later listing and transfer uses them. Binary mode keeps
    // byte offsets exact.
    enterLocalPassiveMode()
    setFileType(FTP.BINARY_FILE_TYPE)
  }

  /**
   * The single control connection carries one command at a time, so listings lock on it.
   */
  override fun list(path: String) = synchronized(ftp) {
    ftp.listFiles(path).filter { it.name != "." && it.name != ".." }
      .map { NetworkFile(it.name, childPath(path, it.name), it.isDirectory, it.size) }
  }

  // The transfer is acknowledged when the stream closes, so the session can take the next command.
  override fun open(path: String, offset: Long): InputStream {
    // The restart offset applies to the next retrieve, so it is set right before it. A null stream
    // means the server refused, and its reply is thrown.
    ftp.restartOffset = offset
    val stream = ftp.retrieveFileStream(path) ?: throw IOException(ftp.replyString.trim())
    return object : FilterInputStream(stream) {
      override fun close() {
        super.close()
        ftp.completePendingCommand()
      }
    }
  }

  override fun close() {
    // A failed logout is ignored, so disconnect still runs.
    runCatching { ftp.logout() }
    ftp.disconnect()
  }
}

private class SmbClient(private val connection: NetworkConnection) : NetworkClient {
  /**
   * Empty properties give the jcifs defaults. Every SmbFile built on this context uses its
   * credentials.
   */
  private val context = BaseContext(PropertyConfiguration(Properties())).let {
    if (connection.isAnonymous) it.withAnonymousCredentials()
    else it.withCredentials(NtlmPasswordAuthenticator(connection.username, connection.password))
  }

  init {
    // Listing the starting path here makes a bad share or login fail at open time.
    list(connection.path)
  }

  // The first part of a path is the share, "/" lists the shares.
  private fun file(path: String) = SmbFile("smb://${connection.host}:${connection.port}$path", context)

  /**
   * Directory names arrive with a trailing slash, which is stripped before the child path is
   * built.
   */
  override fun list(path: String) = file(path.trimEnd('/') + "/").listFiles().map {
    val name = it.name.trimEnd('/')
    NetworkFile(name, childPath(path, name), it.isDirectory, it.length())
  }

  override fun open(path: String, offset: Long): InputStream = file(path).openInputStream().apply { skip(offset) }

  override fun close() {
    context.close()
  }
}

private class WebDavClient(private val connection: NetworkConnection) : NetworkClient {
  private val sardine =
    if (connection.isAnonymous) SardineFactory.begin() else SardineFactory.begin(connection.username, connection.password)

  init {
    // A depth-0 PROPFIND on the starting path checks reachability and credentials.
    sardine.list(url(connection.path), 0)
  }

  /**
   * Each segment is encoded on its own so slashes stay separators: "/My Films" becomes
   * "/My%20Films".
   */
  private fun url(path: String) =
    "${if (connection.useHttps) "https" else "http"}://${connection.host}:${connection.port}" +
      path.split('/').joinToString("/") { Uri.encode(it) }

  // The first resource of a listing is the folder itself.
  override fun list(path: String) = sardine.list(url(path.trimEnd('/') + "/"), 1).drop(1)
    .map { NetworkFile(it.name, childPath(path, it.name), it.isDirectory, it.contentLength ?: 0) }

  /**
   * An open-ended Range asks for everything from offset to the end.
   */
  override fun open(path: String, offset: Long): InputStream = sardine.get(url(path), mapOf("Range" to "bytes=$offset-"))

  override fun close() {
    sardine.shutdown()
  }
}
