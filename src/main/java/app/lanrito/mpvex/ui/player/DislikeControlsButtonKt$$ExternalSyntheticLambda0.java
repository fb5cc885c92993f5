/*
 * Captures the arguments of one DislikeControlsButton call so Compose can run that call again on
 * recomposition with the same values. invoke casts the composer, recomputes the changed flags from
 * the captured ones, and forwards every captured value, in constructor order, to
 * MpvDiskCache.DislikeControlsButton_NKG1LGE.
 */
package app.lanrito.mpvex.ui.player;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DislikeControlsButtonKt$$ExternalSyntheticLambda0 implements Function2 {
    public final boolean f$0;
    public final Function0 f$1;
    public final Function0 f$2;
    public final float f$3;
    public final long f$4;
    public final boolean f$5;
    public final int f$6;

    public DislikeControlsButtonKt$$ExternalSyntheticLambda0(boolean enabled, Function0 onClick, Function0 onLongClick, float alpha, long tint, boolean checked, int changed) {
        this.f$0 = enabled;
        this.f$1 = onClick;
        this.f$2 = onLongClick;
        this.f$3 = alpha;
        this.f$4 = tint;
        this.f$5 = checked;
        this.f$6 = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        GapComposer gapComposer = (GapComposer) composerObject;
        ((Integer) changedObject).intValue();
        // ORing in 1 sets the lowest bit of the captured flags before updateChangedFlags adjusts
        // them for the repeated call.
        int updateChangedFlags = Updater.updateChangedFlags(this.f$6 | 1);
        MpvDiskCache.DislikeControlsButton_NKG1LGE(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, gapComposer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
