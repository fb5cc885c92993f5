package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.MergePhase

/**
 * Defaults describe an idle merge with zero counts and no message. A job under way has a title.
 */
data class MergeUiState(
  val title: String = "",
  val phase: MergePhase = MergePhase.COLLECTING,
  val done: Int = 0,
  val total: Int = 0,
  val currentName: String? = "",
  val wrote: Int = 0,
  val failed: Int = 0,
  val message: String? = null,
) {
  val running: Boolean get() = title.isNotEmpty()
}
