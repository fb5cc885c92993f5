/*
 * Performs one of three media-server writes selected by classId: 0 creates a playlist (POST
 * /Playlists), 1 creates a collection (POST /Collections), and any other value deletes entries
 * from a playlist (DELETE /Playlists/{name}/Items). create copies the server, name, id list and
 * classId into a new instance, and invoke runs that copy's invokeSuspend at once. Both creation
 * branches read the response text through EmbyClient.execString and decode it into a typed
 * creation result. The delete branch returns Unit and ignores the response.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lanrito.mpvex.domain.emby

import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import okhttp3.RequestBody.Companion.toRequestBody

// classId 0 creates a playlist, 1 creates a collection, 2 removes entries from the playlist whose id is passed as name
internal final class CreatePlaylistLambda(private val server: EmbyServer, private val name: String, private val itemIds: List<String>, continuation: Continuation<Any?>?, private val classId: Int) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?>{
    /**
     * The copy keeps classId 0 or 1 as given; any other value, including negatives, becomes 2, the
     * removal branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        when (classId){
            0 -> {
                val list = itemIds
                return CreatePlaylistLambda(server, name, list, continuation as Continuation<Any?>, 0)
            }
            1 -> {
                val list = itemIds
                return CreatePlaylistLambda(server, name, list, continuation as Continuation<Any?>, 1)
            }
            else -> {
                val list = itemIds
                return CreatePlaylistLambda(server, name, list, continuation as Continuation<Any?>, 2)
            }
        }        
    }

    /**
     * The two creation branches pass the decoded result through, while the removal branch discards
     * whatever invokeSuspend returns and yields Unit.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>):
            Any? {
        val unit = Unit
        when (classId){
            0 -> {
                return (create(p1, p2) as CreatePlaylistLambda).invokeSuspend(Result.success(unit))
            }
            1 -> {
                return (create(p1, p2) as CreatePlaylistLambda).invokeSuspend(Result.success(unit))
            }
            else -> {
                (create(p1, p2) as CreatePlaylistLambda).invokeSuspend(Result.success(unit))
                return unit
            }
        }
    }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        val unit = Unit
        // Text handed to the decoder when a creation response body is blank.
        val s = "null"
        val s1 = name
        when (classId){
            0 -> {
                p1.getOrThrow()
                val json = EmbyClient.json
                val pair = Pair("name", s1)
                // An empty id list is turned into null, so the ids parameter gets a null value
                // rather than an empty string; e.g. [] gives null and ["x","y"] gives "x,y".
                var list: List<String>? = itemIds
                if (list!!.isEmpty()) {
                    list = null
                }
                val s2 = if (list != null) list.joinToString(",") else null
                val builder = EmbyClient.authedRequest(
                    server,
                    "/Playlists",
                    mapOf(pair, Pair("ids", s2))
                )
                // The playlist request posts an empty body with no media type; the name and ids
                // are supplied as request parameters.
                builder.method("POST", ByteArray(0).toRequestBody())
                val s3 = EmbyClient.execString(builder.build())
                // The Unit class test never matches EmbyPlaylistCreationResult, so an empty body
                // reaches the decoder as the text null, while a non-empty body is decoded as is.
                val o2: Any? = if (s3.length == 0) {
                    val obj: KClass<*> = EmbyPlaylistCreationResult::class
                    if (obj == Unit::class) {
                        unit
                    } else {
                        val s4 = if (s3.isBlank()) s else s3
                        json.decodeFromString(EmbyPlaylistCreationResult.serializer(), s4)
                    }
                } else {
                    json.decodeFromString(EmbyPlaylistCreationResult.serializer(), s3)
                }
                return o2 as EmbyPlaylistCreationResult
            }
            1 -> {
                p1.getOrThrow()
                val json = EmbyClient.json
                val list = itemIds
                // Parameters are inserted in the order Name, Ids, ParentId, UserId; ParentId is
                // always null, and Ids is null when the joined text is empty.
                val builder = buildMap<String, String?> {
                    put("Name", s1)
                    val s2 = list.joinToString(",")
                    put("Ids", if (s2.length == 0) null else s2)
                    put("ParentId", null)
                    put("UserId", server.userId)
                }
                val builder1 = EmbyClient.authedRequest(
                    server,
                    "/Collections",
                    builder
                )
                // Unlike the playlist call, this POST carries an empty JSON object typed with the
                // JSON media type.
                builder1.method("POST", "{}".toRequestBody(EmbyClient.jsonMedia))
                val s3 = EmbyClient.execString(builder1.build())
                // The empty-body handling matches the playlist branch: an empty body is decoded as
                // the text null.
                val o6: Any? = if (s3.length == 0) {
                    val obj: KClass<*> = EmbyCollectionCreationResult::class
                    if (obj == Unit::class) {
                        unit
                    } else {
                        val s4 = if (s3.isBlank()) s else s3
                        json.decodeFromString(EmbyCollectionCreationResult.serializer(), s4)
                    }
                } else {
                    json.decodeFromString(EmbyCollectionCreationResult.serializer(), s3)
                }
                return o6 as EmbyCollectionCreationResult
            }
            else -> {
                p1.getOrThrow()
                val list = itemIds
                // With no entries to remove, the method returns without sending any request.
                if (list.isEmpty()) {
                    return unit
                }
                // In this branch name holds the playlist id, and the list holds entry ids, which
                // are sent comma-joined as EntryIds.
                val s2 = "/Playlists/$s1/Items"
                val map: Map<String, String> = Collections.singletonMap("EntryIds", list.joinToString(","))
                val builder = EmbyClient.authedRequest(server, s2, map)
                builder.delete()
                // The response text is read only to complete the call; its content is not used.
                EmbyClient.execString(builder.build())
                return unit
            }
        }
    }

}
