/*
 * Shows the user's favourite media and actors on the current server. Everything is held in
 * remembered states inside `EmbyFavoritesScreen`, which hands them explicitly to the loaders,
 * selection helpers and grid builders here. `load` fills the list of the tab shown. Favourite
 * media come page by page through a `PagedList` that the grid footer extends. The search and sort
 * only filter and order what is already loaded. A long press or tap puts items into a selection,
 * and batch actions on that selection end through `finishBatch`, which clears it and offers an
 * undo.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import app.lanrito.mpvex.domain.emby.EmbyRepositoryGetPlaylists2
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/** The favorites as a page of the app, opened from the Emby home. */
@Serializable
object EmbyFavoritesRoute : Screen {
  @Composable
  override fun Content() = EmbyFavoritesScreen()
}

/** What the favorites list: media or actors. */
enum class FavoriteTab(val label: String) {
  MOVIE("媒体"),
  ACTOR("演员"),
}

/** How the favorites are ordered. */
enum class FavoriteSort(val label: String, val comparator: Comparator<EmbyItem>) {
  /**
   * Sorts by `SortName` and falls back to `Name`, then to an empty string. String order is
   * case-sensitive, so upper case sorts before lower case.
   */
  NAME("名称", compareBy { it.SortName ?: it.Name.orEmpty() }),
  YEAR("年份", compareByDescending { it.ProductionYear }),
  ADDED("最近加入", compareByDescending { it.DateCreated }),
}

