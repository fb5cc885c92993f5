/*
 * An immutable pair of a dislike mark and the kind of action to apply to it.
 */
package app.lanrito.mpvex.ui.browser.dislike;

import app.lanrito.mpvex.domain.dislike.DislikeMark;

public final class RowAction {
    public final DislikeMark mark;
    public final RowActionKind kind;

    public RowAction(DislikeMark dislikeMark, RowActionKind rowActionKind) {
        this.mark = dislikeMark;
        this.kind = rowActionKind;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RowAction)) {
                return false;
            }
            RowAction rowAction = (RowAction) obj;
            // Both fields take part, so the same mark paired with UNMARK and with DELETE gives two
            // unequal values.
            if (!this.mark.equals(rowAction.mark) || this.kind != rowAction.kind) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // The hash is mark.hashCode() * 31 + kind.hashCode(), covering exactly the fields that
        // equals compares.
        return this.kind.hashCode() + (this.mark.hashCode() * 31);
    }

    public final String toString() {
        return "RowAction(mark=" + this.mark + ", kind=" + this.kind + ")";
    }
}
