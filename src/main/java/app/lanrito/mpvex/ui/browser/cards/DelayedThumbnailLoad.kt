/*
 * Holds back a thumbnail fetch briefly, then runs it on the IO dispatcher and stores the result in
 * Compose state.
 */
package app.lanrito.mpvex.ui.browser.cards

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.domain.thumbnail.ThumbnailRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Loads the thumbnail after a short delay when none is set yet and
 * thumbnails are shown.
 */
internal suspend fun delayedThumbnailLoad(
  thumbnail: MutableState<Bitmap?>,
  showThumbnails: State<Boolean>,
  allowThumbnailGeneration: Boolean,
  repository: ThumbnailRepository,
  video: Video,
  thumbWidthPx: Int,
  thumbHeightPx: Int,
) {
  // An existing bitmap is never replaced, and hidden thumbnails skip both the wait and the fetch.
  if (thumbnail.value != null || !showThumbnails.value) return
  // The 150 ms delay is cancellable, so a coroutine cancelled during it starts no fetch.
  delay(150)
  thumbnail.value =
    withContext(Dispatchers.IO) {
      fetchThumbnail(
        allowThumbnailGeneration,
        repository,
        video,
        thumbWidthPx,
        thumbHeightPx,
      )
    }
}
