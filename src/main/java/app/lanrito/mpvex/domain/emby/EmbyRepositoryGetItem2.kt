/*
 * Runs one Emby server operation for a single server and item id inside a coroutine; the classId
 * byte fixed at construction picks which operation. A caller gets a fresh instance through create,
 * which copies server, itemId and classId. invoke then runs invokeSuspend at once with a
 * successful Unit result. invokeSuspend either calls an EmbyClient helper or builds an authed
 * request itself, and returns the helper's value, Unit, a decoded response or a filter-options
 * bundle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lanrito.mpvex.domain.emby

import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.nullable

internal class EmbyRepositoryGetItem2(
  val server: EmbyServer,
  val itemId: String,
  completion: Continuation<Any?>?,
  val classId: Byte,
): SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
  /**
   * Returns a new instance with the same server, itemId and classId and the given completion; the
   * value argument is ignored, so each run starts from fresh lambda state.
   */
  override fun create(
    value: Any?,
    completion: Continuation<*>
  ): Continuation<Unit> = EmbyRepositoryGetItem2(server, itemId, completion as Continuation<Any?>?,
      classId)

  /**
   * Creates a new instance for this scope and continuation, then runs its body immediately with
   * Result.success(Unit) as the starting result.
   */
  override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = (create(p1, p2) as
      EmbyRepositoryGetItem2).invokeSuspend(Result.success(Unit))

  // classId selects which repository call this lambda performs.
  override fun invokeSuspend(result: Result<Any?>): Any? {
    // Rethrows if the lambda is resumed with a failed result, so an error passed in never reaches
    // the when branches.
    result.getOrThrow()
    return when(classId.toInt()) { 
    0 -> {
        EmbyClient.getItem(server, itemId)
    }
    1 -> {
        // Sends a DELETE to /Items/{itemId} with no extra parameters; the response text is read
        // and dropped, and the branch yields Unit. classId 2 runs the same request.
        val builder = EmbyClient.authedRequest(server, "/Items/$itemId", emptyMap())
        builder.delete()
        EmbyClient.execString(builder.build())
        Unit
    }
    2 -> {
        val builder = EmbyClient.authedRequest(server, "/Items/$itemId", emptyMap())
        builder.delete()
        EmbyClient.execString(builder.build())
        Unit
    }
    3 -> {
        // classId 3 and classId 8 share setFavorite, passing true here and false there.
        EmbyClient.setFavorite(server, itemId, true)
    }
    4 -> {
        val json = EmbyClient.json
        // Requests the items of collection itemId for the server's user, starting at index 0 with
        // at most 100 items, along with extra fields, one image per type, user data and a total
        // record count.
        val builder = EmbyClient.authedRequest(server, "/Collections/$itemId/Items", mapOf(
          "UserId" to server.userId,
          "StartIndex" to 0.toString(),
          "Limit" to 100.toString(),
          "Fields" to "BasicSyncInfo,MediaSourceCount,Overview,Genres,People,Studios,Taglines,MediaSources,Tags,SortName,ProductionLocations,Path,Size",
          "EnableImages" to "true",
          "ImageTypeLimit" to "1",
          "EnableUserData" to "true",
          "EnableTotalRecordCount" to "true",
        ))
        builder.get()
        val body = EmbyClient.execString(builder.build())
        // An empty body is decoded as JSON null.
        if (body.length == 0) {
          if (EmbyItemsResult::class == Unit::class) {
            Unit as EmbyItemsResult
          } else {
            json.decodeFromString(EmbyItemsResult.serializer(), if (!body.isBlank()) body else "null")
          }
        } else {
          // A non-empty body is decoded directly into EmbyItemsResult.
          json.decodeFromString(EmbyItemsResult.serializer(), body)
        }
    }
    5 -> {
        val json = EmbyClient.json
        // Reads the display preferences stored for itemId under this user and the fixed client
        // name mpvex-android.
        val builder = EmbyClient.authedRequest(server, "/DisplayPreferences/$itemId", mapOf(
          "UserId" to server.userId,
          "Client" to "mpvex-android",
        ))
        builder.get()
        val body = EmbyClient.execString(builder.build())
        // An empty body is decoded as JSON null.
        if (body.length == 0) {
          if (EmbyDisplayPreferences::class == Unit::class) {
            Unit as EmbyDisplayPreferences?
          } else {
            json.decodeFromString(EmbyDisplayPreferences.serializer().nullable,
                if (!body.isBlank()) body else "null")
          }
        } else {
          // Uses a nullable serializer, so a body of JSON null yields null instead of failing.
          json.decodeFromString(EmbyDisplayPreferences.serializer().nullable, body)
        }
    }
    6 -> {
        // Gathers each filter list for itemId one request at a time: genres, tags, years, official
        // ratings, persons and studios.
        val genres = EmbyClient.nameList(server, "/Genres", itemId)
        val tags = EmbyClient.nameList(server, "/Tags", itemId)
        // Falls back to a descending range of years when the server reports none.
        val years = EmbyClient.nameList(server, "/Years", itemId)
          .mapNotNull { it.toIntOrNull() }
          .sorted()
          .ifEmpty { null }
          ?: (Calendar.getInstance().get(Calendar.YEAR) downTo 1950).toList()
        val officialRatings = EmbyClient.nameList(server, "/OfficialRatings", itemId)
        // Limits persons to the types Actor, Director and Writer, sent as the single value
        // Actor|Director|Writer.
        val persons = EmbyClient.idNameList(server, "/Persons", itemId,
            mapOf("PersonTypes" to listOf("Actor", "Director", "Writer").joinToString("|")))
        val studios = EmbyClient.idNameList(server, "/Studios", itemId, emptyMap())
        // Years are turned back into strings before everything is packed into EmbyFilterOptions.
        EmbyFilterOptions(genres, tags, years.map { it.toString() }, officialRatings, persons, studios)
    }
    7 -> {
        EmbyClient.getPersonById(server, itemId)
    }
    8 -> {
        EmbyClient.setFavorite(server, itemId, false)
    }
    9 -> {
        val userId = server.userId
        // Removes the favorite in two ways, each wrapped in runCatching so that a failure in one
        // does not stop the other: first through toggleUserState, then through a direct DELETE
        // that also passes the API token as a parameter, with an empty token becoming null.
        val delToken = runCatching { EmbyClient.toggleUserState(server, "/Users/$userId/FavoriteItems/$itemId", false) }
        val delQuery = runCatching {
          val request = EmbyClient.authedRequest(server, "/Users/$userId/FavoriteItems/$itemId", mapOf("X-Emby-Token" to server.apiToken.ifEmpty { null }))
          request.delete()
          EmbyClient.execString(request.build())
        }
        // The DELETE response is parsed as user data only when that request succeeded.
        val parsedDelQuery = delQuery.getOrNull()?.let { EmbyClient.parseUserData(it) }
        // Prefers the parsed DELETE result; otherwise returns the toggleUserState value if that
        // call succeeded, else null.
        if (parsedDelQuery != null) parsedDelQuery else (if (delToken.isSuccess) delToken.getOrNull() else null)
    }
    10 -> {
        // classId 10 fetches the actors for itemId.
        EmbyClient.getActors(server, itemId)
    }
    else -> {
        // Any classId outside 0 to 10 does the same person lookup as classId 7.
        EmbyClient.getPersonById(server, itemId)
    }
  }
  }
}
