package app.lanrito.mpvex.domain.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.util.LruCache
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.ui.browser.cards.delayedThumbnailLoad
import app.lanrito.mpvex.ui.browser.cards.waitForThumbnailReady
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Video thumbnails: a frame of the file, scaled to the size a card asks for, kept in memory and
 * on disk under the app's cache.
 */
class ThumbnailRepository(private val context: Context) {
  // Sized by bytes: an eighth of what the VM may take.
  val memoryCache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
    override fun sizeOf(key: String, value: Bitmap) = value.byteCount
  }

  private val diskDir get() = File(context.cacheDir, "thumbnails")

  private val _thumbnailReadyKeys = MutableSharedFlow<String>(extraBufferCapacity = 64)

  // The key of each thumbnail as it is made, for cards that wait for one.
  val thumbnailReadyKeys: SharedFlow<String> = _thumbnailReadyKeys.asSharedFlow()

  // A changed file (date or size) or another size gives another key.
  fun thumbnailKey(video: Video, widthPx: Int, heightPx: Int): String =
    "${video.id}_${video.dateModified}_${video.size}_${widthPx}x$heightPx"

  fun getThumbnailFromMemory(video: Video, widthPx: Int, heightPx: Int): Bitmap? =
    synchronized(memoryCache) { memoryCache.get(thumbnailKey(video, widthPx, heightPx)) }

  /**
   * The thumbnail, made after a short wait when no cache holds it (a card scrolled past at once makes
   * none), then again each time one is made under its key; nothing when no frame can be read.
   */
  fun thumbnailBitmapFlow(video: Video, widthPx: Int, heightPx: Int): Flow<Bitmap> = channelFlow {
    // The card's bitmap, starting with the one in memory; each one set goes on to the card.
    val thumbnail = object : MutableState<Bitmap?> {
      override var value: Bitmap? = getThumbnailFromMemory(video, widthPx, heightPx)
        set(bitmap) {
          field = bitmap
          bitmap?.let { trySend(it) }
        }

      override fun component1() = value

      override fun component2(): (Bitmap?) -> Unit = { value = it }
    }
    launch { waitForThumbnailReady(this@ThumbnailRepository, thumbnailKey(video, widthPx, heightPx), video, widthPx, heightPx, thumbnail) }
    delayedThumbnailLoad(thumbnail, mutableStateOf(true), true, this@ThumbnailRepository, video, widthPx, heightPx)
  }.flowOn(Dispatchers.IO)

  private fun diskFile(video: Video, widthPx: Int) =
    File(diskDir, "${video.id}_${video.dateModified}_${video.size}_$widthPx.jpg")

  fun loadFromDisk(video: Video, widthPx: Int): Bitmap? =
    diskFile(video, widthPx).takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.path) }

  /**
   * Reads the frame at a tenth of the video, scales it to cover [widthPx] x [heightPx], and keeps
   * it in memory and on disk; null when the file gives no frame.
   */
  fun extractFrame(video: Video, widthPx: Int, heightPx: Int): Bitmap? {
    val retriever = MediaMetadataRetriever()
    val frame = try {
      retriever.setDataSource(video.path)
      retriever.getFrameAtTime(video.duration * 100, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
    } catch (e: Exception) {
      null
    } finally {
      retriever.release()
    } ?: return null
    val scale = maxOf(widthPx.toFloat() / frame.width, heightPx.toFloat() / frame.height)
    val bitmap = Bitmap.createScaledBitmap(frame, maxOf(1, (frame.width * scale).toInt()), maxOf(1, (frame.height * scale).toInt()), true)
    runCatching {
      diskDir.mkdirs()
      diskFile(video, widthPx).outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
    }
    val key = thumbnailKey(video, widthPx, heightPx)
    synchronized(memoryCache) { memoryCache.put(key, bitmap) }
    _thumbnailReadyKeys.tryEmit(key)
    return bitmap
  }

  suspend fun clearThumbnailCache() = withContext(Dispatchers.IO) {
    synchronized(memoryCache) { memoryCache.evictAll() }
    diskDir.deleteRecursively()
  }

  companion object {
    // Streams get no thumbnail: reading a frame would fetch the file.
    fun isNetworkUrl(path: String): Boolean = "://" in path && !path.startsWith("file://") && !path.startsWith("content://")
  }
}
