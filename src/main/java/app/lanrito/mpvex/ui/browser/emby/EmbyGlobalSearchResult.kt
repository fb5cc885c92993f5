package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.EmbyItem

/**
 * One global search: the items found (persons last), the server's count of matching media and how
 * many of the items are persons; the counts need not add up to items.size.
 */
data class EmbyGlobalSearchResult(
  val items: List<EmbyItem>,
  val totalCount: Int,
  val personCount: Int,
)
