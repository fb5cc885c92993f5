package app.lanrito.mpvex.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The app's steps of space between and around elements.
data class Spacing(
  val extraSmall: Dp = 4.dp,
  val smaller: Dp = 8.dp,
  val medium: Dp = 16.dp,
  val large: Dp = 32.dp,
)

val LocalSpacing = staticCompositionLocalOf { Spacing() }
