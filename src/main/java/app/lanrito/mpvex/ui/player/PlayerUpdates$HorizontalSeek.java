/*
 * Holds the two display strings of a horizontal seek update, compared by value.
 */
package app.lanrito.mpvex.ui.player;

import androidx.core.os.BundleKt$$ExternalSyntheticOutline0;

public final class PlayerUpdates$HorizontalSeek extends PlayerUpdates {
    public final String currentTime;
    public final String seekDelta;

    public PlayerUpdates$HorizontalSeek(String currentTime, String seekDelta) {
        this.currentTime = currentTime;
        this.seekDelta = seekDelta;
    }

    @Override
    public final
    boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerUpdates$HorizontalSeek)) {
            return false;
        }
        PlayerUpdates$HorizontalSeek seek =
                (PlayerUpdates$HorizontalSeek) other;
        // Both fields must be non-null, since equals and hashCode call methods on them.
        return this.currentTime.equals(seek.currentTime)
                && this.seekDelta.equals(seek.seekDelta);
    }

    @Override
    public final
    int hashCode() {
        // Equals 31 times the currentTime hash plus the seekDelta hash, so equal objects hash
        // alike.
        return this.seekDelta.hashCode() + (this.currentTime.hashCode() * 31);
    }

    @Override
    public final
    String toString() {
        // For example, the strings "1:05" and "+10" give HorizontalSeek(currentTime=1:05,
        // seekDelta=+10).
        return BundleKt$$ExternalSyntheticOutline0.m("HorizontalSeek(currentTime=", this.currentTime, ", seekDelta=",
                this.seekDelta, ")");
    }
}
