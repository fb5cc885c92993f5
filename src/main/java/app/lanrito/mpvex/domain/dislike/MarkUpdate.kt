/*
 * Builds the next mark list for DislikeStore.mutate from the marks whose keys are in [keys]. It
 * writes how many marks changed to [count].
 */
package app.lanrito.mpvex.domain.dislike

import kotlin.jvm.internal.Ref

// action 0 deactivates the marks in [keys]; any other value removes them.
class MarkUpdate(
  private val store: DislikeStore,
  private val count: Ref.IntRef,
  private val keys: HashSet<DislikeKey>,
  private val action: Byte,
) : () -> List<DislikeMark>? {
  override fun invoke(): List<DislikeMark>? = when {
    action.toInt() != 0 -> {
      val kept = store.marks.filterNot { it.key in keys }
      count.element = store.marks.size - kept.size
      // Returns null when nothing was removed, so mutate returns false.
      kept.takeIf { count.element != 0 }
    }

    else -> {
      var touched = 0
      store.marks.map { mark ->
        if (mark.key !in keys || !mark.active) {
          mark
        } else {
          touched++
          mark.copy(active = false)
        }
      }.also { count.element = touched }
        .takeIf { touched != 0 }
        ?.sortedForDisplay()
    }
  }
}
