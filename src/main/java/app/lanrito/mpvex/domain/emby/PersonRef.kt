/*
 * Identifies a person by id and name, with image and counts.
 */
package app.lanrito.mpvex.domain.emby

data class PersonRef(
  val id: String,
  val name: String,
  val imageTag: String?,
  val workCount: Int,
  val providerIds: Map<String, String>,
)
