/*
 * Re-runs the item actions dialog composable with the arguments captured at construction, so
 * Compose can call it again when its scope must recompose. When invoked with a composer and an
 * int, it ignores the int and forces bit 0 into the saved changed flags. It then passes every
 * stored argument to EmbyImageKt.EmbyItemActionsDialog, along with the stored default mask.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EmbyItemActionDialogContentLambda implements Function2 {
    /**
     * Selector chosen by whoever builds the object; whichever value it holds, invoke makes the
     * same call with the same stored fields.
     */
    public final /* synthetic */ byte $r8$classId;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ short $$default;
    public final /* synthetic */ Function2 onAction;
    public final /* synthetic */ Function0 onDelete;
    public final /* synthetic */ Function0 onDismiss;
    public final /* synthetic */ Function0 onPlay;
    public final /* synthetic */ Function0 onRefresh;
    public final /* synthetic */ Boolean isFavorite;
    public final /* synthetic */ String subtitle;
    public final /* synthetic */ String title;

    public /* synthetic */ EmbyItemActionDialogContentLambda(String str, String str2, Function0 function0, Function0 function02, Function2 function2, Boolean bool, Function0 function03, Function0 function04, int i, int i2, byte b) {
        this.$r8$classId = b;
        this.title = str;
        this.subtitle = str2;
        this.onDismiss = function0;
        this.onPlay = function02;
        this.onAction = function2;
        this.isFavorite = bool;
        this.onRefresh = function03;
        this.onDelete = function04;
        this.$$changed = i;
        // Narrowed to short, so only the low 16 bits of the default mask are kept; for example,
        // 0x10005 comes back as 5.
        this.$$default = (short) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer = (GapComposer) obj;
        ((Number) obj2).intValue();
        // ORing with 1 sets bit 0 of the saved flags before Updater.updateChangedFlags adjusts
        // them for this new call.
        int updateChangedFlags = Updater.updateChangedFlags(this.$$changed | 1);
        switch (this.$r8$classId) {
            case 0:
                EmbyImageKt.EmbyItemActionsDialog(this.title, this.subtitle, this.onDismiss, this.onPlay, this.onAction, this.isFavorite, this.onRefresh, this.onDelete, composer, updateChangedFlags, this.$$default);
                break;
            default:
                EmbyImageKt.EmbyItemActionsDialog(this.title, this.subtitle, this.onDismiss, this.onPlay, this.onAction, this.isFavorite, this.onRefresh, this.onDelete, composer, updateChangedFlags, this.$$default);
                break;
        }
        return Unit.INSTANCE;
    }
}
