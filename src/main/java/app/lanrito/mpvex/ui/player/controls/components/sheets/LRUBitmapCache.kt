package app.lanrito.mpvex.ui.player.controls.components.sheets

import android.graphics.Bitmap
import android.util.LruCache
import app.lanrito.mpvex.ui.player.VideoFiltersLambda

// Thumbnails by key, up to [maxSize] of them; one that leaves the cache is recycled.
class LRUBitmapCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
  private val recycle = VideoFiltersLambda(this)

  override fun entryRemoved(evicted: Boolean, key: String, oldValue: Bitmap, newValue: Bitmap?) {
    recycle(oldValue)
  }
}
