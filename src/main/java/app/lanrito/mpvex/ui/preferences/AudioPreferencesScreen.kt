/*
 * Audio page with a volume normalization switch and a strength slider; the slider can only be used
 * while normalization is on, because both read the same collected value.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.cineisle.player.R
import app.lanrito.mpvex.preferences.AudioPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.presentation.Screen
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.SliderPreference
import me.zhanghai.compose.preference.SwitchPreference
import org.koin.compose.koinInject
import kotlin.math.roundToInt

@Serializable
object AudioPreferencesScreen : Screen {
  @Composable
  override fun Content() {
    val preferences = koinInject<AudioPreferences>()
    PreferencesPage(stringResource(R.string.pref_audio)) {
      item {
        PreferenceCard {
          val normalization by preferences.volumeNormalization.collectAsState()
          SwitchPreference(
            value = normalization,
            onValueChange = preferences.volumeNormalization::set,
            title = { Text(stringResource(R.string.pref_audio_volume_normalization_title)) },
            summary = { Text(stringResource(R.string.pref_audio_volume_normalization_summary)) },
          )
          PreferenceDivider()
          val strength by preferences.normalizationStrength.collectAsState()
          // Keyed on strength, so the local drag value is reset from the stored one whenever that
          // changes.
          var sliderStrength by remember(strength) { mutableFloatStateOf(strength.toFloat()) }
          // With no valueSteps the slider is continuous from 0 to 100. The stored value is
          // rounded, so a drag ending at 63.6 saves 64, and the text shows it as a percentage.
          SliderPreference(
            value = strength.toFloat(),
            onValueChange = { preferences.normalizationStrength.set(it.roundToInt()) },
            sliderValue = sliderStrength,
            onSliderValueChange = { sliderStrength = it },
            title = { Text(stringResource(R.string.pref_audio_normalization_strength)) },
            enabled = normalization,
            valueRange = 0f..100f,
            valueText = { Text("${sliderStrength.roundToInt()}%") },
          )
        }
      }
    }
  }
}
