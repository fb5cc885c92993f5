/*
 * Navigable settings screen for the GSY player. Content resolves both preference stores through
 * Koin and lays them out in a scrolling list under a top bar. The back button pops the last
 * back-stack entry. The list holds a lambda-built item, the engine card and the extra GSY cards,
 * in that order.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.lanrito.mpvex.R
import app.lanrito.mpvex.preferences.GsyPreferences
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.ProvidePreferenceLocals
import org.koin.compose.koinInject

/**
 * Serializable so the object can be stored as a back-stack entry.
 */
@Serializable
object GsyPreferencesScreen : Screen {
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    val backstack = LocalBackStack.current
    val gsyPreferences = koinInject<GsyPreferences>()
    val playerPreferences = koinInject<PlayerPreferences>()
    Scaffold(
      topBar = {
        TopAppBar(
          title = { Text(stringResource(R.string.pref_gsy_player_category)) },
          navigationIcon = {
            IconButton(onClick = backstack::removeLastOrNull) {
              // The icon has no content description.
              Icon(Icons.AutoMirrored.Default.ArrowBack, contentDescription = null)
            }
          },
        )
      },
    ) { padding ->
      ProvidePreferenceLocals {
        // Uses the Scaffold padding so the first row starts below the top bar.
        LazyColumn(contentPadding = padding) {
          // The lambda returned for 7 is called with this item's scope as its argument.
          item { PreferencesScreenLambda1(7)(this) }
          item { GsyPreferencesCardItem(playerPreferences, gsyPreferences) }
          // Called in the list builder itself, not inside an item block.
          gsyPreferenceCards(gsyPreferences)
        }
      }
    }
  }
}
