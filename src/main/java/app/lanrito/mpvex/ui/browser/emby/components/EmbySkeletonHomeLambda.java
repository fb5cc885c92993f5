/*
 * Re-invokes EmbySkeletonHome with the stored count, aspect ratio, column count and modifier,
 * always passing changed flags derived from the constant 1.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmbySkeletonHomeLambda implements Function2 {
    public final /* synthetic */ float aspectRatio;
    public final /* synthetic */ byte columns;
    public final /* synthetic */ byte count;
    public final /* synthetic */ Modifier modifier;

    public EmbySkeletonHomeLambda(int i, float f, int i2, Modifier modifier, int i3) {
        // Count and columns are kept as bytes, so values above 127 wrap; for example, 130 becomes
        // -126 by the time EmbySkeletonHome receives it.
        this.count = (byte) i;
        this.aspectRatio = f;
        this.columns = (byte) i2;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer = (GapComposer) obj;
        ((Number) obj2).intValue();
        EmbyImageKt.EmbySkeletonHome(this.count, this.aspectRatio, this.columns, this.modifier, composer, Updater.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
