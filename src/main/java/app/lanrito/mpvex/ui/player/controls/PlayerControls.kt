/*
 * Builds the video player's control overlay by collecting state from the view model, from engine
 * properties looked up by name, and from injected preference stores, then passing it all to
 * PlayerControlsContent. On the way it parses the configured button rows, which are remembered per
 * layout and engine kind, and in portrait it splits them into shortcut and right-hand rows. It
 * also runs an auto-hide timer that restarts whenever a button click stamps resetControlsTime. It
 * mounts the gesture handler and double-tap ovals on one shared interaction source, and it drives
 * a dislike remark dialog and a one-shot toast. CenterSeekButton draws a circular rewind or
 * forward button whose look follows the same hide-background preference.
 */
package app.lanrito.mpvex.ui.player.controls

import android.widget.Toast
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.AudioPreferences
import app.lanrito.mpvex.preferences.PlayerButton
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.ui.player.DislikePlayerActions
import app.lanrito.mpvex.ui.player.DislikeRemarkDialog
import app.lanrito.mpvex.ui.player.PlayerViewModel
import app.lanrito.mpvex.ui.player.controls.components.PlayerControlGlassBorder
import app.lanrito.mpvex.ui.player.controls.components.PlayerControlGlassFill
import app.lanrito.mpvex.ui.player.engine.PlayerLib
import app.lanrito.mpvex.ui.player.engine.supportsButton
import app.lanrito.mpvex.ui.theme.LocalSpacing
import app.lanrito.mpvex.ui.theme.controlColor
import app.lanrito.mpvex.ui.theme.playerRippleConfiguration
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay
import org.koin.compose.koinInject

/**
 * Defaults to a no-op; PlayerControls provides a lambda that stamps the reset time and may fire
 * haptics, so buttons that call this restart the auto-hide countdown.
 */
val LocalPlayerButtonsClickEvent = staticCompositionLocalOf<() -> Unit> { {} }

/** Portrait buttons split off into the top shortcut row. */
val PORTRAIT_TOP_SHORTCUTS = setOf(
  PlayerButton.DECODER,
  PlayerButton.AUDIO_TRACK,
  PlayerButton.SUBTITLES,
  PlayerButton.EMBY_FAVORITE,
  PlayerButton.MORE_OPTIONS,
)

/** Portrait buttons moved to the end of the right column. */
val PORTRAIT_RIGHT_CLUSTER = setOf(
  PlayerButton.FRAME_NAVIGATION,
  PlayerButton.VIDEO_ZOOM,
  PlayerButton.ASPECT_RATIO,
  PlayerButton.SCREEN_ROTATION,
)

