/*
 * Holds two callbacks chosen by classId: 0 stores a Float into the shared state, and any other
 * value builds a FrameNavigationSheetOnDispose from the same state and flag.
 */
package app.lanrito.mpvex.ui.player.feed

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.ui.player.controls.components.sheets.FrameNavigationSheetOnDispose

class FeedScreenLambda1(
  val flag: Boolean,
  val state: MutableState<Float?>,
  val classId: Byte
) : Function1<Any?, Any> {
  override fun invoke(p0: Any?): Any {
    when(this.classId.toInt()){
      0 -> run{
            val value = p0 as Float
            run{
                // With flag false the value is dropped and the state keeps its old value.
                if (flag) {
                    state.value = value
                }
            }
            return Unit
        }
      else -> run{return FrameNavigationSheetOnDispose(state, flag)}
    }
  }
}
