package app.lanrito.mpvex.ui.player

import android.net.Uri
import android.view.KeyEvent
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lanrito.mpvex.preferences.GestureAction
import app.lanrito.mpvex.preferences.GesturePreferences
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.ui.player.controls.components.Chapter
import app.lanrito.mpvex.ui.player.controls.components.prettyTime
import app.lanrito.mpvex.ui.player.controls.components.sheets.PlaylistItem
import app.lanrito.mpvex.ui.player.engine.PlayerLib
import app.lanrito.mpvex.ui.player.engine.VideoCrop
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// The state of the player's controls and what they ask of the engine and the host.
class PlayerViewModel(@JvmField val host: PlayerHost) : ViewModel(), KoinComponent {
  val playerPreferences: PlayerPreferences by inject()
  private val gesturePreferences: GesturePreferences by inject()

  @JvmField val panelShown = MutableStateFlow(Panels.None)
  @JvmField val sheetShown = MutableStateFlow(Sheets.None)

  val controlsShown = MutableStateFlow(true)
  val areControlsLocked = MutableStateFlow(false)
  // The seekbar alone, while a swipe seeks with the controls hidden.
  val seekBarShown = MutableStateFlow(false)

  val precisePosition: StateFlow<Float> =
    PlayerLib.propFloat["time-pos"].map { it ?: 0f }.stateIn(viewModelScope, SharingStarted.Eagerly, 0f)
  val preciseDuration: StateFlow<Float> =
    PlayerLib.propFloat["duration"].map { it ?: 0f }.stateIn(viewModelScope, SharingStarted.Eagerly, 0f)

  // Seconds added up over a run of double taps: negative backwards, 0 when no run is on.
  val doubleTapSeekAmount = MutableStateFlow(0)
  val seekText = MutableStateFlow<String?>(null)
  private var doubleTapJob: Job? = null

  val chapters = MutableStateFlow<ImmutableList<Chapter>>(persistentListOf())
  val abLoopA = MutableStateFlow<Float?>(null)
  val abLoopB = MutableStateFlow<Float?>(null)

  // The chapters of the file that plays, as mpv lists them.
  init {
    viewModelScope.launch {
      PlayerLib.propString["chapter-list"].collect { list ->
        val nodes = list?.let { runCatching { MpvJson.decodeFromString<List<ChapterNode>>(it) }.getOrNull() }.orEmpty()
        chapters.value = nodes.map { Chapter(it.title, it.time) }.toImmutableList()
      }
    }
  }

