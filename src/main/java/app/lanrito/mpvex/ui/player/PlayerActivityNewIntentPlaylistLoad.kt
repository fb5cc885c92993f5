package app.lanrito.mpvex.ui.player

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reloads the current playlist from the database and hands it to the player on the main thread.
 */
class PlayerActivityNewIntentPlaylistLoad(
    private val activity: PlayerActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no playlist id there is nothing to reload, so it returns without logging.
        val playlistId = activity.playlistId ?: return
        try {
            // Total number of items in the playlist
            val playlistTotalCount = activity.playlistRepository.playlistDao.getPlaylistItemCount(playlistId)
            val newPlaylist = activity.playlistRepository.getPlaylistItemsAsUris(playlistId)
            // The database reads run on the caller's dispatcher; only the assignment to the
            // activity switches to Main.
            withContext(
                Dispatchers.Main,
                PlayerActivityOnNewIntentLoader(activity, newPlaylist, playlistTotalCount, playlistId, 0),
            )
        } catch (e: Exception) {
            // On any failure the player keeps its current playlist.
            Log.e("mpvex", "onNewIntent: Failed to load playlist from database", e)
        }
    }
}
