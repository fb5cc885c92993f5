/*
 * Runs one of three branches chosen by label, with owner and items typed only as Any and cast
 * inside the branch. Labels 0 and 1 store a Uri list and its total count on a PlayerActivity, and
 * PlayerActivityNewIntentPlaylistLoad runs label 0 on the main dispatcher through withContext. Any
 * other label looks up a Video thumbnail through a ThumbnailRepository, reusing totalCount and
 * playlistId as extra key and load arguments.
 */
package app.lanrito.mpvex.ui.player

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.domain.thumbnail.ThumbnailRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Variants 0 and 1 apply a loaded playlist to the player; variant 2 returns a thumbnail
 * from the memory cache or from disk.
 */
class PlayerActivityOnNewIntentLoader(
    private val owner: Any,
    private val items: Any,
    private val totalCount: Int,
    private val playlistId: Int,
    private val label: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * A wrong owner type throws ClassCastException at its cast, but the List<Uri> cast checks only
     * that items is a List, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (label) {
            0 -> {
                val playerActivity = owner as PlayerActivity
                val newPlaylist = items as List<Uri>
                playerActivity.playlist = newPlaylist
                playerActivity.playlistTotalCount = totalCount
                // Returns the Int from Log.d rather than Unit, and logs the list size, which can
                // differ from the stored totalCount.
                return Log.d("mpvex", "onNewIntent: Loaded " + newPlaylist.size + " items from playlist " + playlistId)
            }
            1 -> {
                val playerActivity = owner as PlayerActivity
                playerActivity.playlist = items as List<Uri>
                playerActivity.playlistTotalCount = totalCount
                Log.d("mpvex", "Loaded all " + totalCount + " items from playlist " + playlistId + " (isM3U: " + playerActivity.isM3uPlaylist + ")")
                // onShuffleToggled(true) is called only when shuffle is already on, and only after
                // playlist and count are replaced.
                if (playerActivity.viewModel.shuffleEnabled.value) {
                    playerActivity.onShuffleToggled(true)
                }
                return Unit
            }
            else -> {
                val video = items as Video
                // Network URLs skip both caches and yield null.
                if (!ThumbnailRepository.isNetworkUrl(video.path)) {
                    val key = (owner as ThumbnailRepository).thumbnailKey(video, totalCount, playlistId)
                    val thumbnailRepository = owner as ThumbnailRepository
                    // The lookup holds the cache's own monitor, and a hit returns without touching
                    // disk.
                    val existing = synchronized(thumbnailRepository.memoryCache) {
                        thumbnailRepository.memoryCache.get(key) as Bitmap?
                    }
                    if (existing != null) {
                        return existing
                    }
                    // On a miss, a disk result is stored under the same key, so the next call with
                    // this video is served from memory.
                    val loaded = thumbnailRepository.loadFromDisk(video, totalCount)
                    if (loaded != null) {
                        synchronized(thumbnailRepository.memoryCache) {
                            thumbnailRepository.memoryCache.put(key, loaded)
                        }
                        return loaded
                    }
                }
                return null
            }
        }
    }
}
