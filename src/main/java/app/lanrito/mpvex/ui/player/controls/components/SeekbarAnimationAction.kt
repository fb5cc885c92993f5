/*
 * Resets a seekbar animation to zero as a callable action. The variant picks one of four
 * behaviours: animate over 300 ms or snap instantly, and then either clear the dragging flag and
 * call onFinished straight away, or do both after the reset inside the coroutine.
 */
package app.lanrito.mpvex.ui.player.controls.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SeekbarAnimationAction(
  private val scope: CoroutineScope,
  private val animatable: Animatable<Float, AnimationVector1D>,
  private val onFinished: () -> Unit,
  private val progressState: MutableFloatState,
  private val isDraggingState: MutableState<Boolean>,
  private val variant: Int,
) : Function0<Unit> {
  override fun invoke() {
    // Variants 0 and 1 clear dragging and call onFinished before the launched coroutine runs.
    // Variant 2 and the else branch wait for the reset, then clear dragging only if progressState
    // already reads 0, a value that coroutine never writes.
    when (variant) {
      0 -> {
        scope.launch {
          animatable.animateTo(0f, tween(300))
          // Runs only after animateTo returns, copying the settled value of 0 into the shared
          // progress state.
          progressState.floatValue = animatable.value
        }
        isDraggingState.value = false
        onFinished()
      }
      1 -> {
        scope.launch {
          animatable.snapTo(0f)
          progressState.floatValue = animatable.value
        }
        isDraggingState.value = false
        onFinished()
      }
      2 -> {
        scope.launch {
          animatable.animateTo(0f, tween(300))
          onFinished()
          if (progressState.floatValue == 0f) {
            isDraggingState.value = false
          }
        }
      }
      else -> {
        scope.launch {
          animatable.snapTo(0f)
          onFinished()
          if (progressState.floatValue == 0f) {
            isDraggingState.value = false
          }
        }
      }
    }
  }
}
