/*
 * Turns touches on the video into player actions through three pointerInput handlers stacked on
 * one Box. The first handles taps, double taps and holds, the second horizontal drags that seek,
 * and the third vertical drags that set brightness or volume. Each handler is keyed on the values
 * it reads, so changing the lock, the double-tap area width, the centre-tap setting, the
 * sensitivity or the slider swap restarts it. The vertical handler writes the remembered level,
 * and the Box draws a brightness or volume slider from that level while a swipe lasts.
 * DoubleTapToSeekOvals draws the seek side and amount, and its ripple is played by the presses the
 * double-tap handler emits on the shared interaction source.
 */
package app.lanrito.mpvex.ui.player.controls

import android.app.Activity
import android.media.AudioManager
import android.provider.Settings
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalViewConfiguration
import app.lanrito.mpvex.preferences.GesturePreferences
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.sendLeftDoubleClick
import app.lanrito.mpvex.sendMiddleDoubleClick
import app.lanrito.mpvex.sendRightDoubleClick
import app.lanrito.mpvex.ui.player.PlayerActivity
import app.lanrito.mpvex.ui.player.PlayerUpdates
import app.lanrito.mpvex.ui.player.PlayerViewModel
import app.lanrito.mpvex.ui.player.controls.components.BrightnessSlider
import app.lanrito.mpvex.ui.player.controls.components.VolumeSlider
import app.lanrito.mpvex.ui.player.controls.components.prettyTime
import app.lanrito.mpvex.ui.theme.controlColor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Taps, double taps, holds and swipes on the video. A tap shows or hides the controls (or, in the middle
 * with that setting on, plays and pauses); a double tap on a side does what the gesture settings say,
 * one in the middle is mpv's middle double click; a hold plays faster; a swipe across seeks, one up or down
 * sets the brightness or the volume, as its side of the screen says. Locked controls take only the tap that
 * shows the unlock button.
 */
