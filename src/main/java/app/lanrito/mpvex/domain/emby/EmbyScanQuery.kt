package app.lanrito.mpvex.domain.emby

/**
 * What a library view asks the server for (its parent, types, sort and filters), for a page of it
 * or for the scan that walks all of it ([scanItems]). Empty lists and null flags are left out of
 * the request.
 */
data class EmbyScanQuery(
  val parentId: String?,
  val sortBy: String?,
  val sortOrder: String?,
  val filters: List<String>?,
  val includeItemTypes: List<String>?,
  val excludeItemTypes: List<String>?,
  val mediaTypes: List<String>?,
  val recursive: Boolean,
  val isFolder: Boolean?,
  val genres: List<String>?,
  val tags: List<String>?,
  val years: List<Int>?,
  val officialRatings: List<String>?,
  val minCommunityRating: Float?,
  val isFavorite: Boolean?,
  val personIds: List<String>?,
  val isPlayed: Boolean?,
  val isHD: Boolean?,
  val is3D: Boolean?,
  val hasSubtitles: Boolean?,
  val studioIds: List<String>?,
)
