/*
 * Plays videos through the GSYVideoPlayer library, reading the same intents as the mpv
 * PlayerActivity and handing back to it on request. onCreate sets GSY's kernel and process-wide
 * video settings from the GSY preferences, then builds the player view and a Compose button bar.
 * open() turns the intent into parallel lists of sources and titles, and playIndex() starts one of
 * them. While GSY's fullscreen copy exists it is the active player, so settings, subtitles and
 * click listeners are applied to both views. Position is saved to the playback-state table when
 * the video changes, when the screen stops and before switching to mpv.
 */
package app.lanrito.mpvex.ui.player

import android.app.Activity
import android.app.AlertDialog
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Rational
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PictureInPicture
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.outlined.ThumbDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.cineisle.player.R
import app.lanrito.mpvex.database.dao.PlaybackStateDao
import app.lanrito.mpvex.database.entities.PlaybackStateEntity
import app.lanrito.mpvex.database.repository.PlaylistRepository
import app.lanrito.mpvex.dlna.DlnaCastManager
import app.lanrito.mpvex.dlna.DlnaSheet
import app.lanrito.mpvex.domain.dislike.DislikeKey
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.GsyKernelKind
import app.lanrito.mpvex.preferences.GsyPreferences
import app.lanrito.mpvex.preferences.GsyRenderKind
import app.lanrito.mpvex.preferences.GsyShowKind
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.preferences.SubtitleJustification
import app.lanrito.mpvex.preferences.SubtitlesPreferences
import app.lanrito.mpvex.repository.MediaFileRepository
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.player.controls.components.ControlsButton
import app.lanrito.mpvex.ui.player.controls.components.prettyTime
import app.lanrito.mpvex.ui.player.gsy.GsyChapter
import app.lanrito.mpvex.ui.player.gsy.GsyChapterRepository
import app.lanrito.mpvex.ui.theme.MpvexTheme
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo
import java.io.File

/**
 * The player the settings choose for a video: GSY when the playback engine is "GSY" (any value but "MPV"),
 * else mpv; a long press, with "long press to use the other engine" on, picks the other one.
 */
fun PlayerPreferences.playerActivityClass(longPress: Boolean = false): Class<out Activity> =
  if ((playbackEngine.get() != "MPV") != (longPress && longPressReverseEngine.get())) {
    // The two conditions are compared with !=, which acts as an exclusive or. With engine "MPV"
    // and a reversing long press, false != true gives GSY. With engine "GSY" and the same press,
    // true != true gives mpv. Without a long press the right side is false, so the engine setting
    // alone decides.
    GsyPlayerActivity::class.java
  } else {
    PlayerActivity::class.java
  }

/**
 * The GSY player screen, started by the same ACTION_VIEW intents as PlayerActivity: a file with the other
 * videos of its folder, a database playlist, an M3U list or one stream; Emby items carry `emby_server_id`
 * and `emby_item_ids`, in the list's order.
 */
class GsyPlayerActivity : ComponentActivity() {
  /**
   * Each lookup runs lazily on first access, after the activity exists. Its result is cast to the
   * stated type, so a lookup that yields another type throws ClassCastException at that first
   * access.
   */
  val prefs by lazy { GsyPlayerKoinLookup(this, 0)() as GsyPreferences }
  val subtitlesPreferences by lazy { GsyPlayerKoinLookup(this, 2)() as SubtitlesPreferences }
  val chapterRepository by lazy { GsyPlayerKoinLookup(this, 3)() as GsyChapterRepository }
  val embyRepository by lazy { GsyPlayerKoinLookup(this, 4)() as EmbyRepository }
  val dlnaManager by lazy { GsyPlayerKoinLookup(this, 5)() as DlnaCastManager }
  private val playbackStateDao: PlaybackStateDao by inject()
  private val playlistRepository: PlaylistRepository by inject()
  private val browserPreferences: BrowserPreferences by inject()
  private val embyModel: EmbyViewModel by viewModels()

  /**
   * player is the inline view built in onCreate. fullscreenPlayer is non-null only between
   * configureClone and handleFullExited.
   */
  var player: CineIsleGsyPlayer? = null
  var fullscreenPlayer: CineIsleGsyPlayer? = null
  var orientationUtils: OrientationUtils? = null
  var pipHelper: CineIsleGsyPipHelper? = null
  /**
   * Kept so picture-in-picture can hide the bar and show it again.
   */
  private var controls: View? = null

