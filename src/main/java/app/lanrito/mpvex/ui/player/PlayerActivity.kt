package app.lanrito.mpvex.ui.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.database.dao.PlaybackStateDao
import app.lanrito.mpvex.database.dao.RecentlyPlayedDao
import app.lanrito.mpvex.database.entities.PlaybackStateEntity
import app.lanrito.mpvex.database.entities.RecentlyPlayedEntity
import app.lanrito.mpvex.database.repository.PlaylistRepository
import app.lanrito.mpvex.domain.browser.FileSystemItem
import app.lanrito.mpvex.domain.iso.RemoteIsoPlayback
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.domain.media.model.sortedBy
import app.lanrito.mpvex.preferences.AdvancedPreferences
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.repository.MediaFileRepository
import app.lanrito.mpvex.ui.player.controls.PlayerControls
import app.lanrito.mpvex.ui.player.controls.PlayerPanels
import app.lanrito.mpvex.ui.player.controls.PlayerSheets
import app.lanrito.mpvex.ui.player.engine.EngineKind
import app.lanrito.mpvex.ui.player.engine.PlayerLib
import app.lanrito.mpvex.ui.theme.MpvexTheme
import app.lanrito.mpvex.utils.media.MediaLibraryEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.io.File

/**
 * The mpv player screen, started by the ACTION_VIEW intents that the browser and the Emby screens build.
 */
class PlayerActivity : ComponentActivity(), PlayerHost {
  val viewModel: PlayerViewModel by viewModels {
    viewModelFactory { initializer { PlayerViewModel(this@PlayerActivity) } }
  }
  val playlistRepository: PlaylistRepository by inject()
  private val playbackStateDao: PlaybackStateDao by inject()
  private val recentlyPlayedDao: RecentlyPlayedDao by inject()
  private val playerPreferences: PlayerPreferences by inject()
  private val advancedPreferences: AdvancedPreferences by inject()
  private val browserPreferences: BrowserPreferences by inject()

  // The files this screen plays, with their titles and Emby series keys where known, in order.
  @JvmField var playlist: List<Uri> = emptyList()
  @JvmField var playlistTitles: List<String> = emptyList()
  @JvmField var playlistSeriesKeys: List<String> = emptyList()

  // With shuffle on, the order the playlist plays in, and where in that order it is.
  @JvmField var shuffledIndices: List<Int> = emptyList()
  var shuffledPosition = 0
  internal var playlistIndex = 0

  // A database playlist: its id and how many items it holds; an M3U file read as the playlist.
  var playlistId: Int? = null
  var playlistTotalCount = 0
  var isM3uPlaylist = false

