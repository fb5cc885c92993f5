/*
 * Builds the list for DislikeStore.mark, holding one fresh active mark for the key.
 */
package app.lanrito.mpvex.domain.dislike

import kotlin.jvm.internal.Ref

class MarkUpsert(
  private val store: DislikeStore,
  private val key: DislikeKey,
  private val title: String,
  private val reason: String?,
  private val now: Long,
  private val poster: String?,
  private val updated: Ref.ObjectRef<DislikeMark>,
) : () -> List<DislikeMark> {
  override fun invoke(): List<DislikeMark> {
    val old = store.index[key]
    // A blank title, a null reason or a null poster falls back to the old mark's value. With no
    // old mark, the title and reason become empty.
    val mark = DislikeMark(
      key = key,
      title = title.ifBlank { old?.title.orEmpty() },
      reason = reason ?: old?.reason.orEmpty(),
      now,
      imageUrl = poster ?: old?.imageUrl,
      active = true,
    )
    updated.element = mark
    return (store.marks.filterNot { it.key == key } + mark).sortedForDisplay()
  }
}
