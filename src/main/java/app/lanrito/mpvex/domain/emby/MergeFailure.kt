package app.lanrito.mpvex.domain.emby

import kotlinx.serialization.Serializable

/** Per-item failure captured during a merge. */
@Serializable
data class MergeFailure(
  val itemId: String,
  val itemName: String,
  val error: String,
)
