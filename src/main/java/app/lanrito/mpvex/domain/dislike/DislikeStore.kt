package app.lanrito.mpvex.domain.dislike

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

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
      }
    } ?: return false
    // Publishing happens after the lock is released, so onMutate never runs while the lock is
    // held.
    _all.value = snapshot
    // Revision rises once per successful mutation, even when the new list equals the old one.
    _revision.value += 1
    onMutate?.invoke(snapshot)
    return true
  }
}
