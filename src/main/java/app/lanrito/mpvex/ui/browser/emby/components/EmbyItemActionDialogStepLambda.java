/*
 * Moves a position one step for a named entry: invoke calls the stored two-argument callback with
 * the name and the index shifted by one, down when the selector is 0 and up otherwise.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EmbyItemActionDialogStepLambda implements Function0 {
    public final /* synthetic */ byte $r8$classId;
    public final /* synthetic */ Function2 callback;
    public final /* synthetic */ int index;
    public final /* synthetic */ String name;

    public /* synthetic */ EmbyItemActionDialogStepLambda(Function2 function2, String str, int i, byte b) {
        this.$r8$classId = b;
        this.callback = function2;
        this.name = str;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Nothing clamps the result here, so index 3 yields 2 and index 0 yields -1.
                this.callback.invoke(this.name, Integer.valueOf(this.index - 1));
                return Unit.INSTANCE;
            default:
                // Index 3 yields 4; Integer.MAX_VALUE would wrap to Integer.MIN_VALUE.
                this.callback.invoke(this.name, Integer.valueOf(this.index + 1));
                return Unit.INSTANCE;
        }
    }
}