/**
 * The user's favourite media and actors on the current server: a tab for each, a search and a sort
 * over them, pull to refresh, and a selection whose items are marked played or unplayed or
 * unfavoured together, each with its undo.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmbyFavoritesScreen() {
  val context = LocalContext.current
  val application = context.applicationContext as Application
  val backStack = LocalBackStack.current
  val scope = rememberCoroutineScope()
  // The factory runs only when the owner has no such model yet, so the same view model survives
  // recomposition.
  val model: EmbyViewModel = viewModel(factory = viewModelFactory { initializer { EmbyViewModel(application) } })
  val downloadModel: EmbyDownloadViewModel = viewModel(factory = viewModelFactory { initializer { EmbyDownloadViewModel(application) } })
  val preferences = koinInject<BrowserPreferences>()
  val serverState = remember { mutableStateOf<EmbyServer?>(null) }
  val tab = remember { mutableStateOf(FavoriteTab.entries.firstOrNull { it.name == preferences.embyFavoritesTab.get() } ?: FavoriteTab.MOVIE) }
  val sort = remember { mutableStateOf(FavoriteSort.entries.firstOrNull { it.name == preferences.embyFavoritesSort.get() } ?: FavoriteSort.NAME) }
  val isLoading = remember { mutableStateOf(true) }
  val error = remember { mutableStateOf<String?>(null) }
  val refreshing = remember { mutableStateOf(false) }
  // Whether each tab's list is loaded; a tab shown again keeps its list until a refresh.
  val movieCache = remember { mutableStateOf<Boolean?>(null) }
  val actorCache = remember { mutableStateOf<Boolean?>(null) }
  // Media are keyed by `Id`, falling back to `Name`.
  val moviePage = remember { PagedList<EmbyItem> { it.Id ?: it.Name } }
  val actorItems = remember { mutableStateListOf<EmbyItem>() }
  val searchQuery = remember { mutableStateOf("") }
  // Holds ids, so an item without an `Id` can never be selected.
  val selectedIds = remember { mutableStateListOf<String>() }
  val selectionMode = remember { mutableStateOf(false) }
  val pendingAction = remember { mutableStateOf<BatchAction?>(null) }
  val snackbarHostState = remember { SnackbarHostState() }
  val gridState = rememberLazyGridState()

  // Actors are copied to a plain list here. Both lists are recomputed on every recomposition.
  val items = if (tab.value == FavoriteTab.MOVIE) moviePage.items else actorItems.toList()
  val query = searchQuery.value.trim()
  // The trimmed query is a case-insensitive substring test on `Name`, so " bat " matches "Batman".
  // Sorting only orders what is shown; the loaded lists keep server order.
  val matches = items.filter { query.isEmpty() || it.Name.orEmpty().contains(query, ignoreCase = true) }.sortedWith(sort.value.comparator)

  // Keyed on the tab, so switching tabs cancels a running load and starts one for the new tab.
  LaunchedEffect(tab.value) {
    serverState.value = model.currentServerOrAwait()
    EmbyFavoritesLoadEffect(model, isLoading, error, tab, movieCache, moviePage, actorCache, actorItems)
  }
  // A search covers the favourites not loaded yet too.
  LaunchedEffect(tab.value, query) {
    ReachBottomMovieLoader(serverState.value, moviePage, tab, searchQuery, movieCache, model, error)()
  }

  Scaffold(
    topBar = {
      if (selectionMode.value) {
        // Select-all adds only ids that are visible in `matches` and not already picked, so no id
        // is added twice. The count shows picked ids against visible matches.
        FavoritesSelectionTopBar(
          selectedIds.size,
          matches.size,
          { selectedIds.addAll(matches.mapNotNull { it.Id }.filter { it !in selectedIds }) },
          { selectedIds.clear() },
          EmbyFavoritesScreenKtExternalSyntheticLambda15(selectedIds, selectionMode, 1),
        )
      } else {
        EmbyFavoritesTopBar(
          EmbyFavoritesRetryAction(scope, model, isLoading, error, tab, movieCache, moviePage, actorCache, actorItems),
          tab.value,
          PersonMergeSettingsChange(preferences, tab, 2),
        )
      }
    },
    bottomBar = {
      if (selectionMode.value) {
        BottomAppBar {
          // Each pair gives a batch action and the label shown on its button.
          listOf(BatchAction.MARK_PLAYED to "标为已看", BatchAction.MARK_UNPLAYED to "标为未看", BatchAction.UNFAVORITE to "取消收藏", BatchAction.DOWNLOAD to "下载").forEach { (action, label) ->
            EmbyBatchActionButton(
              action, serverState, selectedIds, items, scope, model, selectionMode, moviePage, downloadModel, context, pendingAction,
              snackbarHostState, isLoading, error, tab, movieCache, actorCache, actorItems, label,
            )()
          }
        }
      }
    },
    snackbarHost = { EmbyFavoritesScreenKtExternalSyntheticLambda1(snackbarHostState, 0)() },
  ) { padding ->
    EmbyFavoritesScreenKtExternalSyntheticLambda2(
      searchQuery, preferences, refreshing, model, moviePage, gridState, sort, isLoading, error, tab, movieCache, actorCache,
      actorItems, backStack, items, scope, matches, serverState, selectedIds, selectionMode,
    )(padding)
  }
}

/**
 * Loads the list of the tab shown, from the first page: the favourite media a page at a time, the
 * favourite actors at once. Unless [forceRefresh], a tab already loaded is left as it is.
 */
internal suspend fun load(
  viewModel: EmbyViewModel,
  isLoading: MutableState<Boolean>,
  error: MutableState<String?>,
  tab: MutableState<FavoriteTab>,
  movieCache: MutableState<Boolean?>,
  moviePage: PagedList<EmbyItem>,
  actorCache: MutableState<Boolean?>,
  actorItems: SnapshotStateList<EmbyItem>,
  forceRefresh: Boolean,
) {
  val movies = tab.value == FavoriteTab.MOVIE
  val cache = if (movies) movieCache else actorCache
  // A tab that loaded without error is kept unless a refresh forces a reload.
  if (!forceRefresh && cache.value == true) return
  isLoading.value = true
  error.value = null
  try {
    // With no server the function returns without error. The `finally` block still clears the
    // spinner, and the cache stays unset, so the next call tries again.
    val server = viewModel.currentServerOrAwait() ?: return
    if (movies) {
      // Reloads from the first page and copies the page error, if any, onto the screen.
      moviePage.reload(FavoritesPageLoader(viewModel, server))
      error.value = moviePage.error
    } else {
      // The network fetch runs on the IO dispatcher. The list is cleared only after the fetch
      // succeeds, so a failure keeps the old actors.
      val actors = withContext(Dispatchers.IO) { EmbyRepositoryGetPlaylists2(server).getFavoriteActors() }
      actorItems.clear()
      actorItems.addAll(actors)
    }
    // The tab counts as loaded only if no error was left.
    cache.value = error.value == null
  } catch (e: Exception) {
    // Cancellation is rethrown so that a load cut short by a tab switch ends the coroutine instead
    // of showing as an error.
    if (e is CancellationException) throw e
    error.value = e.message ?: "加载失败"
  } finally {
    isLoading.value = false
  }
}

