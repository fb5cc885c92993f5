/*
 * Four batch operations: mark played, mark unplayed, unfavorite and download.
 */
package app.lanrito.mpvex.ui.browser.emby;

public enum BatchAction {
    MARK_PLAYED,
    MARK_UNPLAYED,
    UNFAVORITE,
    DOWNLOAD;

    private BatchAction() {
    }
}
