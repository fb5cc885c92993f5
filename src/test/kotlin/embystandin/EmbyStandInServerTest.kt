package embystandin

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The stand-in server's rules the app's flows rest on: sign-in and 401, paging and filters, user data, Range. */
class EmbyStandInServerTest {
  private val server = EmbyStandInServer(port = 0)
  private val http = OkHttpClient()
  private lateinit var base: String

  @Before fun start() {
    base = "http://${server.host}:${server.start()}/emby"
  }

  @After fun stop() = server.stop()

  private fun call(path: String, token: String? = null, method: String = "GET", body: String? = null, range: String? = null): Response {
    val b = Request.Builder().url(base + path)
    token?.let { b.header("X-Emby-Token", it) }
    range?.let { b.header("Range", it) }
    if (method != "GET") b.method(method, (body ?: "").toRequestBody("application/json".toMediaType()))
    return http.newCall(b.build()).execute()
  }

  private fun json(r: Response) = r.use { Json.parseToJsonElement(it.body!!.string()).jsonObject }

  private fun login(pw: String = "admin123") = call("/Users/AuthenticateByName", method = "POST", body = """{"Username":"admin","Pw":"$pw"}""")

  private fun JsonObject.s(key: String) = get(key)!!.jsonPrimitive.content

  private fun items(r: Response) = json(r).let { it["Items"]!!.jsonArray.map { e -> e.jsonObject } to it.s("TotalRecordCount").toInt() }

  private fun signIn() = json(login()).let { it.s("AccessToken") to it["User"]!!.jsonObject.s("Id") }

  @Test fun tokensComeFromSignInAndAreRefusedWhenUnknownOrRevoked() {
    assertEquals(401, login("wrong").use { it.code })
    val (token, uid) = signIn()
    assertEquals(401, call("/Users/$uid/Views").use { it.code })
    assertEquals(401, call("/Users/$uid/Views", token = "stale").use { it.code })
    assertEquals(200, call("/Users/$uid/Views", token).use { it.code })
    assertEquals(200, call("/Users/$uid/Views?api_key=$token").use { it.code })
    server.revokeAllTokens()
    assertEquals(401, call("/Users/$uid/Views", token).use { it.code })
    val (fresh, _) = signIn()
    assertNotEquals(token, fresh)
    assertEquals(200, call("/Users/$uid", fresh).use { it.code })
  }

  @Test fun itemQueriesPageFilterAndSort() {
    val (token, uid) = signIn()
    val (last, total) = items(call("/Users/$uid/Items?IncludeItemTypes=Movie&Recursive=true&SortBy=SortName&StartIndex=200&Limit=200", token))
    assertEquals(230, total)
    assertEquals(30, last.size)
    val names = last.map { it.s("Name") }
    assertEquals(names.sortedBy(::sortName), names)
    val (action, actionTotal) = items(call("/Users/$uid/Items?IncludeItemTypes=Movie&Recursive=true&Genres=Action&Limit=5", token))
    assertEquals(5, action.size)
    assertTrue(actionTotal in 6 until 230 && action.all { m -> m["Genres"]!!.jsonArray.any { it.jsonPrimitive.content == "Action" } })
  }

  @Test fun userDataChangesWithFavouritesAndPlaybackReports() {
    val (token, uid) = signIn()
    val id = server.idOf("The Last River")
    val runtime = json(call("/Users/$uid/Items/$id", token)).s("RunTimeTicks").toLong()
    assertEquals("true", json(call("/Users/$uid/FavoriteItems/$id", token, "POST")).s("IsFavorite"))
    call("/Sessions/Playing/Stopped", token, "POST", """{"ItemId":"$id","PositionTicks":${runtime / 2}}""").close()
    val resume = items(call("/Users/$uid/Items/Resume", token)).first.first()
    assertEquals(id, resume.s("Id"))
    assertEquals("${runtime / 2}", resume["UserData"]!!.jsonObject.s("PlaybackPositionTicks"))
    call("/Sessions/Playing/Stopped", token, "POST", """{"ItemId":"$id","PositionTicks":${runtime * 19 / 20}}""").close()
    val data = json(call("/Users/$uid/FavoriteItems/$id", token, "DELETE"))
    assertEquals(listOf("false", "true", "0"), listOf(data.s("IsFavorite"), data.s("Played"), data.s("PlaybackPositionTicks")))
    assertTrue(items(call("/Users/$uid/Items/Resume", token)).first.none { it.s("Id") == id })
  }

  @Test fun streamAndDownloadServeRanges() {
    val (token, _) = signIn()
    val id = server.idOf("The Last River")
    val whole = call("/Items/$id/Download?api_key=$token").use {
      assertEquals(200 to "bytes", it.code to it.header("Accept-Ranges"))
      it.body!!.bytes()
    }
    call("/Videos/$id/stream?Static=true&api_key=$token", range = "bytes=100-199").use {
      assertEquals(206 to "bytes 100-199/${whole.size}", it.code to it.header("Content-Range"))
      assertArrayEquals(whole.copyOfRange(100, 200), it.body!!.bytes())
    }
    assertEquals(416, call("/Videos/$id/stream?api_key=$token", range = "bytes=${whole.size}-").use { it.code })
  }
}
