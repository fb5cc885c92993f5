package app.lanrito.mpvex.domain.iso

/**
 * A track laid out as segments of a disc image: segment i holds the track's bytes from
 * logicalStarts[i] for lengths[i] bytes, found in the image at isoStarts[i].
 */
class SegmentMap(
  val totalSize: Long,
  val logicalStarts: LongArray,
  val lengths: LongArray,
  val isoStarts: LongArray,
) {
  companion object {
    /** The segments in play order, one after another. */
    fun of(ranges: List<PhysicalRange>): SegmentMap {
      val starts = LongArray(ranges.size)
      for (i in 1 until ranges.size) starts[i] = starts[i - 1] + ranges[i - 1].length
      return SegmentMap(
        ranges.sumOf { it.length }, starts,
        LongArray(ranges.size) { ranges[it].length }, LongArray(ranges.size) { ranges[it].isoOffset },
      )
    }
  }
}

/** [length] bytes at [isoOffset] of the disc image. */
data class PhysicalRange(val isoOffset: Long, val length: Long)