/** Appends the next page of favourite media. */
internal suspend fun loadMoreMovies(
  moviePage: PagedList<EmbyItem>,
  movieCache: MutableState<Boolean?>,
  viewModel: EmbyViewModel,
  error: MutableState<String?>,
  server: EmbyServer,
) {
  // After each append the media tab counts as loaded, and the error mirrors whatever the page list
  // reports.
  moviePage.loadMore(FavoritesPageLoader(viewModel, server))
  movieCache.value = true
  error.value = moviePage.error
}

/** Puts [id] into the selection or takes it out; an item without an id is left alone. */
internal fun toggleSelection(selectedIds: SnapshotStateList<String>, selectionMode: MutableState<Boolean>, id: String?) {
  if (id == null) return
  // Any toggle turns selection mode on, even one that removes the last picked id.
  if (id in selectedIds) selectedIds.remove(id) else selectedIds.add(id)
  selectionMode.value = true
}

/** Sets the favourite flag of each of [picked] on the server; how many it took. */
internal suspend fun syncPicked(picked: List<EmbyItem>, model: EmbyViewModel, server: EmbyServer, favorite: Boolean): Int =
  picked.count { model.setFavorite(server, it, favorite) }

/**
 * Ends a batch: the selection goes, and a notice tells what was done to how many, with an undo
 * that runs [undo].
 */
internal fun finishBatch(
  selectedIds: SnapshotStateList<String>,
  scope: CoroutineScope,
  selectionMode: MutableState<Boolean>,
  snackbarHostState: SnackbarHostState,
  label: String,
  result: Int,
  undo: suspend () -> Unit,
) {
  // The selection ends right away, before the notice appears.
  selectionMode.value = false
  selectedIds.clear()
  scope.launch {
    // With a label such as 取消收藏 and three items, the notice reads 已取消收藏 3 项. The call suspends
    // until the notice is dismissed or times out.
    val shown = snackbarHostState.showSnackbar("已$label $result 项", actionLabel = "撤销", duration = SnackbarDuration.Long)
    // Undo runs only when its action is tapped. If the scope is cancelled first, it never runs.
    if (shown == SnackbarResult.ActionPerformed) undo()
  }
}

/** The media cells of the favorites grid, then a footer that loads the next page. */
internal fun LazyGridScope.favoriteMediaItems(
  items: List<EmbyItem>,
  model: EmbyViewModel,
  selectedIds: SnapshotStateList<String>,
  selectionMode: MutableState<Boolean>,
  backStack: NavBackStack<NavKey>,
  serverState: MutableState<EmbyServer?>,
  pagedList: PagedList<EmbyItem>,
  scope: CoroutineScope,
  movieCache: MutableState<Boolean?>,
  error: MutableState<String?>,
) {
  items(items.size, key = { EmbyPersonScreenExternalSyntheticLambda1(10)(items[it])!! }) { index ->
    EmbyFavoriteItemContent(0, items, model, selectedIds, selectionMode, backStack, serverState)(this, index)
  }
  item(key = "footer", span = { EmbyPersonScreenExternalSyntheticLambda1(11)(this) as GridItemSpan }) {
    // The next page comes from the server shown when it is asked for (FavoritesServerPageLoader).
    val loadMore = {
      scope.launch {
        // The page loader reads `serverState` when the page is requested.
        pagedList.loadMore(FavoritesServerPageLoader(serverState, model))
        movieCache.value = true
        error.value = pagedList.error
      }
      Unit
    }
    EmbyPagingFooter(pagedList.appending, pagedList.hasMore, pagedList.error, pagedList.items.size, loadMore, null, loadMore)
  }
}

