package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyUserData

/**
 * Process-wide in-memory cache of Emby library entries. Only the [CACHE_CAP] most recently touched
 * keys are kept, and the id of the last removed item is exposed as Compose state.
 */
object EmbyLibraryCache {
  class Entry {
    var items: List<EmbyItem> = emptyList()
    var scannedCount: Int = 0
    var totalCount: Int = 0
    var hits: Map<String, Any> = emptyMap()
    var scrollIndex: Int = 0
    var scrollOffset: Int = 0
    var complete: Boolean = true
  }

  /**
   * Upper bound on cached keys; touch trims the map back to this many after each insert.
   */
  private const val CACHE_CAP = 16

  // Insertion order doubles as recency order: touch re-inserts a key at the end, so the first key
  // is the one evicted when the cap is exceeded.
  val entries = LinkedHashMap<String, Entry>()

  @Synchronized
  fun touch(
    key: String,
    entry: Entry,
  ) {
    // A plain put on an existing key keeps its old position in a LinkedHashMap, so the key is
    // removed first to move it to the most recent end.
    entries.remove(key)
    entries[key] = entry
    // Drops keys from the front until at most CACHE_CAP remain; touching a 17th distinct key
    // evicts the least recently touched one.
    while (entries.size > CACHE_CAP) {
      val eldest = entries.keys.firstOrNull() ?: break
      entries.remove(eldest)
    }
  }

  @Synchronized
  fun get(key: String): Entry? = entries[key]

  /** Id of the item most recently passed to [removeItem]; observable from Compose. */
  var lastRemovedItemId by mutableStateOf<String?>(null)
    private set

  @Synchronized
  fun updateFavorite(
    itemId: String,
    isFavorite: Boolean,
  ) {
    entries.values.forEach { entry ->
      if (entry.items.any { it.Id == itemId }) {
        entry.items =
          entry.items.map { item ->
            if (item.Id == itemId) {
              // An item with no UserData gets a default one so the favorite flag can still be set.
              val userData = item.UserData ?: EmbyUserData()
              item.copy(UserData = userData.copy(IsFavorite = isFavorite))
            } else {
              item
            }
          }
      }
    }
  }

  /** Drops [itemId] from every cached entry and publishes it through [lastRemovedItemId]. */
  @Synchronized
  fun removeItem(itemId: String) {
    entries.values.forEach { entry ->
      if (entry.items.any { it.Id == itemId }) {
        entry.items = entry.items.filterNot { it.Id == itemId }
        // Decremented once per entry that held the item, and never below zero.
        entry.totalCount = (entry.totalCount - 1).coerceAtLeast(0)
        // Collapse empty and single-entry maps.
        if (entry.hits.containsKey(itemId)) entry.hits = (entry.hits - itemId).let {
          when (it.size) {
            0 -> emptyMap()
            1 -> it.entries.first().let { (k, v) -> mapOf(k to v) }
            else -> it
          }
        }
      }
    }
    // Set even when no cached entry contained the item.
    lastRemovedItemId = itemId
  }
}
