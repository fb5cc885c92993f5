/*
 * Chooses between generating a thumbnail and reading only the cached one, running either path on
 * the IO dispatcher.
 */
package app.lanrito.mpvex.ui.browser.cards

import android.graphics.Bitmap
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.domain.thumbnail.ThumbnailRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchThumbnail(
  allowThumbnailGeneration: Boolean,
  repository: ThumbnailRepository,
  video: Video,
  thumbWidthPx: Int,
  thumbHeightPx: Int,
): Bitmap? =
  if (allowThumbnailGeneration) {
    withContext(Dispatchers.IO) {
      generateThumbnail(repository, video, thumbWidthPx, thumbHeightPx)
    }
  } else {
    // With generation off, a missing cache entry simply yields null.
    withContext(Dispatchers.IO) {
      loadCachedThumbnail(repository, video, thumbWidthPx, thumbHeightPx)
    }
  }
