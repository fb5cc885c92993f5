/*
 * Wraps a one-argument callback and an EmbyItem into a no-argument function, so a card's click can
 * pass that item to the callback. The classId byte picks a switch branch, and both branches call
 * the callback with the stored item. invoke always returns Unit.INSTANCE.
 */
package app.lanrito.mpvex.ui.browser.emby.discover;

import app.lanrito.mpvex.domain.emby.EmbyItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EmbyDiscoverScreenKt$$ExternalSyntheticLambda4 implements Function0 {
    public final byte classId;
    public final Function1 function;
    public final EmbyItem item;

    public EmbyDiscoverScreenKt$$ExternalSyntheticLambda4(Function1 function1, EmbyItem embyItem, byte b) {
        this.classId = b;
        this.function = function1;
        this.item = embyItem;
    }

    @Override
    public final Object invoke() {
        byte b = this.classId;
        Unit unit = Unit.INSTANCE;
        EmbyItem embyItem = this.item;
        Function1 function1 = this.function;
        switch (b) {
            case 0:
                function1.invoke(embyItem);
                break;
            default:
                function1.invoke(embyItem);
                break;
        }
        return unit;
    }
}
