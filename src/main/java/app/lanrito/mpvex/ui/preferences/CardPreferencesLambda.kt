package app.lanrito.mpvex.ui.preferences

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import app.lanrito.mpvex.ui.browser.emby.components.MosaicTile

// Shared composable invoker: tag 0 renders PreferenceSectionHeader, any other tag renders MosaicTile.
class CardPreferencesLambda(
    private val text: String,
    private val modifier: Modifier,
    dirtyFlags: Int,
    private val tag: Byte,
) : Function2<GapComposer, Int, Unit> {
    /**
     * Converting dirtyFlags to a Byte keeps only its low eight bits, so any higher flag bits never
     * reach the rendered composable.
     */
    private val switcher: Byte = dirtyFlags.toByte()

    /**
     * The incoming changed argument is ignored; the child's flags come only from the stored
     * switcher.
     */
    override fun invoke(composer: GapComposer, changed: Int) {
        when (tag) {
            // Both branches pass the same text, modifier and composer, and set bit 0 before
            // updateChangedFlags, so that bit is always on.
            0.toByte() -> PreferenceSectionHeader(
                text,
                modifier,
                composer,
                Updater.updateChangedFlags(switcher.toInt() or 1),
            )
            else -> MosaicTile(
                text,
                modifier,
                composer,
                Updater.updateChangedFlags(switcher.toInt() or 1),
            )
        }
    }
}
