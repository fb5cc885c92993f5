package app.lanrito.mpvex.ui.browser.cards

import android.graphics.Bitmap
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.domain.thumbnail.ThumbnailRepository

/**
 * The thumbnail from memory or, failing that, from disk (then kept in memory); null for a stream
 * or when neither holds it.
 */
internal fun loadCachedThumbnail(
  repository: ThumbnailRepository,
  video: Video,
  thumbWidthPx: Int,
  thumbHeightPx: Int,
): Bitmap? {
  if (ThumbnailRepository.isNetworkUrl(video.path)) return null
  repository.getThumbnailFromMemory(video, thumbWidthPx, thumbHeightPx)?.let { return it }
  val loaded = repository.loadFromDisk(video, thumbWidthPx) ?: return null
  synchronized(repository.memoryCache) {
    repository.memoryCache.put(repository.thumbnailKey(video, thumbWidthPx, thumbHeightPx), loaded)
  }
  return loaded
}

// The cached thumbnail, else one made from the file's frame.
internal fun generateThumbnail(
  repository: ThumbnailRepository,
  video: Video,
  thumbWidthPx: Int,
  thumbHeightPx: Int,
): Bitmap? =
  loadCachedThumbnail(repository, video, thumbWidthPx, thumbHeightPx)
    ?: if (ThumbnailRepository.isNetworkUrl(video.path)) null else repository.extractFrame(video, thumbWidthPx, thumbHeightPx)
