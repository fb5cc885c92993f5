/*
 * Models one local video with a duration text derived from it, and sorts lists of videos by a
 * chosen key and direction.
 */
package app.lanrito.mpvex.domain.media.model

import android.net.Uri
import app.lanrito.mpvex.preferences.SortOrder
import app.lanrito.mpvex.preferences.VideoSortType

/**
 * A video file as MediaStore (or the file system) describes it. [duration] is in milliseconds,
 * [dateModified] and [dateAdded] in seconds.
 */
data class Video(
  val id: Long,
  val uri: Uri,
  val path: String,
  val displayName: String,
  val duration: Long,
  val size: Long,
  val dateModified: Long,
  val dateAdded: Long,
  val bucketId: String,
  val bucketDisplayName: String,
  val width: Int = 0,
  val height: Int = 0,
  val fps: Float = 0f,
) {
  // 1:05:09 from an hour on, else 4:07.
  val durationFormatted: String
    get() {
      // Milliseconds are truncated to whole seconds, so 3,725,999 ms gives 3725 s: h=1,
      // m=125/60=2, s=5, shown as 1:02:05.
      val seconds = duration / 1000
      val h = seconds / 3600
      val m = seconds % 3600 / 60
      val s = seconds % 60
      return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
    }
}

/**
 * Date sorts on dateModified, not dateAdded, and Title ignores case. The sort is stable, so ties
 * keep their input order in both directions, because reversing the comparator still leaves equal
 * elements equal.
 */
fun List<Video>.sortedBy(type: VideoSortType, order: SortOrder): List<Video> {
  val comparator: Comparator<Video> = when (type) {
    VideoSortType.Title -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.displayName }
    VideoSortType.Duration -> compareBy { it.duration }
    VideoSortType.Date -> compareBy { it.dateModified }
    VideoSortType.Size -> compareBy { it.size }
  }
  return sortedWith(if (order == SortOrder.Descending) comparator.reversed() else comparator)
}
