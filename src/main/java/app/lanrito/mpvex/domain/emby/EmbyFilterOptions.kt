package app.lanrito.mpvex.domain.emby

/**
 * Available filter values to offer the user. Each list is empty if nothing
 * was reported for that field.
 */
data class EmbyFilterOptions(
  val genres: List<String> = emptyList(),
  val tags: List<String> = emptyList(),
  val years: List<String> = emptyList(),
  val officialRatings: List<String> = emptyList(),
  val persons: List<EmbyIdName> = emptyList(),
  val studios: List<EmbyIdName> = emptyList(),
)
