/*
 * Wraps a RecommendationSection call for the captured item, server, view model and onOpenItem as a
 * (GapComposer, Int) callback. Both values of k make the same call, and the incoming int is
 * ignored.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer

class RecommendationSectionContent(
  private val item: EmbyItem,
  private val server: EmbyServer,
  private val viewModel: EmbyViewModel,
  private val onOpenItem: (String, String) -> Unit,
  private val k: Int,
) : (GapComposer, Int) -> Unit {
  override fun invoke(c: GapComposer, x: Int) {
    when (k) {
      0 -> {
        // Flags come from a fixed constant on every call, so RecommendationSection receives the
        // same flags however the wrapper is invoked.
        val i = Updater.updateChangedFlags(521)
        RecommendationSection(item, server, viewModel, onOpenItem, c, i)
      }
      else -> {
        val i = Updater.updateChangedFlags(521)
        RecommendationSection(item, server, viewModel, onOpenItem, c, i)
      }
    }
  }
}
