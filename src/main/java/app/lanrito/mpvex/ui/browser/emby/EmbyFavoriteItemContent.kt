/*
 * Renders one cell of an Emby favorites grid, choosing a media card or a person-style card from
 * the constructor's classId. Every cell shares selectedIds and selectionMode, so a tap or long
 * press in one cell changes the selection shown by all the others. Both branches read server.value
 * first and draw nothing while it is null. Tapping either toggles the item's selection or
 * navigates, depending on whether selection mode is on.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.components.EmbyCardStyle
import app.lanrito.mpvex.ui.browser.emby.components.EmbyMediaCard

/**
 * Only a classId equal to this value takes the media-card branch; every other value falls through
 * to the person card.
 */
private const val TYPE_MOVIE: Byte = 0

// Grid cell of the favorites screen: TYPE_MOVIE shows a media card, any other kind a person card.
internal class EmbyFavoriteItemContent(
  private val classId: Byte,
  private val items: List<EmbyItem>,
  private val viewModel: EmbyViewModel,
  private val selectedIds: SnapshotStateList<String>,
  private val selectionMode: MutableState<Boolean>,
  private val backStack: NavBackStack<NavKey>,
  private val server: MutableState<EmbyServer?>,
) {
  @Composable
  operator fun invoke(
    scope: LazyGridItemScope,
    index: Int,
  ) {
    // index must be within items, or this throws.
    val item = items[index]
    when (classId) {
      TYPE_MOVIE -> {
        // Image URLs need a server, so without one the cell emits no card at all.
        val s = server.value ?: return
        val s1 = EmbyViewModel.displayTitle(item)
        val s2 = item.ProductionYear?.toString()
        val s3 = viewModel.imageUrl(s, item, "Primary", 480)
        val s4 = viewModel.imageUrl(s, item, "Backdrop", 480)
        // Yields null when runtime is missing or not positive, or when the playback position is
        // not positive. For example, 3000 position ticks over 12000 runtime ticks gives 0.25, and
        // a position beyond the runtime is clamped to 1.
        val f = run {
          val run_time = item.RunTimeTicks
          if (run_time != null) {
            val total = run_time
            if (total > 0L) {
              val position = item.UserData?.PlaybackPositionTicks ?: 0L
              if (position <= 0L) return@run null
              return@run (position.toFloat() / total).coerceIn(0f, 1f)
            }
            return@run null
          } else {
            return@run null
          }
        }
        val id = item.Id
        // An item without an Id can never show as selected.
        val selected = id != null && id in selectedIds

        val function: () -> Unit = {
          val itemId = item.Id
          if (selectionMode.value) {
            if (itemId != null) {
              if (itemId in selectedIds) selectedIds.remove(itemId) else selectedIds.add(itemId)
            }
          } else {
            if (itemId != null) backStack.add(EmbyDetailScreen(itemId, item.Name.orEmpty()))
          }
        }
        val style = EmbyCardStyle.POSTER
        val function1: (Boolean) -> Unit = { checked ->
          val itemId = item.Id
          if (itemId != null) {
            // While selection mode is on, this only adds the Id, whatever checked is.
            if (selectionMode.value) {
              selectedIds.add(itemId)
            } else {
              // Outside selection mode, the checked value switches the mode and adds or removes
              // the Id in the same step.
              selectionMode.value = checked
              if (checked) selectedIds.add(itemId) else selectedIds.remove(itemId)
            }
          }
        }
        EmbyMediaCard(
          title = s1,
          subtitle = s2,
          imageUrl = s3,
          progress = f,
          selectable = true,
          isSelected = selected,
          onClick = function,
          style = style,
          backdropUrl = s4,
          onSelectChange = function1,
          longPressSelect = true,
        )
      }
      else -> {
        val s5 = server.value ?: return
        // Person cards use the raw Name rather than displayTitle, and carry no subtitle or
        // progress.
        val s6 = item.Name ?: ""
        val s7 = viewModel.imageUrl(s5, item, "Primary", 480)
        val icon = Icons.Default.Person
        val id_0 = item.Id
        val selected_0 = id_0 != null && id_0 in selectedIds

        // Tap handling is handed to OpenEmbyPersonAction along with the shared back stack and
        // selection state.
        val function_0: () -> Unit = OpenEmbyPersonAction(item, backStack, selectionMode, selectedIds)
        val style_0 = EmbyCardStyle.POSTER
        // Same selection rules as the media-card callback above.
        val function1_0: (Boolean) -> Unit = { checked ->
          val itemId = item.Id
          if (itemId != null) {
            if (selectionMode.value) {
              selectedIds.add(itemId)
            } else {
              selectionMode.value = checked
              if (checked) selectedIds.add(itemId) else selectedIds.remove(itemId)
            }
          }
        }
        EmbyMediaCard(
          title = s6,
          subtitle = null,
          imageUrl = s7,
          progress = null,
          selectable = true,
          isSelected = selected_0,
          onClick = function_0,
          style = style_0,
          placeholderIcon = icon,
          onSelectChange = function1_0,
          longPressSelect = true,
        )
      }
    }
  }
}
