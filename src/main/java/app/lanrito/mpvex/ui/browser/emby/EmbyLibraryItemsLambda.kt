/*
 * Fills a Compose lazy grid with Emby library items. In year mode it groups the items under sticky
 * year headers; otherwise it shows them as one flat run. The constructor captures the item list,
 * view model, card style, navigation stack and several mutable states. invoke passes them on to
 * EmbyLibraryGridItemContent for every item, reading the values of state1 and state4 at the moment
 * each item is composed.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.components.EmbyCardStyle
import kotlinx.coroutines.CoroutineScope

/**
 * Can be passed wherever a LazyGridScope content lambda is expected, because it implements
 * Function1<LazyGridScope, Unit>.
 */
class EmbyLibraryItemsLambda(
  private val mode: EmbyLibraryViewMode,
  private val list: ArrayList<EmbyItem>,
  private val model: EmbyViewModel,
  private val style: EmbyCardStyle,
  private val map: SnapshotStateMap<String, String?>,
  private val stack: NavBackStack<NavKey>,
  private val context: Context,
  private val state: MutableState<List<EmbyItem>>,
  private val scope: CoroutineScope,
  private val state1: MutableState<EmbyServer?>,
  private val state2: MutableState<EmbyItem?>,
  private val state3: MutableState<Offset?>,
  private val state4: State<Boolean>,
  private val state5: MutableState<android.widget.Toast?>,
) : Function1<LazyGridScope, Unit>  {
  @OptIn(ExperimentalFoundationApi::class)
  override fun invoke(content: LazyGridScope) {
    with(content) {
    if (mode == EmbyLibraryViewMode.YEAR) {
        // Group items by Production Year
        val productionYears = list.groupBy { it.ProductionYear ?: 0 }
        // Sorting by year in descending order puts group 0 last. For example, years 2021, null and
        // 2019 render as 2021, 2019, then 0.
        val sortedYears = productionYears.toSortedMap(compareByDescending { it })

        sortedYears.forEach { (year, yearItems) ->
            stickyHeader(
                key = "year_header_$year"
            ) {
                // Header keys use a "year_header_" prefix, so they cannot collide with the "item_"
                // keys of the cards.
                Text(
                    if (year == 0) "未知年份" else "$year",
                    Modifier.fillMaxWidth().padding(vertical = 6.dp),
                    style = MaterialTheme.typography.titleSmall,
                )
            }

            // Item keys must be unique across the whole grid. Each Id must therefore appear only
            // once in list, even when items are split across year groups.
            items(
                items = yearItems,
                key = { "item_${it.Id}" },
                contentType = { "movie" }
            ) { item ->
                EmbyLibraryGridItemContent(list.indexOf(item), list, state1.value, model, style, map, state4.value, state2, state3, stack, context, state, scope, state5)
            }
        }
    } else {
      // In the flat path every card has the same "movie" content type, the same as in the grouped
      // path, so cards can reuse each other's compositions.
      items(
        items = list,
        key = { "item_${it.Id}" },
        contentType = { "movie" },
      ) {
        item ->
        EmbyLibraryGridItemContent(list.indexOf(item), list, state1.value, model, style, map, state4.value, state2, state3, stack, context, state, scope, state5)
      }
    }
    }
  }

}
