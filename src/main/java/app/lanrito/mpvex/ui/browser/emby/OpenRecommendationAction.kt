/*
 * Click handler for a recommended item that forwards the item's Id and Name to onOpenItem; both
 * values of k behave the same.
 */
package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.EmbyItem

class OpenRecommendationAction(
  private val item: EmbyItem,
  private val onOpenItem: (String, String) -> Unit,
  private val k: Int,
) : () -> Unit {
  override fun invoke() {
    when (k) {
      0 -> {
        val id = item.Id
        if (id != null) {
          // Items without an Id do nothing. A null Name becomes an empty string, so the callback
          // always receives a non-null value.
          onOpenItem.invoke(id, item.Name ?: (""))
        }
      }
      else -> {
        val id = item.Id
        if (id != null) {
          onOpenItem.invoke(id, item.Name ?: (""))
        }
      }
    }
  }
}
