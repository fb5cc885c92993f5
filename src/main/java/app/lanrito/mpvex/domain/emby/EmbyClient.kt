package app.lanrito.mpvex.domain.emby

import android.os.Build
import android.util.Base64
import android.provider.Settings
import app.lanrito.mpvex.App
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.security.MessageDigest

/**
 * Emby REST calls: builds the requests (server address, /emby prefix, session token), sends them
 * through the shared client and decodes the PascalCase JSON replies.
 */
object EmbyClient {
  // Tolerant decoding: unknown keys are skipped, and nulls or unknown values fall back to defaults.
  val json = Json { `EmbyClient$$ExternalSyntheticLambda0`(0)(this) }

  val jsonMedia = "application/json; charset=utf-8".toMediaType()

  val httpClient: OkHttpClient by EmbyHttp.`shared$delegate`

  // Sign-in goes without the retry interceptor: a 401 there means a wrong password, not a token to
  // renew by signing in again.
  private val loginClient: OkHttpClient by lazy {
    httpClient.newBuilder().apply { interceptors().remove(EmbyHttp.retryInterceptor) }.build()
  }

  // The fields asked for wherever items are listed.
  private const val ITEM_FIELDS =
    "BasicSyncInfo,MediaSourceCount,Overview,Genres,People,Studios,Taglines,MediaSources,Tags,SortName,ProductionLocations,Path,Size"

  /**
   * A request for [path] on the server, carrying the session token. Entries of [query] whose value
   * is null are left out; values are form-encoded, so a space becomes "+".
   */
  fun authedRequest(server: EmbyServer, path: String, query: Map<String, String?> = emptyMap()): Request.Builder {
    val params = query.entries.filter { it.value != null }
      .joinToString("&") { `EmbyClient$$ExternalSyntheticLambda0`(2)(it) as String }
    val builder = Request.Builder().url(server.hostUrl + "/emby" + path + if (params.isEmpty()) "" else "?$params")
    if (server.apiToken.isNotEmpty()) builder.header("X-Emby-Token", server.apiToken)
    return builder
  }

  /**
   * Sends [request] and returns the body text. A reply other than 2xx throws EmbyApiException with
   * its code and body (or the HTTP message when the body is empty); no reply at all throws one with
   * code -1.
   */
  fun execString(request: Request, client: OkHttpClient = httpClient): String {
    val response = try {
      client.newCall(request).execute()
    } catch (e: IOException) {
      throw EmbyApiException(-1, e.message ?: e.toString())
    }
    response.use {
      val body = it.body?.string().orEmpty()
      if (!it.isSuccessful) throw EmbyApiException(it.code, body.ifEmpty { it.message })
      return body
    }
  }

  // An empty body decodes as JSON null.
  private fun <T> get(server: EmbyServer, path: String, query: Map<String, String?>, deserializer: DeserializationStrategy<T>): T =
    json.decodeFromString(deserializer, execString(authedRequest(server, path, query).get().build()).ifBlank { "null" })

  private fun List<Any?>?.joined(separator: String) = this?.takeIf { it.isNotEmpty() }?.joinToString(separator)

  // —— Sign-in ——

  /** POST /Users/AuthenticateByName with the plain [password]; the reply holds the new token. */
  fun authenticate(server: EmbyServer, password: String): EmbyAuthResult {
    val body = buildJsonObject {
      put("Username", server.username)
      put("Pw", password)
    }.toString()
    val request = authedRequest(server.copy(apiToken = ""), "/Users/AuthenticateByName")
      .header(
        "X-Emby-Authorization",
        "Emby Client=\"mpvex-android\", Device=\"${Build.MODEL}\", DeviceId=\"${androidDeviceId(server.id.toString())}\", Version=\"1.0\"",
      )
      .post(body.toRequestBody(jsonMedia))
      .build()
    return json.decodeFromString(EmbyAuthResult.serializer(), execString(request, loginClient))
  }

  fun getPublicSystemInfo(server: EmbyServer): EmbySystemInfo =
    get(server, "/System/Info/Public", emptyMap(), EmbySystemInfo.serializer())

