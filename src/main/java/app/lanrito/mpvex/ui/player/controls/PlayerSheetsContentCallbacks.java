/*
 * Holds every argument of one PlayerPanelsKt.PlayerSheets call and replays that call when invoked
 * as a two-argument function that takes a GapComposer and an int. The constructor copies the sheet
 * state, view model, lists, segment, decoder, speed, index and callbacks into final fields. invoke
 * hands them back in a fixed order together with the composer it receives, so the object can be
 * stored and run later with the same inputs. No field changes after construction, so each invoke
 * repeats the same call.
 */
package app.lanrito.mpvex.ui.player.controls;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import app.lanrito.mpvex.ui.player.Decoder;
import app.lanrito.mpvex.ui.player.PlayerViewModel;
import app.lanrito.mpvex.ui.player.Sheets;

import dev.vivvvek.seeker.Segment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class PlayerSheetsContentCallbacks
implements Function2 {
    /**
     * Selects the branch in invoke. The default branch and case 0 make the same PlayerSheets call,
     * so every value gives the same result.
     */
    public final byte classId;
    public final int index;
    /**
     * The number in list2, list7, list11 and each onActionN is the zero-based slot that field
     * fills in the PlayerSheets argument list. For example, list7 is the eighth argument, speed
     * fills slot 15 and index fills slot 23.
     */
    public final ImmutableList list11;
    public final ImmutableList list2;
    public final ImmutableList list7;
    public final Function1 onAction3;
    public final Function1 onAction4;
    public final Function1 onAction5;
    public final Function1 onAction6;
    public final Function1 onAction8;
    public final Function1 onAction9;
    public final Function1 onAction12;
    public final Function1 onAction14;
    public final Function1 onAction17;
    public final Function1 onAction18;
    public final Function1 onAction19;
    public final Function0 onAction20;
    public final Function1 onAction21;
    public final Function0 onAction22;
    public final Function1 onAction24;
    public final Function1 onAction25;
    public final Function1 onAction26;
    public final Function0 onAction27;
    public final Function0 onAction28;
    public final Segment segment;
    public final Sheets sheets;
    public final float speed;
    public final Decoder decoder;
    public final List list;
    public final PlayerViewModel viewModel;

    /**
     * No argument is checked or copied. The lists and callbacks are kept as the references the
     * caller passed, so later changes to a mutable list are seen by the replayed call.
     */
    public PlayerSheetsContentCallbacks(Sheets sheets, PlayerViewModel playerViewModel, ImmutableList immutableList, Function1 function1, Function1 function12, Function1 function13, Function1 function14, ImmutableList immutableList2, Function1 function15, Function1 function16, Segment segment, ImmutableList immutableList3, Function1 function17, Decoder decoder, Function1 function18, float f, List list, Function1 function19, Function1 function110, Function1 function111, Function0 function0, Function1 function112, Function0 function02, int n, Function1 function113, Function1 function114, Function1 function115, Function0 function03, Function0 function04, int n2, byte by) {
        this.classId = by;
        this.sheets = sheets;
        this.viewModel = playerViewModel;
        this.list2 = immutableList;
        this.onAction3 = function1;
        this.onAction4 = function12;
        this.onAction5 = function13;
        this.onAction6 = function14;
        this.list7 = immutableList2;
        this.onAction8 = function15;
        this.onAction9 = function16;
        this.segment = segment;
        this.list11 = immutableList3;
        this.onAction12 = function17;
        this.decoder = decoder;
        this.onAction14 = function18;
        this.speed = f;
        this.list = list;
        this.onAction17 = function19;
        this.onAction18 = function110;
        this.onAction19 = function111;
        this.onAction20 = function0;
        this.onAction21 = function112;
        this.onAction22 = function02;
        this.index = n;
        this.onAction24 = function113;
        this.onAction25 = function114;
        this.onAction26 = function115;
        this.onAction27 = function03;
        this.onAction28 = function04;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.classId;
        Unit unit = Unit.INSTANCE;
        switch (n) {
            default: {
                // The first argument must be a GapComposer and the second a Number. Anything else
                // fails with ClassCastException before PlayerSheets runs.
                GapComposer composer = (GapComposer)object;
                ((Number)object2).intValue();
                // The flags passed on are computed from the constant 1 through
                // Updater.updateChangedFlags, not from the int argument.
                n = Updater.updateChangedFlags((int)1);
                // The received composer goes in as the second-to-last argument and the computed
                // flags go in last.
                PlayerPanelsKt.PlayerSheets(this.sheets, this.viewModel, this.list2, this.onAction3, this.onAction4, this.onAction5, this.onAction6, this.list7, this.onAction8, this.onAction9, this.segment, this.list11, this.onAction12, this.decoder, this.onAction14, this.speed, this.list, this.onAction17, this.onAction18, this.onAction19, this.onAction20, this.onAction21, this.onAction22, this.index, this.onAction24, this.onAction25, this.onAction26, this.onAction27, this.onAction28, composer, n);
                return unit;
            }
            case 0: 
        }
        GapComposer composer = (GapComposer)object;
        ((Number)object2).intValue();
        n = Updater.updateChangedFlags((int)1);
        PlayerPanelsKt.PlayerSheets(this.sheets, this.viewModel, this.list2, this.onAction3, this.onAction4, this.onAction5, this.onAction6, this.list7, this.onAction8, this.onAction9, this.segment, this.list11, this.onAction12, this.decoder, this.onAction14, this.speed, this.list, this.onAction17, this.onAction18, this.onAction19, this.onAction20, this.onAction21, this.onAction22, this.index, this.onAction24, this.onAction25, this.onAction26, this.onAction27, this.onAction28, composer, n);
        return unit;
    }
}
