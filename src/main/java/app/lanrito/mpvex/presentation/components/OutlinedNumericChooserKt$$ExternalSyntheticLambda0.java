/*
 * Holds a callback plus two floats and, when run, passes the callback their difference or their
 * sum, picking which by $r8$classId, then returns Unit.
 */
package app.lanrito.mpvex.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class OutlinedNumericChooserKt$$ExternalSyntheticLambda0 implements Function0 {
    public final /* synthetic */ byte $r8$classId;
    public final /* synthetic */ Function1 f$0;
    /**
     * Left-hand operand: the result is always f$1 minus or plus f$2, never the reverse.
     */
    public final /* synthetic */ float f$1;
    public final /* synthetic */ float f$2;

    public /* synthetic */ OutlinedNumericChooserKt$$ExternalSyntheticLambda0(Function1 function1, float f, float f2, byte b) {
        this.$r8$classId = b;
        this.f$0 = function1;
        this.f$1 = f;
        this.f$2 = f2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        float f = this.f$2;
        float f2 = this.f$1;
        Function1 function1 = this.f$0;
        // Selector 0 subtracts, so f$1 = 5.0 and f$2 = 0.5 passes 4.5. Any other selector adds and
        // passes 5.5.
        switch (b) {
            case 0:
                function1.invoke(Float.valueOf(f2 - f));
                return unit;
            default:
                function1.invoke(Float.valueOf(f2 + f));
                return unit;
        }
    }
}
