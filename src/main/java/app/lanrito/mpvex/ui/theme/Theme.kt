package app.lanrito.mpvex.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import org.koin.compose.koinInject

enum class DarkMode { Dark, Light, System }

// The app's Material theme, light or dark as the darkMode preference says.
@Composable
fun MpvexTheme(content: @Composable () -> Unit) {
  val darkMode by koinInject<AppearancePreferences>().darkMode.collectAsState()
  val dark = when (darkMode) {
    DarkMode.Dark -> true
    DarkMode.System -> isSystemInDarkTheme()
    DarkMode.Light -> false
  }
  MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme(), content = content)
}
