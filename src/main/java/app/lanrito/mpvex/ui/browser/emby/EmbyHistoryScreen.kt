/*
 * Shows the current server's items in progress above its paged watch history, with a refresh
 * button and states for no server, loading, failure and no history. On first composition a
 * LaunchedEffect resolves the server into a state holder and then calls load, which fills the
 * resume list and reloads the PagedList through HistoryPageLoader. The resume list, the paged list
 * and the loading and error flags are created once in EmbyHistoryScreen and shared with load, the
 * body and the list entries. The list footer asks the same PagedList for later pages with the same
 * loader.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImage
import app.lanrito.mpvex.ui.browser.emby.components.EmbySectionHeader
import app.lanrito.mpvex.ui.browser.emby.components.EmbySkeletonHistory
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

/** The watch history as a page of the app, opened from the Emby home. */
@Serializable
object EmbyHistoryRoute : Screen {
  @Composable
  override fun Content() = EmbyHistoryScreen()
}

/** What the user is watching on the current server, then what they watched, the last first. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmbyHistoryScreen() {
  // The view model factory needs the Application, so the application context is cast rather than
  // using the activity context.
  val application = LocalContext.current.applicationContext as Application
  val backStack = LocalBackStack.current
  val scope = rememberCoroutineScope()
  // The factory runs only when no EmbyViewModel exists yet for this owner, so recompositions reuse
  // the same instance.
  val viewModel: EmbyViewModel = viewModel(factory = viewModelFactory { initializer { EmbyViewModel(application) } })
  val server = remember { mutableStateOf<EmbyServer?>(null) }
  // Loading starts as true, so the skeleton shows before the server is known and the no-server
  // branch stays hidden until the first load ends.
  val loading = remember { mutableStateOf(true) }
  val error = remember { mutableStateOf<String?>(null) }
  val resume = remember { mutableStateListOf<EmbyItem>() }
  // Entries are keyed by Id, falling back to Name when an item has no Id.
  val items = remember { PagedList<EmbyItem> { it.Id ?: it.Name } }
  // The loader gets the server's state holder itself, not a snapshot of its current value.
  val loadPage = remember { HistoryPageLoader(server, viewModel) }
  val listState = rememberLazyListState()

  // The key Unit runs this once per entry into composition, and the server is set before load
  // runs.
  LaunchedEffect(Unit) {
    server.value = viewModel.currentServerOrAwait()
    // load calls currentServerOrAwait again, so it also works when called from the refresh and
    // retry actions, which set no server first.
    load(viewModel, items, loadPage, loading, error, resume)
  }

  Scaffold(
    topBar = {
      TopAppBar(
        title = { Text("播放历史") },
        navigationIcon = {
          IconButton(onClick = { backStack.removeLastOrNull() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
        },
        actions = {
          IconButton(onClick = { EmbyHistoryScreenLambda5(scope, viewModel, items, loadPage, loading, error, resume, 0)() }) {
            Icon(Icons.Filled.Refresh, contentDescription = "刷新")
          }
        },
      )
    },
  ) { padding ->
    EmbyHistoryBody(backStack, resume, items, scope, viewModel, loadPage, listState, server, loading, error, padding)
  }
}

// The history's body: the server missing, loading, failed, empty, or the entries.
@Composable
private fun EmbyHistoryBody(
  backStack: NavBackStack<NavKey>,
  resume: SnapshotStateList<EmbyItem>,
  items: PagedList<EmbyItem>,
  scope: CoroutineScope,
  viewModel: EmbyViewModel,
  loadPage: suspend (Int, Int) -> PagedResult<EmbyItem>,
  listState: LazyListState,
  server: MutableState<EmbyServer?>,
  loading: MutableState<Boolean>,
  error: MutableState<String?>,
  padding: PaddingValues,
) {
  Box(
    contentAlignment = Alignment.TopStart,
    modifier = Modifier.fillMaxSize()
      .padding(padding)
  ) {
    // Branch order matters. The skeleton shows only while loading with both lists empty, so
    // a reload keeps already loaded entries on screen. Errors are checked before the empty
    // state, so a failed load is not shown as no history.
    when {
      // With no server but a load still running, this branch is skipped and the later
      // branches decide.
      server.value == null && !loading.value -> {
        // With no server the action only pops this screen off the back stack.
        EmbyEmptyState("还没有添加 Emby 服务器",
          "添加服务器",
          { backStack.removeLastOrNull() },
          Modifier.align(Alignment.Center))
      }

      // On a reload with entries already shown this is false, so the old list stays visible under
      // the refresh.
      loading.value && resume.isEmpty() && items.items.isEmpty() -> {
        EmbySkeletonHistory()
      }

      error.value != null -> {
        // The message comes from load: the page's own error or the thrown exception's message.
        EmbyEmptyState(error.value ?: "加载失败",
          "重试",
          { EmbyHistoryScreenLambda5(scope, viewModel, items, loadPage, loading, error, resume, 1)() },
          Modifier.align(Alignment.Center))
      }

      // Both lists must be empty, so a server with only items in progress still shows the list.
      resume.isEmpty() && items.items.isEmpty() -> {
        EmbyEmptyState("还没有播放记录",
          "刷新",
          { EmbyHistoryScreenLambda5(scope, viewModel, items, loadPage, loading, error, resume, 2)() },
          Modifier.align(Alignment.Center))
      }

      else -> {
        LazyColumn(
          modifier = Modifier.fillMaxSize(),
          state = listState,
          contentPadding = PaddingValues(bottom = 96.dp)
        ) {
          // historyEntries lays out the sections and the paging footer in this column.
          historyEntries(resume, items, server, viewModel, scope, backStack, loadPage)
        }
      }
    }
  }
}

/** Loads the items being watched and the first page of the watched ones. */
internal suspend fun load(
  viewModel: EmbyViewModel,
  historyPage: PagedList<EmbyItem>,
  historyLoader: suspend (Int, Int) -> PagedResult<EmbyItem>,
  isLoading: MutableState<Boolean>,
  error: MutableState<String?>,
  resumeItems: SnapshotStateList<EmbyItem>,
) {
  // The error is cleared as loading starts, so a retry shows the skeleton or the list rather than
  // the old message.
  isLoading.value = true
  error.value = null
  try {
    // With no server the resume list keeps whatever it held, and only the history is reloaded.
    viewModel.currentServerOrAwait()?.let { server ->
      val watching = viewModel.repository.getResumeItems(server)
      // The list is cleared only after getResumeItems returns, so a failed fetch leaves the
      // previous entries in place.
      resumeItems.clear()
      resumeItems.addAll(watching)
    }
    // A failed page does not throw here; the PagedList keeps its own error, which the next line
    // copies, so a good reload sets the error back to null.
    historyPage.reload(historyLoader)
    error.value = historyPage.error
  } catch (e: Exception) {
    // Cancellation is rethrown so leaving the screen stops the coroutine instead of showing a
    // failure message.
    if (e is CancellationException) throw e
    error.value = e.message ?: "加载失败"
  } finally {
    // Runs on success, failure and cancellation, so the flag never stays true after a load ends.
    isLoading.value = false
  }
}

