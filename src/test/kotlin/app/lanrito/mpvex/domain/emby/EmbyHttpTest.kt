/*
 * Covers the messages of EmbyApiException, the url and token header that EmbyClient.authedRequest
 * builds, and the retry and token-renewal path of EmbyClient.execString against a local NanoHTTPD
 * server. The last test swaps EmbyHttp's token and unauthorized hooks, and resets the latter
 * afterwards.
 */
package app.lanrito.mpvex.domain.emby

import fi.iki.elonen.NanoHTTPD
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application: these rules need no Koin.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmbyHttpTest {
  private val server = EmbyServer(name = "home", host = "localhost", port = 8096, username = "u", password = "", apiToken = "old")

  @Test
  fun errorMessagesNameTheKindOfFailure() {
    // The body is trimmed, and a blank body leaves the message at its status part.
    assertEquals("鉴权失败（401）：bad", EmbyApiException(401, "  bad \n").message)
    assertEquals("鉴权失败（403）", EmbyApiException(403, "").message)
    assertEquals("资源不存在（404）", EmbyApiException(404, " ").message)
    assertEquals("服务器出错（503）：x", EmbyApiException(503, "x").message)
    assertEquals("网络不可用（-1）：refused", EmbyApiException(-1, "refused").message)
    // A 130-character body is cut to 120.
    assertEquals("请求失败（0）：" + "y".repeat(120), EmbyApiException(0, "y".repeat(130)).message)
  }

  @Test
  fun requestsCarryTheTokenAndLeaveOutNullQueryValues() {
    val request = EmbyClient.authedRequest(server, "/Shows/NextUp", mapOf("UserId" to "u1", "SeriesId" to null, "SearchTerm" to "a b&c")).build()
    // The null SeriesId is left out, the space becomes + and the & becomes %26.
    assertEquals("http://localhost:8096/emby/Shows/NextUp?UserId=u1&SearchTerm=a+b%26c", request.url.toString())
    assertEquals("old", request.header("X-Emby-Token"))
  }

  @Test
  fun serverErrorsAreRetriedAndA401IsReplayedWithTheRenewedToken() {
    val seen = mutableListOf<String>()
    // The first two calls to /busy get 503 and the third succeeds, which is why /busy appears
    // three times in the log.
    var failures = 2
    val http = object : NanoHTTPD(0) {
      override fun serve(session: IHTTPSession): Response {
        val token = session.headers["x-emby-token"].orEmpty()
        seen += "${session.uri} $token"
        return when {
          session.uri.endsWith("/busy") && failures-- > 0 -> newFixedLengthResponse(Response.Status.SERVICE_UNAVAILABLE, "text/plain", "")
          // Any other path answers 401 until the token is new. The first Views call therefore
          // fails, onUnauthorized renews the token, and the replayed call carries the new token.
          token != "new" && !session.uri.endsWith("/busy") -> newFixedLengthResponse(Response.Status.UNAUTHORIZED, "text/plain", "")
          else -> newFixedLengthResponse("{}")
        }
      }
    }.apply { start() }
    try {
      val at = server.copy(port = http.listeningPort)
      var token = "old"
      EmbyHttp.tokenHolder = { token }
      EmbyHttp.onUnauthorized = { token = "new" }
      assertEquals("{}", EmbyClient.execString(EmbyClient.authedRequest(at, "/busy").build()))
      assertEquals("{}", EmbyClient.execString(EmbyClient.authedRequest(at, "/Users/u1/Views").build()))
      assertEquals(listOf("/emby/busy old", "/emby/busy old", "/emby/busy old", "/emby/Users/u1/Views old", "/emby/Users/u1/Views new"), seen)
    } finally {
      http.stop()
      EmbyHttp.onUnauthorized = null
    }
  }
}
