/*
 * Renders an item's image inside a column slot in one of three layouts picked by k. A k of 0 fills
 * the available space and crops; 1 draws a fixed 56 by 84 dp image; any other value draws a 44 by
 * 64 dp image. Each branch draws only when the composer's shouldExecute answers true, and
 * otherwise skips to the group end, keeping the earlier output.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.unit.dp

import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImage

class EmbyImageSlot(
  private val url: String?,
  private val item: EmbyItem,
  private val k: Int,
) : (ColumnScopeInstance, GapComposer, Int) -> Unit {
  override fun invoke(s: ColumnScopeInstance, c: GapComposer, x: Int) {
    when (k) {
      0 -> {
        // Example: x = 17 gives 17 and 0x11 = 17, which is not 16, so the second argument is true;
        // x = 16 makes it false.
        if (c.shouldExecute(x and 1, (x and 0x11) != 16)) {
          EmbyImage(url, item.Name, Modifier.fillMaxSize(), ContentScale.Crop, null, 360, null, c, 200064, 80)
        } else {
          c.skipToGroupEnd()
        }
      }
      1 -> {
        if (c.shouldExecute(x and 1, (x and 0x11) != 16)) {
          val modifier = Modifier.size(56.dp, 84.dp)
          // Both fixed-size branches pass ModifierLocal.getAlbum() and no content scale, where
          // branch 0 passes ContentScale.Crop and null in that position.
          EmbyImage(url, item.Name, modifier, null, ModifierLocal.getAlbum(), 0, null, c, 384, 104)
        } else {
          c.skipToGroupEnd()
        }
      }
      else -> {
        if (c.shouldExecute(x and 1, (x and 0x11) != 16)) {
          val modifier = Modifier.size(44.dp, 64.dp)
          EmbyImage(url, item.Name, modifier, null, ModifierLocal.getAlbum(), 0, null, c, 384, 104)
        } else {
          c.skipToGroupEnd()
        }
      }
    }
  }
}
