package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.ui.browser.MainScreen
import kotlin.math.roundToInt

/**
 * Lightweight lambda: sets mutable state value.
 */
internal class EmbyDetailScreenStateSetter<T : Any>(
  private val state: MutableState<T>,
) : (T) -> Unit {
  /**
   * Writing through the held MutableState means each call replaces the value and notifies readers
   * of that state.
   */
  override fun invoke(value: T) { state.value = value }
}

/**
 * Hides the bottom bar while [state] is true and shows it again when the effect leaves.
 */
internal fun DisposableEffectScope.syncBottomBarVisibility(state: MutableState<Boolean>): DisposableEffectResult {
  // The state is read once when the effect enters, so a later change to it does not move the bar
  // until the effect restarts.
  MainScreen.updateBottomBarVisibility(!state.value)
  // Leaving the effect always makes the bar visible again, whatever the state held.
  return onDispose { MainScreen.updateBottomBarVisibility(true) }
}

/**
 * Resets [state] when the effect leaves.
 */
internal fun DisposableEffectScope.resetOnDispose(state: MutableState<Boolean>): DisposableEffectResult =
  onDispose { state.value = false }

/**
 * Rounds the offset held in [state] to whole pixels.
 */
internal fun Density.roundedOffset(state: MutableState<Offset>): IntOffset =
  IntOffset(state.value.x.roundToInt(), state.value.y.roundToInt())

/**
 * Drops the item with [itemId] from [state] and from the library cache.
 */
internal fun removeItemFromState(state: MutableState<List<EmbyItem>>, itemId: String) {
  // Every entry with that Id is dropped, not just the first; an unknown id still assigns a new
  // list and still calls the cache removal.
  state.value = state.value.filter { it.Id != itemId }
  EmbyLibraryCache.removeItem(itemId)
}
