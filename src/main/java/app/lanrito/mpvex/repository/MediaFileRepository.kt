package app.lanrito.mpvex.repository

import android.content.ContentUris
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.lanrito.mpvex.domain.browser.FileSystemItem
import app.lanrito.mpvex.domain.browser.PathComponent
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.domain.media.model.VideoFolder
import app.lanrito.mpvex.utils.media.MediaLibraryEvents
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The device's videos: MediaStore's video table, grouped into folders, and the file system under
 * the storage roots for the file tree. MediaStore's rows are read once and kept until [clearCache].
 */
object MediaFileRepository {
  private const val INTERNAL_STORAGE = "内部存储"

  private val VIDEO_EXTENSIONS = setOf(
    "mp4", "mkv", "avi", "mov", "webm", "m4v", "3gp", "ts", "m2ts", "flv", "wmv", "mpg", "mpeg", "vob", "ogv", "rmvb",
  )

  @Volatile
  private var cachedVideos: List<Video>? = null

  // Counts the clears, so that a query begun before one does not keep what it read.
  @Volatile
  private var clears = 0

  @Synchronized
  fun clearCache() {
    cachedVideos = null
    clears++
  }

  // Every video MediaStore holds on external storage.
  suspend fun getVideos(context: Context): List<Video> = withContext(Dispatchers.IO) {
    val clearsBefore = clears
    cachedVideos ?: queryVideos(context).also { synchronized(this@MediaFileRepository) { if (clears == clearsBefore) cachedVideos = it } }
  }

  private fun queryVideos(context: Context): List<Video> {
    val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    val projection = arrayOf(
      MediaStore.Video.Media._ID,
      MediaStore.Video.Media.DATA,
      MediaStore.Video.Media.DISPLAY_NAME,
      MediaStore.Video.Media.DURATION,
      MediaStore.Video.Media.SIZE,
      MediaStore.Video.Media.DATE_MODIFIED,
      MediaStore.Video.Media.DATE_ADDED,
      MediaStore.Video.Media.BUCKET_ID,
      MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
      MediaStore.Video.Media.WIDTH,
      MediaStore.Video.Media.HEIGHT,
    )
    val cursor = context.contentResolver.query(collection, projection, null, null, null) ?: return emptyList()
    return cursor.use { c ->
      val videos = ArrayList<Video>(c.count)
      while (c.moveToNext()) {
        val id = c.getLong(0)
        val path = c.getString(1) ?: continue
        videos += Video(
          id = id,
          uri = ContentUris.withAppendedId(collection, id),
          path = path,
          displayName = c.getString(2) ?: File(path).name,
          duration = c.getLong(3),
          size = c.getLong(4),
          dateModified = c.getLong(5),
          dateAdded = c.getLong(6),
          bucketId = c.getString(7) ?: "",
          bucketDisplayName = c.getString(8) ?: File(path).parentFile?.name.orEmpty(),
          width = c.getInt(9),
          height = c.getInt(10),
        )
      }
      videos
    }
  }

  // MediaStore's buckets with their counts, sizes and durations.
  suspend fun getVideoFolders(context: Context): List<VideoFolder> =
    getVideos(context).groupBy { it.bucketId }.map { (bucketId, videos) ->
      VideoFolder(
        bucketId = bucketId,
        name = videos.first().bucketDisplayName,
        path = File(videos.first().path).parent.orEmpty(),
        videoCount = videos.size,
        totalSize = videos.sumOf { it.size },
        totalDuration = videos.sumOf { it.duration },
        lastModified = videos.maxOf { it.dateModified },
      )
    }

  suspend fun getVideosInFolder(context: Context, bucketId: String): List<Video> =
    getVideos(context).filter { it.bucketId == bucketId }

  fun isVideoFile(file: File): Boolean = file.extension.lowercase() in VIDEO_EXTENSIONS

