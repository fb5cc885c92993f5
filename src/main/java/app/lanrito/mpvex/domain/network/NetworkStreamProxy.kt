/*
 * Streams share files to the player through a loopback HTTP server: url records a connection and
 * file under a key and returns its address, and serve finds that key again for each request. The
 * server starts on the first url call, on a port the system picks.
 */
package app.lanrito.mpvex.domain.network

import android.net.Uri
import fi.iki.elonen.NanoHTTPD
import java.io.FilterInputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands a share's videos to the player as loopback HTTP URLs. Each request signs in anew and reads
 * the file through the protocol's client from the offset its Range asks for, so the player can seek.
 */
class NetworkStreamProxy : NanoHTTPD("127.0.0.1", 0) {
  private class Route(val connection: NetworkConnection, val file: NetworkFile)

  private val routes = ConcurrentHashMap<String, Route>()

  fun url(connection: NetworkConnection, file: NetworkFile): String {
    if (!isAlive) start()
    /**
     * Raw path here, percent-encoded in the address; they meet because the server hands serve a
     * decoded URI: id 3 and /a b.mkv give key 3/a b.mkv.
     */
    val key = "${connection.id}${file.path}"
    routes[key] = Route(connection, file)
    return "http://127.0.0.1:$listeningPort/${connection.id}${Uri.encode(file.path, "/")}"
  }

  override fun serve(session: IHTTPSession): Response {
    val route = routes[session.uri.removePrefix("/")]
      ?: return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no such file")
    val range = session.headers["range"]
    // Only the Range start is read: bytes=500- on a 1000-byte file returns 500 bytes, with
    // Content-Range bytes 500-999/1000.
    val start = range?.removePrefix("bytes=")?.substringBefore('-')?.toLongOrNull() ?: 0L
    val size = route.file.size
    return try {
      val client = route.connection.openClient()
      val body = runCatching { client.open(route.file.path, start) }.getOrElse {
        client.close()
        throw it
      }
      // Closing the body also closes the client, so finishing a response releases it.
      val stream = object : FilterInputStream(body) {
        override fun close() {
          runCatching { super.close() }
          client.close()
        }
      }
      val status = if (range == null) Response.Status.OK else Response.Status.PARTIAL_CONTENT
      newFixedLengthResponse(status, route.file.mimeType ?: "application/octet-stream", stream, size - start).apply {
        addHeader("Accept-Ranges", "bytes")
        if (range != null) addHeader("Content-Range", "bytes $start-${size - 1}/$size")
      }
    } catch (e: Exception) {
      newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.message)
    }
  }
}
