package app.lanrito.mpvex.ui.preferences

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.cineisle.player.R
import app.lanrito.mpvex.presentation.Screen
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.Preference

@Serializable
object AboutScreen : Screen {
  @Composable
  override fun Content() {
    val context = LocalContext.current
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    PreferencesPage(stringResource(R.string.pref_about_title)) {
      item {
        PreferenceCard {
          Preference(title = { Text(stringResource(R.string.app_name)) }, summary = { Text(version) })
        }
      }
    }
  }
}
