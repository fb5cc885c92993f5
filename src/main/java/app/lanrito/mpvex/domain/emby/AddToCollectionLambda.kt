/*
 * Adds or removes item ids in a media-server collection by sending an authenticated request to
 * /Collections/{collectionId}/Items, packaged as a two-argument suspend lambda. classId 0 sends a
 * POST and any other value sends a DELETE. invoke builds a fresh copy through create and runs that
 * copy's invokeSuspend directly. invokeSuspend skips the network when the id list is empty.
 * Otherwise it runs the call blocking and turns a non-success status into EmbyApiException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lanrito.mpvex.domain.emby

import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

// classId 0 adds the items to the collection, any other value removes them from it
internal final class AddToCollectionLambda(private val server: EmbyServer, private val collectionId: String, private val itemIds: ArrayList<String>, continuation: Continuation<Any?>?, private val classId: Int) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Copies the server, collection id and id list into a new instance bound to the given
     * continuation and ignores the scope argument; classId is normalised, so any nonzero value
     * becomes 1 in the copy.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        when (classId) {
            0 -> {
                val list = itemIds
                return AddToCollectionLambda(server, collectionId, list, continuation as Continuation<Any?>, 0)
            }
            else -> {
                val list = itemIds
                return AddToCollectionLambda(server, collectionId, list, continuation as Continuation<Any?>, 1)
            }
        }
    }
    /**
     * Returns true once the copy's invokeSuspend returns, discarding that value; a failed request
     * surfaces as the thrown exception instead.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                (create(scope, continuation) as AddToCollectionLambda).invokeSuspend(Result.success(unit))
                return true
            }
            else -> {
                (create(scope, continuation) as AddToCollectionLambda).invokeSuspend(Result.success(unit))
                return true
            }
        }
    }
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val s = collectionId
        when (classId) {
            0 -> {
                result.getOrThrow()
                // An empty id list needs no request, and success is reported without contacting
                // the server.
                return if (itemIds.isEmpty()) {
                    true
                } else {
                    val s1 = "/Collections/$s/Items"
                    // All ids travel in one comma-separated parameter value, e.g. ["a","b"]
                    // becomes "a,b".
                    val s2 = itemIds.joinToString(",")
                    val userId = server.userId
                    val pairs = arrayOf(Pair("Ids", s2), Pair("UserId", userId))
                    val builder = EmbyClient.authedRequest(server, s1, mapOf(*pairs))
                    // The body is an empty JSON object; the ids and user id are carried by the
                    // parameters passed to authedRequest.
                    builder.method("POST", "{}".toRequestBody(EmbyClient.jsonMedia))
                    val request = builder.build()
                    val httpClient = EmbyClient.httpClient
                    // execute() blocks the calling thread until the response arrives, so this
                    // lambda has no suspension point and finishes in a single pass.
                    val response = httpClient.newCall(request).execute()
                    // use closes the response even when the exception below is thrown; the error
                    // text prefers the body and falls back to the status message when the body is
                    // empty.
                    response.use { response: Response ->
                        if (!response.isSuccessful) {
                            val code = response.code
                            val s3 = response.body!!.string()
                            val s4 = if (s3.length == 0) response.message else s3
                            throw EmbyApiException(code, s4)
                        }
                    }
                    true
                }
            }
            else -> {
                result.getOrThrow()
                return if (itemIds.isEmpty()) {
                    true
                } else {
                    val s1 = "/Collections/$s/Items"
                    val map: Map<String, String> = Collections.singletonMap("Ids", itemIds.joinToString(","))
                    val userId = server.userId
                    // The Ids map always holds exactly one entry, so the else branch runs: a
                    // mutable copy with UserId appended, ordered Ids then UserId.
                    val map1 = if (map.isEmpty()) {
                        Collections.singletonMap("UserId", userId)
                    } else {
                        val map2 = LinkedHashMap<String, String?>(map)
                        map2.put("UserId", userId)
                        map2
                    }
                    val builder = EmbyClient.authedRequest(server, s1, map1)
                    // Removal uses the same path and parameters as adding, but as a DELETE without
                    // a body.
                    builder.delete()
                    val request = builder.build()
                    val httpClient = EmbyClient.httpClient
                    val response = httpClient.newCall(request).execute()
                    response.use { response: Response ->
                        if (!response.isSuccessful) {
                            val code = response.code
                            val s2 = response.body!!.string()
                            val s3 = if (s2.length == 0) response.message else s2
                            throw EmbyApiException(code, s3)
                        }
                    }
                    true
                }
            }
        }
    }
}
