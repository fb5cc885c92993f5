/*
 * Holds a deferred call to SortDialogKt.FolderPickerDialog with a captured modifier, visible flag,
 * path text, no-argument action and one-argument callback. All three switch branches make the same
 * call with the same arguments, so the classId passed in changes nothing in the outcome.
 */
package app.lanrito.mpvex.ui.browser.dialogs;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FolderPickerDialogKt$$ExternalSyntheticLambda0 implements Function2 {
    public final byte $r8$classId;
    /**
     * The fields f$0 to f$4 are kept in the order FolderPickerDialog takes them, so each branch
     * passes them straight through.
     */
    public final Modifier f$0;
    public final boolean f$1;
    public final String f$2;
    public final Function0 f$3;
    public final Function1 f$4;

    public FolderPickerDialogKt$$ExternalSyntheticLambda0(Modifier modifier, boolean visible, String path, Function0 function0, Function1 function1, int changed, byte classId) {
        this.$r8$classId = classId;
        this.f$0 = modifier;
        this.f$1 = visible;
        this.f$2 = path;
        this.f$3 = function0;
        this.f$4 = function1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        byte b = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0: {
                GapComposer gapComposer = (GapComposer) composerObject;
                ((Integer) changedObject).getClass();
                // A constant 1 goes through updateChangedFlags in place of the composer's incoming
                // changed value, so every branch replays with the same flags.
                int updateChangedFlags = Updater.updateChangedFlags(1);
                SortDialogKt.FolderPickerDialog(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, gapComposer, updateChangedFlags);
                return unit;
            }
            case 1: {
                GapComposer gapComposer = (GapComposer) composerObject;
                ((Integer) changedObject).getClass();
                int updateChangedFlags = Updater.updateChangedFlags(1);
                SortDialogKt.FolderPickerDialog(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, gapComposer, updateChangedFlags);
                return unit;
            }
            default: {
                GapComposer gapComposer = (GapComposer) composerObject;
                ((Integer) changedObject).getClass();
                int updateChangedFlags = Updater.updateChangedFlags(1);
                SortDialogKt.FolderPickerDialog(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, gapComposer, updateChangedFlags);
                return unit;
            }
        }
    }
}
