package app.lanrito.mpvex.ui.browser.emby.displayprefs

import app.lanrito.mpvex.domain.emby.EmbyDisplayPreferences
import app.lanrito.mpvex.domain.emby.EmbyDisplayPrefsCodec
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.ui.browser.emby.EmbyLibraryViewMode

/**
 * Syncs Emby display preferences across a server's library views.
 */
class EmbyDisplayPrefsSync(
    private val repository: EmbyRepository,
    private val preferences: BrowserPreferences,
) {
    /** Result of a sync. */
    sealed interface Outcome {
        data class Done(val targets: Int) : Outcome
        data class Failed(val reason: String) : Outcome
        data object NothingOnServer : Outcome
        data object NoTargets : Outcome
    }

    /** Fetch the display preferences for [itemId]; on failure or when none
     * come back, return a blank envelope for that id. */
    suspend fun readOrEmpty(server: EmbyServer, itemId: String): EmbyDisplayPreferences {
        // Both a thrown error and a null result fall back to an envelope holding only the
        // requested id, so callers always get a value.
        return runCatching { repository.getDisplayPreferences(server, itemId) }
            .getOrNull()
            ?: EmbyDisplayPreferences(Id = itemId)
    }

    /** Query the server for its playlists/library-views and derive the
     * distinct set of display-preference ids the sync should target.
     *
     * Prefers the non-blank `DisplayPreferencesId`, falling back to the
     * non-blank `Id`. A failed query yields no targets. */
    suspend fun targetsOf(server: EmbyServer): List<String> = runCatching {
        // A failed query and a server with no views both give an empty list. The set drops
        // duplicate ids and keeps first-seen order; entries with both ids blank are skipped.
        repository.getPlaylists(server)
    }
        .getOrElse { emptyList() }
        .mapNotNull { wrapper ->
            wrapper.DisplayPreferencesId?.takeIf { it.isNotBlank() }
                ?: wrapper.Id?.takeIf { it.isNotBlank() }
        }
        .toSet()
        .toList()

    /**
     * Reads what this app keeps on the server for [itemId] (the CustomPrefs of its display
     * preferences, named as [EmbyDisplayPrefsCodec.Snapshot] names them) into the browser
     * preferences: the library's sort and order, view, columns, card corners and badges. A server
     * that keeps none of them, or can't be read, leaves the preferences as they are.
     */
    suspend fun pull(server: EmbyServer, itemId: String): Outcome {
        val prefs = readOrEmpty(server, itemId).CustomPrefs
        if (prefs.isEmpty()) return Outcome.NothingOnServer
        prefs["sortBy"]?.let { preferences.embyLibrarySortBy.set(it) }
        prefs["sortOrder"]?.let { preferences.embyLibrarySortOrder.set(it) }
        prefs["viewMode"]?.let { mode -> EmbyLibraryViewMode.entries.firstOrNull { it.name == mode }?.let(preferences.embyLibraryViewMode::set) }
        prefs["gridColumns"]?.toIntOrNull()?.let { preferences.embyLibraryGridColumns.set(it) }
        prefs["cardCorner"]?.toIntOrNull()?.let { preferences.embyCardCorner.set(it) }
        prefs["showCardBadges"]?.toBooleanStrictOrNull()?.let { preferences.embyShowCardBadges.set(it) }
        return Outcome.Done(1)
    }
}
