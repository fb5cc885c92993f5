/*
 * Renders one recommendation card per lazy-list index, for either of two variants chosen by k.
 * Each call first works out which inputs changed, then either skips to the end of the group or
 * does the work. The work is to look up items[i], remember an OpenRecommendationAction for it and
 * hand that action to RecommendationCard. The remembered action is rebuilt only when the item
 * instance or onOpenItem changes, so unchanged cards keep the same callback across recompositions.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer

import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer

class RecommendationItems(
  private val items: List<*>,
  private val server: EmbyServer,
  private val onOpenItem: (String, String) -> Unit,
  private val k: Int,
) : (LazyItemScopeImpl, Int, GapComposer, Int) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(s: LazyItemScopeImpl, i: Int, c: GapComposer, x: Int) {
    when (k) {
      0 -> {
        // When the caller left mask 6 unset, the scope is compared here, setting 4 if it changed
        // or 2 if not; mask 0x30 does the same for the index with 32 and 16.
        var dirty = if ((x and 6) == 0) x or (if (c.changed(s)) 4 else 2) else x
        if ((x and 0x30) == 0) {
          dirty = dirty or (if (c.changed(i)) 32 else 16)
        }
        // Example: x = 0 with nothing changed gives dirty = 2 or 16 = 18; 18 and 0x93 is 18, not
        // 146, so the second argument is true.
        if (c.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
          // items must hold an EmbyItem at index i; another element type throws
          // ClassCastException, and an index outside the list throws IndexOutOfBoundsException.
          val item = items[i] as EmbyItem
          // Each variant uses its own group key, so their remembered actions live in separate
          // slots.
          c.startReplaceGroup(-790200304)
          val invalid = c.changedInstance(item) or c.changed(onOpenItem)
          var action = c.rememberedValue()
          // Composer.Empty means nothing has been remembered yet, as on a card's first
          // composition.
          if (invalid || action == Composer.Empty) {
            action = OpenRecommendationAction(item, onOpenItem, 0)
            c.updateRememberedValue(action)
          }
          RecommendationCard(server, item, action as () -> Unit, c, 64)
          c.end(false)
        } else {
          c.skipToGroupEnd()
        }
      }
      else -> {
        var dirty = if ((x and 6) == 0) x or (if (c.changed(s)) 4 else 2) else x
        if ((x and 0x30) == 0) {
          dirty = dirty or (if (c.changed(i)) 32 else 16)
        }
        if (c.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
          val item = items[i] as EmbyItem
          c.startReplaceGroup(-1554075858)
          val invalid = c.changedInstance(item) or c.changed(onOpenItem)
          var action = c.rememberedValue()
          if (invalid || action == Composer.Empty) {
            action = OpenRecommendationAction(item, onOpenItem, 1)
            c.updateRememberedValue(action)
          }
          RecommendationCard(server, item, action as () -> Unit, c, 64)
          c.end(false)
        } else {
          c.skipToGroupEnd()
        }
      }
    }
  }
}