  // The file that plays now: the key of its saved state and what mpv was given to open.
  private var fileName: String? = null
  private var filePath: String? = null
  private var launchSource: String? = null
  private var seriesKey: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    PlayerLib.kind = EngineKind.MPV
    MpvDiskCache.apply(this, playerPreferences)
    MpvSettings.apply(this)
    setContent { MpvexTheme { PlayerScreen(viewModel, ::finish) } }
    lifecycleScope.launch { open(intent) }
    // At the end of a file the next one plays, or the player closes, as the settings say.
    lifecycleScope.launch {
      PlayerLib.propBoolean["eof-reached"].collect { ended ->
        if (ended != true) return@collect
        if (playerPreferences.autoplayNextVideo.get() && nextIndex() != null) {
          playNext()
        } else if (playerPreferences.closeAfterReachingEndOfVideo.get()) {
          finish()
        }
      }
    }
  }

  // A video sent to the open player (it is single-task) replaces what it plays, in order.
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    setIntent(intent)
    onShuffleToggled(false)
    lifecycleScope.launch { open(intent, isNewIntent = true) }
  }

  override fun onStop() {
    saveState()
    super.onStop()
  }

  override fun onDestroy() {
    if (isFinishing) PlayerLib.command("stop")
    super.onDestroy()
  }

  // The playlist the intent names (a database playlist, an M3U file, or the one file with the other videos
  // of its folder), then its file.
  private suspend fun open(intent: Intent, isNewIntent: Boolean = false) {
    val uri = intent.data ?: return finish()
    launchSource = intent.getStringExtra("launch_source")
    playlistId = intent.getIntExtra("playlistId", -1).takeIf { it != -1 }
    playlistTitles = emptyList()
    playlistSeriesKeys = emptyList()
    isM3uPlaylist = false
    val id = playlistId
    when {
      id != null && isNewIntent -> withContext(Dispatchers.IO, PlayerActivityNewIntentPlaylistLoad(this))
      id != null -> withContext(Dispatchers.IO) {
        val items = playlistRepository.getPlaylistItemsAsUris(id)
        val total = playlistRepository.playlistDao.getPlaylistItemCount(id)
        withContext(Dispatchers.Main, PlayerActivityOnNewIntentLoader(this@PlayerActivity, items, total, id, 1))
      }
      isM3u(uri) -> {
        val read = withContext(Dispatchers.IO) { runCatching { readM3u(uri) } }
        read.exceptionOrNull()?.let { e ->
          Log.e(TAG, "Cannot read $uri", e)
          Toast.makeText(this@PlayerActivity, e.message, Toast.LENGTH_LONG).show()
        }
        val (items, titles) = read.getOrDefault(emptyList<Uri>() to emptyList())
        playlist = items
        playlistTitles = titles
        playlistTotalCount = items.size
        isM3uPlaylist = true
      }
      else -> {
        val title = intent.getStringExtra("title") ?: intent.getStringExtra("filename")
        val (path, folder) = withContext(Dispatchers.IO) { folderVideos(uri) }
        // The file itself keeps the uri and the title it was sent with.
        playlist = folder.map { if (it.path == path) uri else it.uri }.ifEmpty { listOf(uri) }
        playlistTitles = folder.map { if (it.path == path) title ?: it.displayName else it.displayName }.ifEmpty { listOfNotNull(title) }
        playlistSeriesKeys = intent.getStringExtra("emby_series_key")?.let { key -> playlist.map { if (it == uri) key else "" } }.orEmpty()
      }
    }
    if (playlist.isEmpty()) return finish()
    loadPlaylistItem(playlist.indexOf(uri).coerceAtLeast(0), intent.getBooleanExtra("play_from_start", false))
  }

  // The path of a local file and the videos of its folder in the order the browser lists them; none for a
  // stream or a file the storage doesn't show.
  private suspend fun folderVideos(uri: Uri): Pair<String?, List<Video>> {
    val path = when (uri.scheme) {
      "file" -> uri.path
      "content" -> MediaFileRepository.getVideos(this).find { it.uri == uri }?.path
      else -> null
    }
    val folder = path?.let { File(it).parent } ?: return path to emptyList()
    val videos = MediaFileRepository.scanDirectory(this, folder).getOrDefault(emptyList())
      .filterIsInstance<FileSystemItem.VideoFile>().map { it.video }.takeIf { list -> list.any { it.path == path } }
    return path to videos.orEmpty().sortedBy(browserPreferences.videoSortType.get(), browserPreferences.videoSortOrder.get())
  }

  fun loadPlaylistItem(index: Int) = loadPlaylistItem(index, playFromStart = false)

  // Saves the state of the file that played, then opens the one at [index] where it was left, or at the
  // start.
  private fun loadPlaylistItem(index: Int, playFromStart: Boolean) {
    saveState()
    playlistIndex = index
    if (shuffledIndices.isNotEmpty()) shuffledPosition = shuffledIndices.indexOf(index).coerceAtLeast(0)
    val uri = playlist[index]
    lifecycleScope.launch {
      val path = try {
        withContext(Dispatchers.IO) { resolveUri(uri) } ?: error("Cannot open $uri")
      } catch (e: Exception) {
        Log.e(TAG, "Cannot open $uri", e)
        Toast.makeText(this@PlayerActivity, e.message, Toast.LENGTH_LONG).show()
        if (filePath == null) finish()
        return@launch
      }
      // A stream with no title is named by its server, or by its URL.
      val name = playlistTitles.getOrNull(index)
        ?: (if (uri.scheme?.startsWith("http") == true) withContext(Dispatchers.IO, PlayerActivityUriLoader(uri.toString(), 2)) as String? else null)
        ?: uri.displayName()
      val saved = withContext(Dispatchers.IO) { playbackStateDao.getByTitle(name) }
      // An Emby item starts where the server has it, given in the intent in milliseconds.
      val given = intent.getIntExtra("position", -1).takeIf { it >= 0 && uri == intent.data }?.div(1000)
      val start = if (playFromStart || !playerPreferences.savePositionOnQuit.get()) 0 else given ?: saved?.lastPosition ?: 0
      PlayerLib.setPropertyString("start", start.toString())
      PlayerLib.setPropertyBoolean("pause", false)
      PlayerLib.setPropertyString("force-media-title", name)
      // The file plays at the default speed, or at the one its series was left at.
      val series = playlistSeriesKeys.getOrNull(index)?.ifEmpty { null }
      val seriesSpeed = series?.takeIf { playerPreferences.rememberSpeedPerSeries.get() }?.let { playerPreferences.seriesSpeed(it).get() }
      PlayerLib.setPropertyFloat("speed", seriesSpeed?.takeIf { it > 0 } ?: playerPreferences.defaultSpeed.get())
      // A remote disc image plays its main track through the loopback proxy; any other file as it is.
      val container = intent.getStringArrayListExtra("emby_containers")?.getOrNull(index)
      val prepared = if (uri.scheme?.startsWith("http") == true) RemoteIsoPlayback.prepare(path, name, container) else null
      withContext(Dispatchers.Main, PlayerActivityUriLoader(prepared?.playbackUrl ?: path, 0))
      fileName = name
      filePath = path
      seriesKey = series
      series?.takeIf { playerPreferences.rememberAudioTrackPerSeries.get() }?.let { playerPreferences.seriesAudioTrack(it).get() }
        ?.takeIf { it > 0 }?.let { PlayerLib.setPropertyInt("aid", it) }
      // With preloading on, mpv's playlist holds the next file after this one, for mpv to open early; a file
      // given by a content uri is opened only when it plays.
      val next = nextIndex()?.let { playlist[it] }?.takeIf { playerPreferences.preloadNextVideo.get() && it.scheme != "content" }
      next?.let { PlayerLib.command("loadfile", if (it.scheme == "file") it.path.orEmpty() else it.toString(), "append") }
      // The dislike button marks the Emby item this is; a file with no source has no key.
      DislikePlayerActions.bind(DislikeKeyResolver.resolve(uri), playlistTitles.getOrNull(index).orEmpty())
      viewModel.refreshPlaylistItems()
      if (playerPreferences.autoCropBlackBars.get()) viewModel.cropBlackBars()
      recordPlay(uri, name)
    }
  }

  // The recently played list and the playlist's play count and date learn of the file.
  private suspend fun recordPlay(uri: Uri, name: String) = withContext(Dispatchers.IO) {
    val source = if (uri.scheme == "file") uri.path.orEmpty() else uri.toString()
    if (advancedPreferences.enableRecentlyPlayed.get()) {
      recentlyPlayedDao.insert(
        RecentlyPlayedEntity(
          filePath = source,
          fileName = uri.displayName(),
          videoTitle = name,
          duration = ((PlayerLib.getPropertyDouble("duration") ?: 0.0) * 1000).toLong(),
          timestamp = System.currentTimeMillis(),
          launchSource = launchSource,
          playlistId = playlistId,
        ),
      )
    }
    playlistId?.let { playlistRepository.playlistDao.updatePlaylistItemPlayed(it, source, System.currentTimeMillis()) }
  }

  // Keeps where the file playing now was left and how it was set, under its title.
  private fun saveState() {
    val name = fileName ?: return
    rememberSeries()
    if (!playerPreferences.savePositionOnQuit.get()) return
    val position = PlayerLib.getPropertyDouble("time-pos")?.toInt() ?: return
    val duration = PlayerLib.getPropertyDouble("duration")?.toInt() ?: 0
    val state = PlaybackStateEntity(
      mediaTitle = name,
      lastPosition = position,
      playbackSpeed = PlayerLib.getPropertyDouble("speed") ?: 1.0,
      videoZoom = PlayerLib.getPropertyDouble("video-zoom")?.toFloat() ?: 0f,
      sid = PlayerLib.getPropertyDouble("sid")?.toInt() ?: -1,
      secondarySid = PlayerLib.getPropertyDouble("secondary-sid")?.toInt() ?: -1,
      subDelay = ((PlayerLib.getPropertyDouble("sub-delay") ?: 0.0) * 1000).toInt(),
      subSpeed = PlayerLib.getPropertyDouble("sub-speed") ?: 1.0,
      aid = PlayerLib.getPropertyDouble("aid")?.toInt() ?: -1,
      audioDelay = ((PlayerLib.getPropertyDouble("audio-delay") ?: 0.0) * 1000).toInt(),
      timeRemaining = (duration - position).coerceAtLeast(0),
      externalSubtitles = "",
      hasBeenWatched = duration > 0 && position * 100 >= duration * browserPreferences.watchedThreshold.get(),
    )
    saveScope.launch {
      saveVideoPlaybackState { playbackStateDao.upsert(state) }
      // The browser's lists show the progress anew.
      MediaLibraryEvents.notifyChanged()
    }
  }

  // With the settings on, the series of the file that played keeps its speed and its audio track.
  private fun rememberSeries() {
    val key = seriesKey ?: return
    if (playerPreferences.rememberSpeedPerSeries.get()) PlayerLib.getPropertyDouble("speed")?.let { playerPreferences.seriesSpeed(key).set(it.toFloat()) }
    if (playerPreferences.rememberAudioTrackPerSeries.get()) PlayerLib.getPropertyDouble("aid")?.let { playerPreferences.seriesAudioTrack(key).set(it.toInt()) }
  }

  // The media keys do what the gesture settings say.
  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = viewModel.handleMediaKey(keyCode) || super.onKeyDown(keyCode, event)

  // What mpv opens: a file's path, a descriptor of a content uri, a stream's URL. Throws when the file
  // can't be read.
  fun resolveUri(uri: Uri): String? = when (uri.scheme) {
    null -> uri.path
    "file" -> uri.path.also { contentResolver.openFileDescriptor(uri, "r")?.close() }
    // A file that the app may read is given by its path, any other by its descriptor.
    "content" -> contentResolver.openFileDescriptor(uri, "r")?.let { descriptor ->
      val path = runCatching { File("/proc/self/fd/${descriptor.fd}").canonicalPath }.getOrNull()?.takeIf { File(it).canRead() }
      if (path != null) path.also { descriptor.close() } else "fd://${descriptor.detachFd()}"
    }
    else -> uri.toString()
  }

  // The index that plays before or after this one, in the shuffled order when shuffle is on.
  fun previousIndex(): Int? =
    if (shuffledIndices.isNotEmpty()) shuffledIndices.getOrNull(shuffledPosition - 1) else (playlistIndex - 1).takeIf { it >= 0 }

  fun nextIndex(): Int? =
    if (shuffledIndices.isNotEmpty()) shuffledIndices.getOrNull(shuffledPosition + 1) else (playlistIndex + 1).takeIf { it < playlist.size }

  override fun playPrevious() {
    previousIndex()?.let(::loadPlaylistItem)
  }

  override fun playNext() {
    nextIndex()?.let(::loadPlaylistItem)
  }

  // Shuffle plays the file playing now first, then the others in a random order.
  fun onShuffleToggled(enabled: Boolean) {
    viewModel.shuffleEnabled.value = enabled
    shuffledIndices = if (enabled) listOf(playlistIndex) + playlist.indices.filter { it != playlistIndex }.shuffled() else emptyList()
    shuffledPosition = 0
    viewModel.refreshPlaylistItems()
  }

  override fun rotateScreen() {
    requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    } else {
      ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
  }

  companion object {
    private const val TAG = "PlayerActivity"

    // Saving outlives the screen that leaves.
    private val saveScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  }
}

