/*
 * The two actions a dislike row can request: unmark or delete.
 */
package app.lanrito.mpvex.ui.browser.dislike;

public enum RowActionKind {
    UNMARK,
    DELETE;

    private RowActionKind() {
    }
}
