/*
 * Renders one Emby item as a poster card: title, year, a 300-wide primary image when a server is
 * known, playback progress and favourite state; a tap opens the item through openItem.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.components.EmbyPosterCard

/** A poster card of [item], with its year, progress and heart; a tap opens it. */
@Composable
fun EmbyItemCard(item: EmbyItem, server: EmbyServer?, viewModel: EmbyViewModel, backStack: NavBackStack<NavKey>) {
  val context = LocalContext.current
  // The arguments go by position, in the poster card's order: without a server the image URL is
  // null.
  EmbyPosterCard(
    EmbyViewModel.displayTitle(item),
    item.ProductionYear?.toString(),
    server?.let { viewModel.imageUrl(it, item, "Primary", 300) },
    item.playbackProgress(),
    item.UserData?.IsFavorite == true,
    { openItem(item, backStack, context) },
  )
}
