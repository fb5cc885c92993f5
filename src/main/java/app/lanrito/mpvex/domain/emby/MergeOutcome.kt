package app.lanrito.mpvex.domain.emby

/**
 * Result of a merge. Carries the per-phase counts, the [batchId] it was recorded
 * under, and whether the run was verified.
 */
data class MergeOutcome(
  val batchId: String?,
  val wrote: Int,
  val skipped: Int,
  val failed: Int,
  val total: Int,
  val verified: Boolean,
  val cancelled: Boolean,
  val firstError: String?,
  val verifyDetail: String?,
  /** Number of items repaired; informational, the verdict is [verified]. */
  val repaired: Int,
  /** HTTP verbs observed on the write path, if known. */
  val writeVerbs: String?,
) {
  /** Shorthand with only the error, failure count and verified flag set. */
  constructor(firstError: String?, failed: Int, verified: Boolean) : this(
    batchId = null, wrote = 0, skipped = 0, failed = failed, total = 0,
    verified = verified, cancelled = false, firstError = firstError,
    verifyDetail = null, repaired = 0, writeVerbs = null,
  )
}
