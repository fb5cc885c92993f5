/*
 * Holds serializable display preferences; every field has a default, so payloads lacking keys
 * still decode.
 */
package app.lanrito.mpvex.domain.emby

import kotlinx.serialization.Serializable

@Serializable
data class EmbyDisplayPreferences(
  val Id: String? = null,
  val SortBy: String? = null,
  val CustomPrefs: Map<String, String> = emptyMap(),
  val SortOrder: String? = null,
  val Client: String? = null,
) {
  /**
   * Builds preferences from an Id alone; every other field keeps its default.
   */
  constructor(Id: String) : this(Id = Id, SortBy = null)
}
