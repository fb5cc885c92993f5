/*
 * Wraps one text value to show, with equality, hash and toString all derived from it.
 */
package app.lanrito.mpvex.ui.player;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

public final class PlayerUpdates$ShowText extends PlayerUpdates {
    public final String value;

    public PlayerUpdates$ShowText(String value) {
        this.value = value;
    }

    @Override
    public final
    boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerUpdates$ShowText)) {
            return false;
        }
        // value must be non-null here and in hashCode; two objects match only when their strings
        // are equal.
        return this.value.equals(((PlayerUpdates$ShowText) other).value);
    }

    @Override
    public final
    int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final
    String toString() {
        // For example, the value "Paused" yields ShowText(value=Paused).
        return IntIntPair$$ExternalSyntheticOutline0.m("ShowText(value=", this.value, ")");
    }
}
