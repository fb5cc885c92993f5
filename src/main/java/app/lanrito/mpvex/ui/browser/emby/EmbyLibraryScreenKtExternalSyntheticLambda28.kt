/*
 * Wraps one of two composable calls as a two-argument function: a FilterDropdownRow for a label,
 * or a SelectionHandleIcon for a modifier. The constructor used decides both the variant and what
 * target holds, so each branch's cast of target matches.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class EmbyLibraryScreenKtExternalSyntheticLambda28 private constructor(
    private val variant: Byte,
    private val target: Any?,
    private val flag: Boolean,
    private val callback: Function0<*>,
    private val changed: Byte,
) : Function2<Any?, Any?, Any?> {
    constructor(modifier: Modifier, callback: Function0<*>, flag: Boolean, changed: Int) :
        this(1, modifier, flag, callback, changed.toByte())

    constructor(label: String, flag: Boolean, callback: Function0<*>, changed: Int) :
        this(0, label, flag, callback, changed.toByte())

    override fun invoke(composer: Any?, changedArgument: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val label = target as String
                // Bit 0 is set on the stored flags before Updater.updateChangedFlags, as in the
                // other branch; for example, a stored 2 becomes 3.
                EmbyLibraryScreenKt.FilterDropdownRow(Updater.updateChangedFlags(changed.toInt() or 1),
                    composer as GapComposer, label, callback, flag)
            }
            else -> {
                val modifier = target as Modifier
                SimpleLayoutKt.SelectionHandleIcon(modifier, callback, flag, composer as GapComposer,
                    Updater.updateChangedFlags(changed.toInt() or 1))
            }
        }
        return Unit
    }
}
