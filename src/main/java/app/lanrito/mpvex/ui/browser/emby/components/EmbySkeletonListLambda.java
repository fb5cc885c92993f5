/*
 * Re-invokes EmbySkeletonList with the stored count and modifier, forcing bit 0 of the saved
 * changed flags before Updater.updateChangedFlags.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmbySkeletonListLambda implements Function2 {
    public final /* synthetic */ byte $$changed;
    public final /* synthetic */ byte $$default;
    public final /* synthetic */ byte count;
    public final /* synthetic */ Modifier modifier;

    public /* synthetic */ EmbySkeletonListLambda(int i, Modifier modifier, int i2, int i3) {
        this.count = (byte) i;
        this.modifier = modifier;
        // All three ints are narrowed to byte, so only their low 8 bits reach the call; for
        // example, a changed value of 0x1FF arrives as -1.
        this.$$changed = (byte) i2;
        this.$$default = (byte) i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer = (GapComposer) obj;
        ((Number) obj2).intValue();
        EmbyImageKt.EmbySkeletonList(this.count, this.modifier, composer, Updater.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
