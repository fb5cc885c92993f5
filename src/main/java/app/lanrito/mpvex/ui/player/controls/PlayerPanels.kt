package app.lanrito.mpvex.ui.player.controls

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.ScreenRotation
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material.icons.filled.ViewCarousel
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.cineisle.player.R
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.AudioPreferences
import app.lanrito.mpvex.preferences.PlayerButton
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.ui.player.DislikeControlsButton
import app.lanrito.mpvex.ui.player.DislikePlayerActions
import app.lanrito.mpvex.ui.player.FloatingPlaylistSwitcher
import app.lanrito.mpvex.ui.player.Panels
import app.lanrito.mpvex.ui.player.PlayerActivity
import app.lanrito.mpvex.ui.player.PlayerUpdates
import app.lanrito.mpvex.ui.player.PlayerViewModel
import app.lanrito.mpvex.ui.player.Sheets
import app.lanrito.mpvex.ui.player.controls.components.Chapter
import app.lanrito.mpvex.ui.player.controls.components.ControlsButton
import app.lanrito.mpvex.ui.player.controls.components.NetworkSpeedIndicator
import app.lanrito.mpvex.ui.player.controls.components.PlayerControlGlassFill
import app.lanrito.mpvex.ui.player.controls.components.SeekbarRow
import app.lanrito.mpvex.ui.player.engine.PlayerLib
import app.lanrito.mpvex.ui.theme.Spacing
import app.lanrito.mpvex.ui.theme.controlColor
import kotlinx.collections.immutable.ImmutableList

/**
 * What shows over the video: the title bar, play and pause with the seek buttons, the seekbar with its
 * timers and the rows of buttons the appearance settings place (landscape: top right, bottom left and
 * right; portrait: the top shortcuts and the bottom row). Locked controls show only the unlock button.
 * The loading circle and the player's short updates show whether the controls do or not.
 */
