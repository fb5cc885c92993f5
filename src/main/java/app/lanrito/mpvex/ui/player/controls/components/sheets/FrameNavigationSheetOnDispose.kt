package app.lanrito.mpvex.ui.player.controls.components.sheets

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

// When a seekbar leaves the screen mid-drag, the position it was dragged to is dropped unsought.
class FrameNavigationSheetOnDispose(
  private val state: MutableState<Float?>,
  private val seekable: Boolean,
) : DisposableEffectResult {
  override fun dispose() {
    if (seekable) state.value = null
  }
}
