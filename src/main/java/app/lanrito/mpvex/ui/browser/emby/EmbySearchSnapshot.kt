package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.EmbyItem

/** Saved search state: the query, its results and the scroll position. */
data class EmbySearchSnapshot(
  val query: String,
  val items: List<EmbyItem>,
  val totalCount: Int,
  val scrollIndex: Int,
  val scrollOffset: Int,
)
