package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.MergePhase

/**
 * Defaults describe an idle merge with zero counts and no message.
 */
data class MergeUiState(
  val running: Boolean = false,
  val title: String = "",
  val phase: MergePhase = MergePhase.COLLECTING,
  val done: Int = 0,
  val total: Int = 0,
  val currentName: String = "",
  val wrote: Int = 0,
  val failed: Int = 0,
  val message: String? = null,
)
