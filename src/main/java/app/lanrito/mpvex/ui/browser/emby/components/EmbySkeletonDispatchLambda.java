/*
 * Serves two different composables from one class. With selector 0 it re-invokes EmbySkeletonLines
 * with the stored size and modifier; with any other selector it calls
 * SeekbarKt.MultipleSpeedPlayerUpdate with the same two values. The int passed to invoke is read
 * and discarded.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import app.lanrito.mpvex.ui.player.controls.components.SeekbarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmbySkeletonDispatchLambda implements Function2 {
    public final /* synthetic */ byte $r8$classId;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ float size;

    public /* synthetic */ EmbySkeletonDispatchLambda(float f, Modifier modifier, int i, byte b) {
        this.$r8$classId = b;
        this.size = f;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer = (GapComposer) obj;
        ((Number) obj2).intValue();
        switch (this.$r8$classId) {
            case 0:
                // Each branch passes its own fixed changed-flag value through
                // Updater.updateChangedFlags rather than a value stored in the object.
                EmbyImageKt.EmbySkeletonLines_uFdPcIQ(this.size, this.modifier, composer, Updater.updateChangedFlags(391));
                break;
            default:
                SeekbarKt.MultipleSpeedPlayerUpdate(this.size, this.modifier, composer, Updater.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
