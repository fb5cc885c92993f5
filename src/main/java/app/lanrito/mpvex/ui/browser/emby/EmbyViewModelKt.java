/*
 * The default item types for a global search: Movie, Series, Episode, Video and MusicVideo.
 */
package app.lanrito.mpvex.ui.browser.emby;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class EmbyViewModelKt {
    public static final List GLOBAL_SEARCH_DEFAULT_TYPES = CollectionsKt.listOf(new String[]{"Movie", "Series", "Episode", "Video", "MusicVideo"});
}
