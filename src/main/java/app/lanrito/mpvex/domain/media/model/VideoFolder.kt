package app.lanrito.mpvex.domain.media.model

import app.lanrito.mpvex.preferences.FolderSortType
import app.lanrito.mpvex.preferences.SortOrder

/**
 * A MediaStore bucket: the videos of one folder. [totalDuration] is in milliseconds and
 * [lastModified] in seconds (its newest video).
 */
data class VideoFolder(
  val bucketId: String,
  val name: String,
  val path: String,
  val videoCount: Int,
  val totalSize: Long,
  val totalDuration: Long,
  val lastModified: Long,
)

fun List<VideoFolder>.sortedBy(type: FolderSortType, order: SortOrder): List<VideoFolder> {
  val comparator: Comparator<VideoFolder> = when (type) {
    FolderSortType.Title -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
    FolderSortType.Date -> compareBy { it.lastModified }
    FolderSortType.Size -> compareBy { it.totalSize }
    FolderSortType.VideoCount -> compareBy { it.videoCount }
  }
  return sortedWith(if (order == SortOrder.Descending) comparator.reversed() else comparator)
}
