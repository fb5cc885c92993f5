/*
 * Re-invokes SkeletonLine with the shared Shimmer, the width fraction and the offset captured at
 * construction. Bit 0 is ORed into the saved changed flags, which then pass through
 * Updater.updateChangedFlags. The default mask, held as a byte, is passed as is.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmbySkeletonLineLambda implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ byte $$default;
    public final /* synthetic */ float offset;
    public final /* synthetic */ Shimmer shimmer;
    public final /* synthetic */ float widthFraction;

    public EmbySkeletonLineLambda(Shimmer shimmer, float f, float f2, int i, int i2) {
        this.shimmer = shimmer;
        this.widthFraction = f;
        this.offset = f2;
        this.$$changed = i;
        this.$$default = (byte) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer = (GapComposer) obj;
        ((Number) obj2).intValue();
        EmbyImageKt.SkeletonLine_6a0pyJM(this.shimmer, this.widthFraction, this.offset, composer, Updater.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
