/*
 * Re-invokes SearchHistoryPanel with the history list, the select, remove and clear callbacks, the
 * modifier and the query captured at construction, so the panel can be recomposed on its own. The
 * int passed to invoke is ignored. The saved changed flags get bit 0 ORed in and pass through
 * Updater.updateChangedFlags.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchHistoryPanelLambda implements Function2 {
    /**
     * Whichever value this selector holds, invoke passes the same stored fields to
     * SearchHistoryPanel.
     */
    public final /* synthetic */ byte $r8$classId;
    public final /* synthetic */ int $$changed;
    /**
     * The constructor stores the list reference it is given, so the panel sees the list's contents
     * as they are when invoke runs.
     */
    public final /* synthetic */ List history;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ Function0 onClear;
    public final /* synthetic */ Function1 onRemove;
    public final /* synthetic */ Function1 onSelect;
    public final /* synthetic */ String query;

    public /* synthetic */ SearchHistoryPanelLambda(List list, Function1 function1, Function1 function12, Function0 function0, Modifier modifier, String str, int i, byte b) {
        this.$r8$classId = b;
        this.history = list;
        this.onSelect = function1;
        this.onRemove = function12;
        this.onClear = function0;
        this.modifier = modifier;
        this.query = str;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer = (GapComposer) obj;
        ((Number) obj2).intValue();
        // Computed once before the switch, so either branch passes the same flags.
        int updateChangedFlags = Updater.updateChangedFlags(this.$$changed | 1);
        switch (this.$r8$classId) {
            case 0:
                EmbyImageKt.SearchHistoryPanel(this.history, this.onSelect, this.onRemove, this.onClear, this.modifier, this.query, composer, updateChangedFlags);
                break;
            default:
                EmbyImageKt.SearchHistoryPanel(this.history, this.onSelect, this.onRemove, this.onClear, this.modifier, this.query, composer, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
