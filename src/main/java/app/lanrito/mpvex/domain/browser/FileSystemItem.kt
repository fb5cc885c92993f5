/*
 * Models a listing entry as either a folder with aggregate video totals or one video file; being
 * sealed, a `when` over it needs no `else` branch.
 */
package app.lanrito.mpvex.domain.browser

import app.lanrito.mpvex.domain.media.model.Video

sealed class FileSystemItem {
  abstract val name: String

  data class Folder(
    override val name: String,
    val path: String,
    val lastModified: Long,
    val videoCount: Int,
    val totalSize: Long,
    val totalDuration: Long,
    val hasSubfolders: Boolean,
  ) : FileSystemItem()

  data class VideoFile(
    override val name: String,
    val path: String,
    val lastModified: Long,
    val video: Video, // Full video data
  ) : FileSystemItem()
}
