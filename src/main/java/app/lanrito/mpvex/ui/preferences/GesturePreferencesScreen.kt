/*
 * Edits the gesture settings in GesturePreferences, with each control reading its preference as
 * state and writing back through set. The seek-duration list carries a -1 choice that opens the
 * shared CustomValueDialog instead of saving. GestureList gives every GestureAction preference the
 * same picker, built from the enum's entries.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.cineisle.player.R
import app.lanrito.mpvex.preferences.GestureAction
import app.lanrito.mpvex.preferences.GesturePreferences
import app.lanrito.mpvex.preferences.preference.AndroidPreference
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.presentation.Screen
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.SliderPreference
import me.zhanghai.compose.preference.SwitchPreference
import org.koin.compose.koinInject
import kotlin.math.roundToInt

@Serializable
object GesturePreferencesScreen : Screen {
  @Composable
  override fun Content() {
    val preferences = koinInject<GesturePreferences>()
    val seekDuration by preferences.doubleTapToSeekDuration.collectAsState()
    val customText = remember { mutableStateOf("") }
    val customDialog = remember { mutableStateOf(false) }
    // Resolved once so that the list and CustomValueDialog, which takes a plain String, share one
    // title.
    val seekTitle = stringResource(R.string.pref_player_double_tap_seek_duration)
    PreferencesPage(stringResource(R.string.pref_gesture)) {
      // Each header item calls the lambda that PreferencesScreenLambda1 returns, with the item's
      // scope as receiver.
      item { PreferencesScreenLambda1(5)(this) }
      item {
        PreferenceCard {
          // -1 asks for a custom duration in a dialog, filled with the current one.
          ListPreference(
            value = seekDuration,
            onValueChange = {
              if (it == -1) {
                customText.value = seekDuration.toString()
                customDialog.value = true
              } else {
                // Any other choice is stored as is. A custom value such as 7 is not among the
                // choices, yet the summary still shows it.
                preferences.doubleTapToSeekDuration.set(it)
              }
            },
            values = listOf(3, 5, 10, 15, 20, 30, -1),
            title = { Text(seekTitle) },
            summary = { Text("$seekDuration 秒") },
            valueToText = { AnnotatedString(if (it == -1) "…" else "$it 秒") },
          )
          PreferenceDivider()
          val width by preferences.doubleTapAreaWidth.collectAsState()
          // sliderWidth follows the drag and is reset by remember(width) whenever the stored width
          // changes. onValueChange saves the rounded value. With 4 steps over 20 to 45 the stops
          // are 20, 25, 30, 35, 40 and 45, so rounding only clears float noise.
          var sliderWidth by remember(width) { mutableFloatStateOf(width.toFloat()) }
          SliderPreference(
            value = width.toFloat(),
            onValueChange = { preferences.doubleTapAreaWidth.set(it.roundToInt()) },
            sliderValue = sliderWidth,
            onSliderValueChange = { sliderWidth = it },
            title = { Text(stringResource(R.string.i18n_double_tap_area_width)) },
            valueRange = 20f..45f,
            valueSteps = 4,
            valueText = { Text("${sliderWidth.roundToInt()}%") },
          )
          PreferenceDivider()
          GestureList(preferences.leftDoubleTapGesture, R.string.pref_gesture_double_tap_left_title)
          PreferenceDivider()
          GestureList(preferences.rightDoubleTapGesture, R.string.pref_gesture_double_tap_right_title)
          PreferenceDivider()
          SwitchPreference(
            value = preferences.useSingleTapForCenter.collectAsState().value,
            onValueChange = preferences.useSingleTapForCenter::set,
            title = { Text(stringResource(R.string.pref_gesture_use_single_tap_for_center_title)) },
            summary = { Text(stringResource(R.string.pref_gesture_use_single_tap_for_center_summary)) },
          )
        }
      }
      item { PreferencesScreenLambda1(4)(this) }
      item {
        PreferenceCard {
          GestureList(preferences.mediaPreviousGesture, R.string.pref_gesture_media_previous)
          PreferenceDivider()
          GestureList(preferences.mediaPlayGesture, R.string.pref_gesture_media_play)
          PreferenceDivider()
          GestureList(preferences.mediaNextGesture, R.string.pref_gesture_media_next)
        }
      }
    }
    // The dialog stores any whole number it parses, with no range limit: typing 12 stores 12 and
    // closes the dialog.
    if (customDialog.value) {
      CustomValueDialog(seekTitle, customText, "秒", { preferences.doubleTapToSeekDuration.set(it) }) {
        customDialog.value = false
      }
    }
  }
}

/**
 * The choices are every GestureAction entry, shown by enum name both in the list and as the
 * summary. A choice is saved directly.
 */
@Composable
private fun GestureList(preference: AndroidPreference<GestureAction>, title: Int) {
  val value by preference.collectAsState()
  ListPreference(
    value = value,
    onValueChange = preference::set,
    values = GestureAction.entries,
    title = { Text(stringResource(title)) },
    summary = { Text(value.name) },
    valueToText = { AnnotatedString(it.name) },
  )
}
