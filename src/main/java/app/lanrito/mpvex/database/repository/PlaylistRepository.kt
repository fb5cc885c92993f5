package app.lanrito.mpvex.database.repository

import android.net.Uri
import app.lanrito.mpvex.database.dao.PlaylistDao
import app.lanrito.mpvex.database.entities.PlaylistEntity
import app.lanrito.mpvex.database.entities.PlaylistItemEntity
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

  suspend fun getLocalPlaylists(): List<PlaylistEntity> = playlistDao.getLocalPlaylists()

  // A new empty local playlist named [name].
  suspend fun createPlaylist(name: String): PlaylistEntity {
    val now = System.currentTimeMillis()
    val playlist = PlaylistEntity(name = name, createdAt = now, updatedAt = now, m3uSourceUrl = null, isM3uPlaylist = false)
    return playlist.copy(id = playlistDao.insertPlaylist(playlist).toInt())
  }

  // Appends the files at [paths] to [playlist], after the items it holds.
  suspend fun addToPlaylist(playlist: PlaylistEntity, paths: List<String>) {
    val start = playlistDao.getPlaylistItemCount(playlist.id)
    val now = System.currentTimeMillis()
    playlistDao.insertPlaylistItems(
      paths.mapIndexed { index, path ->
        PlaylistItemEntity(playlistId = playlist.id, filePath = path, fileName = File(path).name, position = start + index, addedAt = now)
      },
    )
    playlistDao.updatePlaylist(playlist.copy(updatedAt = now))
  }
}
