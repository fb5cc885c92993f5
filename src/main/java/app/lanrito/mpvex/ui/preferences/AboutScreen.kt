/*
 * Two settings screens: an About page showing the app name and installed version, and a list of
 * the bundled open-source libraries with their licences. The About card's second entry pushes
 * LibrariesScreen onto the shared back stack, and that screen's back arrow pops it again, so both
 * screens work through the same LocalBackStack.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.cineisle.player.R
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.utils.LocalBackStack
import com.mikepenz.aboutlibraries.ui.compose.android.produceLibraries
import com.mikepenz.aboutlibraries.ui.compose.m3.LibrariesContainer
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.Preference

@Serializable
object AboutScreen : Screen {
  @Composable
  override fun Content() {
    val context = LocalContext.current
    val backStack = LocalBackStack.current
    // The version is read from the package manager each time this composes; a null versionName
    // turns into an empty summary line instead of failing.
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    PreferencesPage(stringResource(R.string.pref_about_title)) {
      item {
        PreferenceCard {
          Preference(title = { Text(stringResource(R.string.app_name)) }, summary = { Text(version) })
          PreferenceDivider()
          // This entry has no summary; tapping it only pushes LibrariesScreen.
          Preference(
            title = { Text(stringResource(R.string.pref_about_oss_libraries)) },
            onClick = { backStack.add(LibrariesScreen) },
          )
        }
      }
    }
  }
}

// The libraries the app is built with (res/raw/aboutlibraries.json, made by the build) and their
// licences; a library opens its licence, its actions open their links.
@Serializable
object LibrariesScreen : Screen {
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    val backStack = LocalBackStack.current
    // The list is read from the raw resource through Compose state, so the screen recomposes and
    // fills in once the produced value arrives.
    val libraries by produceLibraries(R.raw.aboutlibraries)
    // The Scaffold padding is handed to the list as contentPadding, so the first entries start
    // below the top bar instead of under it.
    Scaffold(
      topBar = {
        TopAppBar(
          title = {
            Text(
              stringResource(R.string.pref_about_oss_libraries),
              color = MaterialTheme.colorScheme.primary,
              fontWeight = FontWeight.ExtraBold,
              style = MaterialTheme.typography.headlineSmall,
            )
          },
          navigationIcon = {
            IconButton(onClick = { backStack.removeLastOrNull() }) {
              // The arrow has no content description; its button pops this screen with
              // removeLastOrNull, which does nothing on an empty stack.
              Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = MaterialTheme.colorScheme.primary)
            }
          },
        )
      },
    ) { padding ->
      LibrariesContainer(libraries, Modifier.fillMaxSize(), contentPadding = padding)
    }
  }
}