  // Set while the fullscreen player opens; forcedLandscape when the fullscreen button turned the screen.
  var fullBusy = false
  var forcedLandscape = false

  // What plays, in order, with the titles; for Emby items the server's id and the item ids.
  private var sources: List<Uri> = emptyList()
  /**
   * Titles have the same length and order as sources, so one index reads both. Only open() sets
   * the pair.
   */
  private var titles: List<String> = emptyList()
  var embyServerId: Long? = null
  /**
   * Indexed like sources. For non-Emby lists it is empty, so getOrNull gives null and the
   * favourite button and dislike key are skipped.
   */
  var embyItemIds: List<String> = emptyList()
  /**
   * Compose state: when the index changes, the button bar recomposes and the favourite button
   * reloads for the new item.
   */
  var currentIndex by mutableIntStateOf(0)
  /**
   * Null before open() has filled sources, or if the index is out of range.
   */
  val currentUri: Uri? get() = sources.getOrNull(currentIndex)
  val videoTitle: String get() = titles.getOrNull(currentIndex).orEmpty()

  // The subtitle file loaded, and how far its cues are moved (ms, later when positive).
  var subtitleSource: Uri? = null
  /**
   * Saved to the playback state as subDelay through toInt(), and handed to every player together
   * with subtitleSource.
   */
  var subtitleOffsetMs = 0L
  /**
   * Registered as a property initializer, which keeps the registration ahead of the activity
   * starting, as the result API requires. A cancelled picker gives null and leaves the current
   * subtitle as it is.
   */
  val pickSubtitleFile = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
    if (uri != null) {
      subtitleSource = uri
      applySubtitleToAll()
    }
  }

  /**
   * Read and cleared by CastOverlayContent. True means playback was paused for the cast sheet, so
   * closing the sheet should resume it.
   */
  var pausedForCastSheet = false
  var castOverlay: View? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With no data uri there is nothing to play. finish() returns Unit, so this one line also ends
    // onCreate.
    val uri = intent.data ?: return finish()
    // -1, the default when the extra is missing, becomes null. Every Emby-only path checks for
    // that null.
    embyServerId = intent.getLongExtra("emby_server_id", -1).takeIf { it != -1L }
    embyItemIds = intent.getStringArrayListExtra("emby_item_ids").orEmpty()
    // This is a global factory setting. It is set before any view starts playing, so the first
    // start uses the chosen kernel. fallbackToIjk may replace it later.
    PlayerFactory.setPlayManager(
      when (prefs.kernel.get()) {
        GsyKernelKind.EXO -> Exo2PlayerManager::class.java
        GsyKernelKind.IJK -> IjkPlayerManager::class.java
        GsyKernelKind.SYSTEM -> SystemPlayerManager::class.java
      },
    )
    // What GSY reads as a view plays: the decoder, the view the video is drawn on, the picture's ratio, the sound.
    if (prefs.hardwareDecode.get()) GSYVideoType.enableMediaCodec() else GSYVideoType.disableMediaCodec()
    // GSYVideoType holds static settings. They apply to every player view made afterwards,
    // including the fullscreen copy.
    GSYVideoType.setRenderType(
      when (prefs.renderKind.get()) {
        GsyRenderKind.TEXTURE -> GSYVideoType.TEXTURE
        GsyRenderKind.SURFACE -> GSYVideoType.SUFRACE
        GsyRenderKind.GL_SURFACE -> GSYVideoType.GLSURFACE
      },
    )
    GSYVideoType.setShowType(
      when (prefs.showKind.get()) {
        GsyShowKind.DEFAULT -> GSYVideoType.SCREEN_TYPE_DEFAULT
        GsyShowKind.RATIO_16_9 -> GSYVideoType.SCREEN_TYPE_16_9
        GsyShowKind.RATIO_4_3 -> GSYVideoType.SCREEN_TYPE_4_3
        GsyShowKind.FULL -> GSYVideoType.SCREEN_TYPE_FULL
        GsyShowKind.MATCH_FULL -> GSYVideoType.SCREEN_MATCH_FULL
      },
    )
    // Set on the shared manager singleton, not on the view.
    GSYVideoManager.instance().isNeedMute = prefs.muteOnStart.get()
    // The view is configured before it is stored and before OrientationUtils is built around it.
    val view = CineIsleGsyPlayer(this)
    applySettings(view)
    player = view
    pipHelper = CineIsleGsyPipHelper(this)
    orientationUtils = OrientationUtils(this, view).apply {
      isOnlyRotateLand = prefs.onlyRotateLand.get()
      isRotateWithSystem = prefs.rotateWithSystem.get()
    }
    view.setVideoAllCallBack(GsyPlayerCloneCallback(this, 1))
    view.fullscreenButton.setOnClickListener(GsyPlayerClickListener(this, 0))
    view.backButton.setOnClickListener(GsyPlayerClickListener(this, 1))
    // The bar holds the Compose buttons; GsyControls draws them inside the app theme.
    val bar = ComposeView(this).apply { setContent { MpvexTheme { GsyControls() } } }
    controls = bar
    setContentView(
      FrameLayout(this).apply {
        setBackgroundColor(Color.BLACK)
        // Children draw in the order they are added, so the bar, added last, lies over the bottom
        // of the video.
        addView(view)
        addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
      },
    )
    ViewCompat.setOnApplyWindowInsetsListener(view, GsyInsetsPaddingListener(view.topContainer, 0, view.bottomContainer, 0, bar))
    // The system bars show as the GSY settings say.
    val insets = WindowCompat.getInsetsController(window, window.decorView)
    // Each bar is shown or hidden separately through the compat controller.
    if (prefs.showSystemStatusBar.get()) insets.show(WindowInsetsCompat.Type.statusBars()) else insets.hide(WindowInsetsCompat.Type.statusBars())
    if (prefs.showSystemNavigationBar.get()) insets.show(WindowInsetsCompat.Type.navigationBars()) else insets.hide(WindowInsetsCompat.Type.navigationBars())
    // Only the inline player exists at this point. configureClone gives the fullscreen copy the
    // same style later.
    applySubtitleStyle()
    // Back leaves fullscreen first.
    onBackPressedDispatcher.addCallback(this) { if (fullscreenPlayer != null) requestExitFullscreen() else finish() }
    // Both coroutines run in lifecycleScope, so they are cancelled with the activity. open() does
    // its file and M3U reads on the IO dispatcher.
    lifecycleScope.launch { collectDislikeToasts() }
    lifecycleScope.launch { open(uri) }
  }

  // The list the intent names, then its file, where it was left unless told to start over.
  private suspend fun open(uri: Uri) {
    // An M3U list, as mpv is handed it, plays its entries in order with their titles.
    if (isM3u(uri)) {
      // Entries and titles come back as a pair and are stored together, keeping the two lists
      // parallel.
      withContext(Dispatchers.IO) { readM3u(uri) }.let { (items, names) -> sources = items; titles = names }
      // An M3U list always starts at its first entry.
      return playIndex(0, intent.getBooleanExtra("play_from_start", false))
    }
    // -1 means the intent names no database playlist.
    val playlistId = intent.getIntExtra("playlistId", -1)
    // A video of the Videos tab comes as its MediaStore uri: its file is the one of that path.
    val file = (if (uri.scheme == "content") MediaFileRepository.getVideos(this).find { it.uri == uri }?.path
      else uri.takeIf { it.scheme == null || it.scheme == "file" }?.path)?.let(::File)
    // A playlist id wins over the folder. The filter keeps the opened file even if its extension
    // is not a known video type. For example, a folder holding b.mkv, A.mp4 and notes.txt gives
    // A.mp4 then b.mkv. A null or empty result falls back to the intent's uri alone.
    sources = withContext(Dispatchers.IO) {
      when {
        playlistId != -1 -> playlistRepository.getPlaylistItemsAsUris(playlistId)
        file != null -> file.parentFile?.listFiles { f -> f == file || f.isFile && isVideo(f) }
          ?.sortedBy { it.name.lowercase() }?.map(Uri::fromFile)
        else -> null
      }
    }.orEmpty().ifEmpty { listOf(uri) }
    val title = intent.getStringExtra("title") ?: intent.getStringExtra("filename")
    val path = file?.path ?: uri.path
    // Only the entry whose path matches the opened file takes the intent's title; the others use
    // displayName(). For a content uri, path is the MediaStore file path, which matches the
    // Uri.fromFile entries.
    titles = sources.map { if (it.path == path && title != null) title else it.displayName() }
    // indexOfFirst gives -1 when nothing matches, for example a playlist without the opened file,
    // so playback starts at 0.
    playIndex(sources.indexOfFirst { it.path == path }.coerceAtLeast(0), intent.getBooleanExtra("play_from_start", false))
  }

  /**
   * An unknown or missing extension gives no MIME type, so the file counts as not a video.
   */
  private fun isVideo(file: File) =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())?.startsWith("video/") == true

  /**
   * The public entry used by the buttons and other callers. It always resumes where the video was
   * left.
   */
  fun playIndex(index: Int) = playIndex(index, playFromStart = false)

  // Keeps where the video playing now was left, then plays the one at [index] from where it was left.
  private fun playIndex(index: Int, playFromStart: Boolean) {
    // An out-of-range index, or a missing player, does nothing, and no state is saved.
    val uri = sources.getOrNull(index) ?: return
    val p = getActivePlayer() ?: return
    // The order matters. playbackState() reads videoTitle through currentIndex, so it must save
    // before the index moves, or the old position would be stored under the new title.
    saveState()
    currentIndex = index
    // The title is read before the coroutine starts, so the lookup and setUp use this item even if
    // the index changes again.
    val title = videoTitle
    lifecycleScope.launch {
      // When resume is off or a fresh start is asked for, the saved row is not read.
      val saved = if (playFromStart || !prefs.resumePosition.get()) null else withContext(Dispatchers.IO) { playbackStateDao.getByTitle(title) }
      // An Emby item starts where the server has it, given in the intent in milliseconds.
      val given = intent.getIntExtra("position", -1).takeIf { it >= 0 && !playFromStart && uri == intent.data }
      // Saved positions are whole seconds, so a lastPosition of 95 becomes 95000 ms. The intent's
      // position only applies while the uri is the one the intent opened.
      p.setSeekOnStart(given?.toLong() ?: (saved?.lastPosition ?: 0) * 1000L)
      // A file uri is handed over as a plain path; any other uri as its full string.
      p.setUp(if (uri.scheme == "file") uri.path.orEmpty() else uri.toString(), prefs.cacheWithPlay.get(), title)
      p.setEffectFilter(CineIsleGsyPlayerKt.toShader(prefs.filter.get()))
      p.startPlayLogic()
      // The dislike key exists only for Emby items with a server id and an item id at this index.
      // Otherwise it is bound with null and just the title.
      DislikePlayerActions.bind(embyServerId?.let { id -> embyItemIds.getOrNull(index)?.let { DislikeKey(id, it) } }, title)
    }
  }

  /**
   * True while another entry follows; the last entry gives false.
   */
  fun canAdvance() = currentIndex + 1 < sources.size

  /**
   * The fullscreen copy, while it exists, is the one playing.
   */
  fun getActivePlayer() = fullscreenPlayer ?: player

  // After a play error the source plays again on IJK from where it was, once: an error on IJK stays.
  fun fallbackToIjk() {
    // Already being on IJK ends the fallback. The kernel switch below is never undone, so it
    // happens at most once.
    if (!prefs.smartFallback.get() || GSYVideoManager.instance().player is IjkPlayerManager) return
    val p = getActivePlayer() ?: return
    // The manager is swapped before startPlayLogic, so the restart runs on IJK from the position
    // in milliseconds taken from the failed player.
    PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
    p.setSeekOnStart(p.currentPositionWhenPlaying)
    p.startPlayLogic()
  }

  // The video playing now as the saved playback state keeps it (the key mpv reads too).
  private fun playbackState(): PlaybackStateEntity? {
    val p = getActivePlayer() ?: return null
    // Duration is in milliseconds and becomes whole seconds. A duration of 0 or less (not yet
    // known) gives null, and nothing is saved.
    val duration = (p.duration / 1000).toInt().takeIf { it > 0 } ?: return null
    val position = (p.currentPositionWhenPlaying / 1000).toInt()
    // Fields this player does not track get neutral values. For example, duration 600, position
    // 540 and threshold 90 give timeRemaining 60 and 54000 >= 54000, so the video counts as
    // watched.
    return PlaybackStateEntity(
      mediaTitle = videoTitle,
      lastPosition = position,
      playbackSpeed = 1.0,
      videoZoom = 0f,
      sid = -1,
      secondarySid = -1,
      subDelay = subtitleOffsetMs.toInt(),
      subSpeed = 1.0,
      aid = -1,
      audioDelay = 0,
      timeRemaining = (duration - position).coerceAtLeast(0),
      externalSubtitles = subtitleSource?.toString().orEmpty(),
      hasBeenWatched = position * 100 >= duration * browserPreferences.watchedThreshold.get(),
    )
  }

  private fun saveState() {
    // Nothing is saved when resume is off or the duration is unknown.
    val state = playbackState()?.takeIf { prefs.resumePosition.get() } ?: return
    // The write runs in the companion's scope, not lifecycleScope, so leaving the screen does not
    // cancel it.
    saveScope.launch { saveVideoPlaybackState { playbackStateDao.upsert(state) } }
  }

  // mpv opens the same video, with the intent's playlist, where this player was.
  fun switchToMpvPlayer() {
    val uri = currentUri ?: return
    // Read before pausing, regardless of the resume setting, so mpv finds the current position.
    val state = playbackState()
    getActivePlayer()?.onVideoPause()
    lifecycleScope.launch {
      // The upsert is awaited before the new activity starts, so mpv's lookup by title sees the
      // new row.
      state?.let { withContext(Dispatchers.IO) { playbackStateDao.upsert(it) } }
      // putExtras copies the original extras, such as playlistId and the Emby ids. The later puts
      // then override the title and ensure a resume.
      startActivity(
        Intent(Intent.ACTION_VIEW, uri, this@GsyPlayerActivity, PlayerActivity::class.java)
          .putExtras(intent)
          .putExtra("title", videoTitle)
          .putExtra("filename", videoTitle)
          .putExtra("play_from_start", false),
      )
      finish()
    }
  }

  override fun onPause() {
    super.onPause()
    // In picture-in-picture the activity is paused but still visible, so playback keeps going.
    if (!isInPictureInPictureMode) getActivePlayer()?.onVideoPause()
  }

  override fun onResume() {
    super.onResume()
    getActivePlayer()?.onVideoResume()
  }

  override fun onStop() {
    // Saves while the player still reports its position, before super.onStop.
    saveState()
    super.onStop()
  }

  override fun onDestroy() {
    // The orientation listener is released first, then the fullscreen copy, then the inline
    // player.
    orientationUtils?.releaseListener()
    fullscreenPlayer?.release()
    player?.release()
    super.onDestroy()
  }

  override fun onUserLeaveHint() {
    super.onUserLeaveHint()
    // Leaving the app by the home gesture enters picture-in-picture when the setting is on.
    if (prefs.pipAutoEnter.get()) GsyPlayerActions(this, 1)()
  }

  override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
    super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    // The button bar has no place in the small window, so it is gone while in picture-in-picture.
    controls?.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
    if (!isInPictureInPictureMode) {
      // Only leaving picture-in-picture tells the views, so both restore their normal layout.
      player?.setPipMode(false)
      fullscreenPlayer?.setPipMode(false)
    }
  }

  // Fullscreen: a copy of the player over the screen, turned as the video's size says when set so.
  fun applyAutoFullWithSize(p: CineIsleGsyPlayer) {
    // fullBusy stays true until configureClone or handleFullExited clears it.
    fullBusy = true
    p.isAutoFullWithSize = prefs.autoFullWithSize.get()
    // The second argument false means no action bar; the last says whether the status bar hides.
    p.startWindowFullscreen(this, false, prefs.fullHideStatusBar.get())
  }

  // The GSY settings page's options for a player view, the fullscreen copy's too.
  private fun applySettings(p: CineIsleGsyPlayer) {
    // Called for the inline view in onCreate and for each fullscreen copy in configureClone, so
    // both follow the same preferences.
    p.setIsTouchWiget(prefs.touchGesture.get())
    p.setIsTouchWigetFull(prefs.touchGestureFull.get())
    p.seekRatio = prefs.seekRatio.get()
    p.isNeedShowWifiTip = prefs.wifiTip.get()
    p.isLockLand = prefs.lockLand.get()
    p.isShowFullAnimation = prefs.showFullAnimation.get()
    p.isHideKey = prefs.hideKey.get()
    p.dismissControlTime = prefs.dismissControlTimeMs.get()
    p.isNeedLockFull = prefs.needLockFull.get()
    p.isShowDragProgressTextOnSeekBar = prefs.showDragProgressText.get()
    p.isShowPauseCover = prefs.showPauseCover.get()
    p.isLooping = prefs.looping.get()
    // None: the kernel tells the stream's type from its url.
    p.overrideExtension = prefs.overrideExtension.get().ifEmpty { null }
    // The speed is set together with the SoundTouch flag.
    p.setSpeed(prefs.defaultSpeed.get(), prefs.soundTouch.get())
  }

  fun configureClone(clone: CineIsleGsyPlayer) {
    // From here getActivePlayer() returns the copy, and every control acts on it.
    fullscreenPlayer = clone
    fullBusy = false
    applySettings(clone)
    // The copy gets the same listeners as the inline view, so its buttons behave alike.
    clone.fullscreenButton.setOnClickListener(GsyPlayerClickListener(this, 0))
    clone.backButton.setOnClickListener(GsyPlayerClickListener(this, 1))
    // The copy starts with the current subtitle file, offset and style.
    clone.setSubtitle(subtitleSource, subtitleOffsetMs)
    clone.setSubtitleStyle(subtitlesPreferences)
  }

  fun requestExitFullscreen() {
    // Leaves fullscreen through GSY; the state is reset in handleFullExited.
    GSYVideoManager.backFromWindowFull(this)
  }

  fun handleFullExited() {
    // Clearing the copy makes the inline player active again.
    fullscreenPlayer = null
    fullBusy = false
    orientationUtils?.setEnable(true)
    if (forcedLandscape) {
      forcedLandscape = false
      // UNSPECIFIED hands the orientation back to the system and the sensor.
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
    // The video size may be known only now, so the picture-in-picture ratio is computed again.
    pipHelper?.updateParams()
  }

  // Subtitles: the loaded file and its offset, and the style from the subtitle settings, on every player.
  fun applySubtitleToAll() {
    // Only players that exist are updated. A null subtitleSource is passed on as it is.
    listOfNotNull(player, fullscreenPlayer).forEach { it.setSubtitle(subtitleSource, subtitleOffsetMs) }
  }

  fun applySubtitleStyle() {
    listOfNotNull(player, fullscreenPlayer).forEach { it.setSubtitleStyle(subtitlesPreferences) }
  }

  /**
   * The enum's name is shown as the label as it stands.
   */
  fun alignmentLabel(justification: SubtitleJustification) = justification.name

  fun pickSubtitleColor(border: Boolean) {
    // One dialog serves both colour settings; border picks the preference it writes.
    val preference = if (border) subtitlesPreferences.borderColor else subtitlesPreferences.textColor
    AlertDialog.Builder(this)
      .setTitle(if (border) R.string.gsy_subtitle_style_border_color else R.string.gsy_subtitle_style_color)
      .setSingleChoiceItems(
        SUBTITLE_COLORS.map { "#%06X".format(it and 0xFFFFFF) }.toTypedArray(),
        SUBTITLE_COLORS.indexOf(preference.get()),
        SubtitleChoiceClickListener(preference, SUBTITLE_COLORS, this),
      ).setNegativeButton(android.R.string.cancel, null)
      .show()
  }

  // The tracks of [kind] that the IJK kernel lists; subtitles can also be turned off (the first row).
  fun showTrackDialog(kind: Int, @StringRes kindRes: Int, @StringRes titleRes: Int) {
    // Only the IJK kernel is asked for tracks. Any other kernel, or no tracks of this kind, shows
    // the toast instead.
    val manager = GSYVideoManager.instance().player as? IjkPlayerManager
    // withIndex keeps each track's index in the kernel's full list, which is what selection needs
    // after filtering.
    val tracks = manager?.trackInfo.orEmpty().withIndex().filter { it.value.trackType == kind }
    if (manager == null || tracks.isEmpty()) {
      Toast.makeText(this, getString(R.string.gsy_track_none, getString(kindRes)), Toast.LENGTH_SHORT).show()
      return
    }
    val canTurnOff = kind == IjkTrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT
    // Two subtitle tracks in English and Japanese give the rows "off", "1: eng" and "2: jpn".
    // Audio has no "off" row.
    val rows = (if (canTurnOff) listOf(getString(R.string.gsy_subtitle_off)) else emptyList()) +
      tracks.mapIndexed { n, track -> "${n + 1}: ${track.value.language}" }
    val current = manager.getSelectedTrack(kind)
    // No matching selected track gives -1. For subtitles, adding 1 turns that into row 0, the
    // "off" row; for audio, no row is checked.
    val checked = tracks.indexOfFirst { it.index == current }.let { if (canTurnOff) it + 1 else it }
    AlertDialog.Builder(this)
      .setTitle(titleRes)
      .setSingleChoiceItems(
        rows.toTypedArray(),
        checked,
        TrackSelectionClickListener({ row -> tracks.getOrNull(if (canTurnOff) row - 1 else row)?.index ?: -1 }, current, this, manager),
      ).show()
  }

  // Chapters of the Emby item playing now, from its server.
  suspend fun loadChapters(itemId: String) {
    // A missing server or a failed load both end up as null and show the empty toast.
    val chapters = currentEmbyServer()?.let { server -> runCatching { chapterRepository.load(server, itemId) }.getOrNull() }
    if (chapters.isNullOrEmpty()) {
      Toast.makeText(this, R.string.gsy_chapters_empty, Toast.LENGTH_SHORT).show()
    } else {
      presentChapters(chapters)
    }
  }

  fun presentChapters(chapters: List<GsyChapter>) {
    AlertDialog.Builder(this)
      .setTitle(R.string.gsy_chapters_title)
      .setItems(chapters.map { "${prettyTime((it.startMs / 1000).toInt())}  ${it.name}" }.toTypedArray(), GsyDialogClickListener(chapters, this))
      .show()
  }

  fun hideCastSheet() {
    // The overlay is detached from its parent, if it has one, and forgotten, so a second call does
    // nothing.
    castOverlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
    castOverlay = null
  }

  // The DLNA sheet over the player; closed, it plays on here what it paused, unless a renderer casts now.
  @Composable
  fun CastOverlayContent() {
    MpvexTheme {
      DlnaSheet(dlnaManager) {
        hideCastSheet()
        // Playback resumes only if the sheet paused it and nothing is casting now.
        if (pausedForCastSheet && dlnaManager.uiState.value !is DlnaCastManager.UiState.Casting) getActivePlayer()?.onVideoResume()
        pausedForCastSheet = false
      }
    }
  }

  // The buttons over the player, as GsyPlayerActions numbers them; the favourite shows for Emby items.
  @Composable
  private fun GsyControls() {
    // Collected as state, so the dislike icon redraws when the mark changes.
    val marked by DislikePlayerActions.isMarked.collectAsState()
    // The row scrolls sideways, so every button stays reachable on narrow screens.
    Row(
      Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(8.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      GsyButton(Icons.Default.SkipPrevious, R.string.pref_gesture_media_previous) { GsyPlayerActions(this@GsyPlayerActivity, 3)() }
      GsyButton(Icons.Default.SkipNext, R.string.pref_gesture_media_next) { GsyPlayerActions(this@GsyPlayerActivity, 4)() }
      GsyButton(Icons.Default.SwapHoriz, R.string.gsy_switch_to_mpv) { GsyPlayerActions(this@GsyPlayerActivity, 5)() }
      GsyButton(Icons.Default.PhotoCamera, R.string.player_control_take_screenshot) { GsyPlayerActions(this@GsyPlayerActivity, 6)() }
      GsyButton(Icons.Default.Subtitles, R.string.gsy_subtitle_title) { GsyPlayerActions(this@GsyPlayerActivity, 7)() }
      GsyButton(Icons.Default.Audiotrack, R.string.gsy_audio_title) { GsyPlayerActions(this@GsyPlayerActivity, 8)() }
      GsyButton(Icons.AutoMirrored.Filled.List, R.string.gsy_chapters_title) { GsyPlayerActions(this@GsyPlayerActivity, 9)() }
      GsyButton(Icons.Default.PictureInPicture, R.string.gsy_pip) { GsyPlayerActions(this@GsyPlayerActivity, 1)() }
      GsyButton(Icons.Default.Cast, R.string.gsy_cast) { GsyPlayerActions(this@GsyPlayerActivity, 2)() }
      // A tap marks or unmarks the video; a long press asks for the reason.
      GsyButton(
        if (marked) Icons.Filled.ThumbDown else Icons.Outlined.ThumbDown,
        R.string.gsy_dislike,
        onLongClick = { GsyPlayerActions(this@GsyPlayerActivity, 0)() },
      ) { DislikePlayerActions.toggle() }
      FavoriteButtonContent()
    }
  }

  @Composable
  private fun GsyButton(icon: ImageVector, @StringRes label: Int, onLongClick: () -> Unit = {}, onClick: () -> Unit) {
    // The label becomes the button's content description for accessibility.
    val text = stringResource(label)
    ControlsButton(icon, onClick, Modifier.semantics { contentDescription = text }, onLongClick)
  }

  // The Emby item's favourite mark, read from its server and changed there.
  @Composable
  fun FavoriteButtonContent() {
    // Non-Emby videos, or an index without an item id, draw no favourite button at all.
    val serverId = embyServerId ?: return
    val itemId = embyItemIds.getOrNull(currentIndex) ?: return
    val scope = rememberCoroutineScope()
    // Keyed by server and item, so the mark resets to false when the video changes, until the
    // server answers.
    var favorite by remember(serverId, itemId) { mutableStateOf(false) }
    LaunchedEffect(serverId, itemId) {
      val server = currentEmbyServer() ?: return@LaunchedEffect
      // A null answer counts as not a favourite.
      favorite = embyModel.loadFavoriteState(EmbyItem(Id = itemId), server, itemId) ?: false
    }
    GsyButton(if (favorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder, R.string.gsy_favorite) {
      scope.launch {
        val server = currentEmbyServer() ?: return@launch
        // The request asks for the opposite of the current mark. A failure gives null, and the
        // mark stays as it was.
        val userData = withContext(Dispatchers.IO) { runCatching { EmbyClient.setFavorite(server, itemId, !favorite) }.getOrNull() }
        favorite = userData?.IsFavorite ?: favorite
      }
    }
  }

  companion object {
    // Saving outlives the screen that leaves.
    private val saveScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // The stored sizes the size list offers (0..200, 55 the default), and the border sizes (0..25).
    val FONT_SIZE_STEPS = listOf(20, 30, 40, 55, 70, 85, 100, 130, 160, 200)
    val SHADOW_SIZE_STEPS = listOf(0, 1, 2, 3, 4, 6, 8, 10, 12)
    val ALIGNMENT_OPTIONS = listOf(SubtitleJustification.Left, SubtitleJustification.Center, SubtitleJustification.Right)
    /**
     * ARGB colours. The literals are larger than Int.MAX_VALUE, so toInt() keeps their bits as
     * negative Ints.
     */
    private val SUBTITLE_COLORS = intArrayOf(0xFFFFFFFF.toInt(), 0xFFFFEB3B.toInt(), 0xFF00E5FF.toInt(), 0xFF76FF03.toInt(), 0xFFFF5252.toInt(), 0xFF000000.toInt())

    // 1500 gives "+1.5 s", -500 "-0.5 s".
    fun formatOffset(ms: Long) = "%+.1f s".format(ms / 1000.0)
  }
}

// Picture-in-picture for the GSY player, in the shape of the video.
class CineIsleGsyPipHelper(val activity: GsyPlayerActivity) {
  /**
   * Builds the picture-in-picture ratio from the current video size.
   */
  fun buildParams(): PictureInPictureParams {
    val manager = GSYVideoManager.instance()
    val width = manager.currentVideoWidth
    val height = manager.currentVideoHeight
    // A 1920 x 1080 video gives Rational(1920, 1080). An unknown size, 0 or less, falls back to
    // 16:9.
    val ratio = if (width > 0 && height > 0) Rational(width, height) else Rational(16, 9)
    return PictureInPictureParams.Builder().setAspectRatio(ratio).build()
  }

  fun updateParams() {
    // runCatching swallows any exception from the platform, such as the IllegalArgumentException
    // raised for ratios outside its allowed range. In that case the earlier params stay in place.
    runCatching { activity.setPictureInPictureParams(buildParams()) }
  }
}
