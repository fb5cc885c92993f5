/*
 * Bundles two suppliers, one for the last visible index and one for the total item count. They are
 * stored uncalled, so values are read only when a holder invokes them.
 */
package app.lanrito.mpvex.ui.browser.emby;

import kotlin.jvm.functions.Function0;

public final class PagingScrollSource {
    public final Function0 lastVisibleIndex;
    public final Function0 totalItems;

    public PagingScrollSource(Function0 lastVisibleIndex, Function0 totalItems) {
        this.lastVisibleIndex = lastVisibleIndex;
        this.totalItems = totalItems;
    }
}
