package app.lanrito.mpvex.domain.emby

/** Lightweight id/name reference to an item. */
data class MergeItemRef(
  val id: String,
  val name: String,
)
