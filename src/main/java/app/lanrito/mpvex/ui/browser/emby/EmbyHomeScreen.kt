/*
 * Hosts the Emby tab: with no current server it shows the server list, with search active the
 * global search, and otherwise the home of the current server. EmbyViewModel supplies the server,
 * libraries, poster rows and errors as flows that are collected here, while
 * SimilarRecommendationViewModel supplies the mix row. The search state lives in remembered
 * holders shared by the top bar, a LaunchedEffect that reruns runEmbySearch on each change of
 * query, filters, activity or server, and EmbySearchContent, which draws the history, results or
 * empty states. EmbyHomeContent orders the libraries by the pinned ids kept in BrowserPreferences
 * and offers per-library actions from a long-press menu.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.material.icons.filled.Album
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Autorenew
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.database.repository.SearchHistoryRepository
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.ui.browser.emby.components.EmbyAppearance
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImage
import app.lanrito.mpvex.ui.browser.emby.components.EmbySearchFilter
import app.lanrito.mpvex.ui.browser.emby.components.EmbySectionHeader
import app.lanrito.mpvex.ui.browser.emby.components.LocalEmbyAppearance
import app.lanrito.mpvex.ui.browser.emby.components.SearchHistoryPanel
import app.lanrito.mpvex.ui.browser.emby.components.runEmbyLibraryAction
import app.lanrito.mpvex.ui.browser.emby.collection.EmbyCollectionScreen
import app.lanrito.mpvex.ui.browser.emby.discover.EmbyDiscoverScreen
import app.lanrito.mpvex.ui.browser.emby.discover.SimilarRecommendationViewModel
import app.lanrito.mpvex.ui.browser.emby.playlist.EmbyPlaylistScreen
import app.lanrito.mpvex.ui.utils.LocalBackStack
import org.koin.compose.koinInject

// How many items the home's "随便看看" row asks for.
private const val HOME_MIX_COUNT = 12

/**
 * The Emby tab: the server list until a server is picked, then the home of the current server
 * (its libraries, pinned ones first, the poster rows and the mix), or the global search over all
 * its libraries.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmbyHomeScreen() {
  // The view model factories need the Application, hence the cast.
  val context = LocalContext.current.applicationContext as Application
  val backStack = LocalBackStack.current
  val scope = rememberCoroutineScope()
  val keyboard = LocalSoftwareKeyboardController.current
  val model: EmbyViewModel = viewModel(factory = viewModelFactory { initializer { EmbyViewModel(context) } })
  // The mix has its own view model, created with the same Application.
  val mixViewModel: SimilarRecommendationViewModel =
    viewModel(factory = viewModelFactory { initializer { SimilarRecommendationViewModel(context) } })
  val preferences = koinInject<BrowserPreferences>()
  val searchHistoryRepository = koinInject<SearchHistoryRepository>()
  // The State is kept alongside its value so callbacks read the current server when they run, not
  // the one captured at composition.
  val serverState = model.currentServer.collectAsState()
  val server = serverState.value
  val servers by model.servers.collectAsState(emptyList())
  val librariesState = model.libraries.collectAsState()
  val isLoading by model.isLoading.collectAsState()
  val error by model.error.collectAsState()
  // The server being edited or added, shared by the add button and the server list.
  val editing = remember { mutableStateOf<EmbyServer?>(null) }
  val serverMenuState = remember { mutableStateOf(false) }
  var showServerMenu by serverMenuState
  val overflowState = remember { mutableStateOf(false) }
  // Read-only view; the menu's callbacks write through overflowState itself.
  val showOverflow by overflowState
  val showHomeMix = preferences.embyHomeShowMix.collectAsState()
  // A constant wrapped in a State, passed to EmbyHomeScreenMix with the other holders.
  val homeMixCount = rememberUpdatedState(HOME_MIX_COUNT)

  // The search state outlives toggling search on and off until the toggle or back actions reset
  // it.
  val searchActive = remember { mutableStateOf(false) }
  val searchQuery = remember { mutableStateOf("") }
  val searchResults = remember { mutableStateOf(emptyList<EmbyItem>()) }
  val searchTruncated = remember { mutableStateOf(false) }
  val isSearching = remember { mutableStateOf(false) }
  // Stays false until a search for the current non-blank query has run, which keeps the spinner up
  // instead of the no-match message.
  val hasSearched = remember { mutableStateOf(false) }
  // The selected result tab is kept apart from the filters, so changing tabs only filters the
  // results already loaded and starts no new search.
  val searchTab = remember { mutableStateOf(EmbySearchTab.ALL) }
  val searchFilters = remember { mutableStateOf(emptySet<EmbySearchFilter>()) }

  // Waits for the saved session, then loads the current server's home.
  LaunchedEffect(Unit) { model.refreshHome() }
  // Again once signed in: the session is part of the server.
  LaunchedEffect(server, showHomeMix.value) {
    // A missing server is passed as id 0; the effect reruns on each change of server or of the mix
    // preference.
    EmbyHomeScreenMix(server?.id ?: 0L, mixViewModel, showHomeMix, serverState, homeMixCount)
  }
  // A new query, filter or server searches again once the typing pauses.
  LaunchedEffect(searchActive.value, searchQuery.value, searchFilters.value, server?.id) {
    // Any change of the four keys cancels this run and starts a new one.
    runEmbySearch(
      model, searchHistoryRepository, searchActive, searchQuery, searchResults, searchTruncated, isSearching, searchTab,
      serverState, searchFilters,
    )
    // Set after runEmbySearch returns; true only when search is open and the query has text.
    hasSearched.value = searchActive.value && searchQuery.value.isNotBlank()
  }

  Scaffold(
    topBar = {
      if (searchActive.value) {
        // The search bar replaces the normal title bar while search is active.
        TopAppBar(
          navigationIcon = {
            IconButton(
              onClick = EmbyHomeScreenLambda1(keyboard, searchActive, searchQuery, searchResults, isSearching, hasSearched, searchTab),
            ) {
              // The back action comes from EmbyHomeScreenLambda1 with the keyboard and search
              // state.
              Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
          },
          title = {
            TextField(
              value = searchQuery.value,
              onValueChange = { searchQuery.value = it },
              placeholder = { Text("搜索全部媒体库…") },
              singleLine = true,
              keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
              keyboardActions = KeyboardActions(onSearch = { EmbyHomeScreenLambda9(keyboard, scope, searchHistoryRepository, searchQuery, 0)(null) }),
              colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
              ),
              modifier = Modifier.fillMaxWidth(),
            )
          },
          actions = {
            if (searchQuery.value.isNotEmpty()) {
              // Clearing makes the query blank, so the content falls back to the search history.
              IconButton(onClick = { searchQuery.value = "" }) { Icon(Icons.Filled.Clear, contentDescription = "清空") }
            }
          },
        )
      } else {
        // The normal bar, titled with the server's name.
        TopAppBar(
          title = { Text(server?.name ?: "Emby 服务器") },
          actions = {
            if (server == null) {
              // With no server, adding one is the only action.
              AddServerButton(editing)
            } else {
              // The toggle gets every search holder it must reset.
              IconButton(onClick = searchToggleAction(searchActive, searchQuery, searchResults, isSearching, hasSearched)) {
                Icon(Icons.Filled.Search, contentDescription = "搜索")
              }
              Box {
                // The cast only widens the type parameter so the same state object fits a
                // MutableState<Any?> parameter.
                @Suppress("UNCHECKED_CAST")
                val overflowFlag = overflowState as MutableState<Any?>
                IconButton(onClick = EmbyDetailScreenLambda2(overflowFlag, 27)) { Icon(Icons.Filled.MoreVert, contentDescription = "更多功能") }
                // Open and close go through EmbyDetailScreenLambda2 with codes 27 and 28 on the
                // same flag.
                DropdownMenu(expanded = showOverflow, onDismissRequest = EmbyDetailScreenLambda2(overflowFlag, 28)) {
                  // Each item passes its action and the overflow flag to
                  // EmbyHomeScreenKtExternalSyntheticLambda48.
                  DropdownMenuItem(
                    text = { Text("刷新") },
                    leadingIcon = { Icon(Icons.Filled.Refresh, contentDescription = null) },
                    onClick = { EmbyHomeScreenKtExternalSyntheticLambda48({ model.refreshHome() }, overflowState, 0)() },
                  )
                  DropdownMenuItem(
                    text = { Text("收藏") },
                    leadingIcon = { Icon(Icons.Filled.Favorite, contentDescription = null) },
                    onClick = { EmbyHomeScreenKtExternalSyntheticLambda48({ backStack.add(EmbyFavoritesRoute) }, overflowState, 0)() },
                  )
                  DropdownMenuItem(
                    text = { Text("播放历史") },
                    leadingIcon = { Icon(Icons.Filled.History, contentDescription = null) },
                    onClick = { EmbyHomeScreenKtExternalSyntheticLambda48({ backStack.add(EmbyHistoryRoute) }, overflowState, 0)() },
                  )
                  DropdownMenuItem(
                    text = { Text("播放列表") },
                    leadingIcon = { Icon(Icons.AutoMirrored.Filled.PlaylistPlay, contentDescription = null) },
                    onClick = { EmbyHomeScreenKtExternalSyntheticLambda48({ backStack.add(EmbyPlaylistScreen) }, overflowState, 0)() },
                  )
                  DropdownMenuItem(
                    text = { Text("猜你喜欢 / 连播") },
                    leadingIcon = { Icon(Icons.Filled.AutoAwesome, contentDescription = null) },
                    onClick = { EmbyHomeScreenKtExternalSyntheticLambda48({ backStack.add(EmbyDiscoverScreen) }, overflowState, 0)() },
                  )
                  DropdownMenuItem(
                    text = { Text("合集") },
                    leadingIcon = { Icon(Icons.Filled.Album, contentDescription = null) },
                    onClick = { EmbyHomeScreenKtExternalSyntheticLambda48({ backStack.add(EmbyCollectionScreen) }, overflowState, 0)() },
                  )
                }
              }
              EmbyDownloadEntryButton()
              Box {
                // Writes through the delegate to serverMenuState.
                IconButton(onClick = { showServerMenu = true }) {
                  Icon(Icons.Filled.Dns, contentDescription = "切换服务器")
                }
                @Suppress("UNCHECKED_CAST")
                DropdownMenu(expanded = showServerMenu, onDismissRequest = EmbyHomeScreenLambda6(serverMenuState as MutableState<Boolean?>, 1)) {
                  // A disabled item stands in when no server is saved, so the menu is never blank.
                  if (servers.isEmpty()) {
                    DropdownMenuItem(text = { Text("暂无服务器") }, onClick = {}, enabled = false)
                  }
                  // Picking a server closes the menu first; the new server then reruns the mix and
                  // search effects, whose keys include it.
                  servers.forEach { item ->
                    DropdownMenuItem(
                      text = { Text(item.name) },
                      onClick = {
                        showServerMenu = false
                        model.selectServer(item)
                      },
                    )
                  }
                  // Always present, below any servers, to open the full server list.
                  DropdownMenuItem(
                    text = { Text("管理服务器…") },
                    onClick = {
                      showServerMenu = false
                      backStack.add(EmbyServerListScreen)
                    },
                  )
                }
              }
            }
          },
        )
      }
    },
  ) { innerPadding ->
    val onOpenDetail: (EmbyItem) -> Unit = { item -> item.Id?.let { backStack.add(EmbyDetailScreen(it, item.Name.orEmpty())) } }
    // A person found opens their own page.
    val onOpenSearchResult: (EmbyItem) -> Unit = { item ->
      if (item.Type == "Person") item.Id?.let { backStack.add(EmbyPersonScreen(it, item.Name.orEmpty(), item.ImageTags["Primary"])) } else onOpenDetail(item)
    }
    // Checked first, so the server list wins even when search was left on.
    if (server == null) {
      EmbyServerList(model, editing, Modifier.padding(innerPadding))
    } else if (searchActive.value) {
      // Search history is collected only while the search screen is composed.
      val history by searchHistoryRepository.history.collectAsState(emptyList())
      EmbySearchContent(
        model, server, history, searchQuery.value, searchResults.value, searchTruncated.value, isSearching.value, hasSearched.value,
        searchTab, searchFilters, onOpenSearchResult, Modifier.padding(innerPadding),
        onSelectHistory = EmbyHomeScreenLambda9(keyboard, scope, searchQuery, searchHistoryRepository),
        onRemoveHistory = EmbyHomeScreenLambda14(scope, searchHistoryRepository, 1),
        onClearHistory = EmbyHomeScreenLambda15(scope, searchHistoryRepository, 0),
      )
    } else {
      // Branch order matters: spinner, error, empty, then the home.
      Box(Modifier.fillMaxSize().padding(innerPadding)) {
        // The error is copied to a local so the null check smart-casts.
        val message = error
        when {
          // The spinner shows only when no libraries are loaded yet, so a refresh keeps the
          // current home on screen.
          isLoading && librariesState.value.isEmpty() -> CircularProgressIndicator(Modifier.align(Alignment.Center))
          // An error shows before the empty check, so a failed load is not shown as a server
          // without media.
          message != null -> EmbyEmptyState(message, "重试", model::refreshHome, Modifier.align(Alignment.Center))
          librariesState.value.isEmpty() ->
            EmbyEmptyState("这个服务器上还没有可显示的媒体", "刷新", model::refreshHome, Modifier.align(Alignment.Center))
          else -> {
            // The card corner preference is a number read as dp, paired with the badges flag.
            val appearance = EmbyAppearance(preferences.embyCardCorner.collectAsState().value.dp, preferences.embyShowCardBadges.collectAsState().value)
            // Cards below read the appearance through LocalEmbyAppearance instead of parameters.
            CompositionLocalProvider(LocalEmbyAppearance provides appearance) {
              EmbyHomeContent(model, mixViewModel, preferences, serverState, librariesState, showHomeMix.value, onOpenDetail)
            }
          }
        }
      }
    }
  }
}

/** The home's sections: the libraries, then the rows of items to go on with, the latest and the mix. */
@Composable
private fun EmbyHomeContent(
  model: EmbyViewModel,
  mixViewModel: SimilarRecommendationViewModel,
  preferences: BrowserPreferences,
  serverState: State<EmbyServer?>,
  librariesState: State<List<EmbyItem>>,
  showHomeMix: Boolean,
  onOpenDetail: (EmbyItem) -> Unit,
) {
  // Application context is not used here; the scan and metadata actions get this composition's
  // context.
  val context = LocalContext.current
  val scope = rememberCoroutineScope()
  val resume by model.resumeItems.collectAsState()
  val nextUp by model.nextUpItems.collectAsState()
  val latest by model.latestItems.collectAsState()
  val mix by mixViewModel.mix.collectAsState()
  val pinnedPreference = preferences.embyPinnedLibraries
  // Pins are stored as one comma-separated string of library ids; blanks are dropped, so "a,,b"
  // gives [a, b] and an empty string gives no pins.
  val pins = pinnedPreference.collectAsState().value.split(",").filter { it.isNotBlank() }
  val libraries = librariesState.value
  // Pinned libraries come first in pin order, then the rest in server order; pins with no matching
  // library are dropped. With pins [b] and libraries [a, b, c] the result is [b, a, c].
  val sortedLibraries = pins.mapNotNull { id -> libraries.firstOrNull { it.Id == id } } + libraries.filter { it.Id !in pins }
  // The library a long press picked: its menu shows while it is set.
  val menuAnchor = remember { mutableStateOf<EmbyItem?>(null) }
  val backStack = LocalBackStack.current
  // Libraries without an Id cannot be opened and ignore the tap.
  val onOpenLibrary: (EmbyItem) -> Unit = { lib -> lib.Id?.let { backStack.add(EmbyLibraryScreen(it, lib.Name.orEmpty(), lib.CollectionType)) } }

  // Bottom padding leaves room at the end of the list.
  LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(top = 8.dp, bottom = 96.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
    item(key = "libraries") {
      EmbySectionHeader("媒体库", Modifier.padding(top = 10.dp))
      Box {
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
          // Keyed by Id, or by position for a library without one.
          items(sortedLibraries.size, key = { sortedLibraries[it].Id ?: it }) { index ->
            EmbyLibraryGridItem(sortedLibraries, model, pins, onOpenLibrary, serverState, menuAnchor, menuAnchor, index)
          }
        }
        // Read once so the menu and its actions all use the same library.
        val library = menuAnchor.value
        // The menu is open exactly while a library is set; dismissing clears it.
        DropdownMenu(expanded = library != null, onDismissRequest = { menuAnchor.value = null }) {
          // The null check inside the menu smart-casts the local for the items below.
          if (library != null) {
            val name = library.Name.orEmpty()
            // Decides whether the item below offers pin or unpin.
            val pinned = library.Id in pins
            Text(
              name,
              Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              maxLines = 1,
              style = MaterialTheme.typography.labelMedium,
            )
            // The toggle receives the current pins and the library's pinned flag to build the new
            // list.
            DropdownMenuItem(
              text = { Text(if (pinned) "取消置顶" else "置顶") },
              onClick = pinToggleAction(library.Id, pinned, pinnedPreference, pins, context, name, menuAnchor, librariesState),
              leadingIcon = { Icon(Icons.Filled.PushPin, contentDescription = null) },
            )
            // The callback is built as the menu composes, with the current server and the
            // library's Id, or an empty one.
            DropdownMenuItem(
              text = { Text("扫描媒体库") },
              onClick = EmbyHomeScreenLambda1(context, scope, serverState.value!!, library.Id.orEmpty(), name, menuAnchor, model),
              leadingIcon = { Icon(Icons.Filled.Sync, contentDescription = null) },
            )
            // The menu closes before the action starts.
            DropdownMenuItem(
              text = { Text("刷新元数据") },
              onClick = {
                menuAnchor.value = null
                val server = serverState.value
                runEmbyLibraryAction(context, scope, server, library.Id, name, "已通知服务器刷新「$name」的元数据") {
                  // getOrThrow turns a failed Result into an exception thrown inside the action
                  // block given to runEmbyLibraryAction.
                  refreshEmbyMetadataResult(model, server!!, library.Id!!).getOrThrow()
                }
              },
              leadingIcon = { Icon(Icons.Filled.Autorenew, contentDescription = null) },
            )
            // Closing only clears the anchor.
            DropdownMenuItem(text = { Text("取消") }, onClick = { menuAnchor.value = null })
          }
        }
      }
    }
    // In-progress and next-up rows use the backdrop cards; the latest row and the mix use the
    // others.
    posterRow("继续观看", resume, model, serverState, onOpenDetail, backdrop = true)
    posterRow("接着看", nextUp, model, serverState, onOpenDetail, backdrop = true)
    posterRow("最新加入", latest, model, serverState, onOpenDetail, backdrop = false)
    // The mix row needs both the preference and a non-empty mix.
    if (showHomeMix && mix.isNotEmpty()) {
      item(key = "mix") {
        EmbySectionHeader("随便看看") {
          // Shuffle asks for another HOME_MIX_COUNT items for the current server, and does nothing
          // when none is set.
          TextButton(onClick = { serverState.value?.let { mixViewModel.loadMix(it, null, HOME_MIX_COUNT) } }) {
            Icon(Icons.Filled.Shuffle, contentDescription = null, Modifier.size(18.dp))
            Spacer(Modifier.size(4.dp))
            // The button's label comes from PagingFooterLambda with code 9.
            PagingFooterLambda(9)()
          }
        }
        // Uses the poster cards, like the latest row.
        PosterLazyRow(mix, model, serverState, onOpenDetail, backdrop = false)
      }
    }
  }
}

