/*
 * Draws a search tab's label text, appending the tab's result count when it is above zero, in the
 * theme's labelLarge style. When the composer reports nothing to redo, it skips the group and
 * keeps the earlier output.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import app.lanrito.mpvex.ui.browser.emby.EmbySearchTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmbySearchTabLabelContent implements Function2 {
    public final int count;
    public final EmbySearchTab tab;

    public EmbySearchTabLabelContent(int i, EmbySearchTab embySearchTab) {
        this.count = i;
        this.tab = embySearchTab;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer = (GapComposer) obj;
        Number number = (Number) obj2;
        int intValue = number.intValue();
        // Bit 0 and the low two bits of the flags decide whether the body runs; flags of exactly 2
        // give 0 and false, so the previous text is kept.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // Tab label, followed by the result count when there is one
            String label = this.count > 0 ? "" + this.tab.label + " " + this.count : this.tab.label;
            // The typography is read from the MaterialTheme composition local through the
            // composer, so a theme change reaches this text.
            TextStyle labelLarge = ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).typography.labelLarge;
            TextKt.Text_Nvy7gAk(label, null, 0L, 0L, null, null, null, 0L, null, new TextAlign(3), 0L, 0, false, 1, 0, labelLarge, composer, 0, 24576, 113662);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