  /** A stable id for this device and [seed] (the server id): lower-case hex of a hash. */
  fun androidDeviceId(seed: String): String {
    val androidId = App.instance?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }.orEmpty()
    return MessageDigest.getInstance("MD5").digest("$androidId:$seed".toByteArray())
      .joinToString("") { `EmbyClient$$ExternalSyntheticLambda0`(6)(it) as String }
  }

  // —— Browsing ——

  fun getItem(server: EmbyServer, itemId: String): EmbyItem =
    get(server, "/Users/${server.userId}/Items/$itemId", mapOf("Fields" to ITEM_FIELDS), EmbyItem.serializer())

  fun getItemChapters(server: EmbyServer, itemId: String): List<EmbyChapter> =
    get(server, "/Users/${server.userId}/Items/$itemId", mapOf("Fields" to "Chapters"), EmbyItem.serializer()).Chapters.orEmpty()

  /** The item's media sources as the server would play them (for the download's file name); null when asking fails. */
  fun getPlaybackInfo(hostUrl: String, itemId: String, apiToken: String): PlaybackInfoResult? = runCatching {
    val request = Request.Builder().url("$hostUrl/emby/Items/$itemId/PlaybackInfo").header("X-Emby-Token", apiToken).build()
    json.decodeFromString(PlaybackInfoResult.serializer(), execString(request))
  }.getOrNull()

  /** The item's images: each type, index and tag. */
  fun getItemImages(server: EmbyServer, itemId: String): List<EmbyImageInfo> =
    get(server, "/Items/$itemId/Images", emptyMap(), ListSerializer(EmbyImageInfo.serializer()))

  fun getPersonById(server: EmbyServer, personId: String): EmbyItem? =
    get(server, "/Users/${server.userId}/Items/$personId", emptyMap(), EmbyItem.serializer())

  /** The item as the server sends it, every field kept: what a whole-item update posts back. */
  fun getItemRawJson(server: EmbyServer, itemId: String): String =
    execString(authedRequest(server, "/Users/${server.userId}/Items/$itemId").get().build())

  /**
   * POST /Items/{id} with the whole item [json]. Unless [allowPeopleRemoval], an item whose People is
   * missing or empty is not sent: the server would take it as dropping every credit.
   */
  fun updateItemRawJson(server: EmbyServer, itemId: String, json: String, allowPeopleRemoval: Boolean) {
    if (!allowPeopleRemoval) {
      require(!((this.json.parseToJsonElement(json) as? JsonObject)?.get("People") as? JsonArray).isNullOrEmpty()) { "拒绝写入：条目 $itemId 的演职员为空" }
    }
    execString(authedRequest(server, "/Items/$itemId").post(json.toRequestBody(jsonMedia)).build())
  }

  /** Starts the server's scheduled task [key] ("RefreshPeople"...). */
  fun runScheduledTask(server: EmbyServer, key: String) {
    val tasks = json.parseToJsonElement(execString(authedRequest(server, "/ScheduledTasks").get().build())) as JsonArray
    val id = tasks.firstNotNullOfOrNull { (it as? JsonObject)?.takeIf { t -> stringOrNull(t["Key"]) == key }?.let { t -> stringOrNull(t["Id"]) } }
      ?: throw EmbyApiException(404, "服务器没有「$key」任务")
    execString(authedRequest(server, "/ScheduledTasks/Running/$id").post(ByteArray(0).toRequestBody()).build())
  }

  /** GET /Users/{userId}/Items; lists go comma- or "|"-joined as Emby reads them, empty ones are left out. */
  fun getItems(
    server: EmbyServer,
    parentId: String? = null,
    sortBy: String? = null,
    sortOrder: String? = null,
    filters: List<Any?>? = null,
    includeItemTypes: List<Any?>? = null,
    genres: List<Any?>? = null,
    searchTerm: String? = null,
    mediaTypes: List<Any?>? = null,
    startIndex: Int = 0,
    limit: Int = 100,
    recursive: Boolean = true,
    isFavorite: Boolean? = null,
    excludeItemTypes: List<Any?>? = null,
    personIds: List<Any?>? = null,
    years: List<Any?>? = null,
    minCommunityRating: Float? = null,
    tags: List<Any?>? = null,
    officialRatings: List<Any?>? = null,
    isPlayed: Boolean? = null,
    isFolder: Boolean? = null,
    isHD: Boolean? = null,
    is3D: Boolean? = null,
    hasSubtitles: Boolean? = null,
    studioIds: List<Any?>? = null,
    studios: List<Any?>? = null,
    is4K: Boolean? = null,
    containers: List<Any?>? = null,
    fields: List<Any?>? = null,
    seriesId: String? = null,
    hasResumePoint: Boolean? = null,
  ): EmbyItemsResult = get(
    server,
    "/Users/${server.userId}/Items",
    mapOf(
      "ParentId" to parentId,
      "SortBy" to sortBy,
      "SortOrder" to sortOrder,
      "Filters" to filters.joined(","),
      "IncludeItemTypes" to includeItemTypes.joined(","),
      "ExcludeItemTypes" to excludeItemTypes.joined(","),
      "MediaTypes" to mediaTypes.joined(","),
      "Genres" to genres.joined("|"),
      "Tags" to tags.joined("|"),
      "OfficialRatings" to officialRatings.joined("|"),
      "Years" to years.joined(","),
      "PersonIds" to personIds.joined(","),
      "StudioIds" to studioIds.joined("|"),
      "Studios" to studios.joined("|"),
      "Containers" to containers.joined(","),
      "SearchTerm" to searchTerm,
      "SeriesId" to seriesId,
      "HasResumePoint" to hasResumePoint?.toString(),
      "IsFavorite" to isFavorite?.toString(),
      "IsPlayed" to isPlayed?.toString(),
      "IsFolder" to isFolder?.toString(),
      "IsHD" to isHD?.toString(),
      "Is4K" to is4K?.toString(),
      "Is3D" to is3D?.toString(),
      "HasSubtitles" to hasSubtitles?.toString(),
      "MinCommunityRating" to minCommunityRating?.toString(),
      "StartIndex" to startIndex.toString(),
      "Limit" to limit.toString(),
      "Recursive" to recursive.toString(),
      "Fields" to (fields.joined(",") ?: ITEM_FIELDS),
      "EnableImages" to "true",
      "ImageTypeLimit" to "1",
      "EnableUserData" to "true",
      "EnableTotalRecordCount" to "true",
    ),
    EmbyItemsResult.serializer(),
  )

  /** Names under [path] (/Genres, /Tags, /Years, /OfficialRatings) for one library. */
  fun nameList(server: EmbyServer, path: String, parentId: String): List<String> =
    get(server, path, mapOf("UserId" to server.userId, "ParentId" to parentId, "Recursive" to "true"), EmbyItemsResult.serializer())
      .Items.mapNotNull { it.Name }

  /** Entries under [path] (/Persons, /Studios) for one library, with their ids. */
  fun idNameList(server: EmbyServer, path: String, parentId: String, extraQuery: Map<String, String>): List<EmbyIdName> =
    get(server, path, mapOf("UserId" to server.userId, "ParentId" to parentId, "Recursive" to "true") + extraQuery, EmbyItemsResult.serializer())
      .Items.mapNotNull { item -> item.Id?.let { id -> item.Name?.let { EmbyIdName(id, it) } } }

  /** Actors, of one library when [parentId] is set, with the user's data (favourite flag). */
  fun getActors(server: EmbyServer, parentId: String?): List<EmbyItem> =
    get(
      server,
      "/Persons",
      mapOf(
        "UserId" to server.userId,
        "ParentId" to parentId,
        "PersonTypes" to "Actor",
        "Recursive" to "true",
        "EnableImages" to "true",
        "EnableUserData" to "true",
      ),
      EmbyItemsResult.serializer(),
    ).Items

  /** Persons whose name holds [term], at most [limit]. */
  fun searchPersons(server: EmbyServer, term: String, limit: Int): List<EmbyItem> =
    get(
      server,
      "/Persons",
      mapOf("UserId" to server.userId, "SearchTerm" to term, "Limit" to limit.toString(), "EnableImages" to "true", "EnableUserData" to "true"),
      EmbyItemsResult.serializer(),
    ).Items

  /** Every person on the server with provider ids and image tags. */
  fun getPersonsDetailed(server: EmbyServer): List<EmbyItem> =
    get(
      server,
      "/Persons",
      mapOf("UserId" to server.userId, "Fields" to "ProviderIds,PrimaryImageAspectRatio", "EnableImages" to "true", "EnableUserData" to "true"),
      EmbyItemsResult.serializer(),
    ).Items

  // —— User data ——

  /** POST sets the flag at [path] (FavoriteItems, PlayedItems), DELETE clears it. */
  fun toggleUserState(server: EmbyServer, path: String, on: Boolean): EmbyUserData? {
    val builder = authedRequest(server, path)
    if (on) builder.post(ByteArray(0).toRequestBody()) else builder.delete()
    return parseUserData(execString(builder.build()))
  }

  fun setFavorite(server: EmbyServer, itemId: String, favorite: Boolean): EmbyUserData? =
    `EmbyClient$$ExternalSyntheticLambda2`(server, favorite, 0)(itemId) as EmbyUserData?

  /** Takes the item off the user's "continue watching"; true once the server has done it. */
  fun hideFromResume(server: EmbyServer, itemId: String): Boolean {
    execString(authedRequest(server, "/Users/${server.userId}/Items/$itemId/HideFromResume", mapOf("Hide" to "true")).post(ByteArray(0).toRequestBody()).build())
    return true
  }

  // Null for an empty or unreadable reply.
  fun parseUserData(body: String): EmbyUserData? =
    runCatching { json.decodeFromString(EmbyUserData.serializer(), body) }.getOrNull()

  // —— Metadata and images (the server takes these from administrators) ——

  // The whole item goes back, its empty fields too, so that a cleared list is cleared on the server.
  private val itemJson = Json(json) { encodeDefaults = true }

  private fun post(server: EmbyServer, path: String, query: Map<String, String?> = emptyMap(), body: String = ""): String =
    execString(authedRequest(server, path, query).post(body.toRequestBody(jsonMedia)).build())

  /** POST /Items/{id} with the whole [item]: what the form changed and the rest as the server sent it. */
  fun updateItem(server: EmbyServer, item: EmbyItem) {
    post(server, "/Items/${item.Id}", body = itemJson.encodeToString(EmbyItem.serializer(), item))
  }

  /** Asks the server to read the item's metadata (and, with [recursive], its children's) again. */
  fun refreshItem(server: EmbyServer, itemId: String, recursive: Boolean, replaceAllMetadata: Boolean, replaceAllImages: Boolean) {
    post(
      server,
      "/Items/$itemId/Refresh",
      mapOf(
        "Recursive" to recursive.toString(),
        "MetadataRefreshMode" to "FullRefresh",
        "ImageRefreshMode" to "FullRefresh",
        "ReplaceAllMetadata" to replaceAllMetadata.toString(),
        "ReplaceAllImages" to replaceAllImages.toString(),
      ),
    )
  }

  /**
   * The matches the metadata providers find for the item [itemId] of [type] (Movie, Series...). A
   * server that takes the item's id only as a number is asked again so.
   */
  fun remoteSearch(server: EmbyServer, type: String, itemId: String, info: EmbyItemLookupInfo): List<EmbyRemoteSearchResult> {
    val results = ListSerializer(EmbyRemoteSearchResult.serializer())
    return runCatching {
      post(server, "/Items/RemoteSearch/$type", body = json.encodeToString(EmbyRemoteSearchQuery.serializer(), EmbyRemoteSearchQuery(info, itemId)))
    }.recoverCatching { e ->
      val numeric = itemId.toLongOrNull() ?: throw e
      post(server, "/Items/RemoteSearch/$type", body = json.encodeToString(EmbyRemoteSearchQueryNumeric.serializer(), EmbyRemoteSearchQueryNumeric(info, numeric)))
    }.getOrThrow().let { json.decodeFromString(results, it.ifBlank { "[]" }) }
  }

  /** Gives the item [itemId] the metadata of [result] (and its images, with [replaceAllImages]). */
  fun applySearchResult(server: EmbyServer, itemId: String, result: EmbyRemoteSearchResult, replaceAllImages: Boolean) {
    post(
      server,
      "/Items/RemoteSearch/Apply/$itemId",
      mapOf("ReplaceAllImages" to replaceAllImages.toString()),
      json.encodeToString(EmbyRemoteSearchResult.serializer(), result),
    )
  }

  fun deleteItemImage(server: EmbyServer, itemId: String, type: String) {
    execString(authedRequest(server, "/Items/$itemId/Images/$type").delete().build())
  }

  /** The images of [type] the metadata providers offer for the item. */
  fun searchRemoteImages(server: EmbyServer, itemId: String, type: String): EmbyRemoteImageResult =
    get(server, "/Items/$itemId/RemoteImages", mapOf("Type" to type, "IncludeAllLanguages" to "true"), EmbyRemoteImageResult.serializer())

  /** Has the server fetch the image at [url] as the item's image of [type]. */
  fun downloadRemoteImage(server: EmbyServer, itemId: String, type: String, url: String, providerName: String?) {
    post(server, "/Items/$itemId/RemoteImages/Download", mapOf("Type" to type, "ImageUrl" to url, "ProviderName" to providerName))
  }

  /** Uploads [bytes] (of [mimeType]) as the item's image of [type]; the server takes it as base64 text. */
  fun uploadItemImage(server: EmbyServer, itemId: String, type: String, bytes: ByteArray, mimeType: String) {
    val body = Base64.encodeToString(bytes, Base64.NO_WRAP).toRequestBody(mimeType.toMediaType())
    execString(authedRequest(server, "/Items/$itemId/Images/$type").post(body).build())
  }

  // —— URLs the player and image loader fetch ——

  fun imageUrl(server: EmbyServer, itemId: String, type: String = "Primary", tag: String? = null, maxHeight: Int = 480, maxWidth: Int? = null): String =
    "${server.hostUrl}/emby/Items/$itemId/Images/$type?" + (maxWidth?.let { "maxWidth=$it" } ?: "maxHeight=$maxHeight") + "&quality=90" +
      (tag?.let { "&tag=$it" } ?: "")

  /** The item's file as it is (no transcoding); the token goes in the query. */
  fun videoStreamUrl(server: EmbyServer, itemId: String): String =
    "${server.hostUrl}/emby/Videos/$itemId/stream?Static=true&api_key=${server.apiToken}"

  /**
   * Where the item's stream ends up after the server's redirects (a cloud drive's or STRM's direct
   * link, which may expire); null when it does not open.
   */
  fun resolveStreamUrl(server: EmbyServer, itemId: String): String? {
    val request = Request.Builder().url(videoStreamUrl(server, itemId)).header("Range", "bytes=0-0").get().build()
    return try {
      httpClient.newCall(request).execute().use { if (it.isSuccessful) it.request.url.toString() else null }
    } catch (e: IOException) {
      null
    }
  }
}

/** One image of an item, as /Items/{id}/Images lists it. */
@Serializable
data class EmbyImageInfo(
  val ImageType: String? = null,
  val ImageIndex: Int? = null,
  val ImageTag: String? = null,
  val Width: Int? = null,
  val Height: Int? = null,
)

/** Reply to /Users/AuthenticateByName. */
@Serializable
data class EmbyAuthResult(
  val AccessToken: String? = null,
  val User: EmbyUserDto? = null,
  val ServerId: String? = null,
)

/** Reply to /System/Info/Public. */
@Serializable
data class EmbySystemInfo(
  val ServerName: String? = null,
  val Version: String? = null,
  val Id: String? = null,
)