@Composable
fun PlayerControlsContent(
  viewModel: PlayerViewModel,
  playerPreferences: PlayerPreferences,
  onOpenPanel: (Panels) -> Unit,
  onOpenSheet: (Sheets) -> Unit,
  topControlsGradientAlpha: Float,
  spacing: Spacing,
  audioPreferences: AudioPreferences,
  showSystemStatusBar: Boolean,
  playlistModeSetting: Boolean,
  controlsShown: Boolean,
  areControlsLocked: Boolean,
  isUserTyping: MutableState<Boolean>,
  pausedForCache: Boolean?,
  resetControlsTime: MutableState<Long>,
  hidePlayerButtonsBackground: Boolean,
  paused: Boolean?,
  showSystemNavigationBar: Boolean,
  appearancePreferences: AppearancePreferences,
  precisePosition: Float,
  preciseDuration: Float,
  duration: Int?,
  chapters: ImmutableList<Chapter>,
  abLoopA: Float?,
  abLoopB: Float?,
  isSeeking: MutableState<Boolean>,
  onBackPress: () -> Unit,
  portraitTopRightButtons: List<PlayerButton>,
  onDislike: () -> Unit,
  currentChapterIndex: Int?,
  stableHwDec: String?,
  stableSpeed: Float?,
  playbackSpeed: Float?,
  topRightButtons: List<PlayerButton>,
  portraitBottomRightButtons: List<PlayerButton>,
  bottomRightButtons: List<PlayerButton>,
  bottomLeftButtons: List<PlayerButton>,
) {
  val activity = LocalContext.current as? PlayerActivity
  val view = LocalView.current
  val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
  val mediaTitle by PlayerLib.propString["media-title"].collectAsState()
  val cacheSpeed by PlayerLib.propInt["cache-speed"].collectAsState()
  val seekbarStyle by appearancePreferences.seekbarStyle.collectAsState()
  val showLoadingCircle by playerPreferences.showLoadingCircle.collectAsState()
  val showFloatingSwitcher by playerPreferences.showFloatingSwitcher.collectAsState()
  val seekBarShown by viewModel.seekBarShown.collectAsState()
  val playerUpdate by viewModel.playerUpdate.collectAsState()
  val hasPrevious by viewModel.hasPrevious.collectAsState()
  val hasNext by viewModel.hasNext.collectAsState()
  val playlistItems by viewModel.playlistItems.collectAsState()
  var timersInverted by remember { mutableStateOf(false to false) }
  // Where the seekbar is dragged to, until it is let go.
  var seekValue by remember { mutableStateOf<Float?>(null) }

  // The system bars show with the controls, as the display settings say.
  LaunchedEffect(controlsShown, showSystemStatusBar, showSystemNavigationBar) {
    val window = activity?.window ?: return@LaunchedEffect
    val insets = WindowCompat.getInsetsController(window, view)
    if (controlsShown && showSystemStatusBar) insets.show(WindowInsetsCompat.Type.statusBars()) else insets.hide(WindowInsetsCompat.Type.statusBars())
    if (controlsShown && showSystemNavigationBar) insets.show(WindowInsetsCompat.Type.navigationBars()) else insets.hide(WindowInsetsCompat.Type.navigationBars())
  }

  val seekbar = @Composable { modifier: Modifier ->
    SeekbarRow(
      value = seekValue ?: precisePosition,
      duration = preciseDuration,
      onValueChange = {
        seekValue = it
        isSeeking.value = true
      },
      onValueChangeFinished = {
        seekValue?.let(viewModel::seekTo)
        seekValue = null
        isSeeking.value = false
      },
      timersInverted = timersInverted,
      onPositionClick = { timersInverted = !timersInverted.first to timersInverted.second },
      onDurationClick = { timersInverted = timersInverted.first to !timersInverted.second },
      chapters = chapters,
      isPaused = paused == true,
      seekbarStyle = seekbarStyle,
      bufferStart = abLoopA,
      bufferEnd = abLoopB,
      modifier = modifier,
    )
  }
  val buttons = @Composable { list: List<PlayerButton> ->
    list.forEach { PlayerButtonItem(it, viewModel, stableHwDec, hasPrevious, hasNext, onOpenSheet, onDislike) }
  }

  Box(Modifier.fillMaxSize()) {
    if (areControlsLocked) {
      AnimatedVisibility(controlsShown, Modifier.align(Alignment.TopStart).padding(spacing.medium)) {
        ControlsButton(Icons.Default.Lock, onClick = viewModel::unlockControls)
      }
    } else {
      AnimatedVisibility(
        controlsShown,
        enter = fadeIn(playerControlsEnterAnimationSpec()),
        exit = fadeOut(playerControlsExitAnimationSpec()),
      ) {
        val shade = Color.Black.copy(alpha = topControlsGradientAlpha * 0.6f)
        Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(shade, Color.Transparent, Color.Transparent, shade)))) {
          Row(
            Modifier.align(Alignment.TopCenter).fillMaxWidth().padding(spacing.smaller),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall),
          ) {
            ControlsButton(Icons.AutoMirrored.Default.ArrowBack, onClick = onBackPress)
            Column(Modifier.weight(1f).padding(horizontal = spacing.smaller)) {
              Text(mediaTitle.orEmpty(), color = controlColor, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleMedium)
              currentChapterIndex?.let { chapters.getOrNull(it) }?.let { chapter ->
                Text(
                  chapter.name,
                  Modifier.clickable { onOpenSheet(Sheets.Chapters) },
                  color = controlColor.copy(alpha = 0.8f),
                  maxLines = 1,
                  style = MaterialTheme.typography.labelMedium,
                )
              }
            }
            if (playlistModeSetting || playlistItems.size > 1) {
              ControlsButton(
                Icons.AutoMirrored.Default.PlaylistPlay,
                onClick = { onOpenSheet(Sheets.Playlist) },
                modifier = Modifier.semantics { contentDescription = "播放列表" },
              )
            }
            ControlsButton(Icons.Default.LockOpen, onClick = viewModel::lockControls)
            buttons(if (landscape) topRightButtons else portraitTopRightButtons)
          }
          Row(
            Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(spacing.large),
          ) {
            CenterSeekButton(isForward = false) { viewModel.seekBy(-10) }
            PlayPauseButton(paused == true, viewModel)
            CenterSeekButton(isForward = true) { viewModel.seekBy(10) }
          }
          Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(spacing.smaller)) {
            AnimatedVisibility(showFloatingSwitcher && (hasPrevious || hasNext), Modifier.align(Alignment.End)) {
              FloatingPlaylistSwitcher(hasPrevious, viewModel, hasNext)
            }
            if (!landscape) seekbar(Modifier.fillMaxWidth())
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall)) {
              if (landscape) buttons(bottomLeftButtons)
              Spacer(Modifier.weight(1f))
              stableSpeed?.takeIf { it != 1f }?.let { speed ->
                Text(
                  "${speed}x",
                  Modifier.clickable { onOpenSheet(Sheets.PlaybackSpeed) }.padding(spacing.smaller),
                  color = controlColor,
                  style = MaterialTheme.typography.labelLarge,
                )
              }
              buttons(if (landscape) bottomRightButtons else portraitBottomRightButtons)
            }
            if (landscape) seekbar(Modifier.fillMaxWidth())
          }
        }
      }
      // A swipe across the video shows the seekbar alone.
      if (!controlsShown && seekBarShown) {
        seekbar(Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(spacing.smaller))
      }
    }
    if (pausedForCache == true && showLoadingCircle) {
      Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator(color = controlColor)
        NetworkSpeedIndicator(cacheSpeed?.toLong())
      }
    }
    PlayerUpdate(playerUpdate, playbackSpeed, Modifier.align(Alignment.TopCenter).padding(top = 72.dp))
  }
}

