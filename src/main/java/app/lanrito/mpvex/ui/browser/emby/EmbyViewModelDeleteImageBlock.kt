/*
 * Calls EmbyClient for one item image. Selector 0 deletes it and returns only whether the call
 * succeeded. Any other selector searches remote images and returns the Result itself, failure
 * included.
 */
package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyServer

internal class EmbyViewModelDeleteImageBlock(private val server: EmbyServer, private val itemId: String, private val imageType: String, private val classId: Byte) {
  suspend fun execute() : Any? {
    when(classId) {
      0.toByte() -> {
        return kotlin.runCatching { EmbyClient.deleteItemImage(server, itemId, imageType) }.isSuccess
      }
    }
    return kotlin.runCatching { EmbyClient.searchRemoteImages(server, itemId, imageType) }
  }
}