/** The actor cells of the favorites grid. */
internal fun LazyGridScope.favoritePersonItems(
  items: List<EmbyItem>,
  model: EmbyViewModel,
  selectedIds: SnapshotStateList<String>,
  selectionMode: MutableState<Boolean>,
  backStack: NavBackStack<NavKey>,
  serverState: MutableState<EmbyServer?>,
) {
  // Keys fall back to the grid position when an actor has no `Id`.
  items(items.size, key = { items[it].Id ?: it }) { index ->
    EmbyFavoriteItemContent(1, items, model, selectedIds, selectionMode, backStack, serverState)(this, index)
  }
}

/** The favorites' title with the tab switch, and a refresh. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EmbyFavoritesTopBar(onRefresh: () -> Unit, tab: FavoriteTab?, onTabSelected: (FavoriteTab) -> Unit) {
  TopAppBar(
    title = {
      Row(verticalAlignment = Alignment.CenterVertically) {
        Text("收藏")
        // The tab switch appears only when a tab is given, so a caller can show the bar without
        // it.
        if (tab != null) {
          Spacer(Modifier.width(10.dp))
          FavoriteTabSwitch(tab, onTabSelected)
        }
      }
    },
    actions = { IconButton(onClick = onRefresh) { Icon(Icons.Filled.Refresh, contentDescription = "刷新") } },
  )
}

/** The tab shown; a tap opens the list of tabs to pick another. */
@Composable
internal fun FavoriteTabSwitch(tab: FavoriteTab, onSelect: (FavoriteTab) -> Unit) {
  val expanded = remember { mutableStateOf(false) }
  Box {
    // Tapping the current tab opens the menu, and picking an entry closes it before `onSelect`
    // runs.
    Box(Modifier.clickable { expanded.value = true }) { EmbyFavoriteTabRow(tab) }
    DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
      FavoriteTab.entries.forEach { entry ->
        DropdownMenuItem(
          text = { EmbyFavoriteTabLabel(entry) },
          onClick = {
            expanded.value = false
            onSelect(entry)
          },
        )
      }
    }
  }
}

/** The selection's bar: how many of how many are picked, pick all or none, and leave the selection. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FavoritesSelectionTopBar(selected: Int, total: Int, onSelectAll: () -> Unit, onClearSelection: () -> Unit, onClose: () -> Unit) {
  TopAppBar(
    title = { Text("已选 $selected / $total") },
    navigationIcon = { IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = "退出多选") } },
    actions = {
      if (selected < total) {
        TextButton(onClick = onSelectAll) { PagingFooterLambda(5)() }
      } else {
        TextButton(onClick = onClearSelection) { PagingFooterLambda(6)() }
      }
    },
  )
}

/** The search over the favourites, and the sort. */
@Composable
internal fun FavoriteSearchSortRow(query: String, onQueryChange: (String) -> Unit, sort: FavoriteSort, onSortChange: (FavoriteSort) -> Unit) {
  // Opens the sort menu. The entry matching the current sort carries a check mark.
  val showSort = remember { mutableStateOf(false) }
  Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
    OutlinedTextField(
      value = query,
      onValueChange = onQueryChange,
      modifier = Modifier.weight(1f),
      placeholder = { Text("搜索收藏") },
      leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
      trailingIcon = { EmbyDeleteIconButton(query, onQueryChange) },
      singleLine = true,
    )
    Box {
      IconButton(onClick = { showSort.value = true }) { Icon(Icons.AutoMirrored.Filled.Sort, contentDescription = "排序") }
      // Picking an entry closes the menu before `onSortChange` runs.
      DropdownMenu(expanded = showSort.value, onDismissRequest = { showSort.value = false }) {
        FavoriteSort.entries.forEach { entry ->
          DropdownMenuItem(
            text = { Text(entry.label) },
            onClick = {
              showSort.value = false
              onSortChange(entry)
            },
            trailingIcon = { if (entry == sort) Icon(Icons.Filled.Check, contentDescription = null) },
          )
        }
      }
    }
  }
}
