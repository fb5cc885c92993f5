/*
 * Enumerates two ISO disc kinds, Blu-ray and DVD, in declaration order.
 */
package app.lanrito.mpvex.ui.player;

public enum IsoKind {
    BLU_RAY,
    DVD;

    IsoKind() {
    }
}
