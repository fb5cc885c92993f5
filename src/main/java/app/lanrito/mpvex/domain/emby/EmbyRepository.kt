/*
 * Connects the app to a media server's REST API and keeps the signed-in server as a StateFlow that
 * the rest of the app observes. The init block hands EmbyHttp a token supplier and an unauthorized
 * hook, so every request reads the latest token and a refused one can trigger a blocking re-login.
 * restoreSession runs on a background scope at construction and completes the restored deferred
 * when it ends; callers that need the restored server must go through awaitCurrentServer.
 * Browsing, playlist, collection and subtitle calls move their network work onto Dispatchers.IO
 * and decode replies with EmbyClient's JSON instance, while loginServer writes each new session
 * back through serverRepo's dao.
 */
package app.lanrito.mpvex.domain.emby

import android.content.Context
import app.lanrito.mpvex.database.repository.EmbyServerRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * EMBY 仓储 —— 核心 API 的业务层
 *   · 管理当前服务器、登录、会话恢复
 *   · 封装媒体库浏览/播放请求
 */
class EmbyRepository(
  val serverRepo: EmbyServerRepository,
  val context: Context,
) {
  /**
   * SupervisorJob keeps one failed child from cancelling the others.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  /**
   * Opened lazily on first use; the shown code stores only the current server's id here, under
   * "current_server_id", and reads the rest of the server back from serverRepo.
   */
  private val prefs by lazy {
    context.getSharedPreferences("emby_session", Context.MODE_PRIVATE)
  }

  /**
   * Null until restoreSession, setCurrentServer or ensureLoggedIn sets it; relogin later replaces
   * it with a renewed copy, which is what the identity check in onUnauthorized relies on.
   */
  private val _currentServer = MutableStateFlow<EmbyServer?>(null)
  val currentServer: StateFlow<EmbyServer?> = _currentServer.asStateFlow()

  /**
   * Completed once, in restoreSession's finally block, so awaitCurrentServer also returns when
   * restoring fails or finds nothing.
   */
  private val restored = CompletableDeferred<Unit>()

  init {
    // The lambda reads the flow on every call, so a token renewed by relogin is used at once
    // without rewiring; with no current server it supplies an empty string.
    EmbyHttp.tokenHolder = { _currentServer.value?.apiToken ?: "" }
    // Only a current server with both username and password stored can be renewed; otherwise the
    // hook returns at once and changes no state.
    EmbyHttp.onUnauthorized = {
      val server = _currentServer.value
      if (server != null && server.username.isNotBlank() && server.password.isNotBlank()) {
        // Waits for the login, so that the interceptor replays the request with the new token.
        // Requests that got their 401 meanwhile wait here too and find the server renewed.
        synchronized(this) {
          // The server captured before taking the lock is compared by reference: if two requests
          // fail with server A, the first relogins and sets A', the second then sees A' !== A and
          // skips its login. If the login fails, the value stays A and the next caller tries
          // again.
          if (_currentServer.value === server) runBlocking { relogin(server) }
        }
      }
      Unit
    }
    // Launched on the Default scope, so the constructor returns before the session is restored.
    scope.launch { restoreSession() }
  }

  /**
   * The saved servers exactly as the database repository emits them.
   */
  val servers: Flow<List<EmbyServer>> = serverRepo.allServers

  /** 会话恢复：保存令牌但缺 UserId 时，重新登录补全 */
  private suspend fun restoreSession() {
    try {
      // -1 marks that nothing was saved; the > 0 test below treats zero and negative ids alike as
      // no saved server.
      val savedId = prefs.getLong("current_server_id", -1L)
      if (savedId > 0) {
        // Null when the saved server has since been deleted; the current server then stays null.
        val server = serverRepo.getById(savedId)
        if (server != null) {
          var s = server
          // A token without a UserId triggers a fresh login; if that login fails or returns null, the
          // saved server is kept as it is.
          if (s.apiToken.isNotBlank() && s.userId.isBlank()) {
            if (s.username.isNotBlank() && s.password.isNotBlank()) {
              // runCatching turns a thrown, refused login into null, so the original server is
              // kept.
              runCatching { withContext(Dispatchers.IO) { loginServer(s, this@EmbyRepository) } }
                .getOrNull()?.let { s = it }
            }
          }
          // Set even when the login above failed, so a server with a token but a blank userId can
          // still become current.
          _currentServer.value = s
        }
      }
    } catch (_: Throwable) {
      // 恢复失败不致命
    } finally {
      // Runs on every path, including exceptions and a missing server, so waiters in
      // awaitCurrentServer are always released.
      restored.complete(Unit)
    }
  }

  /** 静默续登 */
  private suspend fun relogin(server: EmbyServer) {
    try {
      // A null result from loginServer leaves the current server unchanged; thrown failures are
      // swallowed as well, so onUnauthorized always returns.
      val fresh = withContext(Dispatchers.IO) { loginServer(server, this@EmbyRepository) } ?: return
      _currentServer.value = fresh
    } catch (_: Throwable) {
    }
  }

  /** 等待会话恢复完成，返回当前服务器 */
  suspend fun awaitCurrentServer(): EmbyServer? {
    // Suspends only until restoreSession has finished; every later call returns at once.
    restored.await()
    return _currentServer.value
  }

  /** 确保已登录（必要时补登录），返回可用服务器或 null */
  suspend fun ensureLoggedIn(server: EmbyServer?): EmbyServer? {
    if (server == null) return null
    // A server already reporting isLoggedIn is returned as given, with no network call and nothing
    // persisted.
    if (server.isLoggedIn) return server
    // Without both credentials no login can be tried.
    if (server.username.isBlank() || server.password.isBlank()) return null
    // On success the fresh server also becomes current and its id is persisted; on failure null is
    // returned and the current server stays as it was.
    return runCatching { withContext(Dispatchers.IO) { loginServer(server, this@EmbyRepository) } }
      .getOrNull()
      ?.also { setCurrentServer(it) }
  }

  /** 设置当前服务器并持久化 */
  fun setCurrentServer(server: EmbyServer) {
    _currentServer.value = server
    // apply writes asynchronously; this id is what restoreSession reads at the next start.
    prefs.edit().putLong("current_server_id", server.id).apply()
  }

  // —— 媒体库浏览/播放 API ——

  suspend fun getItems(
    server: EmbyServer,
    parentId: String? = null,
    sortBy: String,
    sortOrder: String? = null,
    includeItemTypes: List<String>? = null,
    fields: List<String> = emptyList(),
    excludeItemTypes: List<String>? = null,
    startIndex: Int,
    limit: Int,
    recursive: Boolean = true,
    genres: List<String>? = null,
    years: List<String>? = null,
    minCommunityRating: Float? = null,
    officialRatings: List<String>? = null,
    tags: List<String>? = null,
    isPlayed: Boolean? = null,
    filters: List<String>? = null,
    isFavorite: Boolean? = null,
    studios: List<String>? = null,
    hasSubtitles: Boolean? = null,
    isHD: Boolean? = null,
    is4K: Boolean? = null,
    is3D: Boolean? = null,
    containers: List<String>? = null,
    seriesId: String? = null,
    hasResumePoint: Boolean? = null,
    mediaTypes: List<String>? = null,
    personIds: List<String>? = null,
  ): QueryResult<EmbyMediaItem> = withContext(Dispatchers.IO) {
    // Each argument is passed on by name; the blocking client call runs on the IO dispatcher.
    getItemsInternal(
      server = server,
      parentId = parentId,
      sortBy = sortBy,
      sortOrder = sortOrder,
      includeItemTypes = includeItemTypes,
      fields = fields,
      excludeItemTypes = excludeItemTypes,
      filters = filters,
      startIndex = startIndex,
      limit = limit,
      recursive = recursive,
      isPlayed = isPlayed,
      genres = genres,
      studios = studios,
      years = years,
      minCommunityRating = minCommunityRating,
      officialRatings = officialRatings,
      tags = tags,
      hasSubtitles = hasSubtitles,
      isFavorite = isFavorite,
      isHD = isHD,
      is4K = is4K,
      is3D = is3D,
      containers = containers,
      seriesId = seriesId,
      hasResumePoint = hasResumePoint,
      mediaTypes = mediaTypes,
      personIds = personIds,
    )
  }

  /**
   * The blocking fetch runs on the IO dispatcher.
   */
  suspend fun getItem(server: EmbyServer, itemId: String): EmbyMediaItem? =
    withContext(Dispatchers.IO) { getItemInternal(server, itemId) }

  /** 删除条目 */
  suspend fun deleteItem(server: EmbyServer, itemId: String): Unit = withContext(Dispatchers.IO) {
    // Sends the DELETE through deleteItemInternal; the reply body is discarded.
    deleteItemInternal(server, itemId)
  }

  /**
   * Only builds a URL, with no request; by default the Primary image capped at height 480.
   */
  fun imageUrl(
    server: EmbyServer,
    itemId: String,
    type: String = "Primary",
    tag: String? = null,
    maxHeight: Int = 480,
  ): String = EmbyClient.imageUrl(server, itemId, type, tag, maxHeight)

  /**
   * Only builds a URL; no request is sent.
   */
  fun videoStreamUrl(server: EmbyServer, itemId: String): String =
    EmbyClient.videoStreamUrl(server, itemId)

  /**
   * 请求服务器转码，返回转码播放地址。
   */
  fun transcodeStreamUrl(
    server: EmbyServer,
    itemId: String,
    startTicks: Long,
  ): String {
    // This method is not a suspend function and switches no dispatcher, so the PlaybackInfo POST
    // below runs on the calling thread.
    val url = "/Items/$itemId/PlaybackInfo"
    // Direct play and stream copy are switched off so the server has to offer a transcode; a blank
    // userId becomes null and is then dropped by jsonObjectOf, leaving UserId out of the body.
    val body = jsonObjectOf(
      mapOf(
        "UserId" to server.userId.ifEmpty { null },
        "EnableDirectPlay" to false,
        "EnableDirectStream" to false,
        "EnableTranscoding" to true,
        "AllowVideoStreamCopy" to false,
        "AllowAudioStreamCopy" to false,
        "MaxStreamingBitrate" to 6_192_000,
      )
    ).toString()
    // The request is built with an empty query map and turned into a POST carrying the JSON body.
    val resp = EmbyClient.execString(
      EmbyClient.authedRequest(server, url, emptyMap())
        .method("POST", body.toRequestBody(EmbyClient.jsonMedia))
        .build()
    )
    // 空响应按 "null" 解析
    val info = EmbyClient.json.decodeFromString(PlaybackInfoResult.serializer(), resp.ifEmpty { "null" })
    // With no media source, the error is EmbyApiException with code 0 and either the server's
    // ErrorCode or the fallback text.
    val ms = info.MediaSources?.firstOrNull()
      ?: throw EmbyApiException(0, info.ErrorCode ?: "服务器没有返回可播放的媒体源（可能转码被禁用）")
    // 优先使用服务器返回的完整转码地址
    val absolute = ms.TranscodingUrl?.takeIf { it.isNotBlank() }
    // A non-blank TranscodingUrl from the server wins over the URL built below.
    if (absolute != null) {
      // A full http or https address is returned unchanged.
      return if (absolute.startsWith("http://") || absolute.startsWith("https://")) {
        absolute
      } else {
        val path = if (absolute.startsWith("/")) absolute else "/$absolute"
        "${server.hostUrl}/emby$path"
      }
    }
    // 兜底：自行构造 /emby/Videos/{id}/stream 转码地址
    val params = mutableMapOf(
      "Static" to "false",
      "MediaSourceId" to ms.Id,
      "DeviceId" to EmbyClient.androidDeviceId(server.id.toString()),
      "PlaySessionId" to info.PlaySessionId,
      "StartTimeTicks" to if (startTicks > 0) startTicks.toString() else null,
      "MaxHeight" to "1080",
      "VideoCodec" to "h264",
      "AudioCodec" to "aac",
      "VideoBitRate" to "6000000",
      "AudioBitRate" to "192000",
      "TranscodingMaxAudioChannels" to "2",
    )
    // The token goes into the query only when one is stored.
    if (server.apiToken.isNotEmpty()) params["api_key"] = server.apiToken
    // Null values (StartTimeTicks when startTicks <= 0, a missing PlaySessionId) are dropped; the
    // rest are joined as key=value pairs in insertion order.
    val query = params.filterValues { it != null }.entries.joinToString("&") { "${it.key}=${it.value}" }
    // Unlike the server-provided address, this one always starts with the host and
    // /emby/Videos/{itemId}/stream.
    return "${server.hostUrl}/emby/Videos/$itemId/stream?$query"
  }

  /**
   * A new EmbyRepositoryGetPlaylists2 is built per call, and only the Items list of its result is
   * returned.
   */
  suspend fun getPlaylists(server: EmbyServer): List<EmbyItem> =
    withContext(Dispatchers.IO) { EmbyRepositoryGetPlaylists2(server).getPlaylists().Items }

  /** The server's box sets (the first 100 by name). */
  suspend fun getBoxSets(server: EmbyServer): List<EmbyItem> =
    withContext(Dispatchers.IO) { EmbyRepositoryGetPlaylists2(server).getBoxSets().Items }

  /** Creates the box set [name] holding [itemIds]. */
  @Suppress("UNCHECKED_CAST")
  suspend fun createCollection(server: EmbyServer, name: String, itemIds: List<String>): EmbyCollectionCreationResult =
    withContext(Dispatchers.IO, CreatePlaylistLambda(server, name, itemIds, null, 1) as suspend CoroutineScope.() -> EmbyCollectionCreationResult)

  /** The items of the box set [collectionId] (its first 100). */
  @Suppress("UNCHECKED_CAST")
  suspend fun getCollectionItems(server: EmbyServer, collectionId: String): EmbyItemsResult = withContext(
    Dispatchers.IO,
    EmbyRepositoryGetItem2(server, collectionId, null, 4) as suspend CoroutineScope.() -> EmbyItemsResult,
  )

  /** Adds ([add] true) or removes the items [itemIds] to or from the box set [collectionId]. */
  @Suppress("UNCHECKED_CAST")
  suspend fun changeCollection(server: EmbyServer, collectionId: String, itemIds: List<String>, add: Boolean) {
    // itemIds is copied into a new ArrayList before it is handed to AddToCollectionLambda; add
    // picks the selector value passed as its last argument.
    withContext(
      Dispatchers.IO,
      AddToCollectionLambda(server, collectionId, ArrayList(itemIds), null, if (add) 0 else 1) as suspend CoroutineScope.() -> Any?,
    )
  }

  /** The genres, tags, years, ratings, persons and studios used in the library [libraryId]. */
  @Suppress("UNCHECKED_CAST")
  suspend fun getFilterOptions(server: EmbyServer, libraryId: String): EmbyFilterOptions = withContext(
    Dispatchers.IO,
    EmbyRepositoryGetItem2(server, libraryId, null, 6) as suspend CoroutineScope.() -> EmbyFilterOptions,
  )

  /** A page of 100 entries of the playlist from [startIndex]; each carries its PlaylistItemId. */
  suspend fun getPlaylistItems(server: EmbyServer, playlistId: String, startIndex: Int): EmbyItemsResult = withContext(Dispatchers.IO) {
    // The page size is fixed at 100, so callers advance startIndex by 100 to page through a longer
    // playlist.
    val query = mapOf("UserId" to server.userId, "StartIndex" to startIndex.toString(), "Limit" to "100", "Fields" to "PrimaryImageAspectRatio,ProductionYear", "EnableUserData" to "true")
    val req = EmbyClient.authedRequest(server, "/Playlists/$playlistId/Items", query).get().build()
    EmbyClient.json.decodeFromString(EmbyItemsResult.serializer(), EmbyClient.execString(req))
  }

  /**
   * Uses the same CreatePlaylistLambda as createCollection and removeFromPlaylist, with a
   * different last argument, and casts its result to the playlist creation type.
   */
  @Suppress("UNCHECKED_CAST")
  suspend fun createPlaylist(server: EmbyServer, name: String, itemIds: List<String>): EmbyPlaylistCreationResult =
    withContext(Dispatchers.IO, CreatePlaylistLambda(server, name, itemIds, null, 0) as suspend CoroutineScope.() -> EmbyPlaylistCreationResult)

  /** Appends the items to the end of the playlist. */
  suspend fun addToPlaylist(server: EmbyServer, playlistId: String, itemIds: List<String>) {
    withContext(Dispatchers.IO) {
      // The ids travel comma-joined in the query, so the POST body below is empty.
      val query = mapOf("Ids" to itemIds.joinToString(","), "UserId" to server.userId)
      EmbyClient.execString(EmbyClient.authedRequest(server, "/Playlists/$playlistId/Items", query).post(ByteArray(0).toRequestBody()).build())
    }
  }

  /** Takes the entries (their PlaylistItemIds) out of the playlist; the items stay on the server. */
  @Suppress("UNCHECKED_CAST")
  suspend fun removeFromPlaylist(server: EmbyServer, playlistId: String, entryIds: List<String>) {
    withContext(Dispatchers.IO, CreatePlaylistLambda(server, playlistId, entryIds, null, 2) as suspend CoroutineScope.() -> Any?)
  }

  /** The user's libraries (views) on the server. */
  suspend fun getViews(server: EmbyServer): List<EmbyItem> =
    withContext(Dispatchers.IO) { EmbyRepositoryGetPlaylists2(server).getViews() }

  /** 首页"继续观看"：看了一半的条目，最近播放的在前。 */
  suspend fun getResumeItems(server: EmbyServer): List<EmbyItem> = withContext(Dispatchers.IO) {
    // The path is built from the stored userId and asks for at most 12 video items.
    val req = EmbyClient.authedRequest(
      server,
      "/Users/${server.userId}/Items/Resume",
      mapOf("Limit" to "12", "MediaTypes" to "Video", "Fields" to "Overview,Genres,MediaSources,Path", "EnableImages" to "true", "EnableUserData" to "true", "ImageTypeLimit" to "1"),
    ).get().build()
    EmbyClient.json.decodeFromString(EmbyItemsResult.serializer(), EmbyClient.execString(req)).Items
  }

  /**
   * Only the Items list of the next-up result is returned.
   */
  suspend fun getNextUp(server: EmbyServer): List<EmbyItem> =
    withContext(Dispatchers.IO) { EmbyRepositoryGetPlaylists2(server).getNextUp().Items }

  suspend fun getLatestItems(server: EmbyServer): List<EmbyItem> =
    withContext(Dispatchers.IO) { EmbyRepositoryGetPlaylists2(server).getLatestItems() }

  /** Asks the server to scan its libraries for new and changed files; the scan runs on the server. */
  suspend fun refreshLibrary(server: EmbyServer) {
    withContext(Dispatchers.IO) {
      // Sends an empty POST; the reply text is ignored.
      EmbyClient.execString(EmbyClient.authedRequest(server, "/Library/Refresh").post(ByteArray(0).toRequestBody()).build())
    }
  }

  /**
   * All arguments go to GetInstantMixItemsLambda, whose result is cast to EmbyItemsResult.
   */
  @Suppress("UNCHECKED_CAST")
  suspend fun getInstantMixItems(
    server: EmbyServer,
    itemId: String,
    limit: Int,
    includeItemTypes: List<String>,
    mediaTypes: List<String>,
    filters: List<String>?,
  ): EmbyItemsResult = withContext(
    Dispatchers.IO,
    GetInstantMixItemsLambda(server, itemId, limit, includeItemTypes, mediaTypes, filters, null) as suspend CoroutineScope.() -> EmbyItemsResult,
  )

  /** A random sample of the library. */
  suspend fun getRandomItems(server: EmbyServer, includeItemTypes: List<String>, limit: Int): EmbyItemsResult =
    getItems(server, sortBy = "Random", includeItemTypes = includeItemTypes, startIndex = 0, limit = limit)

  suspend fun getSimilarItems(
    server: EmbyServer,
    itemId: String,
    includeItemTypes: List<String>,
    mediaTypes: List<String>,
    excludeItemIds: List<String>,
  ): EmbyItemsResult = withContext(Dispatchers.IO) {
    // Fixed at 20 results; an empty list becomes an empty string in its query value.
    val req = EmbyClient.authedRequest(
      server,
      "/Items/$itemId/Similar",
      mapOf(
        "UserId" to server.userId,
        "Limit" to "20",
        "IncludeItemTypes" to includeItemTypes.joinToString(","),
        "MediaTypes" to mediaTypes.joinToString(","),
        "ExcludeItemIds" to excludeItemIds.joinToString(","),
        "EnableImages" to "true",
        "EnableUserData" to "true",
      ),
    ).get().build()
    EmbyClient.json.decodeFromString(EmbyItemsResult.serializer(), EmbyClient.execString(req))
  }

  /**
   * The blocking lookup runs on the IO dispatcher.
   */
  suspend fun getPerson(server: EmbyServer, personId: String): EmbyItem? =
    withContext(Dispatchers.IO) { EmbyClient.getPersonById(server, personId) }

  /** The display preferences the server keeps for [itemId] and this app; null when it keeps none. */
  @Suppress("UNCHECKED_CAST")
  suspend fun getDisplayPreferences(server: EmbyServer, itemId: String): EmbyDisplayPreferences? = withContext(
    Dispatchers.IO,
    EmbyRepositoryGetItem2(server, itemId, null, 5) as suspend CoroutineScope.() -> EmbyDisplayPreferences?,
  )

  /** The subtitles in [language] the server's providers find for the item ([isPerfectMatch]: hash matches only). */
  suspend fun searchRemoteSubtitles(server: EmbyServer, itemId: String, language: String, mediaSourceId: String?, isPerfectMatch: Boolean?): List<EmbyRemoteSubtitle> =
    withContext(Dispatchers.IO) {
      val req = EmbyClient.authedRequest(
        server,
        "/Items/$itemId/RemoteSearch/Subtitles/$language",
        mapOf("MediaSourceId" to mediaSourceId, "IsPerfectMatch" to isPerfectMatch?.toString()),
      ).get().build()
      // The reply is a bare JSON array, so it is decoded with a list serializer rather than a
      // wrapper result.
      EmbyClient.json.decodeFromString(ListSerializer(EmbyRemoteSubtitle.serializer()), EmbyClient.execString(req))
    }

  /** Has the server download the remote subtitle [subtitleId] into the item; the reply holds its new stream's index. */
  suspend fun downloadSubtitleRemote(server: EmbyServer, itemId: String, subtitleId: String, mediaSourceId: String?): EmbySubtitleDownloadResult =
    withContext(Dispatchers.IO) {
      // Sends an empty POST body; the subtitle id sits in the path.
      val req = EmbyClient.authedRequest(server, "/Items/$itemId/RemoteSearch/Subtitles/$subtitleId", mapOf("MediaSourceId" to mediaSourceId))
        .post(ByteArray(0).toRequestBody()).build()
      // A blank reply is read as an empty JSON object instead of failing to parse.
      EmbyClient.json.decodeFromString(EmbySubtitleDownloadResult.serializer(), EmbyClient.execString(req).ifBlank { "{}" })
    }

  /** The text of the item's subtitle stream [index], as [format] (srt, ass...). */
  suspend fun downloadSubtitleBytes(server: EmbyServer, itemId: String, mediaSourceId: String?, index: Int, format: String): ByteArray =
    withContext(Dispatchers.IO) {
      val req = EmbyClient.authedRequest(server, "/Videos/$itemId/$mediaSourceId/Subtitles/$index/Stream.$format").get().build()
      // Calls the HTTP client directly instead of execString so the raw bytes can be read; use
      // closes the response on every path.
      EmbyClient.httpClient.newCall(req).execute().use {
        // A non-2xx status throws with the HTTP code and status message.
        if (!it.isSuccessful) throw EmbyApiException(it.code, it.message)
        it.body!!.bytes()
      }
    }

  /**
   * isAdmin needs no repository state, so it can be called without an instance.
   */
  companion object {
    /** Whether the user signed in to [server] is an administrator there; false when it can't be told. */
    suspend fun isAdmin(server: EmbyServer): Boolean = EmbyRepositoryGetPlaylists2(server).fetchIsAdmin()
  }

  /** Removes the saved server; the current server is left to the caller. */
  suspend fun deleteServer(server: EmbyServer) {
    // Only the database row is removed; the saved id in prefs and the current flow are untouched,
    // so at the next start getById returns null and no server is restored.
    serverRepo.dao.delete(server)
  }

  private fun getItemsInternal(
    server: EmbyServer,
    parentId: String?,
    sortBy: String,
    sortOrder: String?,
    includeItemTypes: List<String>?,
    fields: List<String>,
    excludeItemTypes: List<String>?,
    filters: List<String>?,
    startIndex: Int,
    limit: Int,
    recursive: Boolean,
    isPlayed: Boolean?,
    genres: List<String>?,
    studios: List<String>?,
    years: List<String>?,
    minCommunityRating: Float?,
    officialRatings: List<String>?,
    tags: List<String>?,
    hasSubtitles: Boolean?,
    isFavorite: Boolean?,
    isHD: Boolean?,
    is4K: Boolean?,
    is3D: Boolean?,
    containers: List<String>?,
    seriesId: String?,
    hasResumePoint: Boolean?,
    mediaTypes: List<String>?,
    personIds: List<String>?,
  ): EmbyItemsResult = EmbyClient.getItems(
    server,
    parentId = parentId,
    sortBy = sortBy,
    sortOrder = sortOrder,
    filters = filters,
    includeItemTypes = includeItemTypes,
    genres = genres,
    startIndex = startIndex,
    limit = limit,
    recursive = recursive,
    isFavorite = isFavorite,
    excludeItemTypes = excludeItemTypes,
    years = years,
    minCommunityRating = minCommunityRating,
    tags = tags,
    officialRatings = officialRatings,
    isPlayed = isPlayed,
    isHD = isHD,
    is3D = is3D,
    hasSubtitles = hasSubtitles,
    studios = studios,
    is4K = is4K,
    containers = containers,
    fields = fields,
    seriesId = seriesId,
    hasResumePoint = hasResumePoint,
    mediaTypes = mediaTypes,
    personIds = personIds,
  )

  /**
   * The blocking fetch is done by EmbyClient.getItem; the public getItem wraps this call in
   * withContext(Dispatchers.IO).
   */
  private fun getItemInternal(server: EmbyServer, itemId: String): EmbyItem = EmbyClient.getItem(server, itemId)

  private fun deleteItemInternal(server: EmbyServer, itemId: String) {
    // The DELETE request goes through execString, and its reply text is not used.
    EmbyClient.execString(EmbyClient.authedRequest(server, "/Items/$itemId").delete().build())
  }

  // A JSON object of the non-null values (strings, numbers, booleans).
  private fun jsonObjectOf(values: Map<String, Any?>): JsonObject = buildJsonObject {
    // Values of any other type, null included, are skipped, which is how a null UserId is left out
    // of the transcode request.
    for ((key, value) in values) {
      when (value) {
        is String -> put(key, value)
        is Number -> put(key, value)
        is Boolean -> put(key, value)
      }
    }
  }
}

