/*
 * Runs a loopback HTTP server that presents a logical byte space, described by a SegmentMap, whose
 * bytes live in scattered ranges of a remote image. register stores a Route under a numbered path.
 * serve parses the client's Range header, and respondRange turns the logical span into physical
 * ranges by binary search over the segments. openAll and openRemote then fetch those ranges
 * upstream and chain them into one 206 body. If upstream cannot be opened, onExhausted is asked
 * once for a new url. Routes idle for more than 30 minutes are dropped on later requests.
 */
package app.lanrito.mpvex.domain.iso

import android.os.SystemClock
import android.util.Log

import fi.iki.elonen.NanoHTTPD

import java.io.IOException
import java.io.InputStream
import java.io.SequenceInputStream
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.min

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Port 0 lets the OS pick a free port; listeningPort reports it once the server has started.
 */
class IsoRangeProxy : NanoHTTPD("127.0.0.1", 0) {

  /**
   * url and lastUsedAt are volatile because the serving threads replace the url on renewal and
   * stamp the time of use.
   */
  data class Route(
    val map: SegmentMap,
    @Volatile var url: String,
    val mimeType: String,
    /** 上游打不开时回调取新链接；返回 null 表示不续签 */
    val onExhausted: () -> String?,
    @Volatile var lastUsedAt: Long = SystemClock.elapsedRealtime(),
  )

  /**
   * Keys have no leading slash, e.g. "iso/3". The map is concurrent because NanoHTTPD serves
   * requests on separate threads.
   */
  private val routes = ConcurrentHashMap<String, Route>()
  private val seq = AtomicInteger(0)

  private val client by lazy { OkHttpClient() }

  /** Serves [map] of the image at [url] under a path of its own; returns the loopback url of it. */
  fun register(map: SegmentMap, url: String, mimeType: String, onExhausted: () -> String?): String {
    // The counter makes every key unique, so registering the same image twice gives two
    // independent routes.
    val key = "iso/${seq.incrementAndGet()}"
    routes[key] = Route(map, url, mimeType, onExhausted)
    return "http://127.0.0.1:$listeningPort/$key"
  }

  /**
   * A single range is opened directly. Otherwise every range must open; if one fails, the parts
   * already opened are closed and null is returned, so the caller can renew the link.
   */
  private fun openAll(route: Route, ranges: List<PhysicalRange>): InputStream? {
    if (ranges.size == 1) return openRemote(route, ranges[0].isoOffset, ranges[0].length)
    val parts = ArrayList<InputStream>(ranges.size)
    for (r in ranges) {
      val s = openRemote(route, r.isoOffset, r.length)
        ?: return parts.forEach { runCatching { it.close() } }.let { null }
      parts.add(s)
    }
    return SequenceInputStream(Collections.enumeration(parts))
  }

  /**
   * 打开物理字节流：先 Range，对端不支持(200)则跳过到 offset 再截 length。
   */
  private fun openRemote(route: Route, offset: Long, length: Long): InputStream? {
    if (length <= 0) return null
    val end = offset + length - 1
    var resp: okhttp3.Response? = null
    return try {
      resp = client.newCall(
        Request.Builder()
          .url(route.url)
          .header("Range", "bytes=$offset-$end")
          .header("User-Agent", "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36")
          .get().build(),
      ).execute()
      // A 200 means the server ignored Range and is sending from byte 0, so offset bytes are read
      // and thrown away in 64 KiB chunks. Any other status, or any thrown error, yields null,
      // which respondRange treats as a dead link.
      when (resp.code) {
        200 -> {
          val s = resp.body!!.byteStream()
          if (offset > 0) {
            // 跳过前 offset 字节
            var remaining = offset
            val buf = ByteArray(64 * 1024)
            while (remaining > 0) {
              val n = s.read(buf, 0, min(remaining, buf.size.toLong()).toInt())
              if (n <= 0) throw IOException("流比预期的短 ${offset} 字节，跳不动了")
              remaining -= n
            }
          }
          s.bounded(length)
        }
        206 -> resp.body!!.byteStream().bounded(length)
        else -> {
          Log.w("IsoRangeProxy", "upstream ${resp.code} for ${route.url.take(60)}")
          resp.close()
          null
        }
      }
    } catch (_: Throwable) {
      resp?.close()
      null
    }
  }

