package app.lanrito.mpvex.utils.media

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Tells the open lists that files or what they show of them changed, so that they load again. A
 * change told while a list has yet to hear the one before stands for both: none is lost.
 */
object MediaLibraryEvents {
  private val _changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  val changes: SharedFlow<Unit> = _changes.asSharedFlow()

  fun notifyChanged() {
    _changes.tryEmit(Unit)
  }
}
