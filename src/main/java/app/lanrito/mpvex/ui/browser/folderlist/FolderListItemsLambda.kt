/*
 * Adds one block of entries to a lazy grid or a lazy list, one entry per element of items. Each
 * entry is drawn by a helper lambda that captures title, subtitle, the selection manager, the
 * isSelected flag and both click handlers. The list path also supplies a content type built over
 * the same list. The grid path passes only the count and the item content.
 */
package app.lanrito.mpvex.ui.browser.folderlist

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.lanrito.mpvex.ui.browser.selection.SelectionManager
import kotlin.Unit
import me.zhanghai.compose.preference.`ListPreferenceKt$ListPreference$lambda$11$0$0$$inlined$items$default$3`

// classId 0 fills a lazy grid, any other value fills a lazy list
class FolderListItemsLambda : (Any?) -> Any? {
    /**
     * Set once by the caller at construction and never changed, so a given instance always builds
     * the same layout kind.
     */
    val classId: Byte
    val items: List<*>
    val title: String?
    val subtitle: List<*>
    val selectionManager: SelectionManager
    val isSelected: Boolean
    val onItemClick: (Any?) -> Unit
    val onItemLongClick: (Any?) -> Unit

    constructor(
        items: List<*>,
        title: String?,
        subtitle: List<*>,
        selectionManager: SelectionManager,
        isSelected: Boolean,
        onItemClick: (Any?) -> Unit,
        onItemLongClick: (Any?) -> Unit,
        classId: Byte,
    ) : super() {
        this.classId = classId
        this.items = items
        this.title = title
        this.subtitle = subtitle
        this.selectionManager = selectionManager
        this.isSelected = isSelected
        this.onItemClick = onItemClick
        this.onItemLongClick = onItemLongClick
    }

    override fun invoke(p0: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                // Throws a ClassCastException if invoked with list content.
                val gridContent = p0 as LazyGridIntervalContent
                val gridList = items
                // The count is taken when invoke runs. An empty items adds a block with no
                // entries, and later changes to the list need a fresh invoke.
                val size = gridList.size
                val itemLambda = `FolderListScreenKt$$ExternalSyntheticLambda38`(
                    gridList,
                    title,
                    subtitle,
                    selectionManager,
                    isSelected,
                    onItemClick,
                    onItemLongClick,
                )
                LazyGridIntervalContent.`items$default`(
                    gridContent,
                    size,
                    null,
                    null,
                    ComposableLambdaImpl(1030086473, true, itemLambda),
                    14,
                )
                return Unit
            }

            else -> {
                val listContent = p0 as LazyListIntervalContent
                val listList = items
                val size = listList.size
                // The content-type lambda is built over the same list, so its types line up with
                // the list's indices.
                val contentType =
                    `ListPreferenceKt$ListPreference$lambda$11$0$0$$inlined$items$default$3`(8.toByte(), listList)
                val itemContent = `FolderListScreenKt$ListContent_gNPyAyM$lambda$0$0$0$$inlined$items$default$4`(
                    listList,
                    title,
                    subtitle,
                    selectionManager,
                    isSelected,
                    onItemClick,
                    onItemLongClick,
                )
                // The key is null, so entries are tracked by position, and inserting into the
                // middle of items shifts the identity of every later entry.
                listContent.items(size, null, contentType, ComposableLambdaImpl(802480018, true, itemContent))
                return Unit
            }
        }
    }
}
