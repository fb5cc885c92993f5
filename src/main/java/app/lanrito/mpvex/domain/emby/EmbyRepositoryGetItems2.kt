/*
 * Fetches a page of Emby items inside a coroutine by forwarding every captured query option to
 * EmbyClient.getItems. The constructor captures the parent, sort settings, paging, list filters
 * and nullable flag filters. create copies all of them into a fresh instance with the new
 * completion. invoke runs invokeSuspend at once with a successful Unit result, and the getItems
 * result is returned unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lanrito.mpvex.domain.emby

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class EmbyRepositoryGetItems2(
  val server: EmbyServer,
  val parentId: String,
  val sortBy: String,
  val sortOrder: String,
  val filters: List<Any?>,
  val includeItemTypes: List<Any?>,
  val genres: List<Any?>,
  val mediaTypes: List<Any?>,
  val startIndex: Int,
  val limit: Int,
  val recursive: Boolean,
  val isFavorite: Boolean?,
  val excludeItemTypes: List<Any?>,
  val personIds: List<Any?>,
  val years: List<Any?>,
  val minCommunityRating: Float?,
  val tags: List<Any?>,
  val officialRatings: List<Any?>,
  val isPlayed: Boolean?,
  val isFolder: Boolean?,
  val isHD: Boolean?,
  val is3D: Boolean?,
  val hasSubtitles: Boolean?,
  val studioIds: List<Any?>,
  completion: Continuation<Any?>?,
): SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
  /**
   * The argument order here must match the constructor exactly: several neighbouring parameters
   * share a type, so a swap would still compile but send the wrong filter.
   */
  override fun create(
    value: Any?,
    completion: Continuation<*>
  ): Continuation<Unit> = EmbyRepositoryGetItems2(server, parentId, sortBy, sortOrder, filters,
      includeItemTypes, genres, mediaTypes, startIndex, limit, recursive, isFavorite,
      excludeItemTypes, personIds, years, minCommunityRating, tags, officialRatings, isPlayed,
      isFolder, isHD, is3D, hasSubtitles, studioIds, completion as Continuation<Any?>?)

  override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = (create(p1, p2) as
      EmbyRepositoryGetItems2).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    result.getOrThrow()
    // Passes null in the slot between genres and mediaTypes; every other argument keeps its
    // captured value and order, and startIndex and limit define the page returned.
    return EmbyClient.getItems(server, parentId, sortBy,
      sortOrder, filters, includeItemTypes, genres, null, mediaTypes, startIndex, limit, recursive,
      isFavorite, excludeItemTypes, personIds, years, minCommunityRating, tags, officialRatings,
      isPlayed, isFolder, isHD, is3D, hasSubtitles, studioIds)
  }
}
