/*
 * Holds one of three composable bodies behind a single Function2<Composer, Int, Unit>, and each
 * public constructor fixes which one through the private classId. Code 0 shows an IconButton, code
 * 1 draws ChevronGlyph, and code 2 places a DefaultCursorHandle, inside a minimum size when one is
 * packed in. packedValue and target are read differently in each branch, so target's runtime type
 * must match what the constructor stored.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.text.DefaultCursorHandle
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class EmbyDetailScreenLambda3 private constructor(
  private val classId: Byte,
  private val packedValue: Long,
  private val target: Any,
) : Function2<Composer, Int, Unit> {
  constructor(packedValue: Long, modifier: Modifier) : this(2, packedValue, modifier)

  constructor(packedValue: Long, onClick: Function0<Unit>) : this(0, packedValue, onClick)

  constructor(packedValue: Long, onClick: Function0<Unit>, changed: Int) : this(1, packedValue, onClick)

  override fun invoke(composer: Composer, changed: Int) {
    when (classId.toInt()) {
      0 -> {
        val onClick = target as Function0<Unit>
        // When the low two bits of changed are 2, the caller reports the parameters unchanged, so
        // the composer may skip this body and jump to the group end.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
          IconButton(onClick = onClick, content = rememberComposableLambda(-2114446371, true, EmbyDetailScreenLambda16(packedValue, 0)))
        } else {
          composer.skipToGroupEnd()
        }
      }
      1 -> {
        val onClick = target as Function0<Unit>
        // The incoming changed bits are not passed on; ChevronGlyph always receives
        // updateChangedFlags(1).
        ChevronGlyph(packedValue, onClick, composer, updateChangedFlags(1))
      }
      else -> {
        val modifier = target as Modifier
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
          // packed value of DpSize.Unspecified
          if (packedValue != 9205357640488583168L) {
            // The two branches use different replace-group keys, so the sized Box and the bare
            // handle stay separate groups when packedValue switches between a size and no size.
            composer.startReplaceGroup(-1244013944)
            // width is packed in the high 32 bits, height in the low 32 bits
            Box(
              modifier = modifier.requiredSizeIn(
                minWidth = Dp(Float.fromBits((packedValue shr 32).toInt())),
                minHeight = Dp(Float.fromBits(packedValue.toInt())),
              ),
              contentAlignment = Alignment.TopCenter,
              propagateMinConstraints = false,
            ) {
              DefaultCursorHandle()
            }
            composer.endReplaceGroup()
          } else {
            composer.startReplaceGroup(-1243644858)
            // With no size, the modifier goes straight to the handle and no Box wraps it.
            DefaultCursorHandle(modifier)
            composer.endReplaceGroup()
          }
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
  }
}
