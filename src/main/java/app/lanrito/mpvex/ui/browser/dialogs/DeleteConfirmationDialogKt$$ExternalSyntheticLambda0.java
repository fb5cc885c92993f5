/*
 * Holds a deferred call to SortDialogKt.DeleteConfirmationDialog. The constructor captures a
 * visible flag, two actions, a text, a count and a list, and invoke replays them with the composer
 * it receives. Both switch branches make the identical call, so classId does not change the
 * result.
 */
package app.lanrito.mpvex.ui.browser.dialogs;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeleteConfirmationDialogKt$$ExternalSyntheticLambda0 implements Function2 {
    public final byte $r8$classId;
    public final boolean f$0;
    public final Function0 f$1;
    public final Function0 f$2;
    public final String f$3;
    public final int f$4;
    public final List f$5;
    public final short f$6;
    private final int changedFlags;

    /**
     * Values are stored in the same order DeleteConfirmationDialog takes them, so invoke passes
     * f$0 through f$5 straight through.
     */
    public DeleteConfirmationDialogKt$$ExternalSyntheticLambda0(boolean visible, Function0 function0, Function0 function02, String text, int count, List list, int changed, byte classId) {
        this.$r8$classId = classId;
        this.f$0 = visible;
        this.f$1 = function0;
        this.f$2 = function02;
        this.f$3 = text;
        this.f$4 = count;
        this.f$5 = list;
        // f$6 holds the changed flags narrowed to short; the full int value is kept separately
        // so that no bits are lost when they are replayed.
        this.f$6 = (short) changed;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        byte b = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0: {
                GapComposer gapComposer = (GapComposer) composerObject;
                ((Integer) changedObject).getClass();
                // The incoming changed value is not used. The captured full int flags get bit 1
                // forced on before updateChangedFlags; for example, a captured 6 becomes 7.
                int updateChangedFlags = Updater.updateChangedFlags(this.changedFlags | 1);
                SortDialogKt.DeleteConfirmationDialog(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, gapComposer, updateChangedFlags);
                return unit;
            }
            default: {
                GapComposer gapComposer = (GapComposer) composerObject;
                ((Integer) changedObject).getClass();
                // Same flags and arguments as case 0, so any classId other than 0 behaves exactly
                // as 0 does.
                int updateChangedFlags = Updater.updateChangedFlags(this.changedFlags | 1);
                SortDialogKt.DeleteConfirmationDialog(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, gapComposer, updateChangedFlags);
                return unit;
            }
        }
    }
}
