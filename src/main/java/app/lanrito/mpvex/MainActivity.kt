/*
 * Builds the whole UI in Compose. It resolves the theme from the dark mode preference and the
 * system setting, hosts a navigation back stack that starts at MainScreen, and covers the first
 * frame with the launcher icon. The back stack is handed down through LocalBackStack so screens
 * can push and pop, while NavDisplay renders the top entry with slide transitions. After
 * setContent returns, two IO coroutines are started on lifecycleScope.
 */
package app.lanrito.mpvex

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.ui.NavDisplay
import android.widget.ImageView
import app.cineisle.player.R
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.MainScreen
import app.lanrito.mpvex.ui.theme.DarkMode
import app.lanrito.mpvex.ui.theme.MpvexTheme
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class MainActivity : ComponentActivity() {
  /**
   * Lazy, so the preference object is fetched on first read, which happens during the first
   * composition.
   */
  val appearancePreferences by lazy { appearancePreferencesInstance() }
  val networkRepository by lazy { networkRepositoryInstance() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      val darkMode by appearancePreferences.darkMode.collectAsState()
      val systemDark = isSystemInDarkTheme()
      // Dark gives true, System follows the device, and any other value gives light. For example,
      // System on a dark device resolves to true.
      val useDarkTheme = when (darkMode) {
        DarkMode.Dark -> true
        DarkMode.System -> systemDark
        else -> false
      }
      // Keyed on the resolved theme, so edge-to-edge is reapplied only when the theme flips. The
      // lambda ignores the resources it receives and returns the app's choice, so the bars follow
      // the app setting rather than the system.
      LaunchedEffect(useDarkTheme) {
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.auto(Color.WHITE, Color.TRANSPARENT) { useDarkTheme })
      }
      MpvexTheme {
        val backStack = rememberNavBackStack(MainScreen)
        CompositionLocalProvider(LocalBackStack provides backStack) {
          NavDisplay(
            backStack = backStack,
            onBack = { backStack.removeLastOrNull() },
            transitionSpec = { slideTransform(enterFrom = 1) },
            popTransitionSpec = { slideTransform(enterFrom = -1) },
            predictivePopTransitionSpec = { slideTransform(enterFrom = -1) },
            entryProvider = { screen -> NavEntry(screen, screen.toString()) { (screen as Screen).Content() } },
          )
        }
        // The launcher icon covers the first frame and takes its taps, then goes.
        var splash by remember { mutableStateOf(true) }
        // Runs once, suspends until the next frame callback fires, and only then hides the splash.
        LaunchedEffect(Unit) {
          val choreographer = frameChoreographer()
          suspendCancellableCoroutine { continuation ->
            choreographer.postFrameCallback { continuation.resume(Unit) }
          }
          splash = false
        }
        if (splash) {
          // Drawn after NavDisplay, so it sits on top of it until splash turns false.
          Box(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).pointerInput(Unit, AppSplashTapHandler),
            contentAlignment = Alignment.Center,
          ) {
            AndroidView({ ImageView(it).apply { setImageResource(R.mipmap.ic_launcher) } }, Modifier.size(96.dp))
          }
        }
      }
    }
    // Both jobs run independently on the IO dispatcher and are cancelled with the activity's
    // lifecycle scope.
    lifecycleScope.launch(Dispatchers.IO) { writeBootMarker() }
    lifecycleScope.launch(Dispatchers.IO) { autoConnectToNetworksBody() }
  }
}

// Fades and slides by half the width, 220 ms: enterFrom 1 comes in from the right (a push), -1 from
// the left (a pop).
private fun slideTransform(enterFrom: Int) = ContentTransform(
  fadeIn(tween(220)) + slideIn(tween(220)) { IntOffset(enterFrom * it.width / 2, 0) },
  fadeOut(tween(220)) + slideOut(tween(220)) { IntOffset(-enterFrom * it.width / 2, 0) },
)
