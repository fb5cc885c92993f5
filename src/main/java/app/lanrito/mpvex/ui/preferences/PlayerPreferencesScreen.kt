/*
 * Builds the player settings from PlayerPreferences as section headers and cards. Each row reads
 * its preference as state and writes straight back through set, and the private Switch helper
 * takes its texts from PreferenceTextLambda by number. Sliders keep a remembered drag value that
 * resets when the stored value changes, and they save a rounded result. The hide-controls list
 * uses -1 to open CustomValueDialog, which GesturePreferencesScreen also uses. playerDiskCacheDir
 * names the folder that the last row deletes.
 */
package app.lanrito.mpvex.ui.preferences

import android.content.Context
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import app.cineisle.player.R
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.preferences.preference.AndroidPreference
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.Preference
import me.zhanghai.compose.preference.SliderPreference
import me.zhanghai.compose.preference.SwitchPreference
import org.koin.compose.koinInject
import java.io.File
import java.util.Locale
import kotlin.math.roundToInt

// Where the player keeps streamed video when the disk cache is on.
fun playerDiskCacheDir(context: Context) = File(context.cacheDir, "player_disk_cache")

@Serializable
object PlayerPreferencesScreen : Screen {
  @Composable
  override fun Content() {
    val preferences = koinInject<PlayerPreferences>()
    val context = LocalContext.current
    val backStack = LocalBackStack.current
    // Read here so the list and the custom dialog share the current value.
    val timeout by preferences.playerTimeToDisappear.collectAsState()
    // customText is the dialog's editable text and customDialog shows it. Both survive
    // recomposition through remember, but not a configuration change.
    val customText = remember { mutableStateOf("") }
    val customDialog = remember { mutableStateOf(false) }
    PreferencesPage(stringResource(R.string.pref_player)) {
      item { PreferencesScreenLambda1(21)(this) }
      item {
        PreferenceCard {
          val orientation by preferences.orientation.collectAsState()
          // Orientation is stored as one of these four plain strings and shown unchanged.
          ListPreference(
            value = orientation,
            onValueChange = { preferences.orientation.set(it) },
            values = listOf("Free", "Video", "Portrait", "Landscape"),
            title = { PreferenceTextLambda(4)() },
            summary = { Text(orientation) },
            valueToText = { AnnotatedString(it) },
          )
          PreferenceDivider()
          Switch(preferences.savePositionOnQuit, 14)
          PreferenceDivider()
          // titleId is null, so the plain title is used, while summaryId still picks a
          // PreferenceTextLambda summary.
          Switch(preferences.hapticFeedback, null, summaryId = 1, title = "触觉反馈")
          PreferenceDivider()
          Switch(preferences.reduceMotion, 15)
          PreferenceDivider()
          // The title comes from app.lanrito.mpvex.R rather than the app.cineisle.player.R used
          // elsewhere. Tapping pushes GsyPreferencesScreen onto the back stack.
          Preference(
            title = { Text(stringResource(app.lanrito.mpvex.R.string.pref_gsy_player)) },
            summary = { PreferenceTextLambda(10)() },
            onClick = { backStack.add(GsyPreferencesScreen) },
          )
        }
      }
      item { PreferencesScreenLambda1(22)(this) }
      item {
        PreferenceCard {
          val speed by preferences.holdForMultipleSpeed.collectAsState()
          // Saving keeps two decimals: 2.3456 becomes 234.56, rounds to 235 and is stored as 2.35.
          // With 11 steps over 1 to 4, the stops are 0.25 apart from 1.0 to 4.0, and the label
          // shows two decimals with a dot.
          var sliderSpeed by remember(speed) { mutableFloatStateOf(speed) }
          SliderPreference(
            value = speed,
            onValueChange = { preferences.holdForMultipleSpeed.set((it * 100).roundToInt() / 100f) },
            sliderValue = sliderSpeed,
            onSliderValueChange = { sliderSpeed = it },
            title = { PreferenceTextLambda(2)() },
            valueRange = 1f..4f,
            valueSteps = 11,
            valueText = { Text(String.format(Locale.ROOT, "%.2fx", sliderSpeed)) },
          )
          PreferenceDivider()
          Switch(preferences.showDynamicSpeedOverlay, 3, summaryId = 5)
          PreferenceDivider()
          Switch(preferences.allowGesturesInPanels, 6)
          PreferenceDivider()
          Switch(preferences.swapVolumeAndBrightness, 7)
        }
      }
      item { PreferencesScreenLambda1(20)(this) }
      item {
        PreferenceCard {
          SwitchPreference(
            value = preferences.showDoubleTapOvals.collectAsState().value,
            onValueChange = preferences.showDoubleTapOvals::set,
            title = { Text("Show double tap ovals") },
          )
          PreferenceDivider()
          SwitchPreference(
            value = preferences.showSeekTimeWhileSeeking.collectAsState().value,
            onValueChange = preferences.showSeekTimeWhileSeeking::set,
            title = { Text("Show seek time while seeking") },
          )
        }
      }
      item { PreferencesScreenLambda1(23)(this) }
      item {
        PreferenceCard {
          // -1 asks for a custom time in a dialog, filled with the current one.
          ListPreference(
            value = timeout,
            onValueChange = {
              if (it == -1) {
                customText.value = timeout.toString()
                customDialog.value = true
              } else {
                // Any listed value other than -1 is stored as is. A custom value saved through the
                // dialog, such as 2500, is not among the choices but still appears in the summary.
                preferences.playerTimeToDisappear.set(it)
              }
            },
            values = listOf(1000, 2000, 3000, 4000, 5000, 8000, -1),
            title = { Text("Hide controls after") },
            summary = { Text("$timeout ms") },
            valueToText = { AnnotatedString(if (it == -1) "Custom" else "$it ms") },
          )
          PreferenceDivider()
          Switch(preferences.showLoadingCircle, 8)
          PreferenceDivider()
          Switch(preferences.showFloatingSwitcher, 9, summaryId = 11)
        }
      }
      item { PreferencesScreenLambda1(24)(this) }
      item {
        PreferenceCard {
          Switch(preferences.showSystemStatusBar, 12)
          PreferenceDivider()
          Switch(preferences.showSystemNavigationBar, 13)
          PreferenceDivider()
          Switch(preferences.autoCropBlackBars, 16, summaryId = 17)
        }
      }
      item { PreferencesScreenLambda1(6)(this) }
      item {
        PreferenceCard {
          Switch(preferences.closeAfterReachingEndOfVideo, 18)
          PreferenceDivider()
          Switch(preferences.autoplayNextVideo, 19)
          PreferenceDivider()
          val countdown by preferences.autoplayNextCountdownSeconds.collectAsState()
          // With 9 steps over 0 to 10, the stops fall on every whole second, so rounding only
          // clears float noise; 0 is an allowed value.
          var sliderCountdown by remember(countdown) { mutableFloatStateOf(countdown.toFloat()) }
          SliderPreference(
            value = countdown.toFloat(),
            onValueChange = { preferences.autoplayNextCountdownSeconds.set(it.roundToInt()) },
            sliderValue = sliderCountdown,
            onSliderValueChange = { sliderCountdown = it },
            title = { PreferenceTextLambda(21)() },
            valueRange = 0f..10f,
            valueSteps = 9,
            valueText = { Text("${sliderCountdown.roundToInt()} s") },
          )
          PreferenceDivider()
          Switch(preferences.preloadNextVideo, 20, summaryId = 24)
          PreferenceDivider()
          Switch(preferences.rememberSpeedPerSeries, 22)
          PreferenceDivider()
          Switch(preferences.rememberAudioTrackPerSeries, 23)
          PreferenceDivider()
          Switch(preferences.diskCacheEnabled, 25, summaryId = 26)
          PreferenceDivider()
          val cacheSize by preferences.diskCacheSizeMb.collectAsState()
          // With 14 steps over 64 to 1024 there are 15 gaps of 64, giving stops 64, 128 and so on
          // up to 1024 MB. The stored size is the rounded value.
          var sliderCacheSize by remember(cacheSize) { mutableFloatStateOf(cacheSize.toFloat()) }
          SliderPreference(
            value = cacheSize.toFloat(),
            onValueChange = { preferences.diskCacheSizeMb.set(it.roundToInt()) },
            sliderValue = sliderCacheSize,
            onSliderValueChange = { sliderCacheSize = it },
            title = { PreferenceTextLambda(27)() },
            valueRange = 64f..1024f,
            valueSteps = 14,
            valueText = { Text("${sliderCacheSize.roundToInt()} MB") },
          )
          PreferenceDivider()
          // Deletes the cache folder and everything under it on the click's thread, whatever
          // diskCacheEnabled says. The Boolean that deleteRecursively returns is not used.
          Preference(
            title = { PreferenceTextLambda(28)() },
            onClick = { playerDiskCacheDir(context).deleteRecursively() },
          )
        }
      }
    }
    // Saving writes any whole number the dialog parses straight to playerTimeToDisappear, in
    // milliseconds.
    if (customDialog.value) {
      CustomValueDialog("Hide controls after", customText, "ms", { preferences.playerTimeToDisappear.set(it) }) {
        customDialog.value = false
      }
    }
  }
}