  private fun respondRange(route: Route, start: Long, end: Long): NanoHTTPD.Response {
    // The Content-Length comes from the requested end rather than from the clamped last.
    val clamped = end - start + 1
    val ranges: List<PhysicalRange> = run {
      val m = route.map
      // logicalStarts must be ascending for the search to work. Example: logicalStarts [0,100],
      // lengths [100,50], isoStarts [4000,9000] and a request for 90-120 give physical ranges
      // (4090, 10) and (9000, 21).
      if (start < 0 || end < start || start >= m.totalSize) return@run emptyList()
      val last = min(end, m.totalSize - 1)
      val out = ArrayList<PhysicalRange>()
      var pos = start
      while (pos <= last) {
        // 二分查找包含 pos 的段；落在段间空隙则整个区间不可满足
        var lo = 0
        var hi = m.logicalStarts.size - 1
        var idx = -1
        while (lo <= hi) {
          val mid = (lo + hi) ushr 1
          val segStart = m.logicalStarts[mid]
          if (pos < segStart) {
            hi = mid - 1
          } else if (pos < segStart + m.lengths[mid]) {
            idx = mid
            break
          } else {
            lo = mid + 1
          }
        }
        if (idx < 0) return@run emptyList()
        val segStart = m.logicalStarts[idx]
        val segEnd = min(last, segStart + m.lengths[idx] - 1)
        out.add(PhysicalRange(m.isoStarts[idx] + (pos - segStart), segEnd - pos + 1))
        pos = segEnd + 1
      }
      out
    }
    if (ranges.isEmpty()) {
      return NanoHTTPD.newFixedLengthResponse(
        NanoHTTPD.Response.Status.RANGE_NOT_SATISFIABLE, "text/plain",
        "range outside mapped segments",
      )
    }
    var stream = openAll(route, ranges)
    if (stream == null) {
      // 上游打不开时续签链接，重试一次
      val renewed = try {
        route.onExhausted()
      } catch (e: Exception) {
        Log.w("IsoRangeProxy", "onExhausted threw", e)
        null
      }
      // The new url is stored on the route, so later requests also use it. A null result or an
      // exception from the callback leads to a 503.
      if (renewed != null) {
        route.url = renewed
        Log.d("IsoRangeProxy", "retry with renewed url for token")
        stream = openAll(route, ranges)
      }
      if (stream == null) {
        return NanoHTTPD.newFixedLengthResponse(
          NanoHTTPD.Response.Status.SERVICE_UNAVAILABLE, "text/plain",
          "upstream unavailable (link likely expired)",
        )
      }
    }
    return respondWithBody(route, stream, start, end, clamped)
  }

  override fun serve(session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
    val path = session.uri.removePrefix("/").substringBefore('?')
    val route = routes[path]
      ?: return NanoHTTPD.newFixedLengthResponse(
        NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "no such iso route",
      )

    // The current route is stamped before the sweep, so its own request never evicts it. The sweep
    // drops any route last used more than 1,800,000 ms ago.
    route.lastUsedAt = SystemClock.elapsedRealtime()
    val now = SystemClock.elapsedRealtime()
    val maxAge = 30 * 60 * 1000L
    routes.entries.filter { (now - it.value.lastUsedAt) > maxAge }
      .map { it.key }
      .forEach {
        routes.remove(it)
        Log.d("IsoRangeProxy", "evict stale route $it")
      }

    val total = route.map.totalSize
    val rangeHeader = session.headers["range"]

    return if (rangeHeader.isNullOrBlank()) {
      // Without a Range header, only the first 8 MiB (8,388,608 bytes) is served, or the whole map
      // if it is smaller, still as a 206. A total of 0 or 1 byte makes end <= 0 and is refused.
      val end = min(total, 8L shl 20) - 1
      if (end <= 0) {
        return NanoHTTPD.newFixedLengthResponse(
          NanoHTTPD.Response.Status.SERVICE_UNAVAILABLE, "text/plain", "empty track",
        )
      }
      try {
        respondRange(route, 0, end)
      } catch (e: Exception) {
        Log.e("IsoRangeProxy", "serve head failed", e)
        NanoHTTPD.newFixedLengthResponse(
          NanoHTTPD.Response.Status.INTERNAL_ERROR, "text/plain", "proxy error: ${e.message}",
        )
      }
    } else {
      // Only the first spec after "bytes=" is used. With total 1000, "bytes=100-" gives (100, 999)
      // and an end past the total is clamped to 999. The suffix form "-500" has no start and gets
      // a 416.
      val spec = rangeHeader.takeIf { it.startsWith("bytes=") }
        ?.removePrefix("bytes=")?.substringBefore(',')?.trim()
      val parsed = spec?.let parse@{
        val dash = it.indexOf('-')
        if (dash < 0) null else {
          val s = it.substring(0, dash).trim().toLongOrNull() ?: return@parse null
          val e = it.substring(dash + 1).trim().let { eStr ->
            if (eStr.isEmpty()) total - 1 else eStr.toLongOrNull() ?: return@parse null
          }
          if (s < total && s >= 0) s to min(e, total - 1) else null
        }
      }
      if (parsed == null) {
        return NanoHTTPD.newFixedLengthResponse(
          NanoHTTPD.Response.Status.RANGE_NOT_SATISFIABLE, "text/plain", "range not satisfiable",
        )
      }
      try {
        respondRange(route, parsed.first, parsed.second)
      } catch (e: Exception) {
        Log.e("IsoRangeProxy", "serve range failed token=$path", e)
        NanoHTTPD.newFixedLengthResponse(
          NanoHTTPD.Response.Status.INTERNAL_ERROR, "text/plain", "proxy error: ${e.message}",
        )
      }
    }
  }

  companion object {
    @Volatile
    var instance: IsoRangeProxy? = null
      private set

    /** The running proxy, started on first use. */
    @Synchronized
    fun obtain(): IsoRangeProxy =
      instance ?: IsoRangeProxy().also {
        // Synchronized, so concurrent first calls create only one server. It runs on daemon
        // threads, so it does not keep the process alive.
        it.start(SOCKET_READ_TIMEOUT, true)
        instance = it
      }

    private fun respondWithBody(
      route: Route,
      stream: InputStream,
      start: Long,
      end: Long,
      length: Long,
    ): NanoHTTPD.Response {
      return NanoHTTPD.newFixedLengthResponse(
        NanoHTTPD.Response.Status.PARTIAL_CONTENT,
        route.mimeType,
        stream,
        length,
      ).apply {
        addHeader("Accept-Ranges", "bytes")
        // The Content-Range states the logical start and end against the mapped total, not the
        // physical offsets in the image.
        addHeader("Content-Range", "bytes $start-$end/${route.map.totalSize}")
      }
    }
  }
}
