package app.lanrito.mpvex.ui.browser.emby

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// The paging of the Emby lists, on pages of a 250 item list made here.
class PagedListTest {
  private val fetch: suspend (Int, Int) -> PagedResult<Int> = { start, limit ->
    PagedResult((start until minOf(start + limit, 250)).toList(), 250, limit)
  }

  @Test
  fun aListReloadedWithAFullFirstPageStillLoadsTheNext() = runBlocking {
    val list = PagedList<Int> { it }
    list.reload(fetch)
    list.reload(fetch)
    assertTrue(list.hasMore)
    list.loadMore(fetch)
    assertEquals(200, list.items.size)
  }
}
