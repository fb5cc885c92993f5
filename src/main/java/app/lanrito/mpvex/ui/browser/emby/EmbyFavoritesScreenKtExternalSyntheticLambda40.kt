/*
 * One callback type serves three Emby screens, and classId picks the behaviour. Variant 0 fills a
 * lazy grid with favorites plus a paging footer. Variant 1 takes a Boolean, clears two states and
 * launches a favorite toggle. Variant 2 fills a lazy list with playlist rows from a state and may
 * add a trailing item. The ten fields are shared slots whose runtime type depends on the variant.
 * Each constructor stores its arguments in a fixed slot, and invoke casts them back using the same
 * mapping.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import androidx.navigation3.runtime.`DecoratedNavEntriesKt$$ExternalSyntheticLambda0`
import androidx.navigation3.runtime.NavBackStack
import app.lanrito.mpvex.dlna.`DlnaSheetKt$DlnaSheet$lambda$3$0$2$0$$inlined$items$default$3`
import app.lanrito.mpvex.domain.emby.EmbyRemoteSearchResult
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.playlist.`EmbyPlaylistDetailScreen$Content$lambda$29$0$3$0$$inlined$itemsIndexed$default$3`
import app.lanrito.mpvex.ui.browser.emby.playlist.EmbyPlaylistDetailScreenExternalSyntheticLambda23
import app.lanrito.mpvex.ui.browser.emby.playlist.EmbyPlaylistScreenKt
import app.lanrito.mpvex.ui.player.controls.`PlayerControlsKt$PlayerControls$9$1$1$13$2$1`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt
import me.zhanghai.compose.preference.`ListPreferenceKt$ListPreference$lambda$11$0$0$$inlined$items$default$3`

// Shared callback for the Emby screens: variant 0 fills the favorites grid,
// variant 1 toggles a favorite, variant 2 fills a playlist list.
class EmbyFavoritesScreenKtExternalSyntheticLambda40 : (Any?) -> Unit {
    /**
     * Set only by the constructors: 0 for the grid, 1 for the toggle, 2 for the playlist list.
     * invoke treats every value other than 0 and 1 as variant 2.
     */
    val classId: Byte
    val firstState: MutableState<*>
    /**
     * Holds a NavBackStack in variants 0 and 2 and a Context in variant 1.
     */
    val backStackOrContext: Any?
    val secondState: MutableState<*>
    /**
     * Holds a MutableState in variants 0 and 2 and an EmbyServer in variant 1. stateOrResult
     * likewise holds a MutableState or an EmbyRemoteSearchResult.
     */
    val stateOrServer: Any?
    val stateOrResult: Any?
    val viewModel: EmbyViewModel
    /**
     * Holds the item List in variant 0, the nullable item id in variant 1 and the EmbyServer in
     * variant 2. The next three slots shift their types across variants in the same way.
     */
    val itemsOrIdOrServer: Any?
    val selectionOrScopeOrListState: Any?
    val pagedOrCallbackOrState: Any?
    val scopeOrCallbackOrState: Any?

    constructor(
        firstState: MutableState<*>,
        backStack: NavBackStack<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        viewModel: EmbyViewModel,
        server: EmbyServer,
        listState: LazyListState,
        fifthState: MutableState<*>,
        flagState: State<*>,
    ) {
        // In the playlist variant, the server goes into the item slot and the list state into the
        // selection slot. Variant 2 in invoke reads them back from exactly those slots.
        this.classId = 2
        this.firstState = firstState
        this.backStackOrContext = backStack
        this.secondState = secondState
        this.stateOrServer = thirdState
        this.stateOrResult = fourthState
        this.viewModel = viewModel
        this.itemsOrIdOrServer = server
        this.selectionOrScopeOrListState = listState
        this.pagedOrCallbackOrState = fifthState
        this.scopeOrCallbackOrState = flagState
    }

    constructor(
        itemId: String?,
        scope: CloseableCoroutineScope,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        viewModel: EmbyViewModel,
        server: EmbyServer,
        result: EmbyRemoteSearchResult,
        context: Context,
        firstCallback: () -> Unit,
        secondCallback: () -> Unit,
    ) {
        // In the toggle variant, the Context takes the back-stack slot and the two callbacks take
        // the paged and scope slots.
        this.classId = 1
        this.itemsOrIdOrServer = itemId
        this.selectionOrScopeOrListState = scope
        this.firstState = firstState
        this.secondState = secondState
        this.viewModel = viewModel
        this.stateOrServer = server
        this.stateOrResult = result
        this.backStackOrContext = context
        this.pagedOrCallbackOrState = firstCallback
        this.scopeOrCallbackOrState = secondCallback
    }

    constructor(
        items: List<*>,
        viewModel: EmbyViewModel,
        selection: SnapshotStateList<*>,
        firstState: MutableState<*>,
        backStack: NavBackStack<*>,
        secondState: MutableState<*>,
        pagedList: PagedList<*>,
        scope: CoroutineScope,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
    ) {
        // The grid variant keeps the items list fixed at construction. Unlike variant 2, it does
        // not re-read a state on each call.
        this.classId = 0
        this.itemsOrIdOrServer = items
        this.viewModel = viewModel
        this.selectionOrScopeOrListState = selection
        this.firstState = firstState
        this.backStackOrContext = backStack
        this.secondState = secondState
        this.pagedOrCallbackOrState = pagedList
        this.scopeOrCallbackOrState = scope
        this.stateOrServer = thirdState
        this.stateOrResult = fourthState
    }

    /**
     * p1 is the lazy grid content in variant 0, a Boolean in variant 1 and the lazy list content
     * in variant 2. Passing the wrong type throws a ClassCastException in the cast for that
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (classId.toInt()) {
            0 -> {
                val items = itemsOrIdOrServer as List<*>
                val selection = selectionOrScopeOrListState as SnapshotStateList<*>
                val backStack = backStackOrContext as NavBackStack<*>
                val pagedList = pagedOrCallbackOrState as PagedList<*>
                val scope = scopeOrCallbackOrState as CoroutineScope
                val thirdState = stateOrServer as MutableState<*>
                val fourthState = stateOrResult as MutableState<*>
                val content = p1 as LazyGridIntervalContent
                val itemKey = EmbyPersonScreenExternalSyntheticLambda1(10)
                // The grid gets exactly one cell per element. A list of 12 favorites yields 12
                // cells, built with per-item keys and content types.
                val size = items.size
                val key = `Latch$await$2$2`(itemKey, items, 11)
                val contentType = `DlnaSheetKt$DlnaSheet$lambda$3$0$2$0$$inlined$items$default$3`(10, items)
                val itemContent = `EmbyFavoritesScreenKt$EmbyFavoritesScreen$lambda$51$0$3$0$4$0$$inlined$items$default$5`(
                    items,
                    viewModel,
                    selection,
                    firstState,
                    backStack,
                    secondState,
                    0,
                )
                // Each cell's content closes over the list, view model, selection, back stack and
                // two states. The cells can therefore read and change selection and navigation.
                content.items(size, key, null, contentType, ComposableLambdaImpl(-1117249557, true, itemContent))
                // The footer is appended after the items on every call, even when the list is
                // empty. It receives the paged list and coroutine scope, so it can drive further
                // loading.
                val footerKey = EmbyPersonScreenExternalSyntheticLambda1(11)
                val footerContent = `DecoratedNavEntriesKt$$ExternalSyntheticLambda0`(
                    pagedList,
                    scope,
                    secondState,
                    viewModel,
                    thirdState,
                    fourthState,
                    4,
                )
                LazyGridIntervalContent.`item$default`(
                    content,
                    footerKey,
                    ComposableLambdaImpl(1897728661, true, footerContent),
                )
            }

            1 -> {
                val itemId = itemsOrIdOrServer as String?
                val scope = selectionOrScopeOrListState as CloseableCoroutineScope
                val server = stateOrServer as EmbyServer
                val result = stateOrResult as EmbyRemoteSearchResult
                val context = backStackOrContext as Context
                val firstCallback = pagedOrCallbackOrState as () -> Unit
                val secondCallback = scopeOrCallbackOrState as () -> Unit
                // Both states are set to null before anything is launched, so they are cleared
                // even when no toggle follows.
                val isFavorite = p1 as Boolean
                (firstState as MutableState<Any?>).value = null
                (secondState as MutableState<Any?>).value = null
                // With a null item id, the states are still cleared but no coroutine starts and
                // neither callback is passed on.
                if (itemId != null) {
                    // The toggle runs as a coroutine on the given scope. The current favorite
                    // flag, the context and both callbacks are handed to it, so the work runs
                    // after this call returns.
                    DelayKt.`launch$default`(
                        scope,
                        null,
                        `EmbyLibraryScreen$Content$toggleFavoriteQuick$1`(
                            viewModel,
                            server,
                            itemId,
                            result,
                            isFavorite,
                            context,
                            firstCallback,
                            secondCallback,
                            null,
                        ),
                        3,
                    )
                }
            }

            else -> {
                val backStack = backStackOrContext as NavBackStack<*>
                val thirdState = stateOrServer as MutableState<*>
                val fourthState = stateOrResult as MutableState<*>
                val server = itemsOrIdOrServer as EmbyServer
                val listState = selectionOrScopeOrListState as LazyListState
                val fifthState = pagedOrCallbackOrState as MutableState<*>
                val flagState = scopeOrCallbackOrState as State<*>
                val content = p1 as LazyListIntervalContent
                // The playlist rows are read from firstState each time the content is built, so
                // the list reflects the state's value at that moment.
                val items = firstState.value as List<*>
                val itemKey = EmbyPlaylistDetailScreenExternalSyntheticLambda23(0)
                val size = items.size
                val key = `PlayerControlsKt$PlayerControls$9$1$1$13$2$1`(itemKey, items, 10)
                val contentType = `ListPreferenceKt$ListPreference$lambda$11$0$0$$inlined$items$default$3`(5, items)
                val itemContent = `EmbyPlaylistDetailScreen$Content$lambda$29$0$3$0$$inlined$itemsIndexed$default$3`(
                    items,
                    backStack,
                    secondState,
                    thirdState,
                    fourthState,
                    viewModel,
                    server,
                    listState,
                    firstState,
                    fifthState,
                )
                // Each row gets the states, view model, server and list state it needs. The rows
                // are indexed by position in the list just read.
                content.items(size, key, contentType, ComposableLambdaImpl(2039820996, true, itemContent))
                // The trailing item is added only when flagState holds true and the list is
                // non-empty. A true flag with 0 rows adds nothing, and a false flag with 5 rows
                // adds nothing either. The list is read from the state again for this check.
                if ((flagState.value as Boolean) && (firstState.value as List<*>).isNotEmpty()) {
                    LazyListIntervalContent.`item$default`(content, null, EmbyPlaylistScreenKt.`lambda$479440615`, 3)
                }
            }
        }
    }
}
