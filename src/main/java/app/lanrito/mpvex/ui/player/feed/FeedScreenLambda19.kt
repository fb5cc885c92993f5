/*
 * Replays one of two composables chosen by classId: 0 and 1 call FeedToolButton, and any other
 * value calls EmbySectionHeader, each time with the stored arguments cast to the types that callee
 * takes and with the stored defaults.
 */
package app.lanrito.mpvex.ui.player.feed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import app.lanrito.mpvex.ui.browser.emby.components.EmbySectionHeader

@Suppress("UNCHECKED_CAST")
class FeedScreenLambda19(
  val content: Any?,
  val modifierOrCallback: Any?,
  val function: Function<*>,
  changed: Int,
  defaults: Int,
  val classId: Byte
) : Function2<GapComposer, Int, Unit> {
  /**
   * Narrowed to Short, so a changed value above 32767 wraps; for example 32768 becomes -32768.
   */
  val changed: Short = changed.toShort()
  val defaults: Byte = defaults.toByte()

  override fun invoke(p0: GapComposer, p1: Int) {
    when(this.classId.toInt()){
      // Bit 0 is set on the stored flags before updateChangedFlags; an argument of the wrong type
      // throws ClassCastException at the cast.
      0 -> run{FeedToolButton(content as ComposableLambdaImpl, modifierOrCallback as Function0<Unit>, function as Function0<Unit>, p0, Updater.updateChangedFlags(this.changed.toInt() or 1), this.defaults.toInt())}
      1 -> run{FeedToolButton(content as ComposableLambdaImpl, modifierOrCallback as Function0<Unit>, function as Function0<Unit>, p0, Updater.updateChangedFlags(this.changed.toInt() or 1), this.defaults.toInt())}
      else -> run{EmbySectionHeader(content as String, modifierOrCallback as Modifier, function as Function2<Composer, Int, Unit>, p0, Updater.updateChangedFlags(this.changed.toInt() or 1), this.defaults.toInt())}
    }
  }
}
