/*
 * Every classId branch does the same thing: it casts the position to Number, reads that index from
 * items, and returns null. The read still throws for an index outside the list or for a
 * non-numeric position, so callers must pass valid indices.
 */
package app.lanrito.mpvex.ui.browser.emby

import java.util.ArrayList

// Content type lookup for lazy items: reads the item at the index and yields no content type.
class EmbyPersonScreenContentItems(
    val items: ArrayList<*>,
    val classId: Byte
) : (Any?) -> Any? {
  /**
   * toInt truncates any fractional Number, so a position of 2.7 reads index 2.
   */
  override fun invoke(position: Any?): Any? {
    when (classId.toInt()) {
      0 -> { items.get((position as Number).toInt()); return null }
      1 -> { items.get((position as Number).toInt()); return null }
      2 -> { items.get((position as Number).toInt()); return null }
      3 -> { items.get((position as Number).toInt()); return null }
      4 -> { items.get((position as Number).toInt()); return null }
      5 -> { items.get((position as Number).toInt()); return null }
      6 -> { items.get((position as Number).toInt()); return null }
      7 -> { items.get((position as Number).toInt()); return null }
      8 -> { items.get((position as Number).toInt()); return null }
      9 -> { items.get((position as Number).toInt()); return null }
      else -> { items.get((position as Number).toInt()); return null }
    }
  }
}
