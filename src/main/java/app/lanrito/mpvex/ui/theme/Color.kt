package app.lanrito.mpvex.ui.theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import androidx.compose.ui.graphics.Color

// The player's controls are drawn over the video in white.
val controlColor = Color.White

// The player's buttons ripple in the controls' white, which shows on dark video.
@OptIn(ExperimentalMaterial3Api::class)
val playerRippleConfiguration = RippleConfiguration(color = controlColor)
