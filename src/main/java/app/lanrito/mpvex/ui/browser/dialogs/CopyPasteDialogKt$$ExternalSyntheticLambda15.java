/*
 * Replays SortDialogKt.StatusCard_1wkBAMs with a captured text and two long values whenever
 * Compose invokes this two-argument function with a composer and a changed mask.
 */
package app.lanrito.mpvex.ui.browser.dialogs;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CopyPasteDialogKt$$ExternalSyntheticLambda15 implements Function2 {
    public final long f$1;
    public final long f$2;
    public final String f$0;
    public final byte f$3;

    public CopyPasteDialogKt$$ExternalSyntheticLambda15(int changed, long first, long second, String text) {
        this.f$0 = text;
        this.f$1 = first;
        this.f$2 = second;
        this.f$3 = (byte) changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        GapComposer gapComposer = (GapComposer) composerObject;
        ((Integer) changedObject).getClass();
        // The incoming changed value is not used. The stored flags, with bit 1 forced on, go
        // through Updater.updateChangedFlags before the call.
        int updateChangedFlags = Updater.updateChangedFlags(this.f$3 | 1);
        SortDialogKt.StatusCard_1wkBAMs(this.f$0, this.f$1, this.f$2, gapComposer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
