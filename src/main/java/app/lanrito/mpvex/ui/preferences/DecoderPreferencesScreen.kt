/*
 * Shows two on/off switches bound straight to DecoderPreferences, which comes from Koin. Each
 * switch reads its preference's current state and writes a toggle back through set, so the screen
 * keeps no state of its own and redraws from the stored values.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cineisle.player.R
import app.lanrito.mpvex.preferences.DecoderPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.presentation.Screen
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.SwitchPreference
import org.koin.compose.koinInject

@Serializable
object DecoderPreferencesScreen : Screen {
  @Composable
  override fun Content() {
    val preferences = koinInject<DecoderPreferences>()
    PreferencesPage(stringResource(R.string.pref_decoder)) {
      item {
        PreferenceCard {
          // Only this switch has a summary. Its title is a fixed label, while the summary comes
          // from string resources.
          SwitchPreference(
            value = preferences.gpuNext.collectAsState().value,
            onValueChange = preferences.gpuNext::set,
            title = { Text("gpu-next") },
            summary = { Text(stringResource(R.string.pref_decoder_vulkan_summary)) },
          )
          PreferenceDivider()
          SwitchPreference(
            value = preferences.enableAnime4K.collectAsState().value,
            onValueChange = preferences.enableAnime4K::set,
            title = { Text("Anime4K") },
          )
        }
      }
    }
  }
}
