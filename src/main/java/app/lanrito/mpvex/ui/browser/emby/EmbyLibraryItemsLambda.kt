package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation3.runtime.NavBackStack
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.ui.browser.emby.components.EmbyCardStyle
import kotlinx.coroutines.CoroutineScope

class EmbyLibraryItemsLambda(
  private val mode: EmbyLibraryViewMode,
  private val list: ArrayList<EmbyItem>,
  private val model: EmbyViewModel,
  private val style: EmbyCardStyle,
  private val map: SnapshotStateMap<*, *>,
  private val stack: NavBackStack<*>,
  private val context: Context,
  private val state: MutableState<*>,
  private val scope: CoroutineScope,
  private val state1: MutableState<*>,
  private val state2: MutableState<*>,
  private val state3: MutableState<*>,
  private val state4: State<*>,
  private val state5: MutableState<*>,
) : Function1<LazyGridIntervalContent, Unit>  {
  @OptIn(ExperimentalFoundationApi::class)
  override fun invoke(content: LazyGridIntervalContent) {
    with(content) {
    if (mode == EmbyLibraryViewMode.YEAR) {
        // Group items by Production Year
        val productionYears = list.groupBy { it.ProductionYear ?: 0 }
        // Items without a ProductionYear are grouped under 0, so descending order puts that group
        // last, e.g. 2021, 2019, 0.
        val sortedYears = productionYears.toSortedMap(compareByDescending { it })

        // Header keys use a different prefix from item keys, so a year section can never clash
        // with an item's key.
        sortedYears.forEach { (year, yearItems) ->
            stickyHeader(
                key = "year_header_$year"
            ) {
             
            }

            // Keys must be unique across the whole grid, so an Id appearing twice in the list
            // throws, whether within or across year sections.
            items(
                items = yearItems,
                key = { "item_${it.Id}" },
                contentType = { "movie" }
            ) { item ->
             
            }
        }
    } else {
      // Every mode other than YEAR gets one flat run of items with no headers.
      items(
        items = list,
        key = { "item_${it.Id}" },
        contentType = { "movie" },
      ) {
        item ->
      }
    }
    }
  }

}
