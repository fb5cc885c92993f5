package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.EmbyItem

/**
 * One page of Emby items together with the total number of items available for the query.
 */
data class EmbyItemsPage(
  val items: List<EmbyItem>,
  val totalCount: Int,
)
