/*
 * Fetches one byte span of a remote resource over HTTP, using whatever url the provider returns at
 * the time of the call. It sends a Range request and accepts either a 206 slice or a whole 200
 * body, from which it cuts the span itself. Any total size a response reveals is kept in
 * cachedTotal.
 */
package app.lanrito.mpvex.domain.iso

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request

class HttpRangeReader(
  private val urlProvider: () -> String?,
)
{
  /**
   * The client waits 15 s to connect and 30 s between reads, and lets OkHttp retry failed
   * connections.
   */
  private val client = OkHttpClient.Builder()
    .connectTimeout(15, TimeUnit.SECONDS)
    .readTimeout(30, TimeUnit.SECONDS)
    .retryOnConnectionFailure(true)
    .build()

  /**
   * Holds -1 until a response shows the total size; it is volatile so a value written by one
   * calling thread is seen by the others.
   */
  @Volatile
  private var cachedTotal: Long = -1L

  fun readAt(
    offset: Long,
    length: Long,
  ): ByteArray
  {
    if (offset < 0 || length < 0) return ByteArray(0)
    val url = urlProvider() ?: return ByteArray(0)
    if (length == 0L) return ByteArray(0)

    // end 溢出时按开放区间处理
    val start = if (offset < 0) 0L else offset
    // The end is inclusive: offset 100 with length 50 sends bytes=100-149. If start+length-1 wraps
    // past Long.MAX_VALUE, the range is left open-ended.
    val end = when
    {
      length == Long.MAX_VALUE         -> Long.MAX_VALUE
      start + length - 1L  < start     -> Long.MAX_VALUE
      else                             -> start + length - 1L
    }

    val request = Request.Builder()
      .url(url)
      .header("Range", "bytes=$start-$end")
      .header("User-Agent", "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36")
      .get()
      .build()

    client.newCall(request).execute().use { resp ->
      val body = resp.body ?: return ByteArray(0)
      if (!resp.isSuccessful)
        throw IOException("HTTP ${resp.code} for range $start-$end")
      // Example: a 1000-byte body with start 900 and end 1099 gives s=900 and e=1100, which is
      // clamped to 1000, so 100 bytes are returned.
      if (resp.code == 200)
      {
        // 服务端忽略 Range 返回整包时，自行截取所需区间
        val data = body.bytes()
        cachedTotal = data.size.toLong()
        val s = if (start > data.size) data.size.toLong() else start
        val e = if (end == Long.MAX_VALUE) data.size.toLong() else end + 1L
        val to = if (e > data.size) data.size.toLong() else e
        return if (to > s) data.copyOfRange(s.toInt(), to.toInt()) else ByteArray(0)
      }
      val data = body.bytes()
      val contentRange = resp.header("Content-Range").orEmpty()
      // The total is read after the last '/', so "bytes 0-99/5000" gives 5000. A '*' or a missing
      // header leaves cachedTotal as it was.
      val total = contentRange.lastIndexOf('/').let { i ->
        if (i < 0 || i == contentRange.lastIndex) null
        else contentRange.substring(i + 1).trim().toLongOrNull()?.takeIf { it > 0 }
      }
      cachedTotal = total ?: cachedTotal
      if (data.isEmpty()) throw IOException("空响应 range $start-$end")
      return data
    }
  }
}
