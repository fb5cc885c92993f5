package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Paging state for one list in the Emby browser: [reload] fetches the first
 * page, [loadMore] appends the next one.
 *
 * Deduplicates by [keyOf] so an item returned on more than one page appears
 * only once.
 *
 * [hasMore] uses the server total when the page reported one, else "the page
 * handed full pageSize items". An append that yields no unseen items ends
 * paging.
 */

class PagedList<T>(private val keyOf: (T) -> Any?) {
  var items by mutableStateOf<List<T>>(emptyList())
  var loading by mutableStateOf(false)
  var appending by mutableStateOf(false)
  var total by mutableStateOf<Int?>(null)
  var error by mutableStateOf<String?>(null)
  var hasMore by mutableStateOf(true)

  /** Server offset for the next page. Advances by the number of items the
   *  server returned — NOT by the deduped `items.size`. */
  private var consumed = 0

  private fun apply(result: PagedResult<T>, replace: Boolean) {
    val newItems = result.items
    val previousSize = items.size
    val merged = if (replace) {
      val seen = HashSet<Any?>(newItems.size)
      newItems.filter { seen.add(keyOf(it)) }
    } else {
      // Seeding with existing keys drops repeats from earlier pages and within this page.
      val seen = items.mapTo(HashSet<Any?>()) { keyOf(it) }
      items + newItems.filter { seen.add(keyOf(it)) }
    }
    items = merged
    if (replace) {
      // Offset counts raw server items, so 100 returned with 3 duplicates keeps 97 but next
      // fetches from 100.
      consumed = newItems.size
    } else {
      consumed += newItems.size
    }
    total = result.totalCount
    // Paging stops once a page with a non-zero offset adds no unseen items;
    // otherwise the server total decides when known, else whether the page
    // came back full.
    val hasUnseen = replace || items.size != previousSize
    val totalCount = result.totalCount
    // Without the unseen-items check, duplicates holding items.size below the total would refetch
    // forever.
    hasMore = (hasUnseen || consumed <= 0) && if (totalCount != null) {
      items.size < totalCount
    } else {
      // A short page, like 40 of 100, is taken as the last one.
      newItems.size >= result.pageSize
    }
  }

  suspend fun loadMore(fetch: suspend (startIndex: Int, limit: Int) -> PagedResult<T>?) {
    // Only one fetch runs at a time, and none after paging has ended.
    if (loading || appending || !hasMore) return
    appending = true
    error = null
    try {
      // A null result counts as an empty page, which ends paging after a non-zero offset.
      val result = fetch(consumed, PAGE_SIZE) ?: PagedResult(emptyList(), null, 0)
      apply(result, replace = false)
    } catch (e: Exception) {
      // hasMore is left unchanged so loadMore can be retried
      error = e.message ?: "加载更多失败"
    } finally {
      appending = false
    }
  }

  suspend fun reload(fetch: suspend (startIndex: Int, limit: Int) -> PagedResult<T>?) {
    loading = true
    error = null
    appending = false
    hasMore = true
    consumed = 0
    try {
      val result = fetch(0, PAGE_SIZE) ?: PagedResult(emptyList(), null, 0)
      apply(result, replace = true)
    } catch (e: Exception) {
      // A failed reload clears the list and blocks loadMore until the next reload.
      items = emptyList()
      total = null
      error = e.message ?: "加载失败"
      hasMore = false
      consumed = 0
    } finally {
      loading = false
    }
  }

  companion object {
    private const val PAGE_SIZE = 100
  }
}
