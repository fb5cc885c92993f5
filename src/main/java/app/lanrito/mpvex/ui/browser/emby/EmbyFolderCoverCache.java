package app.lanrito.mpvex.ui.browser.emby;

import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * Process-lifetime cache of resolved Emby folder covers, keyed by folder key.
 */
public final class EmbyFolderCoverCache {

    public static final EmbyFolderCoverCache INSTANCE = new EmbyFolderCoverCache();

    /** folderKey -> cover entry. */
    public static final LinkedHashMap entries = new LinkedHashMap();

    /** folderKeys currently being loaded */
    public static final HashSet loading;

    static {
        loading = new HashSet();
    }

    /**
     * Returns a copy in insertion order, so callers can iterate it while the map keeps changing.
     */
    public final synchronized LinkedHashMap snapshot() {
        return new LinkedHashMap(entries);
    }
}
