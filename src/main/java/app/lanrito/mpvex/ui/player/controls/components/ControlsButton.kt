/*
 * Draws a circular player control button: a Surface clipped to a circle holds an icon and handles
 * taps and long presses. A preference injected through Koin chooses between a translucent black
 * fill with a thin white border and a transparent background. Each tap first fires the
 * click-feedback lambda from LocalPlayerButtonsClickEvent, then the caller's onClick.
 */
package app.lanrito.mpvex.ui.player.controls.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.ui.player.controls.LocalPlayerButtonsClickEvent
import app.lanrito.mpvex.ui.theme.controlColor
import org.koin.compose.koinInject

/**
 * Shared fill for the player control buttons, used unless the hide-background preference is on.
 */
val PlayerControlGlassFill = Color.Black.copy(alpha = 0.32f)

/**
 * Shared one-dp border color, drawn only when the background is shown.
 */
val PlayerControlGlassBorder = Color.White.copy(alpha = 0.14f)

@Composable
fun ControlsButton(
  icon: ImageVector,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  onLongClick: () -> Unit = {},
  color: Color? = null,
  enabled: Boolean = true,
) {
  // Remembered so the same interaction source, and its ripple state, survives recomposition.
  val interactionSource = remember { MutableInteractionSource() }
  val appearancePreferences = koinInject<AppearancePreferences>()
  // Collected as state, so toggling the preference recomposes the button.
  val hideBackground by appearancePreferences.hidePlayerButtonsBackground.collectAsState()
  // Disabled buttons are drawn with a faded color
  val iconColor = if (enabled) color else (color ?: controlColor).copy(alpha = 0.38f)
  // Read from the composition, so the surrounding player controls decide what a click also
  // triggers.
  val clickFeedback = LocalPlayerButtonsClickEvent.current
  val shape = CircleShape
  // Clipping before combinedClickable keeps the ripple inside the circle.
  Surface(
    modifier = modifier
      .clip(shape)
      .combinedClickable(
        interactionSource = interactionSource,
        indication = ripple(),
        enabled = enabled,
        onLongClick = onLongClick,
        onClick = {
          clickFeedback()
          onClick()
        },
      ),
    shape = shape,
    color = if (hideBackground) Color.Transparent else PlayerControlGlassFill,
    contentColor = iconColor ?: controlColor,
    tonalElevation = 0.dp,
    shadowElevation = 0.dp,
    border = if (hideBackground) null else BorderStroke(1.dp, PlayerControlGlassBorder),
  ) {
    // For example, when enabled is false and color is null, iconColor is controlColor at alpha
    // 0.38, so the controlColor fallback is not used.
    Icon(imageVector = icon, contentDescription = null, tint = iconColor ?: controlColor)
  }
}
