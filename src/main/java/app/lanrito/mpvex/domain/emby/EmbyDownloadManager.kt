package app.lanrito.mpvex.domain.emby

import android.content.Context
import android.net.Uri
import android.os.Environment
import app.lanrito.mpvex.database.dao.EmbyDownloadDao
import app.lanrito.mpvex.database.entities.DownloadedMediaEntity
import app.lanrito.mpvex.database.entities.EmbyDownloadEntity
import app.lanrito.mpvex.database.repository.EmbyServerRepository
import app.lanrito.mpvex.preferences.BrowserPreferences
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

// The code names no number; two files come down at once, the rest wait in the queue.
private const val MAX_PARALLEL_DOWNLOADS = 2

/**
 * The Emby download queue: tasks (kept in the database and restored at start), at most
 * [MAX_PARALLEL_DOWNLOADS] of them downloading at once into the app's Download folder, a paused
 * file going on from its length with a Range request, and each finished file recorded in the
 * offline library.
 */
class EmbyDownloadManager(
  private val context: Context,
  private val dao: EmbyDownloadDao,
  private val downloaded: DownloadedMediaRepository,
  private val servers: EmbyServerRepository,
  private val preferences: BrowserPreferences,
) {
  val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  val _tasks = MutableStateFlow<List<EmbyDownloadTask>>(emptyList())
  val tasks: StateFlow<List<EmbyDownloadTask>> = _tasks.asStateFlow()

  private val client: OkHttpClient by EmbyHttp.`download$delegate`
  private val jobs = ConcurrentHashMap<String, Job>()
  private val writing = ConcurrentHashMap<String, File>()
  private val persistLock = Mutex()
  private val restored = CompletableDeferred<Unit>()
  private val directory get() = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "Download")

  // Tasks that were downloading when the app ended wait in the queue again.
  init {
    scope.launch {
      val saved = dao.getAll().map { it.toTask() }
        .map { if (it.status == EmbyDownloadStatus.RUNNING) it.copy(status = EmbyDownloadStatus.QUEUED) else it }
      _tasks.update { added -> saved.filter { old -> added.none { it.itemId == old.itemId } } + added }
      restored.complete(Unit)
      pump()
    }
  }

  fun taskFor(itemId: String): EmbyDownloadTask? = _tasks.value.find { it.itemId == itemId }

  /** Writes the task list as it is now; writes wait for the saved list to be read first. */
  fun persist() {
    scope.launch {
      restored.await()
      persistLock.withLock { dao.replaceAll(_tasks.value.map { it.toEntity() }) }
    }
  }

  /** Starts queued tasks, first in the list first, while fewer than the limit run. */
  @Synchronized
  fun pump() {
    if (!restored.isCompleted) return
    val running = _tasks.value.count { it.status == EmbyDownloadStatus.RUNNING }
    _tasks.value.filter { it.status == EmbyDownloadStatus.QUEUED }
      .take((MAX_PARALLEL_DOWNLOADS - running).coerceAtLeast(0))
      .forEach(::start)
  }

  fun pause(itemId: String) {
    jobs[itemId]?.cancel()
    change(itemId) { if (it.isActive) `EmbyClient$$ExternalSyntheticLambda0`(9)(it) as EmbyDownloadTask else it }
    persist()
    pump()
  }

  fun resume(itemId: String) {
    change(itemId) {
      if (it.status == EmbyDownloadStatus.PAUSED || it.status == EmbyDownloadStatus.FAILED) {
        `EmbyClient$$ExternalSyntheticLambda0`(8)(it) as EmbyDownloadTask
      } else {
        it
      }
    }
    persist()
    pump()
  }

  fun pauseAll() = _tasks.value.filter { it.isActive }.forEach { pause(it.itemId) }

  fun resumeAll() = _tasks.value.filter { it.status == EmbyDownloadStatus.PAUSED }.forEach { resume(it.itemId) }

  /** Takes the finished tasks off the list; their files stay in the offline library. */
  fun clearCompleted() {
    _tasks.update { list -> list.filter { it.status != EmbyDownloadStatus.COMPLETED } }
    persist()
  }

  /** Takes the task off the list; with [deleteFile] its file (partial or whole) goes too, and its offline entry. */
  fun remove(itemId: String, deleteFile: Boolean) {
    val task = taskFor(itemId)
    val job = jobs[itemId]?.apply { cancel() }
    val written = writing[itemId]
    _tasks.update { list -> list.filter { it.itemId != itemId } }
    persist()
    pump()
    if (deleteFile && task != null) {
      scope.launch {
        job?.join()
        fileOf(task).delete()
        written?.delete()
        downloaded.dao.delete(itemId)
      }
    }
  }

  /** Deletes a file of the offline library and its entry, and its task if one is left. */
  fun delete(media: DownloadedMediaEntity) {
    remove(media.itemId, false)
    scope.launch {
      media.localUri?.let { Uri.parse(it).path }?.let { File(it).delete() }
      downloaded.dao.delete(media.itemId)
    }
  }

  /**
   * Gives the task's file another name, numbered ("S01E03 (2).mkv") where another task or a file
   * holds it; a file being written takes it once it is closed.
   */
  @Synchronized
  fun renameTask(itemId: String, fileName: String) {
    val task = taskFor(itemId) ?: return
    val wanted = fileName.replace(Regex("""[\\/:*?"<>|]"""), "_").trim()
      .let { if ('.' in it) it else it + "." + task.fileName.substringAfterLast('.', "mkv") }
    val name = (sequenceOf(wanted) + generateSequence(2) { it + 1 }.map { "${wanted.substringBeforeLast('.')} ($it).${wanted.substringAfterLast('.')}" })
      .first { n -> n == task.fileName || (_tasks.value.none { it.fileName == n } && !File(directory, n).exists()) }
    if (name.isEmpty() || name == task.fileName) return
    if (task.status != EmbyDownloadStatus.RUNNING) fileOf(task).takeIf { it.exists() }?.renameTo(File(directory, name))
    change(itemId) { it.copy(fileName = name) }
    persist()
  }

  private fun fileOf(task: EmbyDownloadTask) = File(directory, task.fileName)

  // The file written under an older name takes the task's name now.
  @Synchronized
  private fun settle(itemId: String, file: File, transform: (EmbyDownloadTask) -> EmbyDownloadTask = { it }): File {
    val target = taskFor(itemId)?.let(::fileOf) ?: return file
    if (target != file && file.exists()) file.renameTo(target)
    change(itemId) { transform(it) }
    return target
  }

  private fun change(itemId: String, transform: (EmbyDownloadTask) -> EmbyDownloadTask) =
    _tasks.update { list -> list.map { if (it.itemId == itemId) transform(it) else it } }

  private fun start(task: EmbyDownloadTask) {
    val itemId = task.itemId
    change(itemId) { `EmbyClient$$ExternalSyntheticLambda0`(7)(it) as EmbyDownloadTask }
    // A task paused a moment ago may still be writing: its job ends first.
    val previous = jobs[itemId]
    lateinit var job: Job
    job = scope.launch {
      previous?.cancelAndJoin()
      val file = synchronized(this@EmbyDownloadManager) { fileOf(taskFor(itemId) ?: return@launch) }
      writing[itemId] = file
      try {
        download(itemId, file)
      } catch (e: Exception) {
        if (e !is CancellationException && isActive) {
          change(itemId) { it.copy(status = EmbyDownloadStatus.FAILED, message = e.message ?: e.toString()) }
        }
      } finally {
        jobs.remove(itemId, job)
        writing.remove(itemId, file)
        if (taskFor(itemId)?.status != EmbyDownloadStatus.COMPLETED) {
          settle(itemId, file).let { done -> change(itemId) { it.copy(downloadedBytes = done.length(), speedBps = 0L) } }
        }
        persist()
        pump()
      }
    }
    jobs[itemId] = job
  }

  private suspend fun download(itemId: String, file: File) {
    val task = taskFor(itemId) ?: return
    file.parentFile?.mkdirs()
    val offset = file.length()
    val request = Request.Builder().url(task.url)
      .apply { if (offset > 0) header("Range", "bytes=$offset-") }
      .build()
    val call = client.newCall(request)
    currentCoroutineContext().job.invokeOnCompletion { call.cancel() }
    call.execute().use { response ->
      // A file already whole: nothing is left to send.
      if (response.code == 416 && offset > 0) return complete(itemId, file)
      if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
      // 206 goes on from the file's end; a whole answer writes it anew.
      val append = response.code == 206
      var done = if (append) offset else 0L
      val total = if (append) {
        response.header("Content-Range")?.substringAfterLast('/')?.toLongOrNull() ?: task.totalBytes
      } else {
        response.body!!.contentLength().takeIf { it > 0 } ?: task.totalBytes
      }
      change(itemId) { it.copy(totalBytes = total, downloadedBytes = done) }
      FileOutputStream(file, append).use { out ->
        val input = response.body!!.byteStream()
        val buffer = ByteArray(64 * 1024)
        var tick = System.currentTimeMillis()
        var tickBytes = done
        while (true) {
          currentCoroutineContext().ensureActive()
          val n = input.read(buffer)
          if (n < 0) break
          out.write(buffer, 0, n)
          done += n
          val now = System.currentTimeMillis()
          if (now - tick >= 500) {
            val speed = (done - tickBytes) * 1000 / (now - tick)
            change(itemId) { it.copy(downloadedBytes = done, speedBps = speed) }
            tick = now
            tickBytes = done
          }
        }
      }
      currentCoroutineContext().ensureActive()
      complete(itemId, file)
    }
  }

  private suspend fun complete(itemId: String, written: File) {
    val file = settle(itemId, written) {
      val whole = File(directory, it.fileName)
      it.copy(
        status = EmbyDownloadStatus.COMPLETED, downloadedBytes = whole.length(), totalBytes = whole.length(), speedBps = 0L,
        targetUri = Uri.fromFile(whole).toString(), locationLabel = whole.parent,
      )
    }
    val task = taskFor(itemId) ?: return
    val server = servers.getById(task.serverId)
    val item = server?.let { runCatching { EmbyClient.getItem(it, itemId) }.getOrNull() }
    downloaded.dao.insert(
      DownloadedMediaEntity(
        itemId, task.serverId, item?.Name ?: task.title, item?.Type, item?.SeriesName, item?.ParentIndexNumber,
        item?.IndexNumber, item?.Overview, item?.RunTimeTicks, item?.ProductionYear, item?.CommunityRating,
        item?.OfficialRating, item?.ImageTags?.get("Primary"), task.fileName, task.targetUri, file.length(),
        System.currentTimeMillis(),
      ),
    )
    // The setting clears the server's resume position of what was downloaded; played stays as it is.
    if (server != null && preferences.embyClearProgressOnDownload.get()) {
      runCatching {
        EmbyClient.execString(
          EmbyClient.authedRequest(server, "/Users/${server.userId}/Items/$itemId/UserData")
            .post("""{"PlaybackPositionTicks":0}""".toRequestBody(EmbyClient.jsonMedia)).build(),
        )
      }
    }
  }
}

private fun EmbyDownloadEntity.toTask() = EmbyDownloadTask(
  itemId, serverId, title, fileName, url, totalBytes, downloadedBytes,
  runCatching { EmbyDownloadStatus.valueOf(status) }.getOrDefault(EmbyDownloadStatus.QUEUED), message, targetUri,
  locationLabel, createdAt,
)

private fun EmbyDownloadTask.toEntity() = EmbyDownloadEntity(
  itemId, serverId, title, fileName, url, totalBytes, downloadedBytes, status.name, message, targetUri, locationLabel, createdAt,
)
