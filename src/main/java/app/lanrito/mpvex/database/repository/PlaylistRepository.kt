package app.lanrito.mpvex.database.repository

import android.net.Uri
import app.lanrito.mpvex.database.dao.PlaylistDao
import java.io.File

/**
 * Local and M3U playlists.
 */
class PlaylistRepository(val playlistDao: PlaylistDao) {
  /**
   * The playlist's items in order, as the player opens them: a URL or content URI as it is, a path
   * as a file URI.
   */
  suspend fun getPlaylistItemsAsUris(playlistId: Int): List<Uri> =
    playlistDao.getPlaylistItems(playlistId).map { item ->
      if ("://" in item.filePath) Uri.parse(item.filePath) else Uri.fromFile(File(item.filePath))
    }
}
