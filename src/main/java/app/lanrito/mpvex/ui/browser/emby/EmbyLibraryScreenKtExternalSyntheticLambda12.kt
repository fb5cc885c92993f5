/*
 * Wraps a FilterDropdown call as a two-argument composable function. The captured label, options,
 * selection and callbacks are kept as fields, and each invoke passes them to
 * EmbyLibraryScreenKt.FilterDropdown together with the supplied composer and adjusted change
 * flags.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class EmbyLibraryScreenKtExternalSyntheticLambda12(
    private val label: String,
    private val options: List<*>,
    private val selected: Set<*>,
    private val onSelect: Function1<*, *>,
    private val onClear: Function0<*>,
    changedFlags: Int,
    private val variant: Byte,
) : Function2<Any?, Any?, Any?> {
    /**
     * Only the low eight bits of changedFlags are kept, so 0x105 is stored as 5.
     */
    private val changed: Byte = changedFlags.toByte()

    override fun invoke(composer: Any?, changedArgument: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                // Bit 0 is set before Updater.updateChangedFlags, so a stored 4 becomes 5. The
                // composer must be a GapComposer or the cast throws.
                val flags = Updater.updateChangedFlags(changed.toInt() or 1)
                EmbyLibraryScreenKt.FilterDropdown(label, options, selected, onSelect, onClear, composer as GapComposer, flags)
            }
            else -> {
                val flags = Updater.updateChangedFlags(changed.toInt() or 1)
                EmbyLibraryScreenKt.FilterDropdown(label, options, selected, onSelect, onClear, composer as GapComposer, flags)
            }
        }
        return Unit
    }
}
