/*
 * Function2 that the composer invokes with itself and an Integer. It holds seventeen values taken
 * at construction and passes them on to one of two landscape panel composables in PlayerPanelsKt.
 * $r8$classId decides which panel is used, and both get the same arguments in the same order. The
 * second argument is only cast, and it must be a non-null Integer, otherwise the cast or the call
 * on it throws. The change flags are computed from a constant instead. Each call returns Unit.
 */
package app.lanrito.mpvex.ui.player.controls;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import app.lanrito.mpvex.ui.player.Decoder;
import app.lanrito.mpvex.ui.player.PlayerActivity;
import app.lanrito.mpvex.ui.player.PlayerViewModel;
import app.lanrito.mpvex.ui.player.VideoAspect;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerControlsLandscapeKt$$ExternalSyntheticLambda0 implements Function2 {
    // 0 selects the bottom-right panel, anything else the bottom-left one
    public final byte $r8$classId;
    public final List f$0;
    public final float f$1;
    public final List f$2;
    public final Integer f$3;
    public final boolean f$4;
    public final float f$5;
    public final VideoAspect f$6;
    public final String f$7;
    public final boolean f$8;
    public final Decoder f$9;
    public final float f$10;
    public final Function0 f$11;
    public final Function1 f$12;
    public final Function1 f$13;
    public final PlayerViewModel f$14;
    public final PlayerActivity f$15;
    public final Function0 f$16;

    /**
     * Parameters fill f$0 to f$16 in order, matching the order the panel functions take them;
     * flags is not stored.
     */
    public PlayerControlsLandscapeKt$$ExternalSyntheticLambda0(List list, float float1, List list1, Integer integer,
            boolean flag, float float2, VideoAspect aspect, String text, boolean flag1, Decoder decoder, float float3,
            Function0 function, Function1 function1, Function1 function2, PlayerViewModel model,
            PlayerActivity activity, Function0 function3, int flags, byte classId) {
        this.$r8$classId = classId;
        this.f$0 = list;
        this.f$1 = float1;
        this.f$2 = list1;
        this.f$3 = integer;
        this.f$4 = flag;
        this.f$5 = float2;
        this.f$6 = aspect;
        this.f$7 = text;
        this.f$8 = flag1;
        this.f$9 = decoder;
        this.f$10 = float3;
        this.f$11 = function;
        this.f$12 = function1;
        this.f$13 = function2;
        this.f$14 = model;
        this.f$15 = activity;
        this.f$16 = function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer = (GapComposer) obj;
        ((Integer) obj2).getClass();
        // The flags come from the constant 1 passed to Updater.updateChangedFlags, not from the
        // incoming Integer.
        int changedFlags = Updater.updateChangedFlags(1);
        if (this.$r8$classId == 0) {
            // Captured values go out in field order f$0 to f$16, followed by the composer and the
            // computed flags.
            PlayerPanelsKt.BottomRightPlayerControlsLandscape_E_bllj4(f$0, f$1, f$2, f$3, f$4, f$5, f$6, f$7, f$8,
                    f$9, f$10, f$11, f$12, f$13, f$14, f$15, f$16, composer, changedFlags);
        } else {
            PlayerPanelsKt.BottomLeftPlayerControlsLandscape_E_bllj4(f$0, f$1, f$2, f$3, f$4, f$5, f$6, f$7, f$8,
                    f$9, f$10, f$11, f$12, f$13, f$14, f$15, f$16, composer, changedFlags);
        }
        return Unit.INSTANCE;
    }
}
