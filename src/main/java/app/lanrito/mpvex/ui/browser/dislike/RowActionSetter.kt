/*
 * Returns a click handler that hides any revealed row, then queues this mark with the given kind
 * as the pending row action.
 */
package app.lanrito.mpvex.ui.browser.dislike

import androidx.compose.runtime.MutableState

import app.lanrito.mpvex.domain.dislike.DislikeKey
import app.lanrito.mpvex.domain.dislike.DislikeMark

internal fun RowActionSetter(
  mark: DislikeMark,
  revealedKey: MutableState<DislikeKey?>,
  pendingRow: MutableState<RowAction?>,
  kind: RowActionKind,
): () -> Unit = {
  revealedKey.value = null
  pendingRow.value = RowAction(mark, kind)
}
