package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.PersonMergeBatch

/** Lazy-list item that shows the recent person merge batches in a section card. */
class PersonMergeHistoryItems(
    private val state: MutableState<List<PersonMergeBatch>>,
    private val enabled: Boolean,
    private val model: EmbyViewModel,
    private val server: EmbyServer
) {
    /**
     * The title count follows the list size, so an empty history shows a count of 0 together with
     * the placeholder text below.
     */
    val item: @Composable LazyItemScope.() -> Unit = {
        SectionCard("合并历史（最近 ${state.value.size} 批）") {
            if (state.value.isEmpty()) {
                Text(
                    "还没有合并记录。",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                // Rows keep the list's order because nothing here sorts them.
                for (batch in state.value) {
                    // Only batches that are not reverted and still hold items or renames are actionable.
                    val actionEnabled = enabled && batch.status != "REVERTED" &&
                        (batch.items.isNotEmpty() || batch.renames.isNotEmpty())
                    // The handler is remembered per model, server and batch, so it is rebuilt only
                    // when one of them changes.
                    val onAction = remember(model, server, batch) {
                        { model.runMergeJob { model.undoMergeAction(server, batch) } }
                    }
                    HistoryRow(batch, actionEnabled, onAction)
                }
            }
        }
    }
}
