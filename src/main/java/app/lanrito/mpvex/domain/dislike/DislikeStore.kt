package app.lanrito.mpvex.domain.dislike

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.jvm.internal.Ref

class DislikeStore {
  val lock = Any()
  var marks: List<DislikeMark> = emptyList()
  var index: Map<DislikeKey, DislikeMark> = emptyMap()

  val _all = MutableStateFlow<List<DislikeMark>>(emptyList())
  val all: StateFlow<List<DislikeMark>> = _all.asStateFlow()
  val _revision = MutableStateFlow(0L)

  @Volatile var onMutate: ((List<DislikeMark>) -> Unit)? = null

  fun mutate(transform: () -> List<DislikeMark>?): Boolean {
    // transform runs under the lock so marks and index are always replaced together; a null result
    // leaves both untouched and returns false without emitting.
    val snapshot = synchronized(lock) {
      transform()?.also { updated ->
        marks = updated
        index = updated.associateBy { it.key }
        _all.value = updated
        // Revision rises once per successful mutation, even when the new list equals the old one.
        _revision.value += 1
      }
    } ?: return false
    // onMutate is invoked after the lock is released, so it never runs while the lock is
    // held.
    onMutate?.invoke(snapshot)
    return true
  }

  /** Adds the mark or renews it, active again; returns the stored mark. */
  fun mark(key: DislikeKey, title: String, reason: String?, now: Long, imageUrl: String?): DislikeMark {
    val updated = Ref.ObjectRef<DislikeMark>()
    mutate(MarkUpsert(this, key, title, reason, now, imageUrl, updated))
    return updated.element
  }

  /** Deactivates the mark; false when there was no active one. */
  fun unmark(key: DislikeKey): Boolean = mutate(MarkUpdate(this, Ref.IntRef(), hashSetOf(key), 0))

  /**
   * A blank title and a null reason or image keep the stored values. Order and active flag stay;
   * nothing changes for a key without a mark.
   */
  @Suppress("UNCHECKED_CAST")
  fun updateMeta(key: DislikeKey, title: String?, reason: String?, imageUrl: String?): Boolean =
    mutate(DislikeAction(this, key, title.orEmpty(), imageUrl, reason, 0) as () -> List<DislikeMark>?)
}

/** Active marks first, each group newest first. */
fun List<DislikeMark>.sortedForDisplay(): List<DislikeMark> =
  sortedWith(compareByDescending<DislikeMark> { it.active }.thenByDescending { it.markedAt })
