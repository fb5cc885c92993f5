/*
 * Supplies the two dialog action buttons as composable bodies, each called with a composer and its
 * change bits. The first is a text button that hands the current text state to the callback as it
 * is. The second is a filled button that stays disabled while the state holds null or flag is set.
 * Each body caches its click handler in the composer's remembered slot and rebuilds it only when
 * callback or state changes, so recompositions reuse the same handler object.
 */
package app.lanrito.mpvex.ui.player

import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt
import app.lanrito.mpvex.ui.browser.dialogs.SortDialogKt

// classId picks the body: 0 renders a text button, 1 renders a filled button.
class DislikeRemarkDialogLambda1 private constructor(
  val classId: Byte,
  val callback: Function1<*, *>,
  val state: MutableState<*>,
  val flag: Boolean,
) : Function2<Any?, Any?, Any?> {

  /**
   * Selects body 0, the text button.
   */
  constructor(callback: Function1<*, *>, state: MutableState<*>, flag: Boolean) :
    this(0, callback, state, flag)

  /**
   * Selects body 1, the filled button, where flag disables it.
   */
  constructor(flag: Boolean, state: MutableState<*>, callback: Function1<*, *>) :
    this(1, callback, state, flag)

  override fun invoke(
    p1: Any?,
    p2: Any?,
  ): Any? {
    val empty = Composer.Companion.Empty
    when (classId.toInt()) {
      0 -> {
        val composer = p1 as GapComposer
        val changed = p2 as Int
        // Runs the body unless the caller's change bits report nothing changed and the composer
        // may skip; in that case skipToGroupEnd keeps the previously emitted group.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          val invalid = composer.changed(callback) or composer.changed(state)
          var onClick = composer.rememberedValue()
          // The handler is rebuilt when callback or state changed identity, or on the first pass,
          // when the slot still holds the Empty sentinel.
          if (invalid || onClick === empty) {
            // Kind 0 of DislikeRemarkDialogLambda7 passes state.value to callback even when that
            // value is null.
            onClick = DislikeRemarkDialogLambda7(callback, state, 0.toByte())
            composer.updateRememberedValue(onClick)
          }
          CardKt.TextButton(
            onClick as Function0<*>,
            null,
            false,
            null,
            null,
            null,
            Expect_jvmKt.rememberComposableLambda(
              1407410039,
              DislikeRemarkDialogLambda8(0.toByte(), flag),
              composer,
            ),
            composer,
            805306368,
            510,
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      else -> {
        val composer = p1 as GapComposer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          var enabled = true
          // The button is disabled when state holds null or flag is true; an empty string still
          // leaves it enabled because only null is checked.
          if (state.value as String? == null || flag) {
            enabled = false
          }
          val contentPadding: PaddingValuesImpl = ButtonDefaults.ContentPadding
          val local = MaterialThemeKt._localMaterialTheme
          val colors: ButtonColors = ButtonDefaults.buttonColors_ro_MJ88(
            (composer.consume(local) as MaterialTheme.Values).colorScheme.primary,
            0L,
            0L,
            0L,
            composer,
            14,
          )
          val extraLarge: RoundedCornerShape = (composer.consume(local) as MaterialTheme.Values).shapes.extraLarge
          val invalid = composer.changed(state) or composer.changed(callback)
          var onClick = composer.rememberedValue()
          if (invalid || onClick === empty) {
            // The two-argument constructor yields kind 2, which calls callback only for a non-null
            // value, matching the enabled check above.
            onClick = DislikeRemarkDialogLambda7(state, callback)
            composer.updateRememberedValue(onClick)
          }
          CardKt.Button(
            onClick as Function0<*>,
            null,
            enabled,
            extraLarge,
            colors,
            null,
            null,
            null,
            SortDialogKt.`_lambda$_1150882139`,
            composer,
            805306368,
            482,
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