// A titled row of poster cards; an empty row is left out.
private fun LazyListScope.posterRow(
  title: String,
  items: List<EmbyItem>,
  model: EmbyViewModel,
  serverState: State<EmbyServer?>,
  onOpenDetail: (EmbyItem) -> Unit,
  backdrop: Boolean,
) {
  // Returning before item keeps an empty row from leaving a bare header.
  if (items.isEmpty()) return
  // The title doubles as the key, so the three row titles must stay distinct from each other and
  // from "libraries" and "mix".
  item(key = title) {
    EmbySectionHeader(title)
    PosterLazyRow(items, model, serverState, onOpenDetail, backdrop)
  }
}

/**
 * Draws one horizontal row, choosing for each index the backdrop or the poster card; items without
 * an Id are keyed by position.
 */
@Composable
private fun PosterLazyRow(
  items: List<EmbyItem>,
  model: EmbyViewModel,
  serverState: State<EmbyServer?>,
  onOpenDetail: (EmbyItem) -> Unit,
  backdrop: Boolean,
) {
  LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
    items(items.size, key = { items[it].Id ?: it }) { index ->
      if (backdrop) {
        EmbyHomeBackdropItem(items, model, serverState, onOpenDetail, index)
      } else {
        EmbyHomeFallbackItem(items, model, serverState, onOpenDetail, index)
      }
    }
  }
}