/** The items being watched, then the watched ones a page at a time. */
internal fun LazyListScope.historyEntries(
  resume: List<EmbyItem>,
  items: PagedList<EmbyItem>,
  server: MutableState<EmbyServer?>,
  viewModel: EmbyViewModel,
  scope: CoroutineScope,
  backStack: NavBackStack<NavKey>,
  loadPage: suspend (Int, Int) -> PagedResult<EmbyItem>,
) {
  // The "继续观看" header and its rows are left out entirely when nothing is in progress.
  if (resume.isNotEmpty()) {
    item(key = "resume") { EmbySectionHeader("继续观看", Modifier.padding(top = 8.dp)) }
    // The "resume/" prefix keeps these keys apart from the history keys below, since the same item
    // can be in both lists and LazyColumn keys must be unique.
    items(resume, key = { "resume/${it.Id}" }) { HistoryRow(it, server, viewModel, backStack) }
  }
  // The history header always shows, even when only the resume list has entries.
  item(key = "history") { EmbySectionHeader("播放历史", Modifier.padding(top = 8.dp)) }
  items(items.items, key = { it.Id ?: it.Name.orEmpty() }) { HistoryRow(it, server, viewModel, backStack) }
  item(key = "footer") {
    // The trailing Unit makes the lambda return Unit instead of the launched Job, to fit a () ->
    // Unit parameter.
    val loadMore = { scope.launch { items.loadMore(loadPage) }; Unit }
    // The footer gets the appending, hasMore and error state with the item count; the same
    // loadMore lambda is passed as the first and last callback, with null between them.
    EmbyPagingFooter(items.appending, items.hasMore, items.error, items.items.size, loadMore, null, loadMore)
  }
}

// One entry: the picture with the watched part, the title, and how far it was watched.
@Composable
private fun HistoryRow(item: EmbyItem, server: MutableState<EmbyServer?>, viewModel: EmbyViewModel, backStack: NavBackStack<NavKey>) {
  // Null for items never started or without a run time, which hides the bar and the percentage.
  val progress = item.playbackProgress()
  // Items without an Id ignore the click; the rest open the detail screen with their Name, or
  // empty text.
  ListItem(
    headlineContent = { Text(EmbyViewModel.displayTitle(item), maxLines = 1) },
    supportingContent = {
      Text(progress?.let { "已看 ${(it * 100).roundToInt()}% · ${formatDuration(item.RunTimeTicks)}" } ?: formatDuration(item.RunTimeTicks))
    },
    leadingContent = {
      Box(Modifier.size(96.dp, 54.dp)) {
        // The picture's URL is null while no server is set.
        EmbyImage(server.value?.let { viewModel.imageUrl(it, item, "Primary", 200) }, item.Name, Modifier.fillMaxSize(), targetWidth = 200)
        // The bar is drawn over the bottom edge of the picture only when there is progress.
        if (progress != null) LinearProgressIndicator(progress = { progress }, Modifier.align(Alignment.BottomCenter).fillMaxWidth())
      }
    },
    modifier = Modifier.clickable { item.Id?.let { backStack.add(EmbyDetailScreen(it, item.Name.orEmpty())) } },
  )
}
