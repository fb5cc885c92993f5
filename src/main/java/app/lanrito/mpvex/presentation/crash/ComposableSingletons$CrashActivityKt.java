/*
 * Creates four ComposableLambdaImpl values once in the static initializer and keeps them in static
 * fields, so every use shares the same instance. Each one wraps a lambda chosen by a byte selector
 * and carries the numeric key that appears in its field name.
 */
package app.lanrito.mpvex.presentation.crash;

import androidx.compose.material3.BadgeKt$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.lanrito.mpvex.di.DomainModuleKt$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$CrashActivityKt {
    public static final ComposableLambdaImpl lambda$1888446805;
    /**
     * Its key is negative, -1842768290. The field name writes the minus sign as an underscore.
     */
    public static final ComposableLambdaImpl _lambda$_1842768290;
    public static final ComposableLambdaImpl lambda$1333295502;
    public static final ComposableLambdaImpl lambda$1444176508;

    static {
        // Selectors 14, 15 and 16 of one lambda class and 19 of another choose four separate
        // bodies. Each is built here only once.
        BadgeKt$$ExternalSyntheticLambda0 badgeKt$$ExternalSyntheticLambda0 = new BadgeKt$$ExternalSyntheticLambda0((byte) 14);
        lambda$1888446805 = new ComposableLambdaImpl(1888446805, false, badgeKt$$ExternalSyntheticLambda0);
        BadgeKt$$ExternalSyntheticLambda0 badgeKt$$ExternalSyntheticLambda02 = new BadgeKt$$ExternalSyntheticLambda0((byte) 15);
        _lambda$_1842768290 = new ComposableLambdaImpl(-1842768290, false, badgeKt$$ExternalSyntheticLambda02);
        // This single entry comes from a different lambda class than the other three, with
        // selector 19.
        DomainModuleKt$$ExternalSyntheticLambda1 domainModuleKt$$ExternalSyntheticLambda1 = new DomainModuleKt$$ExternalSyntheticLambda1((byte) 19);
        lambda$1333295502 = new ComposableLambdaImpl(1333295502, false, domainModuleKt$$ExternalSyntheticLambda1);
        BadgeKt$$ExternalSyntheticLambda0 badgeKt$$ExternalSyntheticLambda03 = new BadgeKt$$ExternalSyntheticLambda0((byte) 16);
        lambda$1444176508 = new ComposableLambdaImpl(1444176508, false, badgeKt$$ExternalSyntheticLambda03);
    }
}
