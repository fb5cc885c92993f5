/*
 * Turns a one-argument callback and a NetworkConnection into a no-argument action: invoking it
 * passes the stored connection to the stored callback and returns Unit.
 */
package app.lanrito.mpvex.ui.browser.cards;

import app.lanrito.mpvex.domain.network.NetworkConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NetworkConnectionCardKt$$ExternalSyntheticLambda2 implements Function0 {
    public final byte $r8$classId;
    public final Function1 f$0;
    public final NetworkConnection f$1;

    public NetworkConnectionCardKt$$ExternalSyntheticLambda2(Function1 function1, NetworkConnection networkConnection, byte classId) {
        this.$r8$classId = classId;
        this.f$0 = function1;
        this.f$1 = networkConnection;
    }

    @Override
    public final Object invoke() {
        // Every case, 0 through 3 and the default, makes the same call. Whatever classId was
        // chosen at construction, the result is f$0 applied to f$1, followed by Unit.
        byte b = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                this.f$0.invoke(this.f$1);
                return unit;
            case 1:
                this.f$0.invoke(this.f$1);
                return unit;
            case 2:
                this.f$0.invoke(this.f$1);
                return unit;
            case 3:
                this.f$0.invoke(this.f$1);
                return unit;
            default:
                this.f$0.invoke(this.f$1);
                return unit;
        }
    }
}