  // The tracks of the file and those added to it: its subtitles and its audio.
  private val trackList: StateFlow<Any?> = PlayerLib.propString["track-list"]
    .map { list -> list?.let { runCatching { MpvJson.decodeFromString<List<TrackNode>>(it) }.getOrNull() }.orEmpty() }
    .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList<TrackNode>())
  @Suppress("UNCHECKED_CAST")
  val subtitleTracks = PlayerViewModelSpecialMapFlow(trackList, 0)
    .stateIn(viewModelScope, SharingStarted.Eagerly, persistentListOf<TrackNode>()) as StateFlow<ImmutableList<TrackNode>>
  @Suppress("UNCHECKED_CAST")
  val audioTracks = PlayerViewModelSpecialMapFlow(trackList, 6)
    .stateIn(viewModelScope, SharingStarted.Eagerly, persistentListOf<TrackNode>()) as StateFlow<ImmutableList<TrackNode>>

  // How the picture fills the screen, and the custom ratio set (negative when none is).
  val videoAspect = MutableStateFlow(VideoAspect.Fit)
  val customAspectRatio = MutableStateFlow(-1.0)

  // A GIF being recorded: its progress from 0 to 1, null when none is; the job that records it.
  @JvmField val _gifProgress = MutableStateFlow<Float?>(null)
  val gifProgress: StateFlow<Float?> = _gifProgress
  var gifJob: Job? = null

  val playerUpdate = MutableStateFlow<PlayerUpdates>(PlayerUpdates.None)

  val shuffleEnabled = MutableStateFlow(false)
  val hasPrevious = MutableStateFlow(false)
  val hasNext = MutableStateFlow(false)
  val playlistItems = MutableStateFlow<List<PlaylistItem>>(emptyList())
  val playlistIndex = MutableStateFlow(0)

  fun showControls() {
    controlsShown.value = true
  }

  fun hideControls() {
    controlsShown.value = false
  }

  fun lockControls() {
    areControlsLocked.value = true
  }

  fun unlockControls() {
    areControlsLocked.value = false
    showControls()
  }

  fun pause() = PlayerLib.setPropertyBoolean("pause", true)

  fun unpause() = PlayerLib.setPropertyBoolean("pause", false)

  fun pauseUnpause() = PlayerLib.command("cycle", "pause")

  fun seekBy(seconds: Int) = PlayerLib.command("seek", seconds.toString(), "relative+exact")

  fun seekTo(seconds: Float) = PlayerLib.command("seek", seconds.toString(), "absolute+exact")

  // Opening a sheet hides the controls and closes any panel; closing it brings the controls back.
  fun showSheet(sheet: Sheets) {
    sheetShown.value = sheet
    if (sheet == Sheets.None) {
      showControls()
    } else {
      hideControls()
      panelShown.value = Panels.None
    }
  }

  fun showPanel(panel: Panels) {
    panelShown.value = panel
    if (panel == Panels.None) {
      showControls()
    } else {
      hideControls()
      sheetShown.value = Sheets.None
    }
  }

  // Fit shows the whole picture, Crop fills the screen with it, Stretch fills it out of shape; any crop
  // and custom ratio go.
  fun changeVideoAspect(aspect: VideoAspect, showUpdate: Boolean) {
    if (VideoCrop.isApplied) {
      PlayerLib.command("vf", "remove", "@mpe_crop")
      VideoCrop.isApplied = false
    }
    PlayerLib.setPropertyDouble("panscan", if (aspect == VideoAspect.Crop) 1.0 else 0.0)
    PlayerLib.setPropertyString("keepaspect", if (aspect == VideoAspect.Stretch) "no" else "yes")
    PlayerLib.setPropertyString("video-aspect-override", "-1")
    videoAspect.value = aspect
    customAspectRatio.value = -1.0
    if (showUpdate) flashText((host as PlayerActivity).getString(aspect.titleRes))
  }

  // The picture shown at [ratio] (width by height), whole.
  fun setCustomAspectRatio(ratio: Double) {
    PlayerLib.setPropertyDouble("panscan", 0.0)
    PlayerLib.setPropertyString("keepaspect", "yes")
    PlayerLib.setPropertyDouble("video-aspect-override", ratio)
    customAspectRatio.value = ratio
  }

  // Cuts away the black bars that mpv's crop detection finds in the frames that play.
  fun cropBlackBars() {
    viewModelScope.launch {
      val crop = VideoCrop.detectAndApply(3000)
      if (crop == null) showToast("未检测到黑边") else flashText(crop)
    }
  }

  // An end of the A-B loop at the position playing now; clearing takes both away.
  fun setAbLoop(a: Boolean) {
    val position = PlayerLib.getPropertyDouble("time-pos") ?: return
    PlayerLib.setPropertyDouble(if (a) "ab-loop-a" else "ab-loop-b", position)
    (if (a) abLoopA else abLoopB).value = position.toFloat()
  }

  fun clearAbLoop() {
    PlayerLib.setPropertyString("ab-loop-a", "no")
    PlayerLib.setPropertyString("ab-loop-b", "no")
    abLoopA.value = null
    abLoopB.value = null
  }

  // Records a GIF of [durationSec] seconds from here, unless one is being recorded.
  fun startGifRecording(durationSec: Int) {
    if (gifJob?.isActive == true) return
    gifJob = viewModelScope.launch { recordGif(durationSec) }
  }

  // A short text in the middle of the screen, for a moment.
  private fun flashText(text: String) {
    val update = PlayerUpdates.ShowText(text)
    playerUpdate.value = update
    viewModelScope.launch {
      delay(1500)
      if (playerUpdate.value == update) playerUpdate.value = PlayerUpdates.None
    }
  }

  fun prev() = host.playPrevious()

  fun next() = host.playNext()

  // The playlist as its sheet lists it, with the index playing now.
  fun refreshPlaylistItems() {
    val activity = host as? PlayerActivity ?: return
    playlistItems.value = activity.playlist.mapIndexed { index, uri ->
      PlaylistItem(index, activity.playlistTitles.getOrNull(index) ?: uri.displayName())
    }
    playlistIndex.value = activity.playlistIndex
    hasPrevious.value = activity.previousIndex() != null
    hasNext.value = activity.nextIndex() != null
  }

  fun showToast(message: String) {
    Toast.makeText(host as PlayerActivity, message, Toast.LENGTH_SHORT).show()
  }

  // A double tap on one side does what the gesture settings say; with None, mpv's own binding for the
  // double click runs (input.conf), through [onMpvDoubleClick].
  fun handleDoubleTap(forward: Boolean, onMpvDoubleClick: () -> Unit) {
    val action =
      if (forward) gesturePreferences.rightDoubleTapGesture.get() else gesturePreferences.leftDoubleTapGesture.get()
    when (action) {
      GestureAction.Seek -> doubleTapSeek(forward)
      GestureAction.PlayPause -> pauseUnpause()
      GestureAction.Switch -> if (forward) next() else prev()
      GestureAction.None -> onMpvDoubleClick()
    }
  }

  // A media key (previous, play, next) does what the gesture settings say for it: Seek goes by the double
  // tap's step. Other keys are left to the system.
  fun handleMediaKey(keyCode: Int): Boolean {
    val (action, forward) = when (keyCode) {
      KeyEvent.KEYCODE_MEDIA_PREVIOUS -> gesturePreferences.mediaPreviousGesture.get() to false
      KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE -> gesturePreferences.mediaPlayGesture.get() to true
      KeyEvent.KEYCODE_MEDIA_NEXT -> gesturePreferences.mediaNextGesture.get() to true
      else -> return false
    }
    val step = gesturePreferences.doubleTapToSeekDuration.get()
    when (action) {
      GestureAction.Seek -> seekBy(if (forward) step else -step)
      GestureAction.PlayPause -> pauseUnpause()
      GestureAction.Switch -> if (forward) next() else prev()
      GestureAction.None -> Unit
    }
    return true
  }

  // Taps in a row on one side add up (10, 20, 30 s...); a tap on the other side starts a new run. The
  // run ends 800 ms after its last tap.
  private fun doubleTapSeek(forward: Boolean) {
    val step = gesturePreferences.doubleTapToSeekDuration.get()
    val amount = doubleTapSeekAmount.value
    val sameSide = if (forward) amount > 0 else amount < 0
    doubleTapSeekAmount.value = (if (sameSide) amount else 0) + if (forward) step else -step
    seekBy(if (forward) step else -step)
    seekText.value = prettyTime(PlayerLib.getPropertyDouble("time-pos")?.toInt() ?: 0)
    doubleTapJob?.cancel()
    doubleTapJob = viewModelScope.launch {
      delay(800)
      doubleTapSeekAmount.value = 0
      seekText.value = null
    }
  }

  // Playback runs at the hold speed while the screen is held, then at the speed it had.
  fun startMultipleSpeed(): Float {
    val speed = PlayerLib.getPropertyDouble("speed")?.toFloat() ?: 1f
    PlayerLib.setPropertyFloat("speed", playerPreferences.holdForMultipleSpeed.get())
    if (playerPreferences.showDynamicSpeedOverlay.get()) playerUpdate.value = PlayerUpdates.MultipleSpeed
    return speed
  }

  fun endMultipleSpeed(speed: Float) {
    PlayerLib.setPropertyFloat("speed", speed)
    playerUpdate.value = PlayerUpdates.None
  }
}

// The last segment of a uri's path, as a file's name shows in a list.
internal fun Uri.displayName(): String = lastPathSegment?.substringAfterLast('/') ?: toString()
