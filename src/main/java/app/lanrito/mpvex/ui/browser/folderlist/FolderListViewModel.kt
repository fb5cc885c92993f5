package app.lanrito.mpvex.ui.browser.folderlist

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.lanrito.mpvex.domain.media.model.VideoFolder
import app.lanrito.mpvex.domain.media.model.sortedBy
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.FoldersPreferences
import app.lanrito.mpvex.repository.MediaFileRepository
import app.lanrito.mpvex.ui.browser.selection.SelectionManager
import app.lanrito.mpvex.utils.media.MediaUtils
import app.lanrito.mpvex.utils.media.MediaLibraryEvents
import app.lanrito.mpvex.utils.media.deleteVideoFiles
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import java.io.File
import org.koin.java.KoinJavaComponent.inject

/**
 * MediaStore's video folders, less those the folder settings leave out, in the order the browser
 * preferences set; loaded again when the media library changes.
 */
class FolderListViewModel(application: Application) : AndroidViewModel(application) {
  @get:JvmName("application")
  val application: Application = application

  val browserPreferences: BrowserPreferences by inject(BrowserPreferences::class.java)
  private val foldersPreferences: FoldersPreferences by inject(FoldersPreferences::class.java)

  private val _allFolders = MutableStateFlow<List<VideoFolder>>(emptyList())

  val _isLoading = MutableStateFlow(true)
  val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

  val folders: StateFlow<List<VideoFolder>> = combine(
    _allFolders,
    browserPreferences.folderSortType.changes(),
    browserPreferences.folderSortOrder.changes(),
    foldersPreferences.blacklistedFolders.changes(),
  ) { folders, type, order, blacklisted ->
    folders.filter { it.path !in blacklisted }.sortedBy(type, order)
  }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

  // The latest load alone shows: one begun before a change can not end after the one it began.
  private var loading: Job? = null

  init {
    load()
    viewModelScope.launch { MediaLibraryEvents.changes.collect { refresh() } }
  }

  private fun load() {
    loading?.cancel()
    loading = viewModelScope.launch {
      _isLoading.value = true
      _allFolders.value = MediaFileRepository.getVideoFolders(application)
      _isLoading.value = false
    }
  }

  fun refresh() {
    MediaFileRepository.clearCache()
    load()
  }

  // A folder's delete takes its videos.
  suspend fun deleteFolders(folders: List<VideoFolder>): Int {
    val buckets = folders.map { it.bucketId }.toSet()
    return deleteVideoFiles(MediaFileRepository.getVideos(application).filter { it.bucketId in buckets }, application)
  }

  // The folders whose name holds [query], then the videos whose name does; all folders for a blank query.
  suspend fun search(query: String): List<Any> {
    val q = query.trim()
    if (q.isEmpty()) return folders.value
    val matchingFolders = folders.value.filter { it.name.contains(q, ignoreCase = true) }
    val shown = folders.value.map { it.bucketId }.toSet()
    val matchingVideos = MediaFileRepository.getVideos(application)
      .filter { it.bucketId in shown && it.displayName.contains(q, ignoreCase = true) }
    return matchingFolders + matchingVideos
  }

  /**
   * Plays the videos of the folders [selection] holds, folder after folder as the list shows them and
   * each folder's in the browser's order, less the folders [folderPrefs] leaves out, as one M3U list to
   * the player the settings choose. The selection ends.
   */
  suspend fun playSelectedFolders(selection: SelectionManager<VideoFolder, String>, folderPrefs: FoldersPreferences, context: Context) {
    val left = folderPrefs.blacklistedFolders.get()
    val all = MediaFileRepository.getVideos(application)
    val videos = selection.selectedItems.filter { it.path !in left }.flatMap { folder ->
      all.filter { it.bucketId == folder.bucketId }.sortedBy(browserPreferences.videoSortType.get(), browserPreferences.videoSortOrder.get())
    }
    selection.clear()
    val first = videos.firstOrNull() ?: return
    val list = File(application.cacheDir, "folders_playlist.m3u")
    list.writeText("#EXTM3U\n" + videos.joinToString("") { "#EXTINF:-1,${it.displayName}\n${it.path}\n" })
    MediaUtils.playFile(Uri.fromFile(list), context, first.displayName)
  }
}
