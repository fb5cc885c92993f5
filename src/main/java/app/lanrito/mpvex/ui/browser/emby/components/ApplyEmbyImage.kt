/*
 * Applies a remote image to one item. The server call runs on the IO dispatcher, and a long toast
 * reports the outcome. Only on success does it launch a separate coroutine that reloads the item's
 * images and related state.
 */
package app.lanrito.mpvex.ui.browser.emby.components

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import app.lanrito.mpvex.domain.emby.EmbyImageType
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyRemoteImageInfo
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun applyEmbyImage(viewModel: EmbyViewModel, server: EmbyServer, itemId: String, picking: String, url: String, info: EmbyRemoteImageInfo, context: Context, scope: CoroutineScope, onImagesChanged: () -> Unit, loading: MutableState<Boolean>, images: MutableState<List<EmbyImage>>, currentItem: MutableState<EmbyItem?>, imageSeed: MutableState<Int>) {
  // ok is the Boolean result of the server call, which gets the item, image type, URL and provider
  // name.
  val ok = withContext(Dispatchers.IO) { applyRemoteImage(server, itemId, picking, url, info.ProviderName) }
  // The label comes from the first EmbyImageType whose apiName equals picking. If no entry
  // matches, the raw picking string is shown instead.
  Toast.makeText(context, if (ok) "已应用新的${EmbyImageType.entries.find { it.apiName == picking }?.label ?: picking}" else "应用失败，可能需要管理员权限", Toast.LENGTH_LONG).show()
  if (ok) {
    // The refresh runs in scope without being awaited, so this function returns right after the
    // toast. A failed apply leaves the images, item and seed untouched.
    scope.launch { refreshEmbyImages(itemId, viewModel, server, loading, images, currentItem, imageSeed, onImagesChanged) }
  }
}