/**
 * Signs in with the server's user and password (as serverRepo hands them out, decrypted), saves the
 * new session with the server's name and version, and returns the signed-in server; null when the
 * server hands out no token. A refused sign-in throws EmbyApiException.
 */
suspend fun loginServer(server: EmbyServer, repo: EmbyRepository): EmbyServer? {
  // Authenticates with the password stored on the server record.
  val auth = EmbyClient.authenticate(server, server.password)
  // A null or empty token returns null before anything is saved.
  val token = auth.AccessToken?.takeIf { it.isNotEmpty() } ?: return null
  // System info is optional: if it fails, the server keeps its previous name and version.
  val info = runCatching { EmbyClient.getPublicSystemInfo(server) }.getOrNull()
  // copy keeps the id and credentials and replaces only the session fields.
  val fresh = server.copy(
    userId = auth.User?.Id.orEmpty(),
    apiToken = token,
    serverName = info?.ServerName ?: server.serverName,
    version = info?.Version ?: server.version,
    lastConnected = System.currentTimeMillis(),
  )
  // The new session is written to the database before it is returned, so a later restore reads the
  // same token.
  repo.serverRepo.dao.updateSession(fresh.id, fresh.userId, fresh.apiToken, fresh.serverName, fresh.version, fresh.lastConnected)
  // The caller decides whether this copy becomes the current server; this function does not touch
  // the flow.
  return fresh
}

/** The playlists among [items]. */
internal fun filterPlaylists(items: List<EmbyItem>): List<EmbyItem> =
  items.filter { it.Type.equals("Playlist", ignoreCase = true) }

/** Reads a stored priority map ("\"id\":3,\"id2\":2") back; entries that do not parse are skipped. */
fun String.parseNumbers(): Map<String, Int> =
  split(",").mapNotNull { entry ->
    val id = entry.substringBeforeLast(":").trim().removeSurrounding("\"")
    // Splitting at the last colon keeps any colons inside the id; e.g. "\"a\":3,\"b\":x" yields
    // {a=3}, because "x" fails toIntOrNull.
    val priority = entry.substringAfterLast(":").trim().toIntOrNull()
    // Entries with an empty id or an unparsable number are dropped, and for duplicate ids toMap
    // keeps the last one.
    if (id.isEmpty() || priority == null) null else id to priority
  }.toMap()
