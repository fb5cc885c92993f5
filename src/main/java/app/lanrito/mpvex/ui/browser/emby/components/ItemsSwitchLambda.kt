/*
 * Adds one grid item per string in list to a LazyGridIntervalContent. The two branches differ only
 * in the DlnaSheetItems tag, the FilePickerItems mode and the lambda key.
 */
package app.lanrito.mpvex.ui.browser.emby.components

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl

import app.lanrito.mpvex.dlna.DlnaSheetItems
import app.lanrito.mpvex.ui.browser.dialogs.FilePickerItems

private class ItemsSwitchLambda(private val list: List<String>, private val function: (String) -> Unit, private val kind: Byte) : Function1<Any?, Any?> {

  // kind selects which of the two grids this lambda fills.
  override fun invoke(o: Any?): Any? {
    // Only 0 takes the first branch. Every other value of kind takes the second.
    when (kind.toInt()) {
      0 -> {
        // The cast throws ClassCastException if o is not grid content.
        val content = o as LazyGridIntervalContent
        val size = list.size
        val contentType = DlnaSheetItems(28, list)
        val itemContent = FilePickerItems(list, function, 1)
        content.items(size, null, null, contentType, ComposableLambdaImpl(-1117249557, true, itemContent))
        return Unit
      }
      else -> {
        val content = o as LazyGridIntervalContent
        val size = list.size
        // The same list is used for the count, the content types and the item content, so their
        // indices stay aligned.
        val contentType = DlnaSheetItems(29, list)
        val itemContent = FilePickerItems(list, function, 2)
        content.items(size, null, null, contentType, ComposableLambdaImpl(-1942245546, true, itemContent))
        return Unit
      }
    }
  }
}
