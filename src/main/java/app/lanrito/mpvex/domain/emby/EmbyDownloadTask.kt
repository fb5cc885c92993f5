package app.lanrito.mpvex.domain.emby

import kotlin.ranges.coerceIn

data class EmbyDownloadTask(
  val itemId: String,
  val serverId: Long, // Track which server this is from
  val title: String,
  val fileName: String,
  val url: String,
  val totalBytes: Long,
  val downloadedBytes: Long = 0L,
  val status: EmbyDownloadStatus = EmbyDownloadStatus.QUEUED,
  val message: String? = null,
  val targetUri: String? = null, // URI of the downloaded file if success
  val locationLabel: String? = null, // Human readable location
  val createdAt: Long = System.currentTimeMillis(),
  val speedBps: Long = 0L, // in bytes per second
) {
  /**
   * Null when the total is unknown or nothing has arrived yet; 50 of 200 bytes gives 0.25, and
   * overshoot clamps to 1.
   */
  val progressFraction: Float?
    get() =
      if (totalBytes > 0 && downloadedBytes > 0) {
        (downloadedBytes.toFloat() / totalBytes.toFloat()).coerceIn(0f, 1f)
      } else {
        null
      }

  /**
   * Queued tasks count as active alongside running ones.
   */
  val isActive: Boolean
    get() = status == EmbyDownloadStatus.RUNNING || status == EmbyDownloadStatus.QUEUED
}
