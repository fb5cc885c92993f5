/*
 * Holds one boolean and one callback. Depending on the constructor that built it, it either emits
 * the unwatched-only FilterChip or produces a modifier that draws through a remembered cache. The
 * variant byte is fixed at construction and picks the branch in invoke, and the constructor's
 * argument order picks the variant.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.text.selection.`AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda9`
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColorsKt
import androidx.compose.material3.ChipKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

class EmbyLibraryScreenKtExternalSyntheticLambda17 private constructor(
    private val variant: Byte,
    private val flag: Boolean,
    private val callback: Function0<*>,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Passing the callback first selects variant 1, the modifier branch; passing the flag first
     * (next constructor) selects variant 0, the chip.
     */
    constructor(callback: Function0<*>, flag: Boolean) : this(1, flag, callback)

    constructor(flag: Boolean, callback: Function0<*>) : this(0, flag, callback)

    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val composer = arg1 as GapComposer
                val changed = arg2 as Int
                // For changed = 16 both arguments are false (bit 0 is clear and the masked value
                // equals 16); for changed = 17 both are true. When shouldExecute declines, the
                // group is skipped instead.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val label = PagingFooterKt.unwatchedOnlyChipLabel
                    // flag serves both as the chip's selected state and as the switch for the
                    // check icon, while callback handles the click.
                    val leadingIcon = if (flag) PagingFooterKt.selectedChipIcon else null
                    ChipKt.FilterChip(flag, callback, label, null, false, leadingIcon, null, null, null, null, null, null,
                        composer, 384, 16344)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val modifier = arg0 as Modifier
                val composer = arg1 as GapComposer
                composer.startReplaceGroup(-196777734)
                val handleColor = (composer.consume(TextSelectionColorsKt.LocalTextSelectionColors) as TextSelectionColors).handleColor
                // Every changed() call must run, so the checks are combined without short-circuiting.
                val invalid = composer.changed(handleColor) or composer.changed(callback) or composer.changed(flag)
                var remembered = composer.rememberedValue()
                // The draw lambda is rebuilt only when the handle color, callback or flag changed,
                // or when nothing was remembered yet; otherwise the stored instance is reused.
                if (invalid || remembered === Composer.Empty) {
                    remembered = `AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda9`(handleColor, callback, flag)
                    composer.updateRememberedValue(remembered)
                }
                val result = ClipKt.drawWithCache(modifier, remembered as Function1<*, *>)
                // Closes the group opened by startReplaceGroup, and the two calls must stay
                // paired.
                composer.end(false)
                return result
            }
        }
    }
}