/**
 * The global search: the type filters, then the search history while no query is typed, else the
 * results by tab (each tab with its count), and a notice when the server holds more than it sent.
 */
@Composable
private fun EmbySearchContent(
  model: EmbyViewModel,
  server: EmbyServer,
  history: List<String>,
  query: String,
  results: List<EmbyItem>,
  truncated: Boolean,
  isSearching: Boolean,
  hasSearched: Boolean,
  searchTab: MutableState<EmbySearchTab>,
  searchFilters: MutableState<Set<EmbySearchFilter>>,
  onOpenDetail: (EmbyItem) -> Unit,
  modifier: Modifier,
  onSelectHistory: (String) -> Unit,
  onRemoveHistory: (String) -> Unit,
  onClearHistory: () -> Unit,
) {
  // The type filter chips stay at the top in every search state.
  Column(modifier.fillMaxSize()) {
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
      // Each tap assigns a new set instead of changing the old one, so the state changes and the
      // search effect keyed on the filters reruns.
      items(EmbySearchFilter.entries, key = { it.name }) { filter ->
        FilterChip(
          selected = filter in searchFilters.value,
          onClick = { searchFilters.value = if (filter in searchFilters.value) searchFilters.value - filter else searchFilters.value + filter },
          label = { Text(filter.label) },
        )
      }
    }
    when {
      // A blank query shows the saved history, whatever results remain from earlier.
      query.isBlank() -> SearchHistoryPanel(history, onSelectHistory, onRemoveHistory, onClearHistory, query = query)
      // The spinner shows while searching or before any search for this query has finished, not
      // the no-match message.
      results.isEmpty() && (isSearching || !hasSearched) ->
        Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
      // Reached only after a finished search with no items.
      results.isEmpty() -> EmbyEmptyState("没有匹配「${query.trim()}」的媒体", modifier = Modifier.fillMaxWidth())
      else -> {
        // Counts per tab are found by running each tab's matches over the results.
        val counts = EmbySearchTab.entries.associateWith { tab -> results.count(tab::matches) }
        // The tab row appears only when there are results.
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
          items(EmbySearchTab.entries, key = { it.name }) { tab ->
            val count = if (tab == EmbySearchTab.ALL) results.size else counts[tab] ?: 0
            FilterChip(
              selected = tab == searchTab.value,
              onClick = { searchTab.value = tab },
              label = { Text(if (count > 0) "${tab.label} $count" else tab.label, maxLines = 1, textAlign = TextAlign.Center) },
            )
          }
        }
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 96.dp)) {
          // Only items matching the selected tab are listed; items without an Id are keyed by
          // their hash code.
          items(results.filter(searchTab.value::matches), key = { it.Id ?: it.hashCode() }) { item ->
            ListItem(
              headlineContent = itemTitleText(item),
              supportingContent = itemMetaLine(item),
              leadingContent = {
                EmbyImage(model.imageUrl(server, item, "Primary", 200), item.Name, Modifier.size(44.dp, 64.dp), targetWidth = 200)
              },
              modifier = Modifier.clickable { onOpenDetail(item) },
            )
          }
          // The notice names how many items were shown, e.g. "只显示前 50 条" for 50 results.
          if (truncated) {
            item {
              Text(
                "只显示前 ${results.size} 条，试试更精确的关键词或勾选类型筛选",
                Modifier.fillMaxWidth().padding(vertical = 20.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
              )
            }
          }
        }
      }
    }
  }
}

/** The watched part of a partly played item, from 0 to 1; null when it is not started or has no length. */
fun EmbyItem.playbackProgress(): Float? {
  // Without a positive run time there is nothing to measure against.
  val total = RunTimeTicks?.takeIf { it > 0 } ?: return null
  // A position of zero counts as not started.
  val position = UserData?.PlaybackPositionTicks?.takeIf { it > 0 } ?: return null
  // The position can pass the run time, so the ratio is clamped: 9e9 over 36e9 ticks gives 0.25,
  // and 40e9 over 36e9 gives 1.
  return (position.toFloat() / total).coerceIn(0f, 1f)
}

/** A run time in ticks as hours and minutes ("1小时 5分钟", "45分钟"); blank when unknown. */
fun formatDuration(ticks: Long?): String {
  // A tick is 100 ns, so 600,000,000 ticks make a minute; division rounds down, so 39,000,000,000
  // ticks give 65 minutes and anything under a minute gives 0.
  val minutes = (ticks ?: 0L) / 600_000_000L
  return when {
    // Zero, missing or negative run times give a blank string.
    minutes <= 0 -> ""
    minutes < 60 -> "${minutes}分钟"
    else -> "${minutes / 60}小时 ${minutes % 60}分钟"
  }
}
