package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.lanrito.mpvex.domain.emby.EmbyItem

/**
 * Actor-tap router. Same shape as [OpenEmbyItemAction] but pushes the person screen
 * for non-selection taps.
 */
internal class OpenEmbyPersonAction(
    private val item: EmbyItem,
    private val backStack: NavBackStack<NavKey>,
    private val selectionMode: MutableState<Boolean>,
    private val selectedIds: SnapshotStateList<String>,
) : () -> Unit {
    override fun invoke() {
        val id = item.Id
        when {
            // Selection mode takes priority over navigation, as in OpenEmbyItemAction, including
            // for items without an Id.
            selectionMode.value -> toggleSelection(selectedIds, selectionMode, id)
            // Items without an Id are ignored. When no "Primary" image tag exists, personImageTag
            // is null.
            id == null -> Unit
            else -> backStack.add(
                EmbyPersonScreen(
                    personId = id,
                    personName = item.Name.orEmpty(),
                    personImageTag = item.ImageTags["Primary"],
                ),
            )
        }
    }
}
