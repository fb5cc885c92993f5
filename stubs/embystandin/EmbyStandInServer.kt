/*
 * A stand-in for an Emby media server, for tests and the README's start: not the real server.
 * It answers, over loopback HTTP, the Emby REST endpoints the app calls (with or without the "/emby"
 * prefix), computing every answer from its own in-memory state (Library.kt): two users with passwords,
 * a token per sign-in, a small library made at start (three views, movies, two series with seasons and
 * episodes, persons, a box set, a playlist, a Blu-ray disc image), per-user data (played, favourite,
 * resume position), generated solid-colour PNG images and generated video bytes served with HTTP Range.
 *
 * Start it: main() (port as the first argument, default 8096) or EmbyStandInServer(port = 0).start()
 * in tests, which returns the bound port. revokeAllTokens() makes every client's token stale.
 */
package embystandin

import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.FilterInputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Each request goes from handle to dispatch to the first registered Route whose pattern and method
 * fit. Every route body runs while holding the monitor of library, and tokens is only read or
 * changed under that same monitor, so handlers can change Library state and sign-ins without
 * further locking.
 */
class EmbyStandInServer(
  private val port: Int = 8096,
  val host: String = InetAddress.getLoopbackAddress().hostAddress,
  movieCount: Int = 230,
) {
  /** One request served, as tests may check it. */
  data class Call(val method: String, val path: String, val query: Map<String, String>, val body: String, val status: Int)

  val library = Library(movieCount)
  val users get() = library.users
  /**
   * Appended by handle on NanoHTTPD's worker threads outside the library lock while tests read it,
   * hence a copy-on-write list.
   */
  val calls: MutableList<Call> = CopyOnWriteArrayList()
  /**
   * Access token to user; signIn adds a fresh token each time, older ones stay valid, and only
   * revokeAllTokens removes them.
   */
  private val tokens = HashMap<String, User>()
  /**
   * Kept in registration order, and dispatch takes the first fit, so a literal route must be added
   * before a placeholder route of the same shape: "Users/{uid}/Items/Latest" is registered ahead
   * of "Users/{uid}/Items/{id}", or "Latest" would be taken as an item id.
   */
  private val routes = mutableListOf<Route>()
  private val http = object : NanoHTTPD(host, port) {
    override fun serve(session: IHTTPSession): Response = handle(session)

    // Responses go out as built, so fixed lengths and byte ranges reach the client unchanged.
    override fun useGzipWhenAccepted(r: Response) = false
  }

  /** Starts serving and returns the bound port (a free one when [port] is 0). */
  fun start(daemon: Boolean = true): Int {
    // A daemon server thread lets a test JVM exit; main passes false so the process stays up after
    // main returns.
    http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, daemon)
    return http.listeningPort
  }

  fun stop() = http.stop()

  /** Bytes a second that media bodies are sent at, read as they go; 0 sends them at once. */
  @Volatile var sendRate = 0L

  /**
   * Built from listeningPort, so it names the real port only once start has run.
   */
  val baseUrl get() = "http://$host:${http.listeningPort}"

  /** Forgets every access token: each client's next request gets 401 until it signs in again. */
  fun revokeAllTokens() = synchronized(library) { tokens.clear() }

  /** The id of the first item with this name, for tests. */
  fun idOf(name: String) = synchronized(library) { library.items.values.first { it.name == name }.id }

  /**
   * One request as a route sees it: path placeholders in args, the query with case-insensitive
   * names in q, the raw body, and the token's user, which stays null on an auth-free route when
   * the token is missing or unknown.
   */
  private class Req(
    val session: IHTTPSession,
    val args: Map<String, String>,
    val q: TreeMap<String, String>,
    val body: ByteArray,
    val user: User?,
    val token: String?,
  ) {
    /**
     * A name that is not a placeholder of the route throws NoSuchElementException, which handle
     * turns into a 500.
     */
    operator fun get(key: String) = args.getValue(key)
    /**
     * The client's Host header, used to build absolute URLs that point back at this server.
     */
    val host get() = session.headers["host"] ?: ""

    /**
     * A blank body reads as an empty object; text that is not JSON, or JSON that is not an object,
     * gives 400.
     */
    fun json(): JsonObject = String(body).takeIf { it.isNotBlank() }
      ?.let { runCatching { Json.parseToJsonElement(it) as JsonObject }.getOrElse { throw HttpError(400, "Bad JSON body") } }
      ?: JsonObject(emptyMap())
  }

  private class Route(val method: String, pattern: String, val auth: Boolean, val admin: Boolean, val run: (Req) -> Response) {
    private val parts = pattern.split('/')

    /**
     * Segment counts must agree; "{name}" captures the segment as sent and literals compare
     * ignoring case, so "Users/{uid}/Views" against [users, u1, VIEWS] gives {uid=u1}.
     */
    fun match(segs: List<String>): Map<String, String>? {
      if (segs.size != parts.size) return null
      val args = HashMap<String, String>()
      for ((p, s) in parts.zip(segs)) {
        if (p.startsWith("{")) args[p.trim('{', '}')] = s else if (!p.equals(s, true)) return null
      }
      return args
    }
  }

  /**
   * Routes need a token by default; admin adds the administrator check on top.
   */
  private fun on(method: String, pattern: String, auth: Boolean = true, admin: Boolean = false, run: (Req) -> Response) {
    routes += Route(method, pattern, auth, admin, run)
  }

  private fun handle(s: IHTTPSession): Response {
    // The body is read only as far as Content-Length says; a request without that header gets an
    // empty body.
    val body = s.headers["content-length"]?.toIntOrNull()?.let { n -> ByteArray(n).also { DataInputStream(s.inputStream).readFully(it) } }
      ?: ByteArray(0)
    val q = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
    // Only the first value of a repeated query name is kept.
    s.parameters.forEach { (k, v) -> v.firstOrNull()?.let { q[k] = it } }
    // Dropping one leading "emby" segment, in any case, makes "/emby/Users/u1/Views" and
    // "/Users/u1/Views" both route as [Users, u1, Views].
    val segs = s.uri.split('/').filter { it.isNotEmpty() }.let { if (it.firstOrNull().equals("emby", true)) it.drop(1) else it }
    val resp = try {
      dispatch(s, segs, q, body)
    } catch (e: HttpError) {
      text(e.code, e.message ?: "")
    } catch (e: Exception) {
      text(500, e.toString())
    }
    // Recorded after dispatch, so failed requests are logged too, under the path without the
    // "emby" prefix.
    calls += Call(s.method.name, "/" + segs.joinToString("/"), q.toMap(), String(body), resp.status.requestStatus)
    // NanoHTTPD would send the body on HEAD too; the headers keep the length.
    if (s.method == NanoHTTPD.Method.HEAD) resp.data = ByteArrayInputStream(ByteArray(0))
    return resp
  }

  private fun dispatch(s: IHTTPSession, segs: List<String>, q: TreeMap<String, String>, body: ByteArray): Response {
    // HEAD is routed as GET; handle empties the body afterwards.
    val method = if (s.method == NanoHTTPD.Method.HEAD) "GET" else s.method.name
    var otherMethod = false
    for (r in routes) {
      val args = r.match(segs) ?: continue
      // A path that fits some route only under another method ends in 405 rather than 404.
      if (r.method != method) {
        otherMethod = true
        continue
      }
      // The route returns a Response whose body stream NanoHTTPD reads after this block, so a
      // paced video download does not hold the lock.
      return synchronized(library) {
        val token = tokenOf(s, q)
        // The token is resolved even on auth-free routes, so those can still see who is signed in.
        val user = token?.let(tokens::get)
        // A missing or unknown token fails with 401 before the administrator check can give 403.
        if (r.auth && user == null) throw HttpError(401, "Access token is invalid or expired.")
        if (r.admin && user?.isAdmin != true) throw HttpError(403, "Access denied: administrators only.")
        r.run(Req(s, args, q, body, user, token))
      }
    }
    throw HttpError(if (otherMethod) 405 else 404, "No such endpoint: ${s.method} ${s.uri}")
  }

  /**
   * The first non-blank source wins: the X-Emby-Token header, then api_key or X-Emby-Token in the
   * query (names matched ignoring case), then Token="…" inside X-Emby-Authorization, or
   * Authorization when that is absent.
   */
  private fun tokenOf(s: IHTTPSession, q: Map<String, String>) = listOf(
    s.headers["x-emby-token"], q["api_key"], q["X-Emby-Token"],
    (s.headers["x-emby-authorization"] ?: s.headers["authorization"])?.let { authField(it, "Token") },
  ).firstOrNull { !it.isNullOrBlank() }

  /**
   * Finds key="value" from a word boundary, ignoring case: for `Client="App", DeviceId="d1",
   * Token="abc"`, the key Token gives "abc", and the key Device gives null, because in DeviceId
   * the name is followed by Id rather than =".
   */
  private fun authField(header: String, key: String) =
    Regex("""\b$key="([^"]*)"""", RegexOption.IGNORE_CASE).find(header)?.groupValues?.get(1)

  // —— responses ——

  private fun bytes(code: Int, mime: String?, b: ByteArray): Response =
    NanoHTTPD.newFixedLengthResponse(Response.Status.lookup(code), mime, ByteArrayInputStream(b), b.size.toLong())

  private fun json(e: JsonElement) = bytes(200, "application/json; charset=utf-8", e.toString().toByteArray())

  private fun text(code: Int, msg: String) = bytes(code, "text/plain; charset=utf-8", msg.toByteArray())

  private fun none() = bytes(204, null, ByteArray(0))

  // —— request helpers ——

  /** The user a request acts for: the path's or UserId's user, else the token's; others' data only for admins. */
  private fun userOf(r: Req): User {
    // The path's uid wins over the UserId query; when both are blank the token's user is used,
    // which auth routes guarantee is set.
    val uid = r.args["uid"] ?: r.q["UserId"]
    // An unknown id gives 404 before the access check, for admins and others alike.
    val u = if (uid.isNullOrBlank()) r.user!! else users.firstOrNull { it.id.equals(uid, true) } ?: throw HttpError(404, "User not found")
    // Acting for another user needs an administrator token.
    if (u != r.user && r.user?.isAdmin != true) throw HttpError(403, "Access denied")
    return u
  }

  private fun item(r: Req) = library.item(r["id"])

  /**
   * An item of any other type answers 404, so a movie id on a BoxSet route is refused.
   */
  private fun folder(r: Req, type: String) = item(r).takeIf { it.type == type } ?: throw HttpError(404, "Not a $type: ${r["id"]}")

  /**
   * Every id is looked up through library.item before the list is returned, so that lookup runs
   * for all ids before a caller changes anything.
   */
  private fun ids(r: Req) = split(r.q["Ids"]).onEach { library.item(it) }

  /**
   * Absent gives the default; present gives true only for "true" in any case, so "1" reads as
   * false.
   */
  private fun flag(r: Req, key: String, default: Boolean) = r.q[key]?.equals("true", true) ?: default

  /**
   * Normalises the path's image type, so "primary" or "PRIMARY" become "Primary", the key used in
   * item images and uploads.
   */
  private fun imageType(type: String) = type.lowercase().replaceFirstChar { it.uppercase() }

  private fun userJson(u: User) = obj(
    "Name" to u.name, "ServerId" to library.serverId, "Id" to u.id, "HasPassword" to true,
    "HasConfiguredPassword" to true,
    "Policy" to obj("IsAdministrator" to u.isAdmin, "IsDisabled" to false, "EnableContentDeletion" to u.isAdmin, "EnableContentDownloading" to true),
    "Configuration" to obj("PlayDefaultAudioTrack" to true),
  )

  /**
   * The public form leaves out the operating-system fields; LocalAddress echoes the Host header
   * the client used.
   */
  private fun systemInfo(r: Req, full: Boolean) = json(
    obj(
      "LocalAddress" to "http://${r.host}", "ServerName" to "Emby Stand-in", "Version" to "4.8.10.0",
      "Id" to library.serverId, "ProductName" to "Emby Server",
    ) + if (full) obj("OperatingSystem" to System.getProperty("os.name"), "HasPendingRestart" to false, "CanSelfRestart" to false) else obj(),
  )

  /**
   * Keys of the right side replace equal keys of the left while keeping the left's order, so at
   * DisplayPreferences the path's Id overrides any Id in the body.
   */
  private operator fun JsonObject.plus(other: JsonObject) = JsonObject(LinkedHashMap<String, JsonElement>(this).apply { putAll(other) })

  /** Generated video bytes with Range: 206 and Content-Range for a satisfiable range, 416 otherwise. */
  private fun video(r: Req, i: Item, download: Boolean): Response {
    if (!i.playable) throw HttpError(404, "No media: ${i.id}")
    val total = i.size
    var start = 0L
    var end = total - 1
    // Only one range of the form bytes=a-b matches; several ranges or another unit leave range
    // null and the whole body is sent with 200.
    val range = r.session.headers["range"]?.let { Regex("""bytes=(\d*)-(\d*)""").matchEntire(it.trim()) }
    if (range != null) {
      val (a, b) = range.destructured
      // With total 1000: "100-" gives 100–999, "100-5000" gives 100–999, "-300" gives 700–999 and
      // "-5000" gives 0–999.
      when {
        a.isNotEmpty() -> {
          start = a.toLong()
          if (b.isNotEmpty()) end = minOf(b.toLong(), total - 1)
        }
        b.isNotEmpty() -> start = total - minOf(b.toLong(), total)
      }
      // "1000-", "-0" (start becomes total) and "-" all give 416 with the total size in
      // Content-Range.
      if (start >= total || start > end || (a.isEmpty() && b.isEmpty())) {
        return text(416, "Range not satisfiable").apply { addHeader("Content-Range", "bytes */$total") }
      }
    }
    val mime = when (i.container) { "mp4" -> "video/mp4"; "iso" -> "application/octet-stream"; else -> "video/x-matroska" }
    // A disc image is served from its in-memory bytes; other items get a VideoStream built from
    // the id's hash code and the half-open span start until end + 1, and the length sent is end −
    // start + 1.
    val resp = NanoHTTPD.newFixedLengthResponse(
      if (range != null) Response.Status.PARTIAL_CONTENT else Response.Status.OK, mime,
      paced(i.disc?.let { ByteArrayInputStream(it, start.toInt(), (end - start + 1).toInt()) } ?: VideoStream(i.id.hashCode(), start, end + 1)),
      end - start + 1,
    )
    resp.addHeader("Accept-Ranges", "bytes")
    if (range != null) resp.addHeader("Content-Range", "bytes $start-$end/$total")
    if (download) resp.addHeader("Content-Disposition", "attachment; filename=\"${i.name}.${i.container}\"")
    return resp
  }

  /**
   * With a sendRate each read sleeps 4096 × 1000 / rate ms, at least 1, then returns at most 4096
   * bytes; at 409600 that is 10 ms per 4 KiB, and rates above 4096000 hit the 1 ms floor. The rate
   * is read on every call, so a change applies mid-transfer.
   */
  private fun paced(input: InputStream): InputStream = object : FilterInputStream(input) {
    override fun read(b: ByteArray, off: Int, len: Int): Int {
      val rate = sendRate
      if (rate <= 0) return super.read(b, off, len)
      Thread.sleep(maxOf(1L, 4096 * 1000 / rate))
      return super.read(b, off, minOf(len, 4096))
    }
  }

  private fun image(r: Req): Response {
    val i = item(r)
    val type = imageType(r["type"])
    // An explicit tag wins; otherwise a Chapter image takes its tag from the chapter index (0 when
    // missing or not a number) and other types take the item's stored tag; with none of these the
    // answer is 404.
    val tag = r.q["tag"]
      ?: if (type == "Chapter") library.chapterTag(i, r.args["index"]?.toIntOrNull() ?: 0) else i.images[type]
      ?: throw HttpError(404, "No $type image for ${i.id}")
    // An uploaded image is served only when no tag is asked for or the tag asked for is the
    // current one; a first byte of 0xFF is taken as JPEG, anything else as PNG.
    library.uploads["${i.id}/$type"]?.takeIf { r.q["tag"] == null || r.q["tag"] == i.images[type] }?.let {
      return bytes(200, if (it[0] == 0xFF.toByte()) "image/jpeg" else "image/png", it)
    }
    val (w, h) = imageSize(type)
    // Otherwise a PNG is generated with a colour from colourOf(tag).
    return bytes(200, "image/png", png(w, h, colourOf(tag)))
  }

  /**
   * Primary images are 60×90 (portrait, 2:3), all other types 96×54 (16:9).
   */
  private fun imageSize(type: String) = if (type == "Primary") 60 to 90 else 96 to 54

  private fun playbackInfo(r: Req): Response {
    val i = item(r)
    if (!i.playable) throw HttpError(400, "Not playable: ${i.id}")
    val b = r.json()
    // A body field wins over a query field of the same name.
    fun opt(key: String) = b.str(key) ?: r.q[key]
    val maxRate = opt("MaxStreamingBitrate")?.toLongOrNull()
    // An absent EnableDirectStream counts as true, but any value other than "true" disables it;
    // with bitrate(i) at 8000000 and MaxStreamingBitrate 4000000, direct play is refused and
    // transcoding is offered unless EnableTranscoding is disabled too.
    val direct = opt("EnableDirectStream")?.equals("true", true) != false && (maxRate == null || maxRate >= library.bitrate(i))
    val transcode = opt("EnableTranscoding")?.equals("true", true) != false && !direct
    if (!direct && !transcode) return json(obj("MediaSources" to emptyList<Any>(), "ErrorCode" to "NoCompatibleStream"))
    val session = uuid()
    val ms = library.mediaSourceId(i)
    val extra = if (direct) {
      // The token is put in the URL as api_key so a player that fetches the stream without headers
      // still authenticates.
      obj("DirectStreamUrl" to "/Videos/${i.id}/stream.${i.container}?Static=true&MediaSourceId=$ms&api_key=${r.token}")
    } else {
      // The lower-case "videos" path still matches the Videos route, whose file "stream.ts" starts
      // with "stream", so the item's own bytes come back under its own container's type.
      obj(
        "TranscodingUrl" to "/videos/${i.id}/stream.ts?MediaSourceId=$ms&PlaySessionId=$session&VideoCodec=h264&AudioCodec=aac&api_key=${r.token}",
        "TranscodingSubProtocol" to "http", "TranscodingContainer" to "ts", "SupportsDirectStream" to false,
      )
    }
    return json(obj("MediaSources" to listOf(library.mediaSource(i) + extra), "PlaySessionId" to session))
  }

  private fun signIn(r: Req): Response {
    val text = String(r.body)
    // A JSON object of primitive values is read first; if the body is not that, it is parsed as a
    // form, so "Username=admin&Pw=x%2By" gives Pw "x+y".
    val form: Map<String, String?> = runCatching { (Json.parseToJsonElement(text) as JsonObject).mapValues { (it.value as? JsonPrimitive)?.contentOrNull } }
      .getOrElse {
        text.split('&').filter { '=' in it }.associate { p -> p.substringBefore('=') to URLDecoder.decode(p.substringAfter('='), "UTF-8") }
      }
    // The user name matches ignoring case, the password exactly; Pw is tried before Password, and
    // with neither the password is the empty string.
    val u = users.firstOrNull { it.name.equals(form["Username"], true) && it.password == (form["Pw"] ?: form["Password"] ?: "") }
      ?: throw HttpError(401, "Invalid username or password entered.")
    val token = uuid()
    tokens[token] = u
    val auth = r.session.headers["x-emby-authorization"] ?: r.session.headers["authorization"] ?: ""
    // Client, device and version are echoed from the authorization header; each absent field
    // becomes null.
    val session = obj(
      "Id" to uuid(), "UserId" to u.id, "UserName" to u.name, "Client" to authField(auth, "Client"),
      "DeviceName" to authField(auth, "Device"), "DeviceId" to authField(auth, "DeviceId"),
      "ApplicationVersion" to authField(auth, "Version"),
    )
    return json(obj("User" to userJson(u), "SessionInfo" to session, "AccessToken" to token, "ServerId" to library.serverId))
  }

  /**
   * Registration order here is match priority for dispatch.
   */
  init {
    // system and sign-in
    on("GET", "System/Info/Public", auth = false) { systemInfo(it, false) }
    on("GET", "System/Info") { systemInfo(it, true) }
    on("POST", "Users/AuthenticateByName", auth = false, run = ::signIn)
    on("GET", "Users/{uid}") { json(userJson(userOf(it))) }

    // browsing
    on("GET", "Users/{uid}/Views") { r ->
      val u = userOf(r)
      json(obj("Items" to library.views().map { library.render(u, it) }, "TotalRecordCount" to library.views().size))
    }
    on("GET", "Users/{uid}/Items") { json(library.query(userOf(it), it.q)) }
    // The same query as the Users/{uid} form, for the user named by UserId or, without it, the
    // token's user.
    on("GET", "Items") { json(library.query(userOf(it), it.q)) }
    on("GET", "Users/{uid}/Items/Latest") { json(library.latest(userOf(it), it.q)) }
    on("GET", "Users/{uid}/Items/Resume") { json(library.resume(userOf(it), it.q)) }
    on("GET", "Users/{uid}/Items/{id}") { json(library.render(userOf(it), item(it))) }
    on("GET", "Shows/NextUp") { json(library.nextUp(userOf(it), it.q)) }
    on("GET", "Shows/{id}/Seasons") { r ->
      val u = userOf(r)
      json(library.page(u, library.children(folder(r, "Series")).filter { it.item.type == "Season" }, r.q))
    }
    on("GET", "Shows/{id}/Episodes") { r ->
      val u = userOf(r)
      val season = r.q["SeasonId"]
      // SeasonId is compared exactly; without it every episode of the series is listed.
      json(library.page(u, library.episodes(folder(r, "Series")).filter { season == null || it.seasonId == season }.map(::Row), r.q))
    }
    on("GET", "Items/{id}/Similar") { json(library.similar(userOf(it), item(it), it.q)) }
    on("GET", "Items/{id}/InstantMix") { json(library.instantMix(userOf(it), item(it), it.q)) }
    on("GET", "Persons") { json(library.persons(userOf(it), it.q)) }
    // Five list endpoints share one handler and differ only in the kind passed to names.
    for ((path, kind) in listOf("Genres" to "Genre", "Tags" to "Tag", "Studios" to "Studio", "Years" to "Year", "OfficialRatings" to "OfficialRating")) {
      on("GET", path) { json(library.names(userOf(it), kind, it.q)) }
    }
    on("GET", "DisplayPreferences/{id}") { r ->
      val key = "${r["id"]}/${userOf(r).id}/${r.q["Client"]}"
      json(
        library.displayPrefs[key] ?: obj(
          "Id" to r["id"], "SortBy" to "SortName", "SortOrder" to "Ascending", "Client" to r.q["Client"],
          "CustomPrefs" to emptyMap<String, String>(),
        ),
      )
    }
    on("POST", "DisplayPreferences/{id}") { r ->
      library.displayPrefs["${r["id"]}/${userOf(r).id}/${r.q["Client"]}"] = r.json() + obj("Id" to r["id"])
      none()
    }

    // user data
    for (m in listOf("POST", "DELETE")) {
      on(m, "Users/{uid}/FavoriteItems/{id}") { r ->
        val u = userOf(r)
        val i = item(r)
        library.data(u, i.id).favorite = m == "POST"
        json(library.userDataJson(u, i))
      }
      on(m, "Users/{uid}/PlayedItems/{id}") { r ->
        val u = userOf(r)
        val i = item(r)
        library.setPlayed(u, i, m == "POST")
        json(library.userDataJson(u, i))
      }
    }
    on("POST", "Users/{uid}/Items/{id}/HideFromResume") { r ->
      val u = userOf(r)
      val i = item(r)
      // Hide defaults to true, so a bare request hides the item from resume.
      library.data(u, i.id).hidden = flag(r, "Hide", true)
      json(library.userDataJson(u, i))
    }
    on("POST", "Users/{uid}/Items/{id}/UserData") { r ->
      val u = userOf(r)
      val i = item(r)
      val b = r.json()
      val d = library.data(u, i.id)
      b.str("IsFavorite")?.let { d.favorite = it.toBoolean() }
      b.str("PlaybackPositionTicks")?.toLongOrNull()?.let { d.position = it }
      // setPlayed runs only when the played state actually changes.
      b.str("Played")?.let { if (it.toBoolean() != d.played) library.setPlayed(u, i, it.toBoolean()) }
      json(library.userDataJson(u, i))
    }
    on("POST", "Sessions/Playing") { library.report(it.user!!, it.json(), stopped = false); none() }
    on("POST", "Sessions/Playing/Progress") { library.report(it.user!!, it.json(), stopped = false); none() }
    on("POST", "Sessions/Playing/Stopped") { library.report(it.user!!, it.json(), stopped = true); none() }

    // playback, download, subtitles
    on("GET", "Items/{id}/PlaybackInfo", run = ::playbackInfo)
    on("POST", "Items/{id}/PlaybackInfo", run = ::playbackInfo)
    on("GET", "Videos/{id}/{file}") { r ->
      if (!r["file"].startsWith("stream", true)) throw HttpError(404, "Not found")
      video(r, item(r), download = false)
    }
    on("GET", "Items/{id}/Download") { video(it, item(it), download = true) }
    on("GET", "Videos/{id}/{source}/Subtitles/{index}/{file}", auth = false) { r ->
      val i = item(r)
      // Subtitle stream index n is list position n − 2, so index 2 is the first subtitle; 0, 1 and
      // non-numbers give 404.
      val sub = i.subtitles.getOrNull((r["index"].toIntOrNull() ?: 0) - 2) ?: throw HttpError(404, "No subtitle stream ${r["index"]}")
      val vtt = r["file"].endsWith(".vtt", true)
      bytes(200, if (vtt) "text/vtt; charset=utf-8" else "application/x-subrip; charset=utf-8", library.subtitleText(i, sub, vtt).toByteArray())
    }
    on("GET", "Items/{id}/RemoteSearch/Subtitles/{lang}") { r ->
      json(JsonArray(library.remoteSubtitles(item(r), r["lang"], flag(r, "IsPerfectMatch", false))))
    }
    on("POST", "Items/{id}/RemoteSearch/Subtitles/{sid}") { r ->
      val i = item(r)
      val parts = r["sid"].split('-')
      // The remote id must be "<item id>-<language>-<number>" and name this item.
      if (parts.size != 3 || parts[0] != i.id) throw HttpError(404, "No remote subtitle ${r["sid"]}")
      i.subtitles += Subtitle(parts[1], "${parts[1]} (StandIn ${parts[2]})", true)
      // With n subtitles after the append, NewIndex is n + 1, which maps back to position n − 1,
      // the one just added.
      json(obj("NewIndex" to 1 + i.subtitles.size))
    }

    // images
    on("GET", "Items/{id}/Images") { r ->
      val i = item(r)
      json(
        JsonArray(
          i.images.map { (type, tag) ->
            val (w, h) = imageSize(type)
            // Only a Backdrop carries an ImageIndex (0); other types give null.
            obj("ImageType" to type, "ImageIndex" to if (type == "Backdrop") 0 else null, "ImageTag" to tag, "Width" to w, "Height" to h)
          },
        ),
      )
    }
    // Image routes take no token, so image loaders that send no headers can fetch them.
    on("GET", "Items/{id}/Images/{type}", auth = false, run = ::image)
    on("GET", "Items/{id}/Images/{type}/{index}", auth = false, run = ::image)
    on("POST", "Items/{id}/Images/{type}", admin = true) { r ->
      val i = item(r)
      val type = imageType(r["type"])
      val raw = r.body
      // A first byte of 0x89 (PNG) or 0xFF (JPEG) marks raw image bytes; anything else is decoded
      // as MIME base64, which allows line breaks, and text that is not base64 fails with 500.
      val isImage = raw.size > 3 && (raw[0] == 0x89.toByte() || raw[0] == 0xFF.toByte())
      // Emby takes an uploaded image as base64 text.
      library.uploads["${i.id}/$type"] = if (isImage) raw else Base64.getMimeDecoder().decode(raw)
      library.bumpImage(i, type)
      none()
    }
    for (path in listOf("Items/{id}/Images/{type}", "Items/{id}/Images/{type}/{index}")) {
      on("DELETE", path, admin = true) { r ->
        val i = item(r)
        val type = imageType(r["type"])
        // Deleting a type the item lacks gives 404.
        i.images.remove(type) ?: throw HttpError(404, "No $type image")
        library.uploads.remove("${i.id}/$type")
        none()
      }
    }
    on("GET", "Items/{id}/RemoteImages") { r ->
      val i = item(r)
      val type = imageType(r.q["Type"] ?: "Primary")
      val base = "http://${r.host}/emby/Items/${i.id}/Images/$type"
      // Four candidates whose tags carry item id, type and number, so fetching a candidate's Url
      // reaches the image route with that tag; ratings run 8, 7, 6, 5 and votes 10 to 40.
      val images = (1..4).map { n ->
        val tag = "remote${i.id}${type.lowercase()}$n"
        obj(
          "ProviderName" to "StandIn", "Url" to "$base?tag=$tag", "ThumbnailUrl" to "$base?tag=$tag&maxWidth=200",
          "Type" to type, "Width" to 600, "Height" to 900, "Language" to "en", "CommunityRating" to 9.0 - n,
          "VoteCount" to 10 * n, "RatingType" to "Score",
        )
      }
      val start = r.q["StartIndex"]?.toIntOrNull() ?: 0
      val limit = r.q["Limit"]?.toIntOrNull() ?: images.size
      // StartIndex and Limit page the four candidates; TotalRecordCount stays 4.
      json(obj("Images" to images.drop(start).take(limit), "TotalRecordCount" to images.size, "Providers" to listOf("StandIn")))
    }
    on("POST", "Items/{id}/RemoteImages/Download", admin = true) { r ->
      val i = item(r)
      val type = imageType(r.q["Type"] ?: "Primary")
      val url = r.q["ImageUrl"] ?: throw HttpError(400, "ImageUrl is required")
      // "…?tag=remoteabcprimary2" stores tag "remoteabcprimary2"; a URL without a tag gets a fresh
      // uuid; dropping the upload makes the generated image for that tag the one served.
      i.images[type] = Regex("[?&]tag=([^&]+)").find(url)?.groupValues?.get(1) ?: uuid()
      library.uploads.remove("${i.id}/$type")
      none()
    }

    // metadata
    on("POST", "Items/{id}", admin = true) { library.update(item(it), it.json()); none() }
    on("DELETE", "Items/{id}", admin = true) { library.delete(item(it)); none() }
    // A library scan finds nothing new here: the library changes only through the requests above.
    on("POST", "Library/Refresh", admin = true) { none() }
    // Scheduled tasks: only the people refresh, which drops the persons no item credits.
    on("GET", "ScheduledTasks", admin = true) {
      json(JsonArray(listOf(obj("Name" to "Refresh People", "Key" to "RefreshPeople", "Id" to "refreshpeople", "State" to "Idle", "Category" to "Library"))))
    }
    on("POST", "ScheduledTasks/Running/{id}", admin = true) { r ->
      if (r["id"] != "refreshpeople") throw HttpError(404, "Task not found: ${r["id"]}")
      library.refreshPeople()
      none()
    }
    on("POST", "Items/{id}/Refresh", admin = true) { r ->
      val i = item(r)
      // ReplaceAllImages defaults to false here, unlike the Apply route.
      if (flag(r, "ReplaceAllImages", false)) i.images.keys.toList().forEach { library.bumpImage(i, it) }
      none()
    }
    on("POST", "Items/RemoteSearch/{type}") { r ->
      val info = r.json()["SearchInfo"] as? JsonObject ?: JsonObject(emptyMap())
      val name = info.str("Name")?.takeIf { it.isNotBlank() }
      val ids = (info["ProviderIds"] as? JsonObject)?.mapValues { (it.value as? JsonPrimitive)?.contentOrNull }.orEmpty()
      // Type matches ignoring case; a hit needs a case-insensitive name substring or any provider
      // id equal to the item's, and a blank name does not count as a match.
      val hits = library.items.values.filter { i ->
        i.type.equals(r["type"], true) &&
          (name?.let { i.name.contains(it, true) } == true || ids.any { (k, v) -> v != null && i.providerIds[k] == v })
      }
      json(
        JsonArray(
          hits.map { i ->
            obj(
              "Name" to i.name, "ProductionYear" to i.year, "PremiereDate" to i.premiere, "Overview" to i.overview,
              "ProviderIds" to i.providerIds, "IndexNumber" to i.index, "ParentIndexNumber" to i.parentIndex,
              "ImageUrl" to "http://${r.host}/emby/Items/${i.id}/Images/Primary?tag=${i.images["Primary"]}",
              "SearchProviderName" to "StandIn",
            )
          },
        ),
      )
    }
    on("POST", "Items/RemoteSearch/Apply/{id}", admin = true) { r ->
      val i = item(r)
      val b = r.json()
      library.update(i, b)
      if (flag(r, "ReplaceAllImages", true)) {
        // The new Primary tag comes from the tag parameter of ImageUrl, or is a fresh uuid.
        i.images["Primary"] = b.str("ImageUrl")?.let { Regex("[?&]tag=([^&]+)").find(it)?.groupValues?.get(1) } ?: uuid()
      }
      none()
    }

    // collections and playlists
    on("POST", "Collections") { r ->
      val c = library.add(Item(library.newId(), r.q["Name"] ?: throw HttpError(400, "Name is required"), "BoxSet"))
      // A box set entry's id is the item id itself, so duplicates are dropped and removal at the
      // DELETE route is by item id.
      c.entries += ids(r).distinct().map { it to it }
      json(obj("Id" to c.id, "Name" to c.name))
    }
    on("GET", "Collections/{id}/Items") { r ->
      val u = userOf(r)
      json(library.page(u, library.filter(u, library.children(folder(r, "BoxSet")), r.q), r.q))
    }
    on("POST", "Collections/{id}/Items") { r ->
      val c = folder(r, "BoxSet")
      ids(r).filter { id -> c.entries.none { it.second == id } }.distinct().forEach { c.entries += it to it }
      none()
    }
    on("DELETE", "Collections/{id}/Items") { r ->
      val gone = ids(r).toSet()
      folder(r, "BoxSet").entries.removeAll { it.second in gone }
      none()
    }
    on("POST", "Playlists") { r ->
      val name = r.q["Name"] ?: r.json().str("Name") ?: throw HttpError(400, "Name is required")
      val p = library.add(Item(library.newId(), name, "Playlist"))
      // Each playlist entry gets its own new id, so one item may appear several times; the DELETE
      // route removes by these entry ids.
      p.entries += ids(r).map { library.newId() to it }
      json(obj("Id" to p.id, "Name" to p.name))
    }
    on("GET", "Playlists/{id}/Items") { r ->
      val u = userOf(r)
      json(library.page(u, library.filter(u, library.children(folder(r, "Playlist")), r.q), r.q))
    }
    on("POST", "Playlists/{id}/Items") { r ->
      val p = folder(r, "Playlist")
      p.entries += ids(r).map { library.newId() to it }
      none()
    }
    on("DELETE", "Playlists/{id}/Items") { r ->
      val gone = split(r.q["EntryIds"]).toSet()
      folder(r, "Playlist").entries.removeAll { it.first in gone }
      none()
    }
    on("POST", "Playlists/{id}/Items/{entry}/Move/{index}") { r ->
      val p = folder(r, "Playlist")
      val at = p.entries.indexOfFirst { it.first == r["entry"] }
      if (at < 0) throw HttpError(404, "No playlist entry ${r["entry"]}")
      val e = p.entries.removeAt(at)
      // The index is clamped to the list after removal: moving a in [a, b, c] to 5 gives [b, c,
      // a]; a non-numeric index means 0.
      p.entries.add((r["index"].toIntOrNull() ?: 0).coerceIn(0, p.entries.size), e)
      none()
    }
  }
}

/** Starts the stand-in on 127.0.0.1 at the port given (default 8096) and prints its users. */
fun main(args: Array<String>) {
  // A first argument that is not a number throws NumberFormatException.
  val server = EmbyStandInServer(port = args.firstOrNull()?.toInt() ?: 8096)
  // A non-daemon server thread keeps the process running after main returns.
  val port = server.start(daemon = false)
  println("Emby stand-in server at http://${server.host}:$port (Ctrl-C stops it)")
  server.users.forEach { println("  user ${it.name}, password ${it.password}${if (it.isAdmin) " (administrator)" else ""}") }
}