/**
 * Mostly gathers state and derives button lists; layout is delegated to PlayerControlsContent,
 * which receives the mutable isSeeking, isUserTyping and resetControlsTime holders so children can
 * write to them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerControls(
  viewModel: PlayerViewModel,
  onBackPress: () -> Unit,
) {
  val spacing = LocalSpacing.current
  val context = LocalContext.current

  val appearancePreferences = koinInject<AppearancePreferences>()
  val hidePlayerButtonsBackground by appearancePreferences.hidePlayerButtonsBackground.collectAsState()

  val playerPreferences = koinInject<PlayerPreferences>()
  val audioPreferences = koinInject<AudioPreferences>()
  val showSystemStatusBar by playerPreferences.showSystemStatusBar.collectAsState()
  val showSystemNavigationBar by playerPreferences.showSystemNavigationBar.collectAsState()
  val controlsInteractionSource = remember { MutableInteractionSource() }

  val controlsShown by viewModel.controlsShown.collectAsState()
  val areControlsLocked by viewModel.areControlsLocked.collectAsState()
  val seekBarShown by viewModel.seekBarShown.collectAsState()

  // Engine properties are exposed as flows indexed by property name; each collectAsState here
  // subscribes this composable to that property.
  val pausedForCache by PlayerLib.propBoolean["paused-for-cache"].collectAsState()
  val paused by PlayerLib.propBoolean["pause"].collectAsState()
  val duration by PlayerLib.propInt["duration"].collectAsState()
  val position by PlayerLib.propInt["time-pos"].collectAsState()
  val precisePosition by viewModel.precisePosition.collectAsState()
  val preciseDuration by viewModel.preciseDuration.collectAsState()
  val playbackSpeed by PlayerLib.propFloat["speed"].collectAsState()

  val doubleTapSeekAmount by viewModel.doubleTapSeekAmount.collectAsState()
  val showDoubleTapOvals by playerPreferences.showDoubleTapOvals.collectAsState()
  val showDoubleTapSeekTime by playerPreferences.showSeekTimeWhileSeeking.collectAsState()

  // Passed down as holders rather than values so the seek bar and buttons can set them; both are
  // keys of the auto-hide effect below.
  val isSeeking = remember { mutableStateOf(false) }
  val resetControlsTime = remember { mutableStateOf(0L) }

  val seekText by viewModel.seekText.collectAsState()
  val currentChapterIndex by PlayerLib.propInt["chapter"].collectAsState()
  val decoder by PlayerLib.propString["hwdec-current"].collectAsState()
  // The derived state notifies readers only when the decoder string actually changes.
  val stableHwDec by remember { derivedStateOf { decoder } }
  // Keyed on playbackSpeed, so a new derived state is created each time the speed changes.
  val stableSpeed by remember(playbackSpeed) { derivedStateOf { playbackSpeed } }
  val controlsShownTimeout by playerPreferences.playerTimeToDisappear.collectAsState()
  val chapters by viewModel.chapters.collectAsState(persistentListOf())
  val playlistModeSetting by playerPreferences.playlistMode.collectAsState()

  val hapticFeedback = LocalHapticFeedback.current
  val hapticFeedbackEnabled by playerPreferences.hapticFeedback.collectAsState()

  val abLoopA by viewModel.abLoopA.collectAsState()
  val abLoopB by viewModel.abLoopB.collectAsState()

  // Remembering the method references keeps the same function instances across recompositions
  // until viewModel changes.
  val onOpenSheet = remember(viewModel) { viewModel::showSheet }
  val onOpenPanel = remember(viewModel) { viewModel::showPanel }

  // Dislike remark dialog.
  var showDislikeRemarkDialog by remember { mutableStateOf(false) }
  val dislikeActions = DislikePlayerActions
  val isDislikeMarked by dislikeActions.isMarked.collectAsState()
  // Marks the dislike first, then opens the remark dialog so it can show the reason and marked
  // state.
  val onDislike = remember(viewModel) {
    {
      dislikeActions.onDislikePressed(viewModel)
      showDislikeRemarkDialog = true
    }
  }

  if (showDislikeRemarkDialog) {
    // Falls back to an empty reason when there is no current mark.
    val reason = dislikeActions._currentMark.value?.reason ?: ""
    // These callbacks are remembered only while the dialog is composed; closing and reopening the
    // dialog creates them again.
    val onDismissDislikeDialog = remember(viewModel) {
      {
        dislikeActions.dismiss(viewModel)
        showDislikeRemarkDialog = false
      }
    }
    val onSubmitDislikeRemark = remember(viewModel) {
      { remark: String ->
        dislikeActions.submit(viewModel, remark)
        showDislikeRemarkDialog = false
      }
    }
    DislikeRemarkDialog(reason, isDislikeMarked, onDismissDislikeDialog, onSubmitDislikeRemark)
  }

  // Setting the flow back to null makes the next recomposition see null and skip the toast block.
  val dislikeToast by dislikeActions.toast.collectAsState()
  dislikeToast?.let { message ->
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    // Display-once: clear so it doesn't replay on recomposition.
    dislikeActions._toast.value = null
  }

  val topLeftControls by appearancePreferences.topLeftControls.collectAsState()
  val topRightControls by appearancePreferences.topRightControls.collectAsState()
  val bottomRightControls by appearancePreferences.bottomRightControls.collectAsState()
  val bottomLeftControls by appearancePreferences.bottomLeftControls.collectAsState()
  val portraitBottomControls by appearancePreferences.portraitBottomControls.collectAsState()
  // Read directly rather than collected; it serves as a remember key so the rows are re-parsed
  // when the engine kind differs.
  val currentKind = PlayerLib.kind
  // A button already placed in an earlier row is skipped in the later ones.
  val (rawTop, rawBottomRight, rawBottomLeft, rawTopLeft) = remember(
    topRightControls,
    bottomRightControls,
    bottomLeftControls,
    topLeftControls,
    currentKind,
  ) {
    // One set is shared by all four parses, so the list order sets priority: top-right, then
    // bottom-right, then bottom-left, then top-left. Duplicates are dropped before the engine filter, so a button
    // claimed by an earlier row but unsupported by the engine is shown in no row.
    val usedButtons = LinkedHashSet<PlayerButton>()
    // For example, if SUBTITLES is listed in both the top-right and bottom-left settings, only the
    // top-right row keeps it.
    listOf(
      AppearancePreferences.parseButtons(topRightControls, usedButtons),
      AppearancePreferences.parseButtons(bottomRightControls, usedButtons),
      AppearancePreferences.parseButtons(bottomLeftControls, usedButtons),
      AppearancePreferences.parseButtons(topLeftControls, usedButtons),
    )
  }
  // Hide buttons the active engine doesn't support.
  val topRightButtons = rawTop.filter { currentKind.supportsButton(it) }
  // These engine filters sit outside remember and run again on every recomposition.
  val bottomRightButtons = rawBottomRight.filter { currentKind.supportsButton(it) }
  val bottomLeftButtons = rawBottomLeft.filter { currentKind.supportsButton(it) }
  val topLeftButtons = rawTopLeft.filter { currentKind.supportsButton(it) }

  // Uses a fresh set, so portrait parsing ignores which buttons the landscape rows claimed.
  // partition keeps the original order within each part, with shortcut-set buttons first.
  val (portraitTopRightButtons, portraitBottomRightRaw) = remember(portraitBottomControls) {
    AppearancePreferences.parseButtons(portraitBottomControls, LinkedHashSet())
      .partition { it in PORTRAIT_TOP_SHORTCUTS }
  }
  // Example: a remainder of [VIDEO_ZOOM, PREVIOUS, FRAME_NAVIGATION, NEXT] is reordered to
  // [PREVIOUS, NEXT, VIDEO_ZOOM, FRAME_NAVIGATION], then trimmed to [VIDEO_ZOOM, FRAME_NAVIGATION]
  // before the engine filter.
  val portraitBottomRightButtons = remember(portraitBottomRightRaw, currentKind) {
    portraitBottomRightRaw
      // The right-cluster buttons go last; Previous/Next are left out of this row.
      .let { parsed ->
        parsed.filterNot { it in PORTRAIT_RIGHT_CLUSTER } +
          parsed.filter { it in PORTRAIT_RIGHT_CLUSTER }
      }
      .filterNot { it == PlayerButton.PREVIOUS || it == PlayerButton.NEXT }
      .filter { currentKind.supportsButton(it) }
  }

  // Set by text inputs further down; while true, the auto-hide timer does not start.
  val isUserTyping = remember { mutableStateOf(false) }
  // Targets 0.8 only while controls are visible and unlocked, otherwise 0. It uses the 300 ms exit
  // spec in both directions and feeds the top gradient alpha.
  val transparentOverlayAlpha by animateFloatAsState(
    targetValue = if (controlsShown && !areControlsLocked) 0.8f else 0f,
    animationSpec = playerControlsExitAnimationSpec(),
    label = "controls_transparent_overlay",
  )
  // Hide the controls after the timeout unless something keeps them up.
  LaunchedEffect(
    controlsShown,
    paused,
    isSeeking.value,
    resetControlsTime.value,
    areControlsLocked,
    isUserTyping.value,
  ) {
    // Any key change cancels the running delay and relaunches, so each click or state change
    // restarts the full timeout. controlsShownTimeout is not a key, so a new value applies from
    // the next relaunch. Comparing with false means the timer only runs when pause reads false.
    if (controlsShown && paused == false && !isSeeking.value && !isUserTyping.value && !areControlsLocked) {
      // The value is treated as milliseconds; for example, 3000 hides the controls three seconds
      // after the last key change.
      delay(controlsShownTimeout.toLong())
      viewModel.hideControls()
    }
  }

  // The gesture handler and the double-tap ovals share controlsInteractionSource, so both see the
  // same press interactions.
  GestureHandler(
    viewModel = viewModel,
    interactionSource = controlsInteractionSource,
  )

  DoubleTapToSeekOvals(
    amount = doubleTapSeekAmount,
    text = seekText,
    showOvals = showDoubleTapOvals,
    showSeekTime = showDoubleTapSeekTime,
    shouldUseSmoothSeek = showDoubleTapSeekTime,
    interactionSource = controlsInteractionSource,
  )

  // Everything inside gets the player ripple, white content color and the click-event lambda
  // defined here.
  CompositionLocalProvider(
    LocalRippleConfiguration provides playerRippleConfiguration,
    LocalPlayerButtonsClickEvent provides remember(hapticFeedbackEnabled) {
      {
        // A new timestamp changes a key of the auto-hide effect, which restarts the countdown. The
        // lambda is rebuilt when the haptic preference flips, so the check uses the current
        // setting.
        resetControlsTime.value = System.currentTimeMillis()
        if (hapticFeedbackEnabled) hapticFeedback.performHapticFeedback(HapticFeedbackType.VirtualKey)
      }
    },
    LocalContentColor provides Color.White,
  ) {
    // The raw Toast-free state, derived button rows and callbacks all cross into the layout
    // through this one call.
    PlayerControlsContent(
      viewModel = viewModel,
      playerPreferences = playerPreferences,
      onOpenPanel = onOpenPanel,
      onOpenSheet = onOpenSheet,
      topControlsGradientAlpha = transparentOverlayAlpha,
      spacing = spacing,
      audioPreferences = audioPreferences,
      showSystemStatusBar = showSystemStatusBar,
      playlistModeSetting = playlistModeSetting,
      controlsShown = controlsShown,
      areControlsLocked = areControlsLocked,
      isUserTyping = isUserTyping,
      pausedForCache = pausedForCache,
      resetControlsTime = resetControlsTime,
      hidePlayerButtonsBackground = hidePlayerButtonsBackground,
      paused = paused,
      showSystemNavigationBar = showSystemNavigationBar,
      appearancePreferences = appearancePreferences,
      precisePosition = precisePosition,
      preciseDuration = preciseDuration,
      duration = duration,
      chapters = chapters,
      abLoopA = abLoopA,
      abLoopB = abLoopB,
      isSeeking = isSeeking,
      onBackPress = onBackPress,
      portraitTopRightButtons = portraitTopRightButtons,
      onDislike = onDislike,
      currentChapterIndex = currentChapterIndex,
      stableHwDec = stableHwDec,
      stableSpeed = stableSpeed,
      playbackSpeed = playbackSpeed,
      topRightButtons = topRightButtons,
      portraitBottomRightButtons = portraitBottomRightButtons,
      bottomRightButtons = bottomRightButtons,
      bottomLeftButtons = bottomLeftButtons,
      topLeftButtons = topLeftButtons,
    )
  }
}

/**
 * 100 ms decelerating tween for showing controls; the 300 ms exit spec below is also used for the
 * overlay alpha here.
 */
