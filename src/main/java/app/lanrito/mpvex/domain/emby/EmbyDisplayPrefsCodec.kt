package app.lanrito.mpvex.domain.emby

/**
 * Snapshot equality compares every field, so any changed setting makes snapshots differ.
 */
class EmbyDisplayPrefsCodec {
  /**
   * The subset of library display settings this codec syncs.
   */
  data class Snapshot(
    val viewMode: String,
    val gridColumns: Int,
    val cardStyle: String,
    val cardCorner: Int,
    val cardSpacing: Int,
    val showCardBadges: Boolean,
    val sortBy: String,
    val sortOrder: String,
  )
}
