/*
 * Function2 that the composer calls to draw the centered bottom portrait controls. It keeps
 * sixteen values from construction and passes them unchanged to
 * CenteredBottomPlayerControlsPortrait_E_bllj4 along with the composer. The second argument is
 * only cast, so it must be a non-null Integer. The flags come from Updater.updateChangedFlags
 * applied to a constant. Each call returns Unit.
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

public final class PlayerControlsLandscapeKt$$ExternalSyntheticLambda2 implements Function2 {
    /**
     * Field numbering skips f$1, so f$2 follows f$0 and the remaining names keep their slots.
     */
    public final List f$0;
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
     * Parameters fill the fields in declaration order; flags is not stored.
     */
    public PlayerControlsLandscapeKt$$ExternalSyntheticLambda2(List list, List list1, Integer integer, boolean flag,
            float float1, VideoAspect aspect, String text, boolean flag1, Decoder decoder, float float2,
            Function0 function, Function1 function1, Function1 function2, PlayerViewModel model,
            PlayerActivity activity, Function0 function3, int flags) {
        this.f$0 = list;
        this.f$2 = list1;
        this.f$3 = integer;
        this.f$4 = flag;
        this.f$5 = float1;
        this.f$6 = aspect;
        this.f$7 = text;
        this.f$8 = flag1;
        this.f$9 = decoder;
        this.f$10 = float2;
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
        // The flags come from the constant 49, not from the incoming Integer.
        int changedFlags = Updater.updateChangedFlags(49);
        // Arguments follow field order, then the composer and the flags just computed.
        PlayerPanelsKt.CenteredBottomPlayerControlsPortrait_E_bllj4(this.f$0, this.f$2, this.f$3, this.f$4, this.f$5,
                this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14,
                this.f$15, this.f$16, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
