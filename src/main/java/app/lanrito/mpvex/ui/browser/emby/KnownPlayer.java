/*
 * A player label with a rank stored as a byte, so int ranks outside -128..127 wrap.
 */
package app.lanrito.mpvex.ui.browser.emby;

public final class KnownPlayer {
    public final String label;
    public final byte rank;

    public KnownPlayer(String label, int rank) {
        this.label = label;
        this.rank = (byte) rank;
    }
}
