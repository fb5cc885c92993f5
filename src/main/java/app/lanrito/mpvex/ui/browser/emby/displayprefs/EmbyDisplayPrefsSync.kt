package app.lanrito.mpvex.ui.browser.emby.displayprefs

import app.lanrito.mpvex.domain.emby.EmbyDisplayPreferences
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.BrowserPreferences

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
}
