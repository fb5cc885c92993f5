/*
 * Holds ten shared composable lambdas as static constants, each built once when the class loads
 * and then reused by any code that reads the field. Every entry wraps a
 * DomainModuleKt$$ExternalSyntheticLambda1 that differs only by the byte passed to it.
 */
package app.lanrito.mpvex.ui.browser;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.lanrito.mpvex.di.DomainModuleKt$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$MainScreenKt {
    /**
     * The first constructor argument repeats the number in the field name and acts as the lambda's
     * key. The byte 20 handed to the wrapped function is the only thing that sets this entry apart
     * from the nine below, which use 21 through 29 in order.
     */
    public static final ComposableLambdaImpl _lambda$_1098988471 = new ComposableLambdaImpl(-1098988471, false, new DomainModuleKt$$ExternalSyntheticLambda1((byte) 20));
    public static final ComposableLambdaImpl lambda$245358284 = new ComposableLambdaImpl(245358284, false, new DomainModuleKt$$ExternalSyntheticLambda1((byte) 21));
    public static final ComposableLambdaImpl _lambda$_1198945422 = new ComposableLambdaImpl(-1198945422, false, new DomainModuleKt$$ExternalSyntheticLambda1((byte) 22));
    public static final ComposableLambdaImpl _lambda$_2066869963 = new ComposableLambdaImpl(-2066869963, false, new DomainModuleKt$$ExternalSyntheticLambda1((byte) 23));
    public static final ComposableLambdaImpl lambda$896890129 = new ComposableLambdaImpl(896890129, false, new DomainModuleKt$$ExternalSyntheticLambda1((byte) 24));
    public static final ComposableLambdaImpl lambda$28965588 = new ComposableLambdaImpl(28965588, false, new DomainModuleKt$$ExternalSyntheticLambda1((byte) 25));
    public static final ComposableLambdaImpl _lambda$_1302241616 = new ComposableLambdaImpl(-1302241616, false, new DomainModuleKt$$ExternalSyntheticLambda1((byte) 26));
    public static final ComposableLambdaImpl lambda$2124801139 = new ComposableLambdaImpl(2124801139, false, new DomainModuleKt$$ExternalSyntheticLambda1((byte) 27));
    public static final ComposableLambdaImpl lambda$793593935 = new ComposableLambdaImpl(793593935, false, new DomainModuleKt$$ExternalSyntheticLambda1((byte) 28));
    public static final ComposableLambdaImpl _lambda$_74330606 = new ComposableLambdaImpl(-74330606, false, new DomainModuleKt$$ExternalSyntheticLambda1((byte) 29));
}
