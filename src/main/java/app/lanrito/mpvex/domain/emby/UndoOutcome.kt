package app.lanrito.mpvex.domain.emby

/**
 * Counts from undoing earlier Emby uploads, with the first error met, if any.
 */
data class UndoOutcome(
  val restored: Int,
  val skipped: Int,
  val firstError: String?,
  val failed: Int,
  val renamesRestored: Int,
)
