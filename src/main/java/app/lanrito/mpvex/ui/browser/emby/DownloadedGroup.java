/*
 * Two ways to group downloaded entries under a title. Flat holds a title and a plain list of
 * items. BySeries holds a list of series plus a total episode count and always reports the same
 * fixed title. Both are value types whose equals and hashCode cover their stored fields.
 */
package app.lanrito.mpvex.ui.browser.emby;

import java.util.List;

public interface DownloadedGroup {

    String getTitle();

    public final class Flat implements DownloadedGroup {
        public final String title;
        public final List items;

        public Flat(String title, List items) {
            this.title = title;
            this.items = items;
        }

        public final String getTitle() {
            return this.title;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Flat)) {
                    return false;
                }
                Flat flat = (Flat) obj;
                if (!this.title.equals(flat.title) || !this.items.equals(flat.items)) {
                    return false;
                }
            }
            return true;
        }

        public final int hashCode() {
            // The hash is title.hashCode() * 31 + items.hashCode(), matching the fields compared
            // in equals.
            return this.items.hashCode() + (this.title.hashCode() * 31);
        }

        public final String toString() {
            return "Flat(title=" + this.title + ", items=" + this.items + ")";
        }
    }

    public final class BySeries implements DownloadedGroup {
        public final List series;
        public final int totalEpisodes;

        public BySeries(List series, int totalEpisodes) {
            this.series = series;
            this.totalEpisodes = totalEpisodes;
        }

        public final String getTitle() {
            // The title is a constant rather than a field, so only series and totalEpisodes decide
            // equality.
            return "剧集";
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof BySeries)) {
                    return false;
                }
                BySeries bySeries = (BySeries) obj;
                if (!this.series.equals(bySeries.series) || this.totalEpisodes != bySeries.totalEpisodes) {
                    return false;
                }
            }
            return true;
        }

        public final int hashCode() {
            return Integer.hashCode(this.totalEpisodes) + (this.series.hashCode() + 21468833) * 31;
        }

        public final String toString() {
            return "BySeries(title=剧集, series=" + this.series + ", totalEpisodes=" + this.totalEpisodes + ")";
        }
    }
}
