package app.lanrito.mpvex.domain.iso

/**
 * Blu-ray MPLS playlist model.
 */
internal object MplsParser {

  data class PlayItem(
    val clipId: String,
    val codecId: String,
    val inTime: Long,
    val outTime: Long,
    val isMultiAngle: Boolean,
  )

  data class Mark(
    val type: Int,
    val playItemRef: Int,
    val time: Long,
  )

  /**
   * clipSequence collapses only adjacent repeats: clips A, A, B, A give A, B, A. In duration, an
   * item whose outTime precedes inTime adds zero.
   */
  data class Playlist(
    val playItems: ArrayList<PlayItem>,
    val marks: List<Mark>,
  ) {
    /** Clip ids in play order, with consecutive repeats collapsed. */
    val clipSequence: ArrayList<String>
      get() = playItems.fold(ArrayList()) { acc, item ->
        if (acc.lastOrNull() != item.clipId) acc += item.clipId
        acc
      }

    /** Authored chapter count (type=1 marks). */
    val chapterCount: Int
      get() = marks.count { it.type == 1 }

    /** Total play duration summed over play items, ignoring negative spans. */
    val duration: Long
      get() = playItems.sumOf { (it.outTime - it.inTime).coerceAtLeast(0) }
  }
}
