/*
 * Click handler that pushes a navigation key for an Emby item onto the back stack, with the
 * destination picked by classId. Values 0, 1, 3 and 4 open the detail screen. Value 2 opens the
 * person screen with the item's primary image tag, 5 opens collection items, and 6 opens the
 * detail screen keyed by MediaItemId before Id. Any other value opens playlist detail. Nothing is
 * pushed when the chosen id is null, and a missing Name falls back to a fixed title.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.ui.browser.emby.collection.EmbyCollectionItemsScreen
import app.lanrito.mpvex.ui.browser.emby.playlist.EmbyPlaylistDetailScreen

class EmbyPersonScreenContentAction(
    val item: EmbyItem,
    val backStack: NavBackStack<NavKey>,
    val classId: Byte
) : () -> Unit {
  override fun invoke() {
    when (classId.toInt()) {
      0 -> {
        val id0: kotlin.String? = item.Id
        if (id0 != null) {
          backStack.add(element = EmbyDetailScreen(id0, item.Name ?: ""))
        }
        return Unit
      }
      1 -> {
        val id1: kotlin.String? = item.Id
        if (id1 != null) {
          backStack.add(element = EmbyDetailScreen(id1, item.Name ?: ""))
        }
        return Unit
      }
      2 -> {
        val id2: kotlin.String? = item.Id
        if (id2 != null) {
          // The "Primary" lookup yields null when the item has no such tag, so the person screen
          // then gets a null image tag.
          backStack.add(element = EmbyPersonScreen(id2, item.Name ?: "", item.ImageTags["Primary"]))
        }
        return Unit
      }
      3 -> {
        val id3: kotlin.String? = item.Id
        if (id3 != null) {
          backStack.add(element = EmbyDetailScreen(id3, item.Name ?: ""))
        }
        return Unit
      }
      4 -> {
        val id4: kotlin.String? = item.Id
        if (id4 != null) {
          backStack.add(element = EmbyDetailScreen(id4, item.Name ?: ""))
        }
        return Unit
      }
      5 -> {
        val id5: kotlin.String? = item.Id
        if (id5 != null) {
          backStack.add(element = EmbyCollectionItemsScreen(id5, item.Name ?: "合集"))
        }
        return Unit
      }
      6 -> {
        // Prefers MediaItemId, so an entry with MediaItemId "m1" and Id "e1" opens detail for
        // "m1".
        val id2: kotlin.String? = item.MediaItemId ?: item.Id
        if (id2 == null) {
          return Unit
        }
        backStack.add(element = EmbyDetailScreen(id2, item.Name ?: "媒体"))
        return Unit
      }
      else -> {
        val id1: kotlin.String? = item.Id
        if (id1 != null) {
          backStack.add(element = EmbyPlaylistDetailScreen(id1, item.Name ?: "播放列表"))
        }
        return Unit
      }
    }
  }
}