// A switch whose title (and summary) are PreferenceTextLambda texts, or a plain [title].
@Composable
private fun Switch(preference: AndroidPreference<Boolean>, titleId: Int?, summaryId: Int? = null, title: String = "") {
  // A given titleId wins over title. The summary is left out unless summaryId is set.
  SwitchPreference(
    value = preference.collectAsState().value,
    onValueChange = preference::set,
    title = { if (titleId != null) PreferenceTextLambda(titleId)() else Text(title) },
    summary = summaryId?.let { { PreferenceTextLambda(it)() } },
  )
}

// Asks for a whole number in [unit]; OK saves it when it reads as one.
@Composable
internal fun CustomValueDialog(
  title: String,
  text: MutableState<String>,
  unit: String,
  onSave: (Int) -> Unit,
  onDismiss: () -> Unit,
) {
  // Input is filtered to digits as typed, so pasting "1,5 s" leaves "15", and OK stays disabled
  // while the field is empty. OK runs onSave before onDismiss. A number too large for Int, such as
  // 99999999999, makes toIntOrNull return null, so the dialog just closes. Only non-negative
  // numbers can reach onSave.
  AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text(title) },
    text = {
      OutlinedTextField(
        value = text.value,
        onValueChange = { text.value = it.filter { c -> c.isDigit() } },
        suffix = { Text(unit) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
      )
    },
    confirmButton = {
      TextButton(onClick = { text.value.toIntOrNull()?.let(onSave); onDismiss() }, enabled = text.value.isNotBlank()) {
        Text(stringResource(R.string.generic_ok))
      }
    },
    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.generic_cancel)) } },
  )
}
