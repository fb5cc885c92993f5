/*
 * Builds the callbacks and composable slots that the file tree's top bar takes: a search input
 * field, a back-stack pop, and select-all, select-none, invert and play actions over two selection
 * managers. Each factory captures the state holders or managers it is given and reads them only
 * when the returned lambda runs, so the values at click time are the ones used. The actions that
 * take two managers touch primary before secondary, and the play action runs inside the caller's
 * coroutine scope.
 */
package app.lanrito.mpvex.ui.browser.filesystem

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.lanrito.mpvex.domain.browser.PathComponent
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.ui.browser.selection.SelectionManager
import app.lanrito.mpvex.utils.media.MediaUtils
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The actions of the file tree's top bar (FileSystemBrowserTopBarLambda).

// The search field: focused when it opens; back closes the search and clears it.
@OptIn(ExperimentalMaterial3Api::class)
internal fun SearchBarContentLambda(
  focusRequester: FocusRequester,
  query: MutableState<String>,
  isAtRoot: State<Boolean>,
  path: State<ImmutableList<PathComponent>>,
  isSearching: MutableState<Boolean>,
): @Composable () -> Unit = {
  SearchBarDefaults.InputField(
    query = query.value,
    onQueryChange = { query.value = it },
    onSearch = {},
    expanded = false,
    onExpandedChange = {},
    modifier = Modifier.focusRequester(focusRequester),
    placeholder = { Text(if (isAtRoot.value) "搜索所有存储" else "在 ${path.value.lastOrNull()?.name.orEmpty()} 中搜索") },
    leadingIcon = {
      IconButton(onClick = {
        isSearching.value = false
        query.value = ""
      }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Close search") }
    },
  )
  LaunchedEffect(Unit) { focusRequester.requestFocus() }
}

// The bar stays collapsed: results show in the page below it.
internal val SearchQueryChangeLambda: (Boolean) -> Unit = {}

internal val breadcrumbNavigationLambda: @Composable ColumnScope.() -> Unit = {}

/**
 * removeLastOrNull makes a pop on an empty stack do nothing instead of throwing.
 */
internal fun BackStackPopLambda(stack: NavBackStack<NavKey>): () -> Unit = { stack.removeLastOrNull() }

/**
 * Unlike SelectNoneLambda, this empties only the single manager passed in.
 */
internal fun ClearSelectionLambda(selectionManager: SelectionManager<*, *>, context: Context): () -> Unit = { selectionManager.clear() }

// Selects every folder and video.
internal fun SelectionStateLambda(secondary: SelectionManager<*, *>, primary: SelectionManager<*, *>): () -> Unit = {
  primary.selectAll()
  secondary.selectAll()
}

// Ends the selection of folders and videos.
internal fun SelectNoneLambda(secondary: SelectionManager<*, *>, primary: SelectionManager<*, *>): () -> Unit = {
  primary.clear()
  secondary.clear()
}

// Selects the folders and videos that were not selected, and only those.
internal fun SelectInvertLambda(secondary: SelectionManager<*, *>, primary: SelectionManager<*, *>): () -> Unit = {
  primary.invert()
  secondary.invert()
}

/**
 * Each call flips the flag: false becomes true, and a second call makes it false again.
 */
internal fun ToggleStateLambda(state: MutableState<Boolean>): () -> Unit = { state.value = !state.value }

// Plays the first selected video and ends the selection.
internal fun BrowserCallbackLambda(
  isSelectionLocked: Boolean,
  scope: CoroutineScope,
  secondary: SelectionManager<*, *>,
  primary: SelectionManager<*, *>,
  context: Context,
  viewModel: FileSystemBrowserViewModel,
): () -> Unit = {
  scope.launch {
    // Primary's items come first in the sum, so when both managers hold videos the first one
    // selected in primary is played. Items that are not Video are dropped by filterIsInstance.
    // firstOrNull gives null when no selected item is a video.
    val video = (primary.selectedItems + secondary.selectedItems).filterIsInstance<Video>().firstOrNull()
    // With no video among the selection nothing plays, but the clearing below still runs.
    if (video != null) MediaUtils.playFile(video, context)
    // A locked selection survives playback. Otherwise both managers are emptied once playFile has
    // been called.
    if (!isSelectionLocked) {
      primary.clear()
      secondary.clear()
    }
  }
}