fun playerControlsEnterAnimationSpec() = tween<Float>(durationMillis = 100, easing = LinearOutSlowInEasing)
fun playerControlsExitAnimationSpec() = tween<Float>(durationMillis = 300, easing = FastOutSlowInEasing)

/**
 * A 44 dp circular seek button. When the hide-background preference (read into bgEnabled) is true,
 * the glass fill and border are replaced by a radial gradient. That gradient runs from 30% black
 * at the center to transparent at 70% of the radius.
 */
@Composable
fun CenterSeekButton(
  isForward: Boolean,
  onClick: () -> Unit,
) {
  val appearancePreferences = koinInject<AppearancePreferences>()
  val bgEnabled by appearancePreferences.hidePlayerButtonsBackground.collectAsState()
  val backgroundGradient = Brush.radialGradient(
    0.0f to Color.Black.copy(alpha = 0.3f),
    0.7f to Color.Transparent,
    1.0f to Color.Transparent,
  )
  // Clipping before clickable keeps the click ripple inside the circle.
  Surface(
    modifier = Modifier
      .size(44.dp)
      .clip(CircleShape)
      .clickable(onClick = onClick)
      .then(
        if (bgEnabled) {
          Modifier.background(brush = backgroundGradient, shape = CircleShape)
        } else {
          Modifier
        },
      ),
    shape = CircleShape,
    color = if (bgEnabled) Color.Transparent else PlayerControlGlassFill,
    contentColor = controlColor,
    border = if (bgEnabled) {
      null
    } else {
      BorderStroke(1.dp, PlayerControlGlassBorder)
    },
  ) {
    // contentDescription is null, so accessibility services get no label for this icon.
    Icon(
      imageVector = if (isForward) Icons.Default.FastForward else Icons.Default.FastRewind,
      contentDescription = null,
    )
  }
}
