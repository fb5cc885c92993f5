/*
 * Renders one item of a lazy row of search tabs as a filter chip. For the item index it looks up
 * the tab and picks its count: the total for ALL, otherwise the per-tab map entry or 0. The chip
 * is marked selected when the tab equals the current one, and its click handler is a remembered
 * object built from the tab, the selection and the change callback. The chip label is
 * EmbySearchTabLabelContent wrapped as a remembered composable lambda.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.Expect_jvmKt;

import app.lanrito.mpvex.ui.browser.emby.EmbySearchTab;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import me.zhanghai.compose.preference.ListPreferenceKt$ListPreference$11$1$1$1$1$1;

public final class EmbySearchTabRowItemContent implements Function4 {
    public final List items;
    public final Map counts;
    public final Function1 onSelectedChange;
    public final EmbySearchTab selected;
    public final int total;

    public EmbySearchTabRowItemContent(List list, int i, Map map, EmbySearchTab embySearchTab, Function1 function1) {
        this.items = list;
        this.total = i;
        this.counts = map;
        this.selected = embySearchTab;
        this.onSelectedChange = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScopeImpl lazyItemScope = (LazyItemScopeImpl) obj;
        int intValue = ((Number) obj2).intValue();
        GapComposer composer = (GapComposer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // When bits 1-2 say nothing about the scope, the composer is asked and 4 (changed) or 2
        // (same) is recorded; bits 4-5 are filled the same way for the index, with 32 or 16.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changed(intValue) ? 32 : 16;
        }
        // Only when the masked flags equal 146 is the item skipped: that needs 2 and 16 from the
        // checks above, plus bit 7 from the caller, with bit 0 clear.
        if (composer.shouldExecute(intValue2 & 1, (intValue2 & 147) != 146)) {
            // The index comes from the lazy list; one outside items makes List.get throw.
            EmbySearchTab embySearchTab = (EmbySearchTab) this.items.get(intValue);
            composer.startReplaceGroup(-1097117140);
            int i;
            if (embySearchTab == EmbySearchTab.ALL) {
                i = this.total;
            } else {
                // A tab absent from the map counts as 0, so its label shows no number.
                Integer num = (Integer) this.counts.get(embySearchTab);
                i = num != null ? num.intValue() : 0;
            }
            boolean z = embySearchTab == this.selected;
            // The handler is rebuilt when the tab's ordinal, the selected tab's ordinal or the
            // callback changes, and on first use, when the slot still holds Composer.Empty.
            boolean changed = composer.changed(embySearchTab.ordinal()) | composer.changed(this.selected.ordinal()) | composer.changed(this.onSelectedChange);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer$Companion.Empty) {
                rememberedValue = new ListPreferenceKt$ListPreference$11$1$1$1$1$1(embySearchTab, this.selected, this.onSelectedChange);
                composer.updateRememberedValue(rememberedValue);
            }
            ChipKt.FilterChip(z, (Function0) rememberedValue, Expect_jvmKt.rememberComposableLambda(601987011, new EmbySearchTabLabelContent(i, embySearchTab), composer), null, false, null, null, null, null, null, null, null, composer, 384, 16376);
            // Closes the replace group opened above; the two calls must stay paired.
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