@Composable
private fun PlayerScreen(viewModel: PlayerViewModel, onBackPress: () -> Unit) {
  val sheet by viewModel.sheetShown.collectAsState()
  BackHandler(enabled = sheet != Sheets.None) { viewModel.showSheet(Sheets.None) }
  val panel by viewModel.panelShown.collectAsState()
  BackHandler(enabled = panel != Panels.None) { viewModel.showPanel(Panels.None) }
  Box(Modifier.fillMaxSize().background(Color.Black)) {
    PlayerControls(viewModel, onBackPress)
    PlayerSheets(viewModel)
    PlayerPanels(viewModel)
  }
}

internal fun isM3u(uri: Uri) =
  uri.scheme in setOf(null, "file", "content") &&
    uri.lastPathSegment.orEmpty().lowercase().let { it.endsWith(".m3u") || it.endsWith(".m3u8") }

// The entries of an M3U file, paths taken from its folder, each titled by its #EXTINF line or name.
internal fun Context.readM3u(uri: Uri): Pair<List<Uri>, List<String>> {
  val folder = uri.path?.let { File(it).parentFile }
  val items = mutableListOf<Uri>()
  val titles = mutableListOf<String>()
  var title: String? = null
  contentResolver.openInputStream(uri)?.bufferedReader()?.useLines { lines ->
    lines.map { it.trim() }.forEach { line ->
      when {
        line.startsWith("#EXTINF") -> title = line.substringAfter(',', "").trim().ifEmpty { null }
        line.isEmpty() || line.startsWith("#") -> Unit
        else -> {
          val file = File(line).let { if (it.isAbsolute || folder == null) it else File(folder, line) }
          items += if ("://" in line) Uri.parse(line) else Uri.fromFile(file)
          titles += title ?: line.substringAfterLast('/')
          title = null
        }
      }
    }
  }
  return items to titles
}