@Composable
fun GestureHandler(
  viewModel: PlayerViewModel,
  interactionSource: MutableInteractionSource,
) {
  val context = LocalContext.current
  // Null when the context is not a PlayerActivity. The double clicks and the window brightness
  // writes below go through ?. and then do nothing.
  val activity = context as? PlayerActivity
  val gesturePreferences = koinInject<GesturePreferences>()
  val playerPreferences = koinInject<PlayerPreferences>()
  // areaWidth is a percentage of the box width that each side's double-tap zone covers; side()
  // below divides it by 100.
  val areaWidth by gesturePreferences.doubleTapAreaWidth.collectAsState()
  val singleTapForCenter by gesturePreferences.useSingleTapForCenter.collectAsState()
  val sensitivity by playerPreferences.horizontalSwipeSensitivity.collectAsState()
  val locked by viewModel.areControlsLocked.collectAsState()
  // The system long-press delay in milliseconds. A hold must last this long before the faster
  // speed starts.
  val longPressTimeout = LocalViewConfiguration.current.longPressTimeoutMillis
  val scope = rememberCoroutineScope()
  val haptics = LocalHapticFeedback.current
  val hapticFeedback by playerPreferences.hapticFeedback.collectAsState()
  val swapSliders by playerPreferences.swapVolumeAndBrightness.collectAsState()
  // What a vertical swipe sets while it lasts: the brightness (true) or the volume, from 0 to 1.
  var level by remember { mutableStateOf<Pair<Boolean, Float>?>(null) }

  Box(
    Modifier
      .fillMaxSize()
      .pointerInput(locked, areaWidth, singleTapForCenter) {
        // -1 left, 1 right, 0 the middle.
        fun side(offset: Offset): Int = when {
          // With areaWidth 30 on a 1000-pixel wide box, x below 300 is the left side, x above 700
          // is the right, and 300 to 700 is the middle. An areaWidth of 50 shrinks the middle to
          // the single line x = 500.
          offset.x < size.width * areaWidth / 100f -> -1
          offset.x > size.width * (100 - areaWidth) / 100f -> 1
          else -> 0
        }
        // Because onDoubleTap is given, detectTapGestures waits out the double-tap timeout before
        // calling onTap, so a lone tap reacts a little late.
        detectTapGestures(
          onTap = { offset ->
            if (!locked && singleTapForCenter && side(offset) == 0) {
              // The middle tap pauses only when unlocked. A locked screen falls through to showing
              // or hiding the controls, which is how the unlock button appears.
              viewModel.pauseUnpause()
            } else if (viewModel.controlsShown.value) {
              viewModel.hideControls()
            } else {
              viewModel.showControls()
            }
          },
          onDoubleTap = { offset ->
            if (locked) return@detectTapGestures
            if (hapticFeedback) haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            val press = PressInteraction.Press(offset)
            scope.launch {
              // A press and its release at the tap point, emitted on the shared interactionSource,
              // make the ripple in DoubleTapToSeekOvals start where the double tap landed.
              interactionSource.emit(press)
              interactionSource.emit(PressInteraction.Release(press))
            }
            when (side(offset)) {
              -1 -> viewModel.handleDoubleTap(false) { scope.launch { activity?.sendLeftDoubleClick() } }
              // The right side passes true and a lambda that sends the right double click to
              // handleDoubleTap. The middle sends its double click directly, without going through
              // handleDoubleTap.
              1 -> viewModel.handleDoubleTap(true) { scope.launch { activity?.sendRightDoubleClick() } }
              else -> scope.launch { activity?.sendMiddleDoubleClick() }
            }
          },
          onPress = {
            if (locked) return@detectTapGestures
            var speed: Float? = null
            val hold = scope.launch {
              // The hold is a coroutine that sleeps for the long-press timeout. Releasing earlier
              // cancels it during the delay, so a short press never changes the speed.
              delay(longPressTimeout)
              if (hapticFeedback) haptics.performHapticFeedback(HapticFeedbackType.LongPress)
              // speed keeps what startMultipleSpeed returned so the release can hand it to
              // endMultipleSpeed. It stays null if the hold never got this far, and then nothing
              // is ended.
              speed = viewModel.startMultipleSpeed()
            }
            tryAwaitRelease()
            hold.cancel()
            speed?.let(viewModel::endMultipleSpeed)
          },
        )
      }
      .pointerInput(locked, sensitivity) {
        // While locked, this handler returns at once and installs no drag detector. Because locked
        // is a key, locking or unlocking restarts it.
        if (locked) return@pointerInput
        // start is the position when the drag began and target is the running seek target. Both
        // live in the pointerInput block, so they carry across the callbacks of one gesture.
        var start = 0f
        var target = 0f
        // Only onDragEnd seeks. A cancelled drag just hides the seekbar and clears the update,
        // leaving the position where it was.
        detectHorizontalDragGestures(
          onDragStart = {
            start = viewModel.precisePosition.value
            target = start
            viewModel.seekBarShown.value = true
          },
          onDragEnd = {
            viewModel.seekTo(target)
            viewModel.seekBarShown.value = false
            viewModel.playerUpdate.value = PlayerUpdates.None
          },
          onDragCancel = {
            viewModel.seekBarShown.value = false
            viewModel.playerUpdate.value = PlayerUpdates.None
          },
        ) { _, dragAmount ->
          target = (target + dragAmount * sensitivity).coerceIn(0f, viewModel.preciseDuration.value)
          // Example: start 100, sensitivity 0.05 and 400 pixels of drag to the left give target 80
          // and delta -20. The update shows prettyTime(80) and a minus sign before prettyTime(20).
          // target is clamped to 0..duration, and toInt truncates.
          val delta = (target - start).toInt()
          viewModel.playerUpdate.value =
            PlayerUpdates.HorizontalSeek(prettyTime(target.toInt()), (if (delta >= 0) "+" else "-") + prettyTime(abs(delta)))
        }
      }
      .pointerInput(locked, swapSliders) {
        if (locked) return@pointerInput
        val audio = context.getSystemService(AudioManager::class.java)!!
        // maxVolume is the music stream's top index. Levels are mapped between 0..1 here and
        // 0..maxVolume in AudioManager.
        val maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        detectVerticalDragGestures(
          // The brightness on the left and the volume on the right, or the other way round with the
          // sliders swapped.
          onDragStart = { offset ->
            val brightness = (offset.x < size.width / 2) != swapSliders
            level = brightness to if (brightness) activity.brightness() else audio.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume.toFloat()
          },
          onDragEnd = { level = null },
          onDragCancel = { level = null },
        ) { _, dragAmount ->
          // A swipe over the whole height goes from none to full.
          val (brightness, value) = level ?: return@detectVerticalDragGestures
          // Dragging up gives a negative dragAmount, so subtracting it raises the level. On a
          // 2000-pixel high box, 500 pixels up from 0.3 gives 0.55.
          val next = (value - dragAmount / size.height).coerceIn(0f, 1f)
          level = brightness to next
          if (brightness) {
            // Brightness goes into this window's attributes only, and reassigning attributes is
            // what applies it.
            activity?.window?.let { window -> window.attributes = window.attributes.apply { screenBrightness = next } }
          } else {
            // With maxVolume 15, a level of 0.55 gives 8.25, which rounds to 8. Flags 0 leaves out
            // the system volume UI.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, (next * maxVolume).roundToInt(), 0)
          }
        }
      },
  ) {
    // Sliders exist only while level is set, from drag start until end or cancel. The side matches
    // the one the swipe started on, including when swapped.
    level?.let { (brightness, value) ->
      val side = if (brightness != swapSliders) Alignment.CenterStart else Alignment.CenterEnd
      if (brightness) BrightnessSlider(value, 0f..1f, Modifier.align(side)) else VolumeSlider(value, 0f..1f, Modifier.align(side))
    }
  }
}

