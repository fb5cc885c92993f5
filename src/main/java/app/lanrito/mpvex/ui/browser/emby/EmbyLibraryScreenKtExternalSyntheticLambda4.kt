/*
 * Wraps an EmbySearchSuggestionRow call as a two-argument composable function. It replays the
 * captured suggestions, query, expanded state and callbacks with whatever composer invoke
 * receives.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class EmbyLibraryScreenKtExternalSyntheticLambda4(
    private val suggestions: List<*>,
    private val query: String,
    private val expanded: Boolean,
    private val onClear: Function0<*>,
    private val onSelect: Function1<*, *>,
    changed: Int,
    private val variant: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedArgument: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                // The flags passed are always Updater.updateChangedFlags(1), whatever the variant.
                // A composer that is not a GapComposer makes the cast throw.
                val flags = Updater.updateChangedFlags(1)
                EmbyLibraryScreenKt.EmbySearchSuggestionRow(suggestions, query, expanded, onClear, onSelect,
                    composer as GapComposer, flags)
            }
            else -> {
                val flags = Updater.updateChangedFlags(1)
                EmbyLibraryScreenKt.EmbySearchSuggestionRow(suggestions, query, expanded, onClear, onSelect,
                    composer as GapComposer, flags)
            }
        }
        return Unit
    }
}
