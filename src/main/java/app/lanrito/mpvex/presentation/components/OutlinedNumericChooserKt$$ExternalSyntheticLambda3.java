/*
 * Composable body that shows a "too big" text when the captured value exceeds one bound and a "too
 * small" text when it falls under the other. Each check opens one replace group in either branch
 * and closes it right after, so the group structure is the same whatever the value.
 */
package app.lanrito.mpvex.presentation.components;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;

import app.cineisle.player.R;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class OutlinedNumericChooserKt$$ExternalSyntheticLambda3 implements Function2 {
    public final /* synthetic */ float f$0;
    public final /* synthetic */ float f$1;
    public final /* synthetic */ float f$2;

    public /* synthetic */ OutlinedNumericChooserKt$$ExternalSyntheticLambda3(float f, float f2, float f3) {
        this.f$0 = f;
        this.f$1 = f2;
        this.f$2 = f3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        GapComposer gapComposer = (GapComposer) obj;
        int intValue = ((Integer) obj2).intValue();
        // When the change bits show nothing new and skipping is allowed, the previous output is
        // kept through skipToGroupEnd and neither check runs.
        if (gapComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            float f = this.f$0;
            float f2 = this.f$2;
            float f3 = this.f$1;
            // f$0 is compared against f$1 as the upper bound, for example value 12 with upper
            // bound 10 shows the "too big" text.
            if (f > f3) {
                gapComposer.startReplaceGroup(27897633);
                TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.numeric_chooser_value_too_big, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142);
            } else {
                // An empty group with its own key still opens here, so the end call below always
                // has a group to close.
                gapComposer.startReplaceGroup(864884285);
            }
            gapComposer.end(false);
            // This check is independent of the one above. If f$2 is greater than f$1, a value
            // lying between them, such as 5 with f$1 = 3 and f$2 = 8, shows both texts.
            if (f < f2) {
                gapComposer.startReplaceGroup(27900387);
                TextKt.Text_Nvy7gAk(TextStreamsKt.stringResource(R.string.numeric_chooser_value_too_small, gapComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142);
            } else {
                gapComposer.startReplaceGroup(864971581);
            }
            gapComposer.end(false);
        } else {
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
