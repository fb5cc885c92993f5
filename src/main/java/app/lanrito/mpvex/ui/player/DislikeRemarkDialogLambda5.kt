/*
 * Restarts a composable after invalidation by calling it again with the arguments captured at its
 * first call. classId 0 calls DislikeRemarkDialog again with text, flag, action and a callback,
 * and 1 calls PlayerRow again with two texts, flag and action. The shared extra field holds
 * whichever fourth argument that kind needs, so its cast must match the constructor used.
 */
package app.lanrito.mpvex.ui.player

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImageKt

// Recomposition entry: classId 0 re-runs DislikeRemarkDialog, 1 re-runs PlayerRow.
class DislikeRemarkDialogLambda5 private constructor(
  val classId: Byte,
  val text: String?,
  val flag: Boolean,
  val action: Function0<*>,
  val extra: Any?,
  val changedFlags: Short,
) : Function2<Any?, Any?, Any?> {

  constructor(text: String?, secondText: String?, flag: Boolean, action: Function0<*>, changed: Int) :
    this(1, text, flag, action, secondText, changed.toShort())

  constructor(text: String?, flag: Boolean, action: Function0<*>, callback: Function1<*, *>, changed: Int) :
    this(0, text, flag, action, callback, changed.toShort())

  override fun invoke(
    p1: Any?,
    p2: Any?,
  ): Any? {
    when (classId.toInt()) {
      0 -> {
        val callback = extra as Function1<*, *>
        val composer = p1 as GapComposer
        // Setting the lowest change bit makes the called composable treat the call as changed
        // rather than skipping it.
        val updatedFlags = Updater.updateChangedFlags(changedFlags.toInt() or 1)
        MpvDiskCache.DislikeRemarkDialog(text, flag, action, callback, composer, updatedFlags)
        return Unit
      }

      else -> {
        val secondText = extra as String?
        val composer = p1 as GapComposer
        val updatedFlags = Updater.updateChangedFlags(changedFlags.toInt() or 1)
        EmbyImageKt.PlayerRow(text, secondText, flag, action, composer, updatedFlags)
        return Unit
      }
    }
  }
}
