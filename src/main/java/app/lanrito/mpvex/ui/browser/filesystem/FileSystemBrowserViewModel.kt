/*
 * Holds one directory of the file tree for the browser screen. It sorts that directory's entries
 * by the browser preferences, reads the playback state of its videos, deletes videos or whole
 * folders, and searches the disk below it. The entries held in _unsortedItems are combined with
 * the four sort preferences into items, so either a new listing or a preference change re-sorts
 * them. The view model loads at creation and reloads on every media library change event, clearing
 * MediaFileRepository's cache first. Search walks java.io.File trees on the IO dispatcher rather
 * than asking MediaStore.
 */
package app.lanrito.mpvex.ui.browser.filesystem

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.lanrito.mpvex.database.dao.PlaybackStateDao
import app.lanrito.mpvex.database.repository.VideoMetadataCacheRepository
import app.lanrito.mpvex.domain.browser.FileSystemItem
import app.lanrito.mpvex.domain.browser.PathComponent
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.domain.media.model.sortedBy
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.FolderSortType
import app.lanrito.mpvex.preferences.SortOrder
import app.lanrito.mpvex.repository.MediaFileRepository
import app.lanrito.mpvex.ui.browser.videolist.VideoWithPlaybackInfo
import app.lanrito.mpvex.ui.browser.videolist.playbackInfoOf
import app.lanrito.mpvex.utils.media.MediaLibraryEvents
import app.lanrito.mpvex.utils.media.deleteVideoFiles
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

// The path of the file tree's top, which lists the storage roots.
const val STORAGE_ROOTS_MARKER = "__storage_roots__"

/**
 * One directory of the file tree (loadCurrentDirectory): its folders that hold videos, then its
 * videos, in the order the browser preferences set, with the breadcrumbs to it.
 */
class FileSystemBrowserViewModel(application: Application, initialPath: String) : AndroidViewModel(application) {
  /**
   * Renames the JVM getter to application(), so it does not take the name getApplication that
   * AndroidViewModel already declares.
   */
  @get:JvmName("application")
  val application: Application = application

  /**
   * These Koin delegates must stay declared above items, whose initializer reads
   * browserPreferences. A delegate declared below it would not yet exist when items is built
   * during construction.
   */
  val browserPreferences: BrowserPreferences by inject(BrowserPreferences::class.java)
  val metadataCache: VideoMetadataCacheRepository by inject(VideoMetadataCacheRepository::class.java)
  private val appearancePreferences: AppearancePreferences by inject(AppearancePreferences::class.java)
  private val playbackStateDao: PlaybackStateDao by inject(PlaybackStateDao::class.java)

  /**
   * Starts at the path the screen was opened with. STORAGE_ROOTS_MARKER here means the top of the
   * tree, which search widens to every storage root.
   */
  val _currentPath = MutableStateFlow(initialPath)
  val _isLoading = MutableStateFlow(true)
  val _error = MutableStateFlow<String?>(null)
  val _breadcrumbs = MutableStateFlow<List<PathComponent>>(emptyList())
  val _unsortedItems = MutableStateFlow<List<FileSystemItem>>(emptyList())
  val _itemsWereDeletedOrMoved = MutableStateFlow(false)
  val _playbackInfo = MutableStateFlow<Map<Long, VideoWithPlaybackInfo>>(emptyMap())

  // Items seen in each directory, to tell when one became empty.
  val itemCountByPath = mutableMapOf<String, Int>()

  /**
   * Each getter hands out the backing MutableStateFlow typed as a read-only StateFlow.
   */
  val isLoading: StateFlow<Boolean> get() = _isLoading
  val breadcrumbs: StateFlow<List<PathComponent>> get() = _breadcrumbs
  val playbackInfo: StateFlow<Map<Long, VideoWithPlaybackInfo>> get() = _playbackInfo

