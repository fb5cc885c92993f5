package app.lanrito.mpvex.domain.emby

import kotlinx.serialization.Serializable

/** Emby user record. */
@Serializable
data class EmbyUserDto(
  val Id: String? = null,
  val Name: String? = null,
  // Tag of the user's primary image; null when the user has none.
  val PrimaryImageTag: String? = null,
)
