package app.lanrito.mpvex.presentation

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavKey

// A destination on the back stack; each one draws itself.
interface Screen : NavKey {
  @Composable
  fun Content()
}
