/*
 * Captures the arguments of FileSystemSearchContent_k3FuEkE and passes them back into that
 * composable when invoked, so the search results list can be drawn again from this object alone.
 */
package app.lanrito.mpvex.ui.browser.filesystem

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import app.lanrito.mpvex.domain.browser.FileSystemItem

class FileSystemSearchContentLambda(
    private val listState: LazyListState,
    private val q: String,
    private val filtered: List<Any>,
    private val isRoot: Boolean,
    private val thumbnails: Map<Long, String?>,
    private val videoOnly: Boolean,
    private val isSelectionMode: Boolean,
    private val bottomPadding: Float,
    private val isSelected: MutableState<Boolean>,
    private val onVideoClick: (FileSystemItem.VideoFile) -> Unit,
    private val onVideoLongClick: (FileSystemItem.VideoFile) -> Unit,
    private val modifier: Modifier,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        val composer = p0 as GapComposer
        // All fields go through in declaration order with the given composer. p1 is not used; the
        // flags come from a fixed value passed through Updater.updateChangedFlags.
        FileSystemSearchContent_k3FuEkE(listState, q, filtered, isRoot, thumbnails, videoOnly, isSelectionMode,
            bottomPadding, isSelected, onVideoClick, onVideoLongClick, modifier, composer,
            Updater.updateChangedFlags(100663303))
    }
}
