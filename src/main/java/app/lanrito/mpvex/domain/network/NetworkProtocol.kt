package app.lanrito.mpvex.domain.network

/**
 * The file-sharing protocols a network connection can use; the database keeps the constant's name.
 */
enum class NetworkProtocol(val displayName: String, val defaultPort: Int) {
  SMB("SMB", 445),
  FTP("FTP", 21),
  WEBDAV("WebDAV", 80),
}
