/*
 * Adds one lazy-list item per element of the List held in state, and uses classId to pick one of
 * two variants. The variants differ only in the byte arguments given to the key, content-type and
 * item-content helpers. Each item's content gets the same model, click callback and item state.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl

import app.lanrito.mpvex.dlna.DlnaSheetInlinedItemsDefault3

internal class EmbyHomeScreenLambda59(
    private val state: State<*>,
    private val model: EmbyViewModel,
    private val onItemClick: Function1<*, *>,
    private val itemState: MutableState<*>,
    private val classId: Byte,
) : (LazyListIntervalContent) -> Unit {
    override fun invoke(content: LazyListIntervalContent) {
        // Read once per call, so the item count is fixed for this pass. The cast requires a List.
        // An empty list gives count 0, so no items are added.
        val value = state.value as List<*>
        // classId 0 passes bytes 18, 21, 18 and 2. Any other value, for example 5, takes the
        // second branch with 20, 20, 17 and 1.
        when (classId.toInt()) {
            0 -> {
                val itemKey = EmbyPersonScreenLambda1(18.toByte())
                val size = value.size
                val keyFactory = `Latch$await$2$2`(itemKey, value, 21.toByte())
                val contentType = DlnaSheetInlinedItemsDefault3(18.toByte(), value)
                val itemContent = EmbyHomeScreenItemsDefault5(
                    value,
                    model,
                    onItemClick,
                    itemState,
                    2.toByte(),
                )
                // The arguments fill items' count, key, contentType and itemContent positions in
                // that order. The item block is wrapped as a tracked composable lambda under a
                // fixed key.
                content.items(size, keyFactory, contentType, ComposableLambdaImpl(802480018, true, itemContent))
            }

            else -> {
                val itemKey = EmbyPersonScreenLambda1(20.toByte())
                val size = value.size
                val keyFactory = `Latch$await$2$2`(itemKey, value, 20.toByte())
                val contentType = DlnaSheetInlinedItemsDefault3(17.toByte(), value)
                val itemContent = EmbyHomeScreenItemsDefault5(
                    value,
                    model,
                    onItemClick,
                    itemState,
                    1.toByte(),
                )
                content.items(size, keyFactory, contentType, ComposableLambdaImpl(802480018, true, itemContent))
            }
        }
    }
}
