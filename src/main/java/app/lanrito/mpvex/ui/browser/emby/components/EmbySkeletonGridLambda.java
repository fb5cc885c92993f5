/*
 * Re-invokes EmbySkeletonGrid with the count, aspect ratio, column count, title flag and modifier
 * captured at construction, so the grid placeholder can be redrawn when its scope recomposes. The
 * saved changed flags get bit 0 forced before Updater.updateChangedFlags, and the default mask is
 * passed as stored.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmbySkeletonGridLambda implements Function2 {
    public final /* synthetic */ float aspectRatio;
    public final /* synthetic */ byte columns;
    public final /* synthetic */ int count;
    public final /* synthetic */ byte defaults;
    public final /* synthetic */ boolean showTitle;
    public final /* synthetic */ short updatedChanged;
    public final /* synthetic */ Modifier modifier;

    public EmbySkeletonGridLambda(int i, float f, int i2, boolean z, Modifier modifier, int i3, int i4) {
        this.count = i;
        this.aspectRatio = f;
        // Columns and defaults are narrowed to byte, and the changed flags to short, so only
        // values that fit survive; for example, 300 columns would come back as 44.
        this.columns = (byte) i2;
        this.showTitle = z;
        this.modifier = modifier;
        this.updatedChanged = (short) i3;
        this.defaults = (byte) i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer = (GapComposer) obj;
        ((Number) obj2).intValue();
        EmbyImageKt.EmbySkeletonGrid(this.count, this.aspectRatio, this.columns, this.showTitle, this.modifier, composer, Updater.updateChangedFlags(this.updatedChanged | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
