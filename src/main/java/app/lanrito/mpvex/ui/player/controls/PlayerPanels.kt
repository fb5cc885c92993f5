/*
 * Builds the layers the player draws over the video: the controls overlay with its title bar,
 * centre buttons, button rows and seekbar; the sheet picked by the view model's sheetShown; and
 * the panel picked by panelShown. PlayerControlsContent takes most of its state as parameters and
 * reads a few values itself from PlayerLib property flows, preferences and view-model flows.
 * Seeks, track choices and zoom go back through the view model or direct PlayerLib calls. The
 * seekbar keeps its own drag value and seeks only on release, while the shared isSeeking flag
 * tells the caller that a drag is in progress. PlayerSheets and PlayerPanels each render at most
 * one child for the current enum value, and each child gets a dismiss lambda that sets that value
 * back to None.
 */
package app.lanrito.mpvex.ui.player.controls

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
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
import app.lanrito.mpvex.ui.player.decoderOf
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
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableFloatStateOf
import app.lanrito.mpvex.preferences.DecoderPreferences
import app.lanrito.mpvex.preferences.SubtitlesPreferences
import app.lanrito.mpvex.ui.player.VideoFiltersLambda
import app.lanrito.mpvex.ui.player.addAudio
import app.lanrito.mpvex.ui.player.controls.components.panels.AudioDelayPanel
import app.lanrito.mpvex.ui.player.controls.components.panels.SubtitleDelayPanel
import app.lanrito.mpvex.ui.player.controls.components.panels.SubtitleSettingsPanel
import app.lanrito.mpvex.ui.player.controls.components.panels.VideoFiltersPanel
import app.lanrito.mpvex.ui.player.controls.components.sheets.AspectRatioSheet
import app.lanrito.mpvex.ui.player.controls.components.sheets.AudioTracksSheet
import app.lanrito.mpvex.ui.player.controls.components.sheets.ChaptersSheet
import app.lanrito.mpvex.ui.player.controls.components.sheets.DecodersSheet
import app.lanrito.mpvex.ui.player.controls.components.sheets.FrameNavigationSheet
import app.lanrito.mpvex.ui.player.controls.components.sheets.GifRecordSheet
import app.lanrito.mpvex.ui.player.controls.components.sheets.MoreSheet
import app.lanrito.mpvex.ui.player.controls.components.sheets.PlaybackSpeedSheet
import app.lanrito.mpvex.ui.player.controls.components.sheets.PlaylistSheet
import app.lanrito.mpvex.ui.player.controls.components.sheets.SubtitlesSheet
import app.lanrito.mpvex.ui.player.controls.components.sheets.VideoZoomSheet
import app.lanrito.mpvex.ui.player.controls.components.sheets.syncVideoZoom
import org.koin.compose.koinInject

