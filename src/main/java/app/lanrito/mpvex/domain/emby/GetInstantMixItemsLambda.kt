/*
 * Fetches an instant mix for one item from the media server and decodes it into an
 * EmbyItemsResult. The work is packaged as a suspend lambda: invoke makes a copy through create
 * with the same server, item id, limit, type lists and filters, then runs that copy's
 * invokeSuspend. invokeSuspend builds a GET to /Items/{itemId}/InstantMix with the user id, limit,
 * a fixed field list, type lists, filters and image and user-data flags. It then reads the body
 * through EmbyClient.execString and decodes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lanrito.mpvex.domain.emby

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope

internal final class GetInstantMixItemsLambda(private val server: EmbyServer, private val itemId: String, private val limit: Int, private val includeItemTypes: List<String>, private val mediaTypes: List<String>, private val filters: List<String>?, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation),
        Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Builds a copy bound to the new continuation; the scope argument is not used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(instance: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val list = mediaTypes
        val list1 = filters
        return GetInstantMixItemsLambda(server, itemId, limit, includeItemTypes, list, list1, continuation as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as GetInstantMixItemsLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(instance: Result<Any?>): Any? {
        instance.getOrThrow()
        val json = EmbyClient.json
        val s = itemId
        val s1 = "/Items/$s/InstantMix"
        val pair = Pair("UserId", server.userId)
        // The limit is sent as decimal text without any range check here.
        val s2 = limit.toString()
        val pair1 = Pair("Limit", s2)
        val pair2 = Pair(
            "Fields",
            "BasicSyncInfo,MediaSourceCount,Overview,Genres,People,Studios,Taglines,MediaSources,Tags,SortName,ProductionLocations,Path,Size"
        )
        // Type lists are comma-joined, e.g. ["A","B"] becomes "A,B"; an empty list yields an empty
        // string, not null.
        val s3 = includeItemTypes.joinToString(",")
        val pair3 = Pair("IncludeItemTypes", s3)
        val s4 = mediaTypes.joinToString(",")
        val pair4 = Pair("MediaTypes", s4)
        // Filters are treated differently: they are joined with a pipe, e.g. ["A","B"] becomes
        // "A|B", and both a null list and an empty list produce a null Filters value.
        var list: List<String>? = filters
        var s5: String? = null
        if (list != null) {
            if (list.isEmpty()) {
                list = null
            }
            if (list != null) {
                s5 = list.joinToString("|")
            }
        }
        val pair5 = Pair("Filters", s5)
        val builder = EmbyClient.authedRequest(
            server, s1, mapOf(
                pair,
                pair1,
                pair2,
                pair3,
                pair4,
                pair5,
                Pair("EnableImages", "true"),
                Pair("EnableUserData", "true"),
                Pair("ImageTypeLimit", "1"),
                Pair("EnableTotalRecordCount", "true")
            )
        )
        builder.get()
        var s6 = EmbyClient.execString(builder.build())
        val o1: Any?
        if (s6.length == 0) {
            val obj: KClass<*> = EmbyItemsResult::class
            if (obj == Unit::class) {
                o1 = Unit
            } else {
                if (s6.isBlank()) {
                    s6 = "null"
                }
                o1 = json.decodeFromString(EmbyItemsResult.serializer(), s6)
            }
        } else {
            o1 = json.decodeFromString(EmbyItemsResult.serializer(), s6)
        }
        // A non-empty body is decoded directly, so malformed JSON surfaces as the decoder's
        // exception.
        return o1 as EmbyItemsResult
    }
}
