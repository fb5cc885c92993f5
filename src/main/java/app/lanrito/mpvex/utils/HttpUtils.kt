package app.lanrito.mpvex.utils

import android.net.Uri
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

// The name a server gives a streamed file, or the one its URL ends with.
class HttpUtils {
  companion object {
    private val client = OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build()

    // The filename of the Content-Disposition header of a HEAD request: filename*=UTF-8''a%20b.mkv wins
    // over filename="a b.mkv"; null when the header names none.
    fun getFilenameFromHttpHeaders(url: String): String? {
      val disposition = client.newCall(Request.Builder().url(url).head().build()).execute().use {
        it.header("Content-Disposition")
      } ?: return null
      Regex("filename\\*=(?:UTF-8'')?([^;]+)", RegexOption.IGNORE_CASE).find(disposition)?.let {
        return URLDecoder.decode(it.groupValues[1].trim('"', ' '), "UTF-8")
      }
      return Regex("filename=\"?([^\";]+)\"?", RegexOption.IGNORE_CASE).find(disposition)?.groupValues?.get(1)?.trim()
    }

    // The last segment of the URL's path, decoded, when it looks like a file's name.
    fun extractFilenameFromUrlPath(uri: Uri): String? = uri.lastPathSegment?.takeIf { '.' in it }
  }
}
