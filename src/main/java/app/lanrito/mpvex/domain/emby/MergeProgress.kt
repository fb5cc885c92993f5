/*
 * Immutable snapshot of a merge in progress, with counters defaulting to zero.
 */
package app.lanrito.mpvex.domain.emby

data class MergeProgress(
  val phase: MergePhase,
  val canonicalName: String,
  val done: Int = 0,
  val total: Int = 0,
  val currentName: String? = "",
  val wrote: Int = 0,
  val failed: Int = 0,
)
