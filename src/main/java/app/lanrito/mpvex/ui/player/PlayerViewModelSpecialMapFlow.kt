/*
 * Collects a StateFlow through the shared collector. Id 0 keeps subtitle tracks, and any other id
 * becomes 6, which keeps audio tracks.
 */
package app.lanrito.mpvex.ui.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class PlayerViewModelSpecialMapFlow(
  private val upstream: StateFlow<Any?>,
  private val classId: Byte,
) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    when (classId.toInt()) {
      0 -> {
        upstream.collect(PlayerViewModelSpecialMapCollector(collector, 0))
      }

      else -> {
        upstream.collect(PlayerViewModelSpecialMapCollector(collector, 6))
      }
    }
  }
}