  // The primary external storage and each removable volume, as folders of the file tree.
  suspend fun getStorageRoots(context: Context): List<FileSystemItem> = withContext(Dispatchers.IO) {
    val primary = Environment.getExternalStorageDirectory()
    // A removable volume shows as <volume>/Android/data/<package>/files among the app's dirs.
    val others = context.getExternalFilesDirs(null).filterNotNull()
      .filter { "/Android/data/" in it.path }
      .map { File(it.path.substringBefore("/Android/data/")) }
      .filter { it != primary }
    val byPath = getVideos(context).associateBy { it.path }
    (listOf(primary) + others).filter { it.canRead() }.map { root ->
      folderItem(root, byPath) ?: FileSystemItem.Folder(root.name, root.path, root.lastModified(), 0, 0, 0, false)
    }.mapIndexed { index, folder -> if (index == 0) folder.copy(name = INTERNAL_STORAGE) else folder }
  }

  // The breadcrumbs of [path]: its storage root, then each directory below it.
  fun getPathComponents(path: String): List<PathComponent> {
    val primary = Environment.getExternalStorageDirectory().path
    val root = if (path.startsWith(primary)) primary else path.split('/').take(3).joinToString("/")
    val below = path.removePrefix(root).split('/').filter { it.isNotEmpty() }
      .runningFold(root) { parent, name -> "$parent/$name" }.drop(1)
    return listOf(PathComponent(if (root == primary) INTERNAL_STORAGE else File(root).name, root)) +
      below.map { PathComponent(File(it).name, it) }
  }

  // The folders that hold videos and the videos directly in [path]; hidden entries are left out.
  suspend fun scanDirectory(context: Context, path: String): Result<List<FileSystemItem>> = withContext(Dispatchers.IO) {
    runCatching {
      val children = File(path).listFiles() ?: error("Cannot read $path")
      val byPath = getVideos(context).associateBy { it.path }
      children.filter { !it.isHidden }.mapNotNull { file ->
        when {
          file.isDirectory -> folderItem(file, byPath)
          isVideoFile(file) -> FileSystemItem.VideoFile(file.name, file.path, file.lastModified(), byPath[file.path] ?: videoOf(file))
          else -> null
        }
      }
    }
  }

  // A directory with the videos anywhere below it, or null when it holds none.
  private fun folderItem(dir: File, byPath: Map<String, Video>): FileSystemItem.Folder? {
    val videos = dir.walkTopDown().onEnter { it == dir || !it.isHidden }.filter { it.isFile && isVideoFile(it) }.toList()
    if (videos.isEmpty()) return null
    return FileSystemItem.Folder(
      name = dir.name,
      path = dir.path,
      lastModified = dir.lastModified(),
      videoCount = videos.size,
      totalSize = videos.sumOf { it.length() },
      totalDuration = videos.sumOf { byPath[it.path]?.duration ?: 0L },
      hasSubfolders = dir.listFiles()?.any { it.isDirectory && !it.isHidden } == true,
    )
  }

  // A file MediaStore has not indexed: what the file system tells of it.
  private fun videoOf(file: File) = Video(
    id = -file.path.hashCode().toLong(),
    uri = Uri.fromFile(file),
    path = file.path,
    displayName = file.name,
    duration = 0,
    size = file.length(),
    dateModified = file.lastModified() / 1000,
    dateAdded = file.lastModified() / 1000,
    bucketId = file.parent.orEmpty().lowercase().hashCode().toString(),
    bucketDisplayName = file.parentFile?.name.orEmpty(),
  )
}

/**
 * The storage action of the browser's FAB menu (variant 1 in the file tree, 2 in the folder list;
 * both do the same): has MediaStore scan the storage roots again, then the open lists load anew.
 * [completion] is the coroutine shape the launch gives it, unused.
 */
class MediaFileRepositoryGetStorageRoots2(
  private val context: Context,
  @Suppress("unused") private val completion: Any?,
  @Suppress("unused") private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val roots = MediaFileRepository.getStorageRoots(context).map { (it as FileSystemItem.Folder).path }
    if (roots.isEmpty()) return
    var left = roots.size
    MediaScannerConnection.scanFile(context, roots.toTypedArray(), null) { _, _ ->
      if (--left == 0) {
        MediaFileRepository.clearCache()
        MediaLibraryEvents.notifyChanged()
      }
    }
  }
}
