/*
 * Builds one library tile from an item list by index, mapping the item's name, child count,
 * Primary image and collection type onto an EmbyLibraryCard. A tap opens the library through the
 * callback. A long press writes the same library into both scanTarget and menuAnchor, states owned
 * by the caller.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Tv
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.components.EmbyLibraryCard

/** Library tile with a collection-type glyph and pin state. */
@Composable
internal fun LazyItemScope.EmbyLibraryGridItem(
  items: List<EmbyItem>,
  viewModel: EmbyViewModel,
  pins: List<String>,
  onOpenLibrary: (EmbyItem) -> Unit,
  server: State<EmbyServer?>,
  scanTarget: MutableState<EmbyItem?>,
  menuAnchor: MutableState<EmbyItem?>,
  index: Int,
) {
  val lib = items[index]
  val title = lib.Name ?: "媒体库"
  val count = lib.ChildCount
  // server.value is dereferenced with !!, so a server must be set before this tile composes.
  val imageUrl = viewModel.imageUrl(server.value!!, lib, "Primary", 300)
  // Only the exact value "tvshows" gets the TV glyph; any other or null collection type gets the
  // photo-library glyph.
  val glyph = if (lib.CollectionType == "tvshows") Icons.Filled.Tv else Icons.Filled.PhotoLibrary
  // A null Id counts as not pinned; otherwise the tile is pinned when pins contains that Id.
  val pinned = lib.Id?.let { it in pins } == true
  val onClick = remember(lib, onOpenLibrary) { { onOpenLibrary(lib) } }
  val onLongClick =
    remember(lib) {
      {
        scanTarget.value = lib
        menuAnchor.value = lib
      }
    }
  EmbyLibraryCard(title, count, imageUrl, glyph, pinned, onClick, null, onLongClick)
}
