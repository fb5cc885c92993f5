package app.lanrito.mpvex.database.repository

import android.content.Context
import android.net.Uri
import android.util.Log
import app.lanrito.mpvex.database.dao.VideoMetadataDao
import app.lanrito.mpvex.database.entities.VideoMetadataEntity
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.utils.media.MediaInfoOps
import app.lanrito.mpvex.utils.media.MediaInfoOps.VideoMetadata
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Repository for video metadata caching with batch support.
 * Uses MediaInfoOps for metadata extraction.
 */
class VideoMetadataCacheRepository(
  private val context: Context,
  private val dao: VideoMetadataDao,
) {
  /**
   * Batch get metadata for multiple videos.
   * Checks cache first, then extracts missing entries with limited concurrency.
   *
   * @param files List of Triple(File, Uri, DisplayName) for videos that need metadata
   * @return Map of file paths to VideoMetadata objects
   */
  suspend fun getOrExtractMetadataBatch(
    files: List<Triple<File, Uri, String>>
  ): Map<String, VideoMetadata> {
    if (files.isEmpty()) return emptyMap()

    val result = mutableMapOf<String, VideoMetadata>()

    // Step 1: Batch query cache
    val paths = files.map { it.first.absolutePath }
    val cachedEntities = dao.getByPaths(paths)
    val cachedMap = cachedEntities.associateBy { it.path }

    // Step 2: Separate files into cached vs needs-extraction
    val cachedResults = mutableListOf<Triple<String, File, VideoMetadataEntity>>()
    val needsExtraction = mutableListOf<Triple<File, Uri, String>>()

    for (fileData in files) {
      val (file, uri, displayName) = fileData
      val path = file.absolutePath
      val currentSize = file.length()
      // Seconds, the same unit extractMetadata stores, so the comparison below holds.
      val currentDateModified = file.lastModified() / 1000

      val cached = cachedMap[path]

      // Check validity: size/date match
      val isValidCache = cached != null &&
        cached.dateModified == currentDateModified &&
        cached.size == currentSize

      // The repeated null check lets the compiler treat cached as non-null.
      if (isValidCache && cached != null) {
        cachedResults.add(Triple(path, file, cached))
      } else {
        // Cache miss, invalid, or file modified - needs extraction
        needsExtraction.add(Triple(file, uri, displayName))
      }
    }

    Log.d(TAG, "Batch lookup: ${cachedResults.size} cached, ${needsExtraction.size} need extraction")

    // Step 3: Use cached results immediately
    cachedResults.forEach { (path, _, entity) ->
      result[path] = VideoMetadata(
        size = entity.size,
        durationMs = entity.duration,
        width = entity.width,
        height = entity.height,
        fps = entity.fps,
        hasEmbeddedSubtitles = entity.hasEmbeddedSubtitles,
        subtitleCodec = entity.subtitleCodec,
      )
    }

    if (needsExtraction.isEmpty()) {
      return result
    }

    // Step 4: Extract missing metadata with controlled concurrency
    // Limit to 16 concurrent extractions
    val CONCURRENCY_LIMIT = 16
    val extractedEntities = mutableListOf<VideoMetadataEntity>()
    
    // Process in chunks
    needsExtraction.chunked(CONCURRENCY_LIMIT).forEach { chunk ->
      val deferredResults = coroutineScope {
        chunk.map { fileData ->
          async {
            extractMetadata(fileData.first, fileData.second, fileData.third, extractedEntities)
          }
        }.awaitAll()
      }
      
      // Failed extractions are null. Their paths are left out of the result and are never cached,
      // so the next call retries them.
      deferredResults.filterNotNull().forEach { (path, metadata) ->
        result[path] = metadata
      }
    }

    // Step 5: Batch insert all extracted metadata to cache
    if (extractedEntities.isNotEmpty()) {
      // Written once after all chunks. If the call is cancelled or fails before this, nothing
      // extracted is cached. Upsert also replaces stale entries for modified files.
      dao.upsertAll(extractedEntities)
      Log.d(TAG, "Batch inserted ${extractedEntities.size} metadata entries to cache")
    }

    return result
  }

  /**
   * The videos with the size, length and frame rate their files give (cached as above); a video
   * whose file gives nothing stays as it was. [preferences] are the chips that asked for it.
   */
  suspend fun enrichVideos(videos: List<Video>, preferences: BrowserPreferences): List<Video> {
    val metadata = getOrExtractMetadataBatch(videos.map { Triple(File(it.path), it.uri, it.displayName) })
    return videos.map { video ->
      metadata[File(video.path).absolutePath]?.let { m ->
        video.copy(
          width = m.width,
          height = m.height,
          fps = m.fps,
          duration = if (video.duration > 0) video.duration else m.durationMs,
        )
      } ?: video
    }
  }

  private suspend fun extractMetadata(
    file: File,
    uri: Uri,
    displayName: String,
    extractedEntities: MutableList<VideoMetadataEntity>
  ): Pair<String, VideoMetadata>? {
    val path = file.absolutePath
    // Size and date are read before extraction. If the file changes mid-extraction, the stored
    // stamp is stale, so the next call re-extracts.
    val currentSize = file.length()
    val currentDateModified = file.lastModified() / 1000
    
    val result = MediaInfoOps.extractBasicMetadata(context, uri, displayName)
    val metadata = result.getOrNull()
    
    if (metadata != null) {
      // The async extractions may run on several threads at once depending on the dispatcher, so
      // every add to the shared list must hold this lock.
      synchronized(extractedEntities) {
        extractedEntities.add(
          VideoMetadataEntity(
            path = path,
            size = currentSize,
            dateModified = currentDateModified,
            duration = metadata.durationMs,
            width = metadata.width,
            height = metadata.height,
            fps = metadata.fps,
            hasEmbeddedSubtitles = metadata.hasEmbeddedSubtitles,
            subtitleCodec = metadata.subtitleCodec,
            lastScanned = System.currentTimeMillis(),
          ),
        )
      }
    } else {
      Log.w(TAG, "Failed to extract metadata for $displayName: ${result.exceptionOrNull()?.message}")
    }
    
    return metadata?.let { path to it }
  }

  /**
   * Clear old cache entries (for maintenance)
   */
  suspend fun clearOldCache() {
    // 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, which is past Int range. The L suffix makes the
    // last step Long.
    val thirtyDaysAgo = System.currentTimeMillis() - (30 * 24 * 60 * 60 * 1000L)
    dao.deleteOlderThan(thirtyDaysAgo)
    Log.d(TAG, "Cleared cache entries older than 30 days")
  }

  companion object {
    private const val TAG = "VideoMetadataCache"
  }
}
