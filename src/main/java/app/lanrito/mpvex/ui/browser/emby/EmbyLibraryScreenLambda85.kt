/*
 * Launches EmbyLibraryScreenContent8_19_1_1_1 in the given scope with the model, screen, three
 * states and the int state, passing id 0 for classId 0 and 1 for any other id.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EmbyLibraryScreenLambda85(
    val scope: CoroutineScope,
    val model: EmbyViewModel,
    val screen: EmbyLibraryScreen,
    val state1: MutableState<Any?>,
    val state2: MutableState<Any?>,
    val state3: MutableState<Any?>,
    val intState: ParcelableSnapshotMutableIntState,
    val classId: Byte,
) : Function0<Any?> {
  override fun invoke(): Any? {
    val scope: CoroutineScope = this.scope
    when(this.classId) {
      0.toByte() -> {
        // The Job returned by launch is discarded, so nothing here waits for the block or cancels
        // it.
        scope.launch(block = EmbyLibraryScreenContent8_19_1_1_1(model, screen, state1, state2,
            state3, intState, null, 0.toByte()))
      }
      else -> {
        scope.launch(block = EmbyLibraryScreenContent8_19_1_1_1(model, screen, state1, state2,
            state3, intState, null, 1.toByte()))
      }
    }
    return Unit
  }
}
