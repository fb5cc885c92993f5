package app.lanrito.mpvex.ui.browser.cards

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.domain.thumbnail.ThumbnailRepository
import kotlinx.coroutines.flow.filter

/**
 * Listens on [ThumbnailRepository.thumbnailReadyKeys] and, each time [thumbnailKey]
 * is emitted, updates [thumbnail] with the cached entry.
 */
internal suspend fun waitForThumbnailReady(
  repository: ThumbnailRepository,
  thumbnailKey: String,
  video: Video,
  thumbWidthPx: Int,
  thumbHeightPx: Int,
  thumbnail: MutableState<Bitmap?>,
) {
  // Emissions for other keys are dropped. This only returns when the flow completes or the calling
  // coroutine is cancelled.
  repository.thumbnailReadyKeys
    .filter { it == thumbnailKey }
    .collect {
      // A null result from the cache leaves the current bitmap in place.
      loadCachedThumbnail(repository, video, thumbWidthPx, thumbHeightPx)
        ?.let { thumbnail.value = it }
    }
}
