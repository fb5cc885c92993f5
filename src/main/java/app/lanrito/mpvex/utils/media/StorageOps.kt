package app.lanrito.mpvex.utils.media

import android.content.ContentResolver
import android.content.Context
import android.media.MediaScannerConnection
import android.util.Log
import app.lanrito.mpvex.database.dao.PlaybackStateDao
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.repository.MediaFileRepository
import app.lanrito.mpvex.utils.history.RecentlyPlayedOps
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

suspend fun renameVideo(video: Video, newName: String, context: Context): Result<Unit> =
  withContext(Dispatchers.IO) {
    try {
      val oldFile = File(video.path)
      // The new name stays in the same folder as the old file.
      val newFile = File(oldFile.parentFile, newName)

      // Another file already holding the new name is kept; a change of letter case only is allowed.
      if (newFile.exists() && !newName.equals(oldFile.name, ignoreCase = true)) {
        Log.w("StorageOps", "✗ Rename failed, name taken: $newName")
        return@withContext Result.failure(IllegalStateException("A file named $newName already exists"))
      }

      // renameTo reports failure by returning false, not by throwing. A missing source fails the
      // same way.
      val success = oldFile.exists() && oldFile.renameTo(newFile)
      if (!success) {
        Log.w("StorageOps", "✗ Rename failed: ${video.displayName}")
        return@withContext Result.failure(IllegalStateException("Rename operation failed"))
      }

      // UPDATE DATABASES: Transfer playback state and update recently played paths
      RecentlyPlayedOps.onVideoRenamed(oldFile.absolutePath, newFile.absolutePath)
      PlaybackStateOps.onVideoRenamed(oldFile.absolutePath, newFile.absolutePath)

      // Notify UI components that media library has changed
      MediaLibraryEvents.notifyChanged()
      Log.d("StorageOps", "✓ Renamed: ${video.displayName} -> $newName")

      // Let MediaStore know about the rename: the old path leaves it, the new one comes in
      try {
        // A failed media scan is logged, but the rename still reports success.
        MediaScannerConnection.scanFile(
          context,
          arrayOf(oldFile.absolutePath, newFile.absolutePath),
          null,
          // The lists read MediaStore again once it holds the new name.
        ) { path, _ -> if (path == newFile.absolutePath) MediaLibraryEvents.notifyChanged() }
      } catch (e: Exception) {
        Log.w("StorageOps", "Media scan failed after rename: ${e.message}")
      }
      Result.success(Unit)
    } catch (e: Exception) {
      Log.e("StorageOps", "✗ Error renaming ${video.displayName}", e)
      Result.failure(e)
    }
  }

/**
 * Deletes the files of [videos] and their MediaStore rows; the open lists load anew. Returns how
 * many files went.
 */
suspend fun deleteVideoFiles(videos: List<Video>, context: Context): Int =
  withContext(Dispatchers.IO) {
    var deleted = 0
    videos.forEach { video ->
      val file = File(video.path)
      if (file.delete() || !file.exists()) deleted++ else Log.w("StorageOps", "✗ Delete failed: ${video.displayName}")
      if (video.uri.scheme == ContentResolver.SCHEME_CONTENT) context.contentResolver.delete(video.uri, null, null)
    }
    MediaFileRepository.clearCache()
    MediaLibraryEvents.notifyChanged()
    deleted
  }

// The player's saved states, which are kept by a video's name.
object PlaybackStateOps {
  private val playbackStateDao: PlaybackStateDao by inject(PlaybackStateDao::class.java)

  suspend fun onVideoRenamed(oldPath: String, newPath: String) =
    playbackStateDao.updateMediaTitle(File(oldPath).name, File(newPath).name)
}
