package app.lanrito.mpvex.ui.browser.videolist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.lanrito.mpvex.database.dao.PlaybackStateDao
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.domain.media.model.sortedBy
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.repository.MediaFileRepository
import app.lanrito.mpvex.utils.media.MediaLibraryEvents
import app.lanrito.mpvex.utils.media.deleteVideoFiles
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

/**
 * The videos of one MediaStore folder with their playback progress, in the order the browser
 * preferences set; loaded again when the media library changes.
 */
class VideoListViewModel(application: Application, private val bucketId: String) : AndroidViewModel(application) {
  @get:JvmName("application")
  val application: Application = application

  val browserPreferences: BrowserPreferences by inject(BrowserPreferences::class.java)
  private val appearancePreferences: AppearancePreferences by inject(AppearancePreferences::class.java)
  private val playbackStateDao: PlaybackStateDao by inject(PlaybackStateDao::class.java)

  private val _videos = MutableStateFlow<List<VideoWithPlaybackInfo>>(emptyList())

  val _isLoading = MutableStateFlow(true)
  val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

  // Set once videos were deleted or moved out: the screen closes when the folder is left empty.
  val _videosWereDeletedOrMoved = MutableStateFlow(false)

  val videos: StateFlow<List<VideoWithPlaybackInfo>> = combine(
    _videos,
    browserPreferences.videoSortType.changes(),
    browserPreferences.videoSortOrder.changes(),
  ) { videos, type, order ->
    val byVideo = videos.associateBy { it.video }
    videos.map { it.video }.sortedBy(type, order).map { byVideo.getValue(it) }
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
      val videos = MediaFileRepository.getVideosInFolder(application, bucketId)
      _videos.value = playbackInfoOf(videos, playbackStateDao, browserPreferences, appearancePreferences)
      _isLoading.value = false
    }
  }

  fun refresh() {
    MediaFileRepository.clearCache()
    load()
  }

  suspend fun deleteVideos(videos: List<Video>): Int =
    deleteVideoFiles(videos, application).also { _videosWereDeletedOrMoved.value = true }
}

/**
 * Each video with what the player saved of it (keyed by its name): the part played, what is left,
 * whether it counts as watched (past the browser's threshold), and whether it is old and unplayed.
 */
suspend fun playbackInfoOf(
  videos: List<Video>,
  dao: PlaybackStateDao,
  browserPreferences: BrowserPreferences,
  appearancePreferences: AppearancePreferences,
): List<VideoWithPlaybackInfo> {
  val threshold = browserPreferences.watchedThreshold.get()
  val oldBefore = System.currentTimeMillis() / 1000 - appearancePreferences.unplayedOldVideoDays.get() * 86_400L
  return videos.map { video ->
    val state = dao.getByTitle(video.displayName)
    val played = state?.lastPosition ?: 0
    val progress = if (state != null && played > 0) played.toFloat() / (played + state.timeRemaining).coerceAtLeast(1) else null
    VideoWithPlaybackInfo(
      video = video,
      timeRemaining = state?.timeRemaining?.toLong(),
      progressPercentage = progress,
      isOldAndUnplayed = state == null && video.dateAdded in 1L until oldBefore,
      isWatched = state?.hasBeenWatched == true || (progress ?: 0f) * 100 >= threshold,
    )
  }
}