// The window's brightness from 0 to 1; while the window sets none, the system's.
private fun Activity?.brightness(): Float =
  this?.window?.attributes?.screenBrightness?.takeIf { it >= 0 }
    ?: (Settings.System.getInt(this?.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128) / 255f)

// The side of the screen a run of double taps seeks on, with how far and, if set, where to.
@Composable
fun DoubleTapToSeekOvals(
  amount: Int,
  text: String?,
  showOvals: Boolean,
  showSeekTime: Boolean,
  shouldUseSmoothSeek: Boolean,
  interactionSource: MutableInteractionSource,
) {
  Box(Modifier.fillMaxSize()) {
    // The sign of amount picks the side: positive on the right, negative on the left. Zero hides
    // the oval, and without smooth seek it disappears with no fade.
    AnimatedVisibility(
      visible = amount != 0,
      modifier = Modifier.align(if (amount > 0) Alignment.CenterEnd else Alignment.CenterStart),
      enter = fadeIn(),
      exit = if (shouldUseSmoothSeek) fadeOut() else ExitTransition.None,
    ) {
      val forward = amount > 0
      val shape = if (forward) {
        // The rounded corners face the middle of the screen, so each oval opens toward the centre.
        RoundedCornerShape(topStartPercent = 50, bottomStartPercent = 50)
      } else {
        RoundedCornerShape(topEndPercent = 50, bottomEndPercent = 50)
      }
      Column(
        Modifier
          .fillMaxHeight()
          .fillMaxWidth(0.35f)
          .clip(shape)
          .then(if (showOvals) Modifier.background(Color.White.copy(alpha = 0.12f)) else Modifier)
          .indication(interactionSource, ripple()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        Icon(if (forward) Icons.Default.FastForward else Icons.Default.FastRewind, null, tint = controlColor)
        // An amount of -10 shows "-10s". The extra text appears only when showSeekTime is on and
        // text is not null.
        Text((if (forward) "+" else "-") + "${abs(amount)}s", color = controlColor, style = MaterialTheme.typography.titleMedium)
        if (showSeekTime && text != null) Text(text, color = controlColor, style = MaterialTheme.typography.labelMedium)
      }
    }
  }
}
