/*
 * Appends two item blocks to a lazy grid or a lazy list: first firstItems, then secondItems, so
 * entries of the second list always follow those of the first. Each block draws its entries
 * through a helper lambda built over its list and its content callback. The helper gets a
 * different byte for each block and each layout kind.
 */
package app.lanrito.mpvex.ui.browser.folderlist

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl
import java.util.ArrayList
import kotlin.Unit

// classId 0 fills a lazy grid, any other value fills a lazy list
class FolderListIntervalsLambda(
    val firstItems: ArrayList<*>,
    val secondItems: ArrayList<*>,
    val firstItemContent: (Any?) -> Any?,
    val secondItemContent: (Any?) -> Any?,
    val classId: Byte,
) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        val content = firstItems
        val other = secondItems
        when (classId.toInt()) {
            0 -> {
                // param must match the chosen layout kind; list content reaching the grid path
                // makes this cast throw.
                val gridContent = param as LazyGridIntervalContent
                val size = content.size
                // Sizes are read once per invoke. For example, three firstItems and two
                // secondItems give five entries: the first three come from firstItems and the last
                // two from secondItems. An empty list adds a block with no entries.
                val firstLambda =
                    `FolderListScreenKt$$ExternalSyntheticLambda23`(content, firstItemContent, 2.toByte())
                LazyGridIntervalContent.`items$default`(
                    gridContent,
                    size,
                    null,
                    null,
                    ComposableLambdaImpl(854520340, true, firstLambda),
                    14,
                )
                val otherSize = other.size
                val secondLambda =
                    `FolderListScreenKt$$ExternalSyntheticLambda23`(other, secondItemContent, 3.toByte())
                LazyGridIntervalContent.`items$default`(
                    gridContent,
                    otherSize,
                    null,
                    null,
                    ComposableLambdaImpl(-1572564149, true, secondLambda),
                    14,
                )
                return Unit
            }

            else -> {
                // The list path mirrors the grid path with its own helper bytes, so both layouts
                // keep the same two-block order.
                val listContent = param as LazyListIntervalContent
                val size = content.size
                val firstLambda =
                    `FolderListScreenKt$$ExternalSyntheticLambda23`(content, firstItemContent, 0.toByte())
                LazyListIntervalContent.`items$default`(
                    listContent,
                    size,
                    null,
                    ComposableLambdaImpl(-451214286, true, firstLambda),
                    6,
                )
                val otherSize = other.size
                val secondLambda =
                    `FolderListScreenKt$$ExternalSyntheticLambda23`(other, secondItemContent, 1.toByte())
                LazyListIntervalContent.`items$default`(
                    listContent,
                    otherSize,
                    null,
                    ComposableLambdaImpl(-373930277, true, secondLambda),
                    6,
                )
                return Unit
            }
        }
    }
}
