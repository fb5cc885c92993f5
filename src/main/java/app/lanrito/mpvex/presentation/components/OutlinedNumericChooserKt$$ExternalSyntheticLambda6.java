/*
 * Calls OutlinedNumericChooser again with the exact arguments it captured, so the chooser can be
 * drawn again on its own with a fresh composer. The incoming Integer is only checked for null. The
 * change flags come from the stored f$11 instead.
 */
package app.lanrito.mpvex.presentation.components;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class OutlinedNumericChooserKt$$ExternalSyntheticLambda6 implements Function2 {
    public final /* synthetic */ float f$0;
    public final /* synthetic */ Function1 f$1;
    public final /* synthetic */ float f$2;
    public final /* synthetic */ float f$3;
    public final /* synthetic */ Modifier f$4;
    public final /* synthetic */ float f$5;
    public final /* synthetic */ Function2 f$6;
    public final /* synthetic */ Function2 f$7;
    public final /* synthetic */ ImageVector f$8;
    public final /* synthetic */ ImageVector f$9;
    public final /* synthetic */ Function1 f$10;
    public final /* synthetic */ int f$11;
    /**
     * Holds only the low 8 bits of the int it was built from.
     */
    public final /* synthetic */ byte f$13;

    public /* synthetic */ OutlinedNumericChooserKt$$ExternalSyntheticLambda6(float f, Function1 function1, float f2, float f3, Modifier modifier, float f4, Function2 function2, Function2 function22, ImageVector imageVector, ImageVector imageVector2, Function1 function12, int i, int i2) {
        this.f$0 = f;
        this.f$1 = function1;
        this.f$2 = f2;
        this.f$3 = f3;
        this.f$4 = modifier;
        this.f$5 = f4;
        this.f$6 = function2;
        this.f$7 = function22;
        this.f$8 = imageVector;
        this.f$9 = imageVector2;
        this.f$10 = function12;
        this.f$11 = i;
        // The narrowing cast wraps values outside -128 to 127, so 256 is stored as 0 and 200 as
        // -56.
        this.f$13 = (byte) i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        GapComposer gapComposer = (GapComposer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 before updating means a stored 6 goes in as 7, so the flags passed on
        // always have their lowest bit set.
        int updateChangedFlags = Updater.updateChangedFlags(this.f$11 | 1);
        // The captured fields go back in the order they were received, f$0 through f$10, followed
        // by the composer, the updated flags and the byte.
        SliderItemKt.OutlinedNumericChooser(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, gapComposer, updateChangedFlags, this.f$13);
        return Unit.INSTANCE;
    }
}