/**
 * What shows over the video: the title bar, play and pause with the seek buttons, the seekbar with its
 * timers and the rows of buttons the appearance settings place (landscape: top left and right, bottom left and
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
  topLeftButtons: List<PlayerButton>,
) {
  // Null outside a PlayerActivity, in which case the system-bar effect below returns without doing
  // anything.
  val activity = LocalContext.current as? PlayerActivity
  val view = LocalView.current
  // Orientation picks the button lists. Landscape uses the four corner lists; portrait uses only
  // the portrait top-right and bottom-right lists. The seekbar sits above the bottom row in
  // portrait and below it in landscape.
  val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
  // These come straight from PlayerLib property flows, so they can be null before mpv reports
  // them. The title then falls back to an empty string.
  val mediaTitle by PlayerLib.propString["media-title"].collectAsState()
  val cacheSpeed by PlayerLib.propInt["cache-speed"].collectAsState()
  val seekbarStyle by appearancePreferences.seekbarStyle.collectAsState()
  val showLoadingCircle by playerPreferences.showLoadingCircle.collectAsState()
  val showFloatingSwitcher by playerPreferences.showFloatingSwitcher.collectAsState()
  val reduceMotion by playerPreferences.reduceMotion.collectAsState()
  val seekBarShown by viewModel.seekBarShown.collectAsState()
  val playerUpdate by viewModel.playerUpdate.collectAsState()
  val hasPrevious by viewModel.hasPrevious.collectAsState()
  val hasNext by viewModel.hasNext.collectAsState()
  val playlistItems by viewModel.playlistItems.collectAsState()
  // A pair of flags for the position and duration timers. Clicking one timer flips only its own
  // half, and SeekbarRow decides what an inverted timer shows.
  var timersInverted by remember { mutableStateOf(false to false) }
  // Where the seekbar is dragged to, until it is let go.
  var seekValue by remember { mutableStateOf<Float?>(null) }

  // The system bars show with the controls, as the display settings say.
  LaunchedEffect(controlsShown, showSystemStatusBar, showSystemNavigationBar) {
    // The effect reruns whenever one of its keys changes. Hiding the controls hides both bars, and
    // a bar shows only when the controls are shown and its own setting is on.
    val window = activity?.window ?: return@LaunchedEffect
    val insets = WindowCompat.getInsetsController(window, view)
    if (controlsShown && showSystemStatusBar) insets.show(WindowInsetsCompat.Type.statusBars()) else insets.hide(WindowInsetsCompat.Type.statusBars())
    if (controlsShown && showSystemNavigationBar) insets.show(WindowInsetsCompat.Type.navigationBars()) else insets.hide(WindowInsetsCompat.Type.navigationBars())
  }

  // Defined once so the landscape, portrait and swipe-only placements share seekValue and the same
  // callbacks. During a drag the bar follows seekValue instead of the playing position, and
  // isSeeking is true. On release it seeks once to the last value and falls back to
  // precisePosition; if seekValue is still null, no seek happens. The A-B loop points are passed
  // as bufferStart and bufferEnd.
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
  // Draws each button of a list in order. The decoder label uses stableHwDec, and previous and
  // next use the playlist flags read above.
  val buttons = @Composable { list: List<PlayerButton> ->
    list.forEach { PlayerButtonItem(it, viewModel, stableHwDec, hasPrevious, hasNext, onOpenSheet, onDislike) }
  }

  Box(Modifier.fillMaxSize()) {
    // When locked, the only control is the lock button, and only while controlsShown is true. A
    // tap must show the controls first; tapping the button then unlocks them.
    if (areControlsLocked) {
      AnimatedVisibility(controlsShown, Modifier.align(Alignment.TopStart).padding(spacing.medium)) {
        ControlsButton(Icons.Default.Lock, onClick = viewModel::unlockControls)
      }
    } else {
      // With reduced animations the controls come and go at once.
      AnimatedVisibility(
        controlsShown,
        enter = if (reduceMotion) EnterTransition.None else fadeIn(playerControlsEnterAnimationSpec()),
        exit = if (reduceMotion) ExitTransition.None else fadeOut(playerControlsExitAnimationSpec()),
      ) {
        // With topControlsGradientAlpha 1 the shade is black at 0.6 alpha. The gradient darkens
        // only the top and bottom, because its two middle stops are transparent.
        val shade = Color.Black.copy(alpha = topControlsGradientAlpha * 0.6f)
        Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(shade, Color.Transparent, Color.Transparent, shade)))) {
          Row(
            Modifier.align(Alignment.TopCenter).fillMaxWidth().padding(spacing.smaller),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall),
          ) {
            ControlsButton(Icons.AutoMirrored.Default.ArrowBack, onClick = onBackPress)
            if (landscape) buttons(topLeftButtons)
            // weight(1f) gives the title column the space between the buttons, so a long title is
            // cut with an ellipsis instead of pushing the buttons off screen.
            Column(Modifier.weight(1f).padding(horizontal = spacing.smaller)) {
              Text(mediaTitle.orEmpty(), color = controlColor, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleMedium)
              // A chapter line appears only when currentChapterIndex is set and lies within
              // chapters, since getOrNull skips an out-of-range index. Tapping the line opens the
              // chapters sheet.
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
            // The playlist button shows when the playlist mode setting is on or when there are at
            // least two playlist items.
            if (playlistModeSetting || playlistItems.size > 1) {
              ControlsButton(
                Icons.AutoMirrored.Default.PlaylistPlay,
                onClick = { onOpenSheet(Sheets.Playlist) },
                modifier = Modifier.semantics { contentDescription = "播放列表" },
              )
            }
            // When the controls are unlocked, this button always sits in the top row and locks
            // them.
            ControlsButton(Icons.Default.LockOpen, onClick = viewModel::lockControls)
            buttons(if (landscape) topRightButtons else portraitTopRightButtons)
          }
          Row(
            Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(spacing.large),
          ) {
            // Fixed steps of -10 and 10 are passed to seekBy; no setting changes them.
            CenterSeekButton(isForward = false) { viewModel.seekBy(-10) }
            PlayPauseButton(paused == true, viewModel)
            CenterSeekButton(isForward = true) { viewModel.seekBy(10) }
          }
          Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(spacing.smaller)) {
            // The floating switcher needs its setting on and an item before or after the current
            // one.
            AnimatedVisibility(showFloatingSwitcher && (hasPrevious || hasNext), Modifier.align(Alignment.End)) {
              FloatingPlaylistSwitcher(hasPrevious, viewModel, hasNext)
            }
            if (!landscape) seekbar(Modifier.fillMaxWidth())
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall)) {
              if (landscape) buttons(bottomLeftButtons)
              Spacer(Modifier.weight(1f))
              // The speed label appears only when stableSpeed is set and not exactly 1. For
              // example, 1.5 shows "1.5x", and tapping the label opens the speed sheet.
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
        // With the controls hidden, a horizontal swipe sets seekBarShown, so this lone seekbar
        // appears. It shares seekValue, so dragging it also seeks on release.
        seekbar(Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(spacing.smaller))
      }
    }
    // This sits outside both the lock check and the controls' visibility, so it shows while the
    // player waits for cache even with the controls hidden, if the setting allows. A null cache
    // speed passes null to the indicator.
    if (pausedForCache == true && showLoadingCircle) {
      Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator(color = controlColor)
        NetworkSpeedIndicator(cacheSpeed?.toLong())
      }
    }
    // Also outside the lock check; playbackSpeed is what the hold-speed update displays.
    PlayerUpdate(playerUpdate, playbackSpeed, Modifier.align(Alignment.TopCenter).padding(top = 72.dp))
  }
}

/**
 * The click first runs the feedback from LocalPlayerButtonsClickEvent, then toggles playback. The
 * caller passes paused == true, so an unknown state shows the pause icon.
 */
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
      // The content description follows the state: the play string when paused, otherwise the
      // playing string.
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
  // Each PlayerButton value maps to one control; the last branch draws nothing for its two values.
  when (button) {
    // Previous and next are disabled when there is no playlist item in that direction.
    PlayerButton.PREVIOUS -> ControlsButton(Icons.Default.SkipPrevious, onClick = viewModel::prev, enabled = hasPrevious)
    PlayerButton.NEXT -> ControlsButton(Icons.Default.SkipNext, onClick = viewModel::next, enabled = hasNext)
    // The decoder button is a text chip showing the title of decoderOf(hwDec); it opens the
    // decoder sheet.
    PlayerButton.DECODER -> Text(
      decoderOf(hwDec).title,
      Modifier.clip(CircleShape).background(PlayerControlGlassFill).clickable { onOpenSheet(Sheets.Decoders) }.padding(10.dp),
      color = controlColor,
      style = MaterialTheme.typography.labelLarge,
    )
    // The sheet buttons from here down carry fixed content-description strings for accessibility.
    PlayerButton.AUDIO_TRACK -> ControlsButton(Icons.Default.Audiotrack, onClick = { onOpenSheet(Sheets.AudioTracks) }, modifier = Modifier.semantics { contentDescription = "音轨" })
    PlayerButton.SUBTITLES -> ControlsButton(Icons.Default.Subtitles, onClick = { onOpenSheet(Sheets.SubtitleTracks) }, modifier = Modifier.semantics { contentDescription = "字幕" })
    PlayerButton.MORE_OPTIONS -> ControlsButton(Icons.Default.MoreVert, onClick = { onOpenSheet(Sheets.More) }, modifier = Modifier.semantics { contentDescription = "更多" })
    PlayerButton.FRAME_NAVIGATION -> ControlsButton(Icons.Default.ViewCarousel, onClick = { onOpenSheet(Sheets.FrameNavigation) }, modifier = Modifier.semantics { contentDescription = "逐帧" })
    PlayerButton.VIDEO_ZOOM -> ControlsButton(Icons.Default.ZoomIn, onClick = { onOpenSheet(Sheets.VideoZoom) }, modifier = Modifier.semantics { contentDescription = "缩放" })
    PlayerButton.ASPECT_RATIO -> ControlsButton(Icons.Default.AspectRatio, onClick = { onOpenSheet(Sheets.AspectRatios) }, modifier = Modifier.semantics { contentDescription = "画面比例" })
    // Screen rotation calls the host directly instead of opening a sheet.
    PlayerButton.SCREEN_ROTATION -> ControlsButton(Icons.Default.ScreenRotation, onClick = { viewModel.host.rotateScreen() })
    PlayerButton.DISLIKE -> {
      // Both values come from DislikePlayerActions' flows, not from this button's own state.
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
  // PlayerUpdates.None draws nothing, which is how the gesture handler clears the update after a
  // swipe.
  if (update == PlayerUpdates.None) return
  Row(
    modifier.clip(MaterialTheme.shapes.medium).background(PlayerControlGlassFill).padding(horizontal = 16.dp, vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // ShowText shows its value. HorizontalSeek puts the time above the bracketed delta. Any other
    // update shows the speed, falling back to 1, so 2f reads "2.0x". Only MultipleSpeed adds the
    // fast-forward icon.
    val text = when (update) {
      is PlayerUpdates.ShowText -> update.value
      is PlayerUpdates.HorizontalSeek -> "${update.currentTime}\n[${update.seekDelta}]"
      else -> "${speed ?: 1f}x"
    }
    Text(text, color = controlColor, style = MaterialTheme.typography.titleMedium)
    if (update == PlayerUpdates.MultipleSpeed) Icon(Icons.Default.FastForward, null, tint = controlColor)
  }
}

/**
 * The sheet the player shows over the lower part of the video, with what it sets through PlayerLib:
 * speed, subtitle and audio tracks (a file added through the picker), chapters, decoder, more settings,
 * zoom, aspect, playlist, frame steps with the A-B loop, and GIF recording.
 */
@Composable
fun PlayerSheets(viewModel: PlayerViewModel) {
  // Only one sheet renders at a time, picked by sheetShown.
  val sheet by viewModel.sheetShown.collectAsState()
  val playerPreferences = koinInject<PlayerPreferences>()
  val activity = LocalContext.current as? PlayerActivity
  // Both callbacks are remembered per view model. The wrappers below discard their results with
  // let {}, so the lambdas return Unit.
  val openSheet = remember(viewModel) { PlayerSheetsViewModelCallbacks(viewModel, 3) }
  val openPanel = remember(viewModel) { PlayerSheetsViewModelCallbacks(viewModel, 4) }
  val onOpenSheet = { sheet: Sheets -> openSheet(sheet).let {} }
  val onOpenPanel = { panel: Panels -> openPanel(panel).let {} }
  // Dismissing any sheet opens Sheets.None through the same callback.
  val onDismiss = { onOpenSheet(Sheets.None) }
  // The activity resolves the picked file to a path, and sub-add with select makes it the active
  // subtitle. A cancelled pick or an unresolved uri adds nothing.
  val subtitlePicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
    uri?.let { activity?.resolveUri(it) }?.let { PlayerLib.command("sub-add", it, "select") }
  }
  // A picked audio file goes to addAudio, which adds it on the IO dispatcher. A cancelled pick
  // passes null and does nothing.
  val audioPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> uri?.let(viewModel::addAudio) }
  when (sheet) {
    Sheets.PlaybackSpeed -> {
      val speed by PlayerLib.propFloat["speed"].collectAsState()
      // The sheet shows a speed of 1 while the property is still unknown.
      PlaybackSpeedSheet(speed ?: 1f, playerPreferences, onDismiss)
    }
    Sheets.SubtitleTracks -> {
      val tracks by viewModel.subtitleTracks.collectAsState()
      // Picking a track sets sid to its id; a null choice sets sid to "no", which turns subtitles
      // off in mpv.
      SubtitlesSheet(tracks, { PlayerLib.setPropertyString("sid", it?.toString() ?: "no") }, { PlayerSheetsLauncherCallbacks(subtitlePicker, 0).invoke() }, onOpenPanel, onDismiss)
    }
    Sheets.AudioTracks -> {
      val tracks by viewModel.audioTracks.collectAsState()
      // Picking a track sets aid to its id; the add action opens the audio picker.
      AudioTracksSheet(tracks, { PlayerLib.setPropertyInt("aid", it) }, { PlayerSheetsLauncherCallbacks(audioPicker, 0).invoke() }, onOpenPanel, onDismiss)
    }
    Sheets.Chapters -> {
      val chapters by viewModel.chapters.collectAsState()
      // mpv's chapter property gives the index of the current chapter for the sheet to mark.
      val current by PlayerLib.propInt["chapter"].collectAsState()
      ChaptersSheet(chapters, current, { PlayerSheetsViewModelCallbacks(viewModel, 2).invoke(it) }, onDismiss)
    }
    Sheets.Decoders -> {
      val hwdec by PlayerLib.propString["hwdec"].collectAsState()
      // The sheet gets the decoder entry that matches the current hwdec string.
      DecodersSheet(decoderOf(hwdec), { VideoFiltersLambda(4).invoke(it) }, onDismiss)
    }
    Sheets.More -> MoreSheet(playerPreferences, onOpenSheet, onOpenPanel, onDismiss)
    Sheets.VideoZoom -> {
      // zoom starts at 0 each time this sheet opens, and syncVideoZoom is given the current value
      // and a setter for it. setZoom updates both the local state and mpv's video-zoom, and the
      // reset action sets 0.
      var zoom by remember { mutableFloatStateOf(0f) }
      LaunchedEffect(Unit) { syncVideoZoom(zoom) { zoom = it } }
      val setZoom = { value: Float ->
        zoom = value
        PlayerLib.setPropertyFloat("video-zoom", value)
      }
      VideoZoomSheet(zoom, setZoom, onDismiss, { setZoom(0f) })
    }
    Sheets.AspectRatios -> AspectRatioSheet(viewModel, playerPreferences, onDismiss)
    Sheets.Playlist -> PlaylistSheet(viewModel, onDismiss)
    Sheets.FrameNavigation -> FrameNavigationSheet(viewModel, onDismiss)
    Sheets.GifRecord -> {
      val progress by viewModel.gifProgress.collectAsState()
      val width by playerPreferences.gifWidth.collectAsState()
      // The cancel action cancels gifJob if one exists; with no job it does nothing.
      GifRecordSheet(width, progress, viewModel::startGifRecording, { PlayerSheetsPreferencesCallbacks(playerPreferences, 0).invoke(it) }, { viewModel.gifJob?.cancel() }, onDismiss)
    }
    // Casting is the DLNA sheet's.
    Sheets.Cast, Sheets.None -> Unit
  }
}

// The side panel the player shows: the subtitles' style or sync, the sound's sync, or the video filters.
@Composable
fun PlayerPanels(viewModel: PlayerViewModel) {
  // Only the panel matching panelShown renders, and dismissing sets panelShown back to None
  // through showPanel.
  val panel by viewModel.panelShown.collectAsState()
  val onDismiss = { viewModel.showPanel(Panels.None) }
  when (panel) {
    // The subtitle settings panel and the video filters panel get their preferences from Koin at
    // this point.
    Panels.SubtitleSettings -> SubtitleSettingsPanel(koinInject<SubtitlesPreferences>(), onDismiss)
    Panels.SubtitleDelay -> SubtitleDelayPanel(onDismiss)
    Panels.AudioDelay -> AudioDelayPanel(onDismiss)
    Panels.VideoFilters -> VideoFiltersPanel(koinInject<DecoderPreferences>(), onDismiss)
    Panels.None -> Unit
  }
}
