/*
 * Builds click handlers for a library's pin menu and an item's dislike toggle. Each handler reads
 * its state only when invoked, writes the result to a preference or repository, and then shows a
 * Toast. Pinned libraries are stored as one comma-joined string of ids, with the newest pin first.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.lanrito.mpvex.domain.dislike.DislikeKey
import app.lanrito.mpvex.domain.dislike.DislikeRepository
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.preference.AndroidPreference

// Pins or unpins a library; at most two libraries stay pinned, the oldest pin is dropped first
internal fun <T> pinToggleAction(
  libraryId: String?,
  isPinned: Boolean,
  pinnedPreference: AndroidPreference<String>,
  pinnedIds: List<String>,
  context: Context,
  libraryName: String,
  menuTarget: MutableState<T?>,
  libraries: State<List<EmbyItem>>,
): () -> Unit = {
  menuTarget.value = null
  if (libraryId != null) {
    if (isPinned) {
      pinnedPreference.set(pinnedIds.filter { it != libraryId }.joinToString(","))
      Toast.makeText(context, "已取消置顶「$libraryName」", Toast.LENGTH_SHORT).show()
    } else {
      // The new id goes to the front, and any earlier copy is removed so it can't appear twice.
      // For example, with [a, b] pinned, pinning c gives [c, a, b]. take(2) then keeps [c, a], and
      // b is the pin that gets dropped.
      val updated = listOf(libraryId) + pinnedIds.filter { it != libraryId }
      val (kept, dropped) =
        if (updated.size <= 2) {
          Pair(updated, null)
        } else {
          Pair(updated.take(2), updated[2])
        }
      pinnedPreference.set(kept.joinToString(","))
      var droppedName: String? = null
      if (dropped != null) {
        // The dropped pin's name is looked up only among the libraries currently loaded. If it
        // isn't found, the Toast falls back to the plain pinned message.
        droppedName = libraries.value.firstOrNull { it.Id == dropped }?.Name
      }
      Toast.makeText(
        context,
        if (droppedName != null) {
          "已置顶「$libraryName」，同时取消「$droppedName」的置顶（最多置顶 2 个）"
        } else {
          "已置顶「$libraryName」"
        },
        Toast.LENGTH_SHORT,
      ).show()
    }
  }
}

// Marks or unmarks the shown item as disliked, storing its name and primary image
internal fun dislikeToggleAction(
  key: DislikeKey?,
  isDisliked: Boolean,
  dislikeRepository: DislikeRepository,
  context: Context,
  itemState: MutableState<EmbyItem?>,
  serverState: MutableState<EmbyServer?>,
  embyRepository: EmbyRepository,
  screen: EmbyDetailScreen,
): () -> Unit = {
  if (key != null) {
    val current = itemState.value
    if (isDisliked) {
      dislikeRepository.unmark(key)
      Toast.makeText(context, "已取消标记", Toast.LENGTH_SHORT).show()
    } else {
      // When no item is loaded, the dislike is stored with an empty title.
      val title = current?.Name ?: ""
      val primaryTag = current?.ImageTags?.get("Primary")
      val server = if (primaryTag != null) serverState.value else null
      // An image URL is built only when both a Primary image tag and a server are present.
      // Otherwise the mark is stored with a null image.
      val imageUrl =
        if (primaryTag != null && server != null) {
          embyRepository.imageUrl(server, screen.itemId, tag = primaryTag)
        } else {
          null
        }
      dislikeRepository.mark(key, title, null, imageUrl)
      Toast.makeText(context, "已标记为不喜欢", Toast.LENGTH_SHORT).show()
    }
  }
}
