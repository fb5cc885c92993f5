/*
 * Immutable pair of a marker string and a path string, compared by value: two hits are equal when
 * both strings are equal, and the hash is 31 times the marker's hash plus the path's hash.
 */
package app.lanrito.mpvex.domain.emby;

public final class ChineseSubtitleHit {
    public final String marker;
    public final String path;

    public ChineseSubtitleHit(String marker, String path) {
        this.marker = marker;
        this.path = path;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChineseSubtitleHit) {
                ChineseSubtitleHit hit = (ChineseSubtitleHit) o;
                // Neither field is null-checked, so a null marker or path throws
                // NullPointerException here and in hashCode.
                if (marker.equals(hit.marker) && path.equals(hit.path)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = marker.hashCode() * 31;
        return path.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "ChineseSubtitleHit(marker=" + marker + ", path=" + path + ")";
    }
}
