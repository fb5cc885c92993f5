/*
 * Draws the dislike toggle through ControlsButton: checked picks the filled thumb over the
 * outlined one, alpha fades the whole button, and the semantics describe it to accessibility
 * services as a toggle.
 */
package app.lanrito.mpvex.ui.player

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.outlined.ThumbDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import app.lanrito.mpvex.ui.player.controls.components.ControlsButton

// The player's dislike button: a thumb down, filled while the video playing is marked (checked).
@Composable
fun DislikeControlsButton(
  enabled: Boolean,
  onClick: () -> Unit,
  onLongClick: () -> Unit,
  alpha: Float,
  tint: Color,
  checked: Boolean,
) {
  ControlsButton(
    if (checked) Icons.Filled.ThumbDown else Icons.Outlined.ThumbDown,
    onClick,
    Modifier.alpha(alpha).semantics {
      contentDescription = "不喜欢"
      // ToggleableState(checked) maps true to On and false to Off, so a screen reader announces
      // whether the video is marked.
      toggleableState = ToggleableState(checked)
    },
    onLongClick,
    tint,
    enabled,
  )
}
