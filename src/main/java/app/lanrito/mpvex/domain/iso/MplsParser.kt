package app.lanrito.mpvex.domain.iso

import java.io.IOException
import java.nio.ByteBuffer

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

  /**
   * Reads a playlist file (BDMV/PLAYLIST, .mpls): its play items (the clip of the first angle of
   * each) and its marks. Times are in 45 kHz ticks.
   */
  fun parse(data: ByteArray): Playlist {
    if (data.size < 20 || String(data, 0, 4, Charsets.US_ASCII) != "MPLS") throw IOException("not an MPLS file")
    val buf = ByteBuffer.wrap(data)
    fun u16(at: Int) = buf.getShort(at).toInt() and 0xFFFF
    fun u32(at: Int) = buf.getInt(at).toLong() and 0xFFFFFFFFL
    val list = buf.getInt(8)
    val items = ArrayList<PlayItem>()
    var at = list + 10
    repeat(u16(list + 6)) {
      items += PlayItem(
        clipId = String(data, at + 2, 5, Charsets.US_ASCII),
        codecId = String(data, at + 7, 4, Charsets.US_ASCII),
        inTime = u32(at + 14),
        outTime = u32(at + 18),
        isMultiAngle = data[at + 12].toInt() and 0x10 != 0,
      )
      at += 2 + u16(at)
    }
    val marks = buf.getInt(12)
    return Playlist(items, List(u16(marks + 4)) { i ->
      val m = marks + 6 + i * 14
      Mark(type = data[m + 1].toInt(), playItemRef = u16(m + 2), time = u32(m + 4))
    })
  }
}
