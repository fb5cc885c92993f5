package app.lanrito.mpvex.utils.media

import android.content.ContentResolver
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.repository.MediaFileRepository
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Copies or moves the browser's selected videos into a folder, given by its path or by a document
 * tree the user picked, one at a time, with the progress in [operationProgress]; [cancelOperation]
 * stops after the current block. MediaStore learns of the new files and the open lists load anew.
 */
object CopyPasteOps {
  sealed class OperationType {
    data object Copy : OperationType()
    data object Move : OperationType()
  }

  data class FileOperationProgress(
    val currentFile: String = "",
    val processedFiles: Int = 0,
    val totalFiles: Int = 0,
    val processedBytes: Long = 0,
    val totalBytes: Long = 0,
    val isComplete: Boolean = false,
    val isCancelled: Boolean = false,
    val error: String? = null,
  ) {
    // The part done, by bytes: 0 to 1.
    val progress: Float get() = if (totalBytes > 0) processedBytes.toFloat() / totalBytes else if (isComplete) 1f else 0f
  }

  private val _operationProgress = MutableStateFlow(FileOperationProgress())
  val operationProgress: StateFlow<FileOperationProgress> = _operationProgress.asStateFlow()

  @Volatile
  private var cancelled = false

  fun cancelOperation() {
    cancelled = true
  }

  suspend fun copyFiles(context: Context, videos: List<Video>, destinationPath: String) =
    transfer(context, videos, move = false) { video -> pathTarget(destinationPath, video) }

  suspend fun moveFiles(context: Context, videos: List<Video>, destinationPath: String) =
    transfer(context, videos, move = true) { video -> pathTarget(destinationPath, video) }

  suspend fun copyFilesToTreeUri(context: Context, videos: List<Video>, treeUri: Uri) =
    transfer(context, videos, move = false) { video -> treeTarget(context, treeUri, video) }

  suspend fun moveFilesToTreeUri(context: Context, videos: List<Video>, treeUri: Uri) =
    transfer(context, videos, move = true) { video -> treeTarget(context, treeUri, video) }

  // Where one video goes: its stream, the path MediaStore is to scan (none in a tree) and how to
  // drop a part written when the copy stops.
  private class Target(val output: OutputStream, val path: String?, val discard: () -> Unit)

  private fun pathTarget(destinationPath: String, video: Video): Target {
    val file = File(destinationPath, File(video.path).name)
    check(!file.exists()) { "${file.name} already exists in ${File(destinationPath).name}" }
    return Target(file.outputStream(), file.path) { file.delete() }
  }

  private fun treeTarget(context: Context, treeUri: Uri, video: Video): Target {
    val tree = DocumentFile.fromTreeUri(context, treeUri) ?: error("Cannot open $treeUri")
    val document = tree.createFile(context.contentResolver.getType(video.uri) ?: "video/*", File(video.path).name)
      ?: error("Cannot create ${video.displayName}")
    val output = context.contentResolver.openOutputStream(document.uri) ?: error("Cannot write ${video.displayName}")
    return Target(output, null) { document.delete() }
  }

  private suspend fun transfer(context: Context, videos: List<Video>, move: Boolean, target: (Video) -> Target) {
    cancelled = false
    _operationProgress.value = FileOperationProgress(totalFiles = videos.size, totalBytes = videos.sumOf { File(it.path).length() })
    withContext(Dispatchers.IO) {
      val written = ArrayList<String>()
      val moved = ArrayList<Video>()
      val error = try {
        for (video in videos) {
          if (cancelled) break
          _operationProgress.value = _operationProgress.value.copy(currentFile = video.displayName)
          val out = target(video)
          val complete = try {
            out.output.use { output -> File(video.path).inputStream().use { input -> copy(input, output) } }
          } catch (e: Exception) {
            out.discard()
            throw e
          }
          if (!complete) {
            out.discard()
            break
          }
          out.path?.let(written::add)
          if (move) {
            File(video.path).delete()
            moved += video
          }
          _operationProgress.value = _operationProgress.value.let { it.copy(processedFiles = it.processedFiles + 1) }
        }
        null
      } catch (e: Exception) {
        e.message ?: e.toString()
      }
      // The moved videos leave MediaStore and the written files are scanned into it before the
      // end shows.
      moved.filter { it.uri.scheme == ContentResolver.SCHEME_CONTENT }.forEach { context.contentResolver.delete(it.uri, null, null) }
      if (written.isNotEmpty()) {
        MediaScannerConnection.scanFile(context, written.toTypedArray(), null) { _, _ ->
          MediaFileRepository.clearCache()
          MediaLibraryEvents.notifyChanged()
        }
      }
      MediaFileRepository.clearCache()
      MediaLibraryEvents.notifyChanged()
      _operationProgress.value = _operationProgress.value.copy(isComplete = true, isCancelled = cancelled, error = error)
    }
  }

  // Copies in blocks, counting each into the progress; false when cancelled part way.
  private fun copy(input: InputStream, output: OutputStream): Boolean {
    val buffer = ByteArray(64 * 1024)
    while (true) {
      if (cancelled) return false
      val read = input.read(buffer)
      if (read < 0) return true
      output.write(buffer, 0, read)
      _operationProgress.value = _operationProgress.value.let { it.copy(processedBytes = it.processedBytes + read) }
    }
  }
}
