package app.lanrito.mpvex.ui.browser.emby

/**
 * Result of a paginated fetch — items in this page plus the server-reported grand
 * total (null when none is reported). Consumed by [PagedList].
 */
data class PagedResult<T>(
  val items: List<T>,
  val totalCount: Int?,
  /** Items *seen* in this page, used by [PagedList] to decide whether a full
   *  page arrived. */
  val pageSize: Int,
  val exhausted: Boolean = false,
)