  // Folders first, then videos, each in its sort order.
  val items: StateFlow<List<FileSystemItem>> = combine(
    _unsortedItems,
    browserPreferences.folderSortType.changes(),
    browserPreferences.folderSortOrder.changes(),
    browserPreferences.videoSortType.changes(),
    browserPreferences.videoSortOrder.changes(),
  ) { items, folderType, folderOrder, videoType, videoOrder ->
    val folders = items.filterIsInstance<FileSystemItem.Folder>()
    // Every comparator sorts ascending. Descending order comes from reversing it below, so Title
    // keeps its case-insensitive compare in both directions: for example "apple", "Banana",
    // "cherry", or the reverse.
    val folderComparator: Comparator<FileSystemItem.Folder> = when (folderType) {
      FolderSortType.Title -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
      FolderSortType.Date -> compareBy { it.lastModified }
      FolderSortType.Size -> compareBy { it.totalSize }
      FolderSortType.VideoCount -> compareBy { it.videoCount }
    }
    // Keyed by Video so the shared Video.sortedBy extension can order them, after which each
    // sorted video is mapped back to its item. associateBy keeps only the last item when a Video
    // key repeats.
    val videos = items.filterIsInstance<FileSystemItem.VideoFile>().associateBy { it.video }
    // Folders always come before videos, whatever the settings. For example, Size descending puts
    // a 4 GB folder before a 1 GB one, and both before any video.
    folders.sortedWith(if (folderOrder == SortOrder.Descending) folderComparator.reversed() else folderComparator) +
      videos.keys.toList().sortedBy(videoType, videoOrder).map { videos.getValue(it) }
  }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

  /**
   * items was started eagerly in the field initializer above, so it already follows _unsortedItems
   * when this first load runs.
   */
  init {
    loadCurrentDirectory()
    // Collects for the whole life of viewModelScope. Each library change event triggers a cache
    // clear and a reload through refresh.
    viewModelScope.launch { MediaLibraryEvents.changes.collect { refresh() } }
  }

  fun refresh() {
    MediaFileRepository.clearCache()
    loadCurrentDirectory()
  }

  suspend fun deleteVideos(videos: List<Video>): Int = deleteVideoFiles(videos, application)

  // A folder's delete takes the videos MediaStore holds below it.
  suspend fun deleteFolders(folders: List<FileSystemItem.Folder>): Int =
    deleteVideoFiles(MediaFileRepository.getVideos(application).filter { video -> folders.any { video.path.startsWith(it.path + "/") } }, application)

  /**
   * Replaces the whole map on each call, keyed by video id, so entries for videos not passed this
   * time are dropped. Only VideoFile items are counted, and folders are skipped.
   */
  fun loadPlaybackInfo(items: List<FileSystemItem>) {
    viewModelScope.launch {
      val videos = items.filterIsInstance<FileSystemItem.VideoFile>().map { it.video }
      _playbackInfo.value = playbackInfoOf(videos, playbackStateDao, browserPreferences, appearancePreferences).associateBy { it.video.id }
    }
  }

  /**
   * The paths of the videos below the current directory (below every storage root at the top)
   * whose name holds [query]; hidden directories are left out.
   */
  suspend fun search(context: Context, query: String): List<String> = withContext(Dispatchers.IO) {
    // Trimmed, so "  clip " matches the same names as "clip". The match ignores case.
    val q = query.trim()
    // At the top of the tree every storage root becomes a search top. The cast expects
    // getStorageRoots to return Folder items and throws ClassCastException for any other kind.
    val tops = if (_currentPath.value == STORAGE_ROOTS_MARKER) {
      MediaFileRepository.getStorageRoots(context).map { File((it as FileSystemItem.Folder).path) }
    } else {
      listOf(File(_currentPath.value))
    }
    // onEnter always lets the walk into the top itself, even if it is hidden, but keeps it out of
    // every hidden directory below. The file filter does not check isHidden. Results are joined
    // root by root, in the walk's top-down order.
    tops.flatMap { top ->
      top.walkTopDown().onEnter { it == top || !it.isHidden }
        .filter { it.isFile && MediaFileRepository.isVideoFile(it) && it.name.contains(q, ignoreCase = true) }
        .map { it.path }.toList()
    }
  }
}
