/*
 * Immutable value pairing a card corner size in Dp with a flag for showing badges, compared by
 * value in equals and hashCode.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import androidx.compose.ui.unit.Dp;

public final class EmbyAppearance {
    public final float corner;
    public final boolean showBadges;

    public EmbyAppearance(float corner, boolean showBadges) {
        this.corner = corner;
        this.showBadges = showBadges;
    }

    @Override
    public final boolean equals(Object obj) {
        // Returns true at once for the same instance. Otherwise two values are equal only when the
        // corners match under Dp comparison and the flags match.
        if (this != obj) {
            if (obj instanceof EmbyAppearance) {
                EmbyAppearance embyAppearance = (EmbyAppearance) obj;
                if (Dp.equals_impl0(this.corner, embyAppearance.corner)) {
                    return this.showBadges == embyAppearance.showBadges;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The multiply wraps around. For example, corner 8.0 has float bits 1090519040, times 31
        // that wraps to -553648128, and adding 1231 for true gives -553646897.
        int cornerHash = Float.hashCode(this.corner) * 31;
        return Boolean.hashCode(this.showBadges) + cornerHash;
    }

    @Override
    public final String toString() {
        return "EmbyAppearance(corner=" + Dp.toString_impl(this.corner) + ", showBadges=" + this.showBadges + ")";
    }
}
