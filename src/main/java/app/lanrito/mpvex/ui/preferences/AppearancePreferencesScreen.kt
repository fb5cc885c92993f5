/*
 * Appearance page: theme and AMOLED mode, unlimited file-name lines, a label for old unplayed
 * videos with its day limit, scrolling to the last played video, the watched threshold and tapping
 * a thumbnail to select. Its settings come from three preference groups taken from Koin. Most
 * switches write their preference straight away. Each slider keeps a local value that follows the
 * drag and is reset from the stored value whenever that changes, and the text beside it shows the
 * local value.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.cineisle.player.R
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.GesturePreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.videolist.PreferenceSetter
import app.lanrito.mpvex.ui.theme.DarkMode
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.SliderPreference
import me.zhanghai.compose.preference.SwitchPreference
import org.koin.compose.koinInject
import kotlin.math.roundToInt

@Serializable
object AppearancePreferencesScreen : Screen {
  @Composable
  override fun Content() {
    val preferences = koinInject<AppearancePreferences>()
    val browserPreferences = koinInject<BrowserPreferences>()
    val gesturePreferences = koinInject<GesturePreferences>()
    PreferencesPage(stringResource(R.string.pref_appearance_title)) {
      item { PreferencesScreenLambda1(19)(this) }
      item {
        PreferenceCard {
          // Read with by, so the list and its summary follow the stored value.
          val darkMode by preferences.darkMode.collectAsState()
          // Every DarkMode entry is offered, and each is shown by its enum name, untranslated.
          ListPreference(
            value = darkMode,
            onValueChange = preferences.darkMode::set,
            values = DarkMode.entries,
            title = { Text("主题") },
            summary = { Text(darkMode.name) },
            valueToText = { AnnotatedString(it.name) },
          )
          PreferenceDivider()
          SwitchPreference(
            value = preferences.amoledMode.collectAsState().value,
            onValueChange = preferences.amoledMode::set,
            title = { Text(stringResource(R.string.pref_appearance_amoled_mode_title)) },
            summary = { Text(stringResource(R.string.pref_appearance_amoled_mode_summary)) },
          )
        }
      }
      item { PreferencesScreenLambda1(25)(this) }
      item {
        PreferenceCard {
          SwitchPreference(
            value = preferences.unlimitedNameLines.collectAsState().value,
            onValueChange = preferences.unlimitedNameLines::set,
            title = { Text(stringResource(R.string.pref_appearance_unlimited_name_lines_title)) },
            summary = { Text(stringResource(R.string.pref_appearance_unlimited_name_lines_summary)) },
          )
          PreferenceDivider()
          // Read once here to drive both this switch and whether the days slider below can be
          // used.
          val showOldLabel by preferences.showUnplayedOldVideoLabel.collectAsState()
          SwitchPreference(
            value = showOldLabel,
            onValueChange = preferences.showUnplayedOldVideoLabel::set,
            title = { Text(stringResource(R.string.pref_appearance_show_unplayed_old_video_label_title)) },
            summary = { Text(stringResource(R.string.pref_appearance_show_unplayed_old_video_label_summary)) },
          )
          PreferenceDivider()
          val days by preferences.unplayedOldVideoDays.collectAsState()
          // Keyed on days: when the stored value changes, the local value is reset to it; dragging
          // changes only sliderDays.
          var sliderDays by remember(days) { mutableFloatStateOf(days.toFloat()) }
          // Over 1 to 30 with 28 steps the slider has 30 stops one day apart: 1, 2, ..., 30. The
          // stored value is rounded, so 7.4 is saved as 7.
          SliderPreference(
            value = days.toFloat(),
            onValueChange = { preferences.unplayedOldVideoDays.set(it.roundToInt()) },
            sliderValue = sliderDays,
            onSliderValueChange = { sliderDays = it },
            title = { Text(stringResource(R.string.pref_appearance_unplayed_old_video_days_title)) },
            enabled = showOldLabel,
            valueRange = 1f..30f,
            valueSteps = 28,
            valueText = { Text("${sliderDays.roundToInt()}") },
          )
          PreferenceDivider()
          SwitchPreference(
            value = browserPreferences.autoScrollToLastPlayed.collectAsState().value,
            onValueChange = PreferenceSetter(browserPreferences, 1),
            title = { Text(stringResource(R.string.pref_appearance_auto_scroll_title)) },
            summary = { Text(stringResource(R.string.pref_appearance_auto_scroll_summary)) },
          )
          PreferenceDivider()
          val threshold by browserPreferences.watchedThreshold.collectAsState()
          // The same pattern as the days slider: the local value resets whenever the stored
          // threshold changes.
          var sliderThreshold by remember(threshold) { mutableFloatStateOf(threshold.toFloat()) }
          // Over 50 to 100 with 9 steps the slider has 11 stops five apart: 50, 55, ..., 100; a
          // value of 75 reads "75%".
          SliderPreference(
            value = threshold.toFloat(),
            onValueChange = PreferenceSetter(browserPreferences, 3),
            sliderValue = sliderThreshold,
            onSliderValueChange = { sliderThreshold = it },
            title = { Text(stringResource(R.string.pref_appearance_watched_threshold_title)) },
            valueRange = 50f..100f,
            valueSteps = 9,
            valueText = { Text("${sliderThreshold.roundToInt()}%") },
          )
          PreferenceDivider()
          // This setting belongs to the gesture preferences, although it appears on this page.
          SwitchPreference(
            value = gesturePreferences.tapThumbnailToSelect.collectAsState().value,
            onValueChange = gesturePreferences.tapThumbnailToSelect::set,
            title = { Text(stringResource(R.string.pref_gesture_tap_thumbnail_to_select_title)) },
            summary = { Text(stringResource(R.string.pref_gesture_tap_thumbnail_to_select_summary)) },
          )
        }
      }
    }
  }
}
