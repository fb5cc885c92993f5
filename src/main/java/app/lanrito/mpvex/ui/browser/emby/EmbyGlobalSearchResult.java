/*
 * A value holding the items of a global search together with a total count and a person count;
 * equality compares all three.
 */
package app.lanrito.mpvex.ui.browser.emby;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

import java.util.ArrayList;

public final class EmbyGlobalSearchResult {
    public final ArrayList items;
    public final int totalCount;
    public final int personCount;

    public EmbyGlobalSearchResult(ArrayList items, int totalCount, int personCount) {
        this.items = items;
        this.totalCount = totalCount;
        this.personCount = personCount;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof EmbyGlobalSearchResult)) {
                return false;
            }
            EmbyGlobalSearchResult embyGlobalSearchResult = (EmbyGlobalSearchResult) obj;
            // Items are compared by list content and both counts by value.
            if (!this.items.equals(embyGlobalSearchResult.items) || this.totalCount != embyGlobalSearchResult.totalCount || this.personCount != embyGlobalSearchResult.personCount) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // The hash folds items, totalCount and personCount in that order; keep it in step with
        // equals if fields change.
        return Integer.hashCode(this.personCount) + IntIntPair$$ExternalSyntheticOutline0.m(this.totalCount, this.items.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EmbyGlobalSearchResult(items=");
        sb.append(this.items);
        sb.append(", totalCount=");
        sb.append(this.totalCount);
        sb.append(", personCount=");
        return IntIntPair$$ExternalSyntheticOutline0.m(sb, this.personCount, ")");
    }
}
