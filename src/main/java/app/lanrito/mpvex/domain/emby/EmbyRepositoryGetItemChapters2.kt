/*
 * Runs one of several Emby lookups or actions for an item id inside a coroutine, chosen by
 * classId, and turns any exception from the client call into a fixed fallback value. create builds
 * a fresh instance with the same server, itemId and classId and records the scope it receives.
 * invoke then runs invokeSuspend straight away with a successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lanrito.mpvex.domain.emby

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class EmbyRepositoryGetItemChapters2(
  val server: EmbyServer,
  val itemId: String,
  completion: Continuation<Any?>?,
  val classId: Byte,
): SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
  /**
   * Holds the value handed to create, which is the coroutine scope when the lambda is started
   * through invoke; it starts as null.
   */
  var coroutineScope: Any? = null

  override fun create(
    value: Any?,
    completion: Continuation<*>
  ): Continuation<Unit> = EmbyRepositoryGetItemChapters2(server, itemId, completion as
      Continuation<Any?>?, classId).apply {
        coroutineScope = value
      }

  override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = (create(p1, p2) as
      EmbyRepositoryGetItemChapters2).invokeSuspend(Result.success(Unit))

  // classId selects which repository call this lambda performs; failures fall back to a default.
  override fun invokeSuspend(result: Result<Any?>): Any? {
    result.getOrThrow()
    return when(classId.toInt()) { 
    0 -> {
        // Chapters, images and person search fall back to an empty list, hideFromResume falls back
        // to false, and stream URL resolution falls back to null.
        runCatching { EmbyClient.getItemChapters(server, itemId) }.getOrDefault(emptyList())
    }
    1 -> {
        runCatching { EmbyClient.getItemImages(server, itemId) }.getOrDefault(emptyList())
    }
    2 -> {
        runCatching { EmbyClient.hideFromResume(server, itemId) }.getOrDefault(false)
    }
    3 -> {
        runCatching { EmbyClient.resolveStreamUrl(server, itemId) }.getOrNull()
    }
    else -> {
        // Any classId other than 0 to 3 passes itemId and a count of 60 to searchPersons.
        runCatching { EmbyClient.searchPersons(server, itemId, 60) }.getOrDefault(emptyList())
    }
  }
  }
}