@Composable
private fun PlayPauseButton(paused: Boolean, viewModel: PlayerViewModel) {
  val clickFeedback = LocalPlayerButtonsClickEvent.current
  Surface(
    modifier = Modifier.size(64.dp).clip(CircleShape).clickable {
      clickFeedback()
      viewModel.pauseUnpause()
    },
    shape = CircleShape,
    color = PlayerControlGlassFill,
    contentColor = controlColor,
  ) {
    Box(contentAlignment = Alignment.Center) {
      Icon(
        if (paused) Icons.Default.PlayArrow else Icons.Default.Pause,
        contentDescription = stringResource(if (paused) R.string.i18n_play else R.string.i18n_playing),
        modifier = Modifier.size(40.dp),
      )
    }
  }
}

// One button of a row: what it shows and what it opens or does.
@Composable
private fun PlayerButtonItem(
  button: PlayerButton,
  viewModel: PlayerViewModel,
  hwDec: String?,
  hasPrevious: Boolean,
  hasNext: Boolean,
  onOpenSheet: (Sheets) -> Unit,
  onDislike: () -> Unit,
) {
  when (button) {
    PlayerButton.PREVIOUS -> ControlsButton(Icons.Default.SkipPrevious, onClick = viewModel::prev, enabled = hasPrevious)
    PlayerButton.NEXT -> ControlsButton(Icons.Default.SkipNext, onClick = viewModel::next, enabled = hasNext)
    PlayerButton.DECODER -> Text(
      if (hwDec == null || hwDec == "no") "SW" else "HW",
      Modifier.clip(CircleShape).background(PlayerControlGlassFill).clickable { onOpenSheet(Sheets.Decoders) }.padding(10.dp),
      color = controlColor,
      style = MaterialTheme.typography.labelLarge,
    )
    PlayerButton.AUDIO_TRACK -> ControlsButton(Icons.Default.Audiotrack, onClick = { onOpenSheet(Sheets.AudioTracks) })
    PlayerButton.SUBTITLES -> ControlsButton(Icons.Default.Subtitles, onClick = { onOpenSheet(Sheets.SubtitleTracks) })
    PlayerButton.MORE_OPTIONS -> ControlsButton(Icons.Default.MoreVert, onClick = { onOpenSheet(Sheets.More) })
    PlayerButton.FRAME_NAVIGATION -> ControlsButton(Icons.Default.ViewCarousel, onClick = { onOpenSheet(Sheets.FrameNavigation) })
    PlayerButton.VIDEO_ZOOM -> ControlsButton(Icons.Default.ZoomIn, onClick = { onOpenSheet(Sheets.VideoZoom) })
    PlayerButton.ASPECT_RATIO -> ControlsButton(Icons.Default.AspectRatio, onClick = { onOpenSheet(Sheets.AspectRatios) })
    PlayerButton.SCREEN_ROTATION -> ControlsButton(Icons.Default.ScreenRotation, onClick = { viewModel.host.rotateScreen() })
    PlayerButton.DISLIKE -> {
      val marked by DislikePlayerActions.isMarked.collectAsState()
      val key by DislikePlayerActions.currentKey.collectAsState()
      // Long press marks or unmarks at once; the button fades for a video with no source to mark.
      DislikeControlsButton(
        true,
        onDislike,
        DislikePlayerActions::toggle,
        if (key == null) 0.5f else 1f,
        if (marked) MaterialTheme.colorScheme.error else controlColor,
        marked,
      )
    }
    // The favourite of an Emby item is the Emby player's button; NONE is never placed.
    PlayerButton.EMBY_FAVORITE, PlayerButton.NONE -> Unit
  }
}

// The short update in the middle of the screen: a text, a swipe's target, or the hold speed.
@Composable
private fun PlayerUpdate(update: PlayerUpdates, speed: Float?, modifier: Modifier) {
  if (update == PlayerUpdates.None) return
  Row(
    modifier.clip(MaterialTheme.shapes.medium).background(PlayerControlGlassFill).padding(horizontal = 16.dp, vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    val text = when (update) {
      is PlayerUpdates.ShowText -> update.value
      is PlayerUpdates.HorizontalSeek -> "${update.currentTime}\n[${update.seekDelta}]"
      else -> "${speed ?: 1f}x"
    }
    Text(text, color = controlColor, style = MaterialTheme.typography.titleMedium)
    if (update == PlayerUpdates.MultipleSpeed) Icon(Icons.Default.FastForward, null, tint = controlColor)
  }
}
