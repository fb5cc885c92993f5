/*
 * Tracks how much of a collapsible header is hidden and supplies a nested scroll connection that
 * spends scroll on the header before the list gets it. collapsedPx is the hidden amount and
 * rangePx the maximum; both are snapshot state, so reading them in composition triggers
 * recomposition. Upward drags collapse the header up to the range, and downward drags expand it
 * only while the list sits at its very top. Nothing is consumed until rangePx is set above zero.
 */
package app.lanrito.mpvex.ui.browser.emby;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

public final class CollapseState {
    public final LazyListState listState;
    public final ParcelableSnapshotMutableFloatState collapsedPx$delegate;
    public final ParcelableSnapshotMutableFloatState rangePx$delegate;
    public final NestedScrollConnection connection;

    public CollapseState(LazyListState lazyListState) {
        lazyListState.getClass();
        this.listState = lazyListState;
        this.collapsedPx$delegate = new ParcelableSnapshotMutableFloatState(0.0f);
        this.rangePx$delegate = new ParcelableSnapshotMutableFloatState(0.0f);
        this.connection = new NestedScrollConnection() {
            // Consumes vertical scroll to collapse/expand the header before the list scrolls.
            @Override // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
            public final long onPreScroll_OzD1aCk(int i, long j) {
                LazyListState listState = CollapseState.this.listState;
                ParcelableSnapshotMutableFloatState collapsed = CollapseState.this.collapsedPx$delegate;
                float floatValue = CollapseState.this.rangePx$delegate.getFloatValue();
                if (floatValue <= 0.0f) {
                    return 0L;
                }
                // The packed offset keeps y as raw float bits in its low 32 bits.
                float intBitsToFloat = Float.intBitsToFloat((int) (j & 4294967295L));
                if (intBitsToFloat < 0.0f) {
                    // A negative y collapses the header by at most the remaining room. For
                    // example, with range 200, collapsed 150 and y -80, min is 50, collapsed
                    // becomes 200 and -50 is reported as consumed.
                    float min = Math.min(-intBitsToFloat, floatValue - collapsed.getFloatValue());
                    collapsed.setFloatValue(collapsed.getFloatValue() + min);
                    return (((long) Float.floatToRawIntBits(0.0f)) << 32) | (4294967295L & Float.floatToRawIntBits(-min));
                }
                // Expansion happens only at item 0 with offset 0, so the list scrolls back to its
                // top before the header reappears.
                if (!(intBitsToFloat > 0.0f) || listState.getFirstVisibleItemIndex() != 0 || listState.getFirstVisibleItemScrollOffset() != 0) {
                    return 0L;
                }
                float min2 = Math.min(intBitsToFloat, collapsed.getFloatValue());
                collapsed.setFloatValue(collapsed.getFloatValue() - min2);
                // The result has x 0 and y equal to the amount used, so the list receives only the
                // remainder.
                return (((long) Float.floatToRawIntBits(0.0f)) << 32) | (4294967295L & Float.floatToRawIntBits(min2));
            }
        };
    }
}
