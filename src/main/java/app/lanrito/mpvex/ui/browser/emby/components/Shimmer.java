package app.lanrito.mpvex.ui.browser.emby.components;

import androidx.compose.material3.NavigationBarKt$$ExternalSyntheticLambda8;

/** Shimmer gradient state. */
public final class Shimmer {
    /**
     * All three values are set once by the constructor and cannot change afterwards.
     */
    public final long base;
    public final long highlight;
    public final NavigationBarKt$$ExternalSyntheticLambda8 x;

    public Shimmer(long base, long highlight, NavigationBarKt$$ExternalSyntheticLambda8 x) {
        this.base = base;
        this.highlight = highlight;
        this.x = x;
    }
}
