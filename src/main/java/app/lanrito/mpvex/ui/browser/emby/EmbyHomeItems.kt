/*
 * Turns one entry of an Emby item list, picked by index, into an EmbyPosterCard for the home
 * screen's lazy rows and grid. Each variant reads a title, a year subtitle, an image URL and the
 * favorite flag from the item. Each also remembers a click lambda keyed on the item and the
 * callback, so recomposition reuses it until either changes. The two row variants ask the view
 * model for a Primary and a Thumb image at 480 and pass playback progress. The grid variant asks
 * only for Primary at 300 and shows no progress.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.components.EmbyPosterCard

/** Poster tile with progress and a thumbnail image. */
@Composable
internal fun LazyItemScope.EmbyHomeBackdropItem(
  items: List<EmbyItem>,
  viewModel: EmbyViewModel,
  server: State<EmbyServer?>,
  onOpenDetail: (EmbyItem) -> Unit,
  index: Int,
) {
  // The index must fall inside items; an out-of-range index throws IndexOutOfBoundsException.
  val item = items[index]
  val title = EmbyViewModel.displayTitle(item)
  val subtitle = item.ProductionYear?.toString()
  // server.value is dereferenced with !!, so a server must be set before this tile composes; the
  // Thumb URL below reaches the card as backdropUrl.
  val imageUrl = viewModel.imageUrl(server.value!!, item, "Primary", 480)
  val backdrop = viewModel.imageUrl(server.value!!, item, "Thumb", 480)
  val progress = item.playbackProgress()
  val favorite = item.UserData?.IsFavorite == true
  val onClick = remember(item, onOpenDetail) { { onOpenDetail(item) } }
  EmbyPosterCard(title, subtitle, imageUrl, progress, favorite, onClick, backdropUrl = backdrop)
}

/** Poster tile whose subtitle falls back to the item type when no year is known. */
@Composable
internal fun LazyItemScope.EmbyHomeFallbackItem(
  items: List<EmbyItem>,
  viewModel: EmbyViewModel,
  server: State<EmbyServer?>,
  onOpenDetail: (EmbyItem) -> Unit,
  index: Int,
) {
  val item = items[index]
  val title = EmbyViewModel.displayTitle(item)
  // Example: ProductionYear 2019 shows "2019"; with no year the item's Type is shown, and the
  // subtitle is null if Type is also null.
  val subtitle = item.ProductionYear?.toString() ?: item.Type
  val imageUrl = viewModel.imageUrl(server.value!!, item, "Primary", 480)
  val backdrop = viewModel.imageUrl(server.value!!, item, "Thumb", 480)
  val progress = item.playbackProgress()
  val favorite = item.UserData?.IsFavorite == true
  val onClick = remember(item, onOpenDetail) { { onOpenDetail(item) } }
  EmbyPosterCard(title, subtitle, imageUrl, progress, favorite, onClick, backdropUrl = backdrop)
}

/** Grid poster tile. */
@Composable
internal fun LazyGridItemScope.EmbyHomeGridPosterItem(
  items: List<EmbyItem>,
  viewModel: EmbyViewModel,
  server: State<EmbyServer?>,
  onOpenDetail: (EmbyItem) -> Unit,
  index: Int,
) {
  val item = items[index]
  // Uses the raw Name with an empty fallback rather than EmbyViewModel.displayTitle as the row
  // tiles do.
  val title = item.Name.orEmpty()
  val subtitle = item.ProductionYear?.toString()
  // With no server the URL stays null instead of throwing.
  val imageUrl = server.value?.let { viewModel.imageUrl(it, item, "Primary", 300) }
  val favorite = item.UserData?.IsFavorite == true
  val onClick = remember(item, onOpenDetail) { { onOpenDetail(item) } }
  // Progress is passed as null, so grid tiles never show a progress value.
  EmbyPosterCard(title, subtitle, imageUrl, null, favorite, onClick)
}
