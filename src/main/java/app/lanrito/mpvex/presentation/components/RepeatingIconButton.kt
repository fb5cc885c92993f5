/*
 * Wraps the content in a circular Box whose pointer handler starts a coroutine on each press. That
 * coroutine calls the newest click callback in a loop until the pointer lifts or the gesture is
 * cancelled. Accessibility services get a single click through semantics instead of the repeat.
 */
package app.lanrito.mpvex.presentation.components

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// An icon button that acts once on a tap and again and again while it is held: after 400 ms, then every
// 100 ms until it is let go.
@Composable
fun RepeatingIconButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  // The `pointerInput(Unit)` block is never restarted, so reading through this updated state makes
  // it call the current `onClick` rather than the first one.
  val action by rememberUpdatedState(onClick)
  Box(
    modifier
      .clip(CircleShape)
      .semantics {
        role = Role.Button
        // Returning true reports the click as handled; an accessibility click fires the action
        // once, with no repeat.
        onClick { action(); true }
      }
      .pointerInput(Unit) {
        // `awaitEachGesture` runs in a restricted scope that cannot launch, so this outer scope
        // hosts the repeating job beside the gesture loop.
        coroutineScope {
          awaitEachGesture {
            awaitFirstDown()
            val repeating = launch {
              action()
              delay(400)
              while (true) {
                action()
                delay(100)
              }
            }
            waitForUpOrCancellation()
            // A press released before 400 ms cancels the job during its first delay, so the action
            // has run exactly once.
            repeating.cancel()
          }
        }
      },
    contentAlignment = Alignment.Center,
  ) { content() }
}
