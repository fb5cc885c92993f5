package app.lanrito.mpvex.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import org.koin.compose.koinInject

enum class DarkMode { Dark, Light, System }

// The app's Material theme, light or dark as the darkMode preference says, black in AMOLED mode.
@Composable
fun MpvexTheme(content: @Composable () -> Unit) {
  val preferences = koinInject<AppearancePreferences>()
  val darkMode by preferences.darkMode.collectAsState()
  val amoled by preferences.amoledMode.collectAsState()
  val dark = when (darkMode) {
    DarkMode.Dark -> true
    DarkMode.System -> isSystemInDarkTheme()
    DarkMode.Light -> false
  }
  val colors = when {
    dark && amoled -> darkColorScheme(background = Color.Black, surface = Color.Black)
    dark -> darkColorScheme()
    else -> lightColorScheme()
  }
  MaterialTheme(colorScheme = colors, content = content)
}
