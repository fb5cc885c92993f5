/*
 * Re-invokes EmbySkeletonSection with the item height, column count, modifier and Shimmer captured
 * at construction. The saved changed flags get bit 0 ORed in and go through
 * Updater.updateChangedFlags. The default mask is passed unchanged.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmbySkeletonSectionLambda implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ byte $$default;
    public final /* synthetic */ byte columns;
    public final /* synthetic */ float itemHeight;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ Shimmer shimmer;

    public EmbySkeletonSectionLambda(float f, int i, Modifier modifier, Shimmer shimmer, int i2, int i3) {
        this.itemHeight = f;
        // Columns and the default mask are kept as bytes, so only column counts up to 127 pass
        // through intact; 128 would arrive as -128.
        this.columns = (byte) i;
        this.modifier = modifier;
        this.shimmer = shimmer;
        this.$$changed = i2;
        this.$$default = (byte) i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer = (GapComposer) obj;
        ((Number) obj2).intValue();
        EmbyImageKt.EmbySkeletonSection(this.itemHeight, this.columns, this.modifier, this.shimmer, composer, Updater.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
