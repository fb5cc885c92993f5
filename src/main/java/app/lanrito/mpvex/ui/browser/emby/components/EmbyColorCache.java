/*
 * Holds two process-wide ConcurrentHashMaps, cache and inFlight, reached statically by any caller.
 */
package app.lanrito.mpvex.ui.browser.emby.components;

import java.util.concurrent.ConcurrentHashMap;

public abstract class EmbyColorCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    public static final ConcurrentHashMap inFlight = new ConcurrentHashMap();
}
