/*
 * Edits four control clusters as comma-separated text: three in one card, and the portrait bottom
 * cluster alone in the next. The seekbar style is then chosen from every SeekbarStyle entry.
 * ControlsRow stores the text exactly as typed and previews it by running
 * AppearancePreferences.parseButtons on it.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.cineisle.player.R
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.SeekbarStyle
import app.lanrito.mpvex.preferences.preference.AndroidPreference
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.presentation.Screen
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.TextFieldPreference
import org.koin.compose.koinInject

// Which buttons each control row of the player holds, and the seekbar's look.
@Serializable
object LayoutPreferencesScreen : Screen {
  @Composable
  override fun Content() {
    val preferences = koinInject<AppearancePreferences>()
    PreferencesPage(stringResource(R.string.pref_layout_title)) {
      item { PreferencesScreenLambda1(16)(this) }
      item {
        PreferenceCard {
          ControlsRow(preferences.topRightControls, "右上")
          PreferenceDivider()
          ControlsRow(preferences.bottomRightControls, "右下")
          PreferenceDivider()
          ControlsRow(preferences.bottomLeftControls, "左下")
        }
      }
      item { PreferencesScreenLambda1(17)(this) }
      item { PreferenceCard { ControlsRow(preferences.portraitBottomControls, "底部") } }
      item { PreferencesScreenLambda1(18)(this) }
      item {
        PreferenceCard {
          // The summary and each choice show the enum name.
          val style by preferences.seekbarStyle.collectAsState()
          ListPreference(
            value = style,
            onValueChange = preferences.seekbarStyle::set,
            values = SeekbarStyle.entries,
            title = { Text("进度条样式") },
            summary = { Text(style.name) },
            valueToText = { AnnotatedString(it.name) },
          )
        }
      }
    }
  }
}

// One cluster, edited as its comma-separated button names; the summary shows what the player
// will place there.
@Composable
private fun ControlsRow(preference: AndroidPreference<String>, title: String) {
  val csv by preference.collectAsState()
  // textToValue keeps the text unchanged, so unknown names and stray spaces are stored too. Only
  // the summary shows the parsed list, joined with ", ", or a dash when nothing parses.
  // parseButtons gets a new empty LinkedHashSet on every recomposition.
  TextFieldPreference(
    value = csv,
    onValueChange = preference::set,
    title = { Text(title) },
    textToValue = { it },
    summary = { Text(AppearancePreferences.parseButtons(csv, LinkedHashSet()).joinToString(", ").ifEmpty { "-" }) },
  )
}
