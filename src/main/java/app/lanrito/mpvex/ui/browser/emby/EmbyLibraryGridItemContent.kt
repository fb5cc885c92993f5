/*
 * Builds one lazy-grid cell for the item at index by handing EmbyLibraryMediaCell three callbacks:
 * open on click, record a menu target on long press, and an optional quick-favorite toggle. The
 * long press writes into actionTarget and menuAnchor, state owned by the caller. Quick favorite
 * passes the shared item list, toast holder and scope to toggleFavoriteQuick.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.components.EmbyCardStyle
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun LazyGridItemScope.EmbyLibraryGridItemContent(
    index: Int,
    items: List<EmbyItem>,
    server: EmbyServer?,
    viewModel: EmbyViewModel,
    cardStyle: EmbyCardStyle,
    folderCovers: SnapshotStateMap<String, String?>,
    quickFavoriteEnabled: Boolean,
    actionTarget: MutableState<EmbyItem?>,
    menuAnchor: MutableState<Offset?>,
    backStack: NavBackStack<NavKey>,
    context: Context,
    itemsState: MutableState<List<EmbyItem>>,
    scope: CoroutineScope,
    quickFavoriteToast: MutableState<android.widget.Toast?>,
) {
    // index must lie within items, or this lookup throws IndexOutOfBoundsException.
    val item = items[index]
    // Nothing is shown until a server is available.
    server?.let { srv ->
        val onClick: () -> Unit =
            remember(item, backStack, srv, context) {
                { openItem(item, backStack, context) }
            }

        // Remembered with item as its only key, so the lambda is rebuilt only when the item
        // changes.
        val onLongPress: (Offset) -> Unit =
            remember(item) {
                { offset: Offset ->
                    actionTarget.value = item
                    // The item is stored before the press offset, so both are set by the time this
                    // lambda returns.
                    menuAnchor.value = offset
                }
            }

        // When quick favorite is off, the cell receives null rather than an empty lambda.
        val onQuickFav: (() -> Unit)? =
            if (quickFavoriteEnabled) {
                // This remember sits inside the branch, so turning the flag off drops the stored
                // lambda and turning it on builds a fresh one.
                remember(itemsState, context, scope, viewModel, item, srv) {
                    {
                        toggleFavoriteQuick(context, itemsState, quickFavoriteToast, item, srv, viewModel, scope)
                    }
                }
            } else {
                null
            }

        // Passes srv, the server already checked for null, rather than the nullable parameter.
        EmbyLibraryMediaCell(
            item = item,
            server = srv,
            viewModel = viewModel,
            cardStyle = cardStyle,
            folderCovers = folderCovers,
            onClick = onClick,
            onLongPress = onLongPress,
            onQuickFavorite = onQuickFav,
        )
    }
}
