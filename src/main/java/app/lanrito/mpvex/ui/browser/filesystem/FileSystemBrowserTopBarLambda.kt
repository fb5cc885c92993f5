/*
 * Builds the browser's top bar from shared Compose states, showing a search bar while isSearching
 * is true and BrowserTopBar otherwise. Callbacks are small lambda objects wrapped in remember and
 * keyed on the states or managers they capture, so each is rebuilt only when one of those inputs
 * changes. Two selection managers are consulted: the primary decides selection mode, and the
 * secondary suppresses the clear action while it is itself selecting. The MutableState values come
 * from the caller, so flipping one here, such as selectionMenuVisible, reaches whatever else reads
 * that state.
 */
package app.lanrito.mpvex.ui.browser.filesystem

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SearchBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import app.cineisle.player.R
import app.lanrito.mpvex.domain.browser.PathComponent
import app.lanrito.mpvex.ui.browser.components.BrowserTopBar
import app.lanrito.mpvex.ui.browser.selection.SelectionManager

/**
 * 文件浏览器顶栏:搜索时显示搜索栏,否则显示带标题、返回与选择操作的 BrowserTopBar。
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class FileSystemBrowserTopBarLambda(
    private val stack: NavBackStack<NavKey>,
    private val selectionManager: SelectionManager<*, *>,
    private val isSelectionLocked: Boolean,
    private val secondarySelectionManager: SelectionManager<*, *>,
    private val selectionMenuVisible: MutableState<Boolean>,
    private val context: Context,
    private val showTitleIcon: Boolean,
    private val sortMode: Int,
    private val viewMode: Int,
    private val searchExpanded: MutableState<Boolean>,
    private val isSearching: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: FileSystemBrowserViewModel,
    private val searchFocusRequester: FocusRequester,
    private val searchQuery: MutableState<String>,
    private val isAtRoot: State<Boolean>,
    private val path: State<ImmutableList<PathComponent>>
) {
    @Composable
    operator fun invoke() {
        // The search branch passes expanded = false, so the bar's dropdown content stays hidden
        // and only the input field, built from the query, focus requester, path and search flag,
        // is visible.
        if (isSearching.value) {
            SearchBar(
                inputField = SearchBarContentLambda(searchFocusRequester, searchQuery, isAtRoot, path, isSearching),
                expanded = false,
                onExpandedChange = SearchQueryChangeLambda,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                shape = RoundedCornerShape(28.dp),
                tonalElevation = 6.dp,
                content = breadcrumbNavigationLambda
            )
        } else {
            // The title falls back in order: the app name at root, otherwise the last path
            // component's name, and the literal "Tree View" when lastOrNull() yields no name, for
            // example when the path list is empty.
            val title = if (isAtRoot.value) stringResource(R.string.app_name) else path.value.lastOrNull()?.name ?: "Tree View"
            // No back icon is offered at root; elsewhere a pop lambda is remembered per back
            // stack.
            val navigationIcon = if (isAtRoot.value) null else remember(stack) { BackStackPopLambda(stack) }
            val isSelectionMode = selectionManager.isInSelectionMode()
            // The menu icon is hidden only while selection is active and unlocked. For example, in
            // selection mode with isSelectionLocked false the value is null, while with a locked
            // selection or no selection it flips selectionMenuVisible.
            val selectionIcon =
                if (isSelectionMode && !isSelectionLocked) null else remember(selectionMenuVisible) { { selectionMenuVisible.value = !selectionMenuVisible.value } }
            // The flag sent to BrowserTopBar as isSelectionMode reflects single selection, not
            // general selection mode, and is false whenever the selection is locked.
            val isSelectionModeForToggle = selectionManager.isSingleSelection() && !isSelectionLocked
            val isInSelectionMode = selectionManager.isInSelectionMode()
            // Clear is offered only when the primary manager is selecting and the secondary is
            // not; in every other case the top bar gets null.
            val clearSelection =
                if (isInSelectionMode && !secondarySelectionManager.isInSelectionMode()) {
                    remember(selectionManager, context) { ClearSelectionLambda(selectionManager, context) }
                } else {
                    null
                }
            val searchToggle = remember(searchExpanded) { ToggleStateLambda(searchExpanded) }
            val isSearchingToggle = remember(isSearching) { ToggleStateLambda(isSearching) }
            // sortToggle wraps the same selectionMenuVisible state that the selection icon flips,
            // so both controls drive one flag.
            val sortToggle = remember(selectionMenuVisible) { ToggleStateLambda(selectionMenuVisible) }
            // Unlike navigationIcon, this pop lambda is created even at root and is always passed
            // as onBackPress.
            val backStack = remember(stack) { BackStackPopLambda(stack) }
            // Each play callback captures the lock flag, coroutine scope, both managers, context
            // and view model, and is rebuilt when any of them changes; each remember keeps its own
            // instance.
            val playInExternalPlayer =
                remember(isSelectionLocked, coroutineScope, secondarySelectionManager, selectionManager, context, viewModel) {
                    BrowserCallbackLambda(isSelectionLocked, coroutineScope, secondarySelectionManager, selectionManager, context, viewModel)
                }
            val playInMpvPlayer =
                remember(isSelectionLocked, coroutineScope, secondarySelectionManager, selectionManager, context, viewModel) {
                    BrowserCallbackLambda(isSelectionLocked, coroutineScope, secondarySelectionManager, selectionManager, context, viewModel)
                }
            // The select-all, select-none and invert actions each receive both managers, secondary
            // first.
            val onSelectAll = remember(secondarySelectionManager, selectionManager) { SelectionStateLambda(secondarySelectionManager, selectionManager) }
            val onSelectNone = remember(secondarySelectionManager, selectionManager) { SelectNoneLambda(secondarySelectionManager, selectionManager) }
            val onSelectInvert = remember(secondarySelectionManager, selectionManager) { SelectInvertLambda(secondarySelectionManager, selectionManager) }
            // Rename and delete are passed as null, and isSelectionLocked is passed as the
            // constant false. The field of that name only shapes selectionIcon, the toggle flag
            // and the play callbacks.
            BrowserTopBar(
                title = title,
                showTitleIcon = showTitleIcon,
                sortMode = sortMode,
                viewMode = viewMode,
                onSortModeChange = sortToggle,
                onBackClick = navigationIcon,
                onSearchClick = searchToggle,
                onDisableSearch = isSearchingToggle,
                onBackPress = backStack,
                onSelectionMenuClick = selectionIcon,
                isSelectionMode = isSelectionModeForToggle,
                onClearSelection = clearSelection,
                onPlaySelected = playInExternalPlayer,
                onPlayInMpv = playInMpvPlayer,
                onRenameSelected = null,
                onSelectAll = onSelectAll,
                onSelectNone = onSelectNone,
                onSelectInvert = onSelectInvert,
                onDeleteSelected = null,
                isSelectionLocked = false
            )
        }
    }
}
