/*
 * Holds a shimmer's two colours, packed as longs, and a Function0, all set once in the constructor
 * and exposed as public final fields.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import kotlin.jvm.functions.Function0;

/** Shimmer gradient state. */
public final class Shimmer {
    public final long base;
    public final long highlight;
    public final Function0 x;

    public Shimmer(long base, long highlight, Function0 x) {
        this.base = base;
        this.highlight = highlight;
        this.x = x;
    }
}
