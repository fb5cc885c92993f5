/*
 * Shows one Emby library, or the items of one person, as a paged grid or list, with a row of
 * filter chips, a search within the library, random playback and a long-press menu for each item.
 * Content seeds thirteen filter states from the per-library JSON map kept in BrowserPreferences
 * and builds from them a query and a cache key. Effects keyed on that key restore a cached view or
 * load the first page, search, and page on as the grid scrolls. Content$load bumps loadGeneration
 * on each reset so that a page arriving late is dropped; with the Chinese-subtitles filter and no
 * search it starts a scan job instead of paging. Browsed pages and finished scans are kept in
 * EmbyLibraryCache under the key, along with the scroll position saved when the view is left.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material.icons.filled.SwipeVertical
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
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.lanrito.mpvex.database.repository.SearchHistoryRepository
import app.lanrito.mpvex.domain.emby.ChineseSubtitleFilter
import app.lanrito.mpvex.domain.emby.ChineseSubtitleHit
import app.lanrito.mpvex.domain.emby.ChineseSubtitleMarks
import app.lanrito.mpvex.domain.emby.EmbyFilterOptions
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyScanQuery
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.scanItems
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.emby.components.EmbyCardStyle
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImage
import app.lanrito.mpvex.ui.browser.emby.components.EmbySearchFilter
import app.lanrito.mpvex.ui.browser.emby.components.EmbySkeletonGrid
import app.lanrito.mpvex.ui.browser.emby.components.EmbySkeletonList
import app.lanrito.mpvex.ui.browser.emby.components.EmbyUserDataToggleAction
import app.lanrito.mpvex.ui.browser.emby.components.LocalEmbyAppearance
import app.lanrito.mpvex.ui.browser.emby.components.SearchHistoryPanel
import app.lanrito.mpvex.ui.browser.emby.displayprefs.EmbyDisplayPrefsSync
import app.lanrito.mpvex.ui.player.loadLibraryOptions
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.koin.compose.koinInject

/** How many items a page of a library asks for. */
private const val PAGE_SIZE = 60

/** What a library can be sorted by: the server's SortBy key, its label, and the order it starts in. */
enum class EmbySortField(val key: String, val label: String, val defaultOrder: String) {
  /**
   * The key goes to the server as SortBy; defaultOrder is used only when the stored sort-order
   * preference is empty (see Content). Random starts "Ascending", but its order has no meaning.
   */
  SortName("SortName", "名称", "Ascending"),
  ProductionYear("ProductionYear", "年份", "Descending"),
  PremiereDate("PremiereDate", "首映日期", "Descending"),
  DateCreated("DateCreated", "加入时间", "Descending"),
  CommunityRating("CommunityRating", "评分", "Descending"),
  Runtime("Runtime", "时长", "Ascending"),
  DatePlayed("DatePlayed", "最近播放", "Descending"),
  PlayCount("PlayCount", "播放次数", "Descending"),
  Random("Random", "随机", "Ascending"),
  ;

  companion object {
    /**
     * Any key that matches no entry, the empty string included, falls back to SortName, so a stale
     * or blank stored preference still gives a sort: of("Foo") returns SortName.
     */
    fun of(key: String) = entries.firstOrNull { it.key == key } ?: SortName
  }
}

/** How a library shows its items: a grid of cards, a list, or the grid in sections by year. */
enum class EmbyLibraryViewMode(val label: String) {
  /**
   * COMPACT draws the one-column list of EmbyLibraryListRow; GRID and YEAR both go to the
   * multi-column grid, which is handed viewMode to tell them apart.
   */
  GRID("网格"),
  COMPACT("列表"),
  YEAR("按年份"),
}

/** The community-rating floors offered as a filter, by label. */
val RATING_OPTIONS = listOf("6 分以上" to 6f, "7 分以上" to 7f, "8 分以上" to 8f, "9 分以上" to 9f)

/** The filters a library keeps between visits (see [EmbyLibraryScreen.Companion.persistFilter]). */
@Serializable
data class EmbyLibraryFilter(
  val genres: Set<String> = emptySet(),
  val tags: Set<String> = emptySet(),
  val years: Set<Int> = emptySet(),
  val officialRatings: Set<String> = emptySet(),
  val personIds: Set<String> = emptySet(),
  val studioIds: Set<String> = emptySet(),
  val played: Boolean? = null,
  val hd: Boolean? = null,
  val threeD: Boolean? = null,
  val subtitles: Boolean? = null,
  val favoriteOnly: Boolean = false,
  val minRating: Float? = null,
  val chineseSubsOnly: Boolean = false,
)

/**
 * The items of one library (or of [includeItemTypes], or of the person [personId]), a page at a
 * time as the grid scrolls: sorted, filtered (filters kept per library), searched within, or
 * scanned whole for the items whose files carry Chinese subtitles; played at random; a tap opens
 * an item, a long press its favourite and played switches.
 */
@Serializable(with = EmbyLibraryScreenSerializer::class)
data class EmbyLibraryScreen(
  val libraryId: String,
  val title: String,
  val collectionType: String? = null,
  val includeItemTypes: List<String>? = null,
  val personId: String? = null,
  val personName: String? = null,
) : Screen {
  // The form the serializer builds it in; the two required fields must have been read.
  @Suppress("UNUSED_PARAMETER")
  constructor(
    seen1: Int,
    libraryId: String?,
    title: String?,
    collectionType: String?,
    includeItemTypes: List<String>?,
    personId: String?,
    personName: String?,
  ) : this(
    libraryId ?: throw SerializationException("Field 'libraryId' is required"),
    title ?: throw SerializationException("Field 'title' is required"),
    collectionType,
    includeItemTypes,
    personId,
    personName,
  )

  // Content holds all of the screen's state in remembered Compose state and passes those state
  // objects, not their values, to the load, search and paging helpers, so that they read the
  // latest filters and write results back. The effects below are keyed on cacheKey and the search
  // text, so any change of server, filter, sort or Chinese-subtitles switch restarts the loading
  // from scratch.
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    val context = LocalContext.current
    val application = context.applicationContext as Application
    // The view model is built with the application context, not the activity, through a factory;
    // it supplies the current server, the repository and the image URLs.
    val viewModel: EmbyViewModel = viewModel(factory = viewModelFactory { initializer { EmbyViewModel(application) } })
    val preferences = koinInject<BrowserPreferences>()
    val searchHistoryRepository = koinInject<SearchHistoryRepository>()
    val backStack = LocalBackStack.current
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val gridState = rememberLazyGridState()
    val server by viewModel.currentServer.collectAsState()
    // Keyed on server, so a new state object replaces the old one whenever the server changes;
    // loadLibraryOptions and the grid get this holder, not the flow.
    val serverState = remember(server) { mutableStateOf(server) }

    // Read once for the screen's lifetime: the filter states below start from the library's saved
    // entry, and changes are written back through persistFilter, not by reading again.
    val saved = remember { savedFilter(preferences, libraryId) }
    val selectedGenres = remember { mutableStateOf(saved.genres) }
    val selectedTags = remember { mutableStateOf(saved.tags) }
    val selectedYears = remember { mutableStateOf(saved.years) }
    val selectedRatings = remember { mutableStateOf(saved.officialRatings) }
    val selectedPersonIds = remember { mutableStateOf(saved.personIds) }
    val selectedStudioIds = remember { mutableStateOf(saved.studioIds) }
    val playedFilter = remember { mutableStateOf(saved.played) }
    val hdFilter = remember { mutableStateOf(saved.hd) }
    val threeDFilter = remember { mutableStateOf(saved.threeD) }
    val subtitlesFilter = remember { mutableStateOf(saved.subtitles) }
    val favoriteOnly = remember { mutableStateOf(saved.favoriteOnly) }
    val minRating = remember { mutableStateOf(saved.minRating) }
    // Unlike the server-side filters, chineseSubsOnly is not part of the query; it goes into
    // cacheKey separately and turns the first load into a scan.
    val chineseSubsOnly = remember { mutableStateOf(saved.chineseSubsOnly) }
    // In persistFilter's order.
    val filterStates = listOf<MutableState<*>>(
      selectedGenres, selectedTags, selectedYears, selectedRatings, selectedPersonIds, selectedStudioIds,
      playedFilter, hdFilter, threeDFilter, subtitlesFilter, favoriteOnly, minRating, chineseSubsOnly,
    )
    // Starts empty and is filled for the current server by loadLibraryOptions; until then every
    // filter menu shows "没有可选项".
    val filterOptions = remember { mutableStateOf(EmbyFilterOptions()) }

    val sortKey by preferences.embyLibrarySortBy.collectAsState()
    val sortOrderPreference by preferences.embyLibrarySortOrder.collectAsState()
    // Keyed on the stored key, so the state is rebuilt whenever the sort preference changes and
    // the chips never hold a sort the preference lacks.
    val sortBy = remember(sortKey) { mutableStateOf(EmbySortField.of(sortKey)) }
    // An empty stored order means the field's own default: with sort key "ProductionYear" and no
    // stored order, sortOrder is "Descending".
    val sortOrder = sortOrderPreference.ifEmpty { sortBy.value.defaultOrder }
    val viewMode by preferences.embyLibraryViewMode.collectAsState()
    val columns = preferences.embyLibraryGridColumns.collectAsState()
    val quickFavorite = preferences.embyQuickFavorite.collectAsState()
    val marksJson by preferences.embyChineseSubtitleMarks.collectAsState()
    // The card shape is fixed; its ratio sizes both the skeleton grid and every media cell.
    val cardStyle = EmbyCardStyle.POSTER

    val items = remember { mutableStateOf(emptyList<EmbyItem>()) }
    val totalCount = remember { mutableIntStateOf(0) }
    val isLoading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    // A counter bumped on every reset and every cache restore. A load remembers the value it
    // started with and drops its page, error and loading flag if the counter has moved on since.
    val loadGeneration = remember { mutableStateOf(0) }
    val isScanning = remember { mutableStateOf(false) }
    // The running scan, if any; the next reset cancels it before anything else starts.
    val scanJob = remember { mutableStateOf<Job?>(null) }
    val scanScanned = remember { mutableIntStateOf(0) }
    // The subtitle marker found for each item, by item Id; filled only by a scan and read by the
    // list rows.
    val chineseHits = remember { mutableStateOf(emptyMap<String, ChineseSubtitleHit>()) }
    val searchActive = remember { mutableStateOf(false) }
    val searchQuery = remember { mutableStateOf("") }
    val lastTypedQuery = remember { mutableStateOf("") }
    // What the last search showed (query, results, total, scroll), kept on leaving the search so
    // it can be shown again.
    val lastSearchSnapshot = remember { mutableStateOf<EmbySearchSnapshot?>(null) }
    val pendingSearchRestore = remember { mutableStateOf(false) }
    val searchFilters = remember { mutableStateOf(emptySet<EmbySearchFilter>()) }
    val actionTarget = remember { mutableStateOf<EmbyItem?>(null) }
    val menuAnchor = remember { mutableStateOf<Offset?>(null) }
    val quickFavoriteToast = remember { mutableStateOf<android.widget.Toast?>(null) }
    // Cover URLs by item Id, used as the image when the server gives no primary image URL for a
    // card.
    val folderCovers = remember { mutableStateMapOf<String, String?>() }
    var showMenu by remember { mutableStateOf(false) }

    // Explicit includeItemTypes take precedence; otherwise the collection type picks them:
    // "tvshows" gives ["Series"], while null or an unlisted type gives Movie, Series and Video.
    val effectiveTypes = includeItemTypes ?: when (collectionType) {
      "movies" -> listOf("Movie")
      "tvshows" -> listOf("Series")
      "boxsets" -> listOf("BoxSet")
      else -> listOf("Movie", "Series", "Video")
    }
    // These values stay fixed for the whole screen but are passed on to every query builder, so
    // all queries agree on them.
    val effectiveExclude = emptyList<String>()
    val effectiveFilters = emptyList<String>()
    val effectiveMediaTypes = emptyList<String>()
    val effectiveIsFolder: Boolean? = null
    val recursive = true
    // This query is built only for cacheKey; the loads and the scan each build their own from the
    // states they are given.
    val query = libraryQuery(
      this, effectiveTypes, effectiveExclude, effectiveFilters, sortBy.value, sortOrder, recursive, effectiveMediaTypes,
      effectiveIsFolder, selectedGenres.value, selectedTags.value, selectedYears.value, selectedRatings.value, minRating.value,
      favoriteOnly.value, selectedPersonIds.value, playedFilter.value, hdFilter.value, threeDFilter.value, subtitlesFilter.value,
      selectedStudioIds.value,
    )
    // The key takes the query's string form, so two views share a cache entry only when server id,
    // query text and the Chinese-subtitles switch all match; with no server the key begins
    // "null|".
    val cacheKey = "${server?.id}|$query|${chineseSubsOnly.value}"

    // A function, not a value: each call captures the states and values of the current
    // composition, and the job is run with the coroutine scope it is invoked on.
    fun loadJob() = LibraryLoadJob(
      viewModel, this, loadGeneration, chineseSubsOnly, searchQuery, scanJob, scope, error, isScanning, effectiveTypes,
      effectiveExclude, effectiveFilters, sortOrder, recursive, effectiveMediaTypes, effectiveIsFolder, items, sortBy,
      selectedGenres, selectedTags, selectedYears, selectedRatings, minRating, favoriteOnly, selectedPersonIds, playedFilter,
      hdFilter, threeDFilter, subtitlesFilter, selectedStudioIds, chineseHits, scanScanned, totalCount, cacheKey, isLoading,
      searchFilters, searchHistoryRepository, gridState,
    )
    // The cache entry is dropped first so that a later return to this view cannot restore the
    // stale list; the load runs in the screen's scope, not in an effect.
    val reload: () -> Unit = { EmbyLibraryCache.entries.remove(cacheKey); scope.launch { loadJob()(this) } }

    // A blank marks preference configures the filter with null; the filter is global, so it
    // applies to every scan run after this.
    LaunchedEffect(marksJson) { ChineseSubtitleFilter.configure(ChineseSubtitleMarks.fromJson(marksJson.ifBlank { null })) }
    // Fills filterOptions for the menus each time the server changes; serverState is passed so the
    // options can follow the current server.
    LaunchedEffect(server?.id) { loadLibraryOptions(viewModel, this@EmbyLibraryScreen, serverState, filterOptions) }
    // What this app keeps on the server for the library (its sort, view...) comes first.
    LaunchedEffect(server?.id) { server?.let { EmbyDisplayPrefsSync(viewModel.repository, preferences).pull(it, libraryId) } }
    // Browsing: a view seen before comes back from the cache where it was left, else its first page loads.
    LaunchedEffect(server?.id, cacheKey, searchQuery.value.isBlank()) {
      // Nothing loads without a server; while search text is typed the search effect owns the
      // list, and the isBlank key reruns this effect once the text is cleared.
      if (server == null || searchQuery.value.isNotBlank()) return@LaunchedEffect
      val cached = EmbyLibraryCache.get(cacheKey)
      // A cached view is used only if it holds items and, for a Chinese-subtitles view, is marked
      // complete; an empty or partial entry means a fresh load.
      if (cached != null && cached.items.isNotEmpty() && (cached.complete || !chineseSubsOnly.value)) {
        // Bumping the generation makes a load still in flight for the previous view drop its page
        // instead of overwriting the restored list.
        loadGeneration.value++
        items.value = cached.items
        totalCount.intValue = cached.totalCount
        // The cache stores hits untyped, so they are cast back here.
        @Suppress("UNCHECKED_CAST")
        chineseHits.value = cached.hits as Map<String, ChineseSubtitleHit>
        scanScanned.intValue = cached.scannedCount
        error.value = null
        isLoading.value = false
        // Scrolls to where the view was left; the position is written by the DisposableEffect
        // below.
        gridState.requestScrollToItem(cached.scrollIndex, cached.scrollOffset)
      } else {
        // Run in the effect's own scope, so the load is cancelled when server, key or search state
        // change before it ends.
        loadJob()(this)
      }
    }
    // When cacheKey changes or the screen leaves composition, the grid position is written into
    // the key's cache entry. This is skipped during a search, since the grid then shows search
    // results; a key with no entry stores nothing.
    DisposableEffect(cacheKey) {
      onDispose {
        if (searchQuery.value.isBlank()) {
          EmbyLibraryCache.get(cacheKey)?.apply {
            scrollIndex = gridState.firstVisibleItemIndex
            scrollOffset = gridState.firstVisibleItemScrollOffset
          }
        }
      }
    }
    // Searching: the typed words, once typing pauses.
    LaunchedEffect(searchQuery.value, cacheKey) {
      // Restarts on every change of the text or the view, cancelling the previous run; it gets the
      // same states as the loads, plus those that take the search's snapshot and history.
      searchEffect(
        gridState, searchQuery, pendingSearchRestore, lastSearchSnapshot, items, totalCount, chineseHits, isLoading,
        lastTypedQuery, viewModel, this@EmbyLibraryScreen, loadGeneration, chineseSubsOnly, scanJob, scope, error, isScanning,
        effectiveTypes, effectiveExclude, effectiveFilters, sortOrder, recursive, effectiveMediaTypes, effectiveIsFolder, sortBy,
        selectedGenres, selectedTags, selectedYears, selectedRatings, minRating, favoriteOnly, selectedPersonIds, playedFilter,
        hdFilter, threeDFilter, subtitlesFilter, selectedStudioIds, scanScanned, cacheKey, searchFilters, searchHistoryRepository,
      )
    }
    // Paging: the next page once the grid nears the end of what it holds.
    LaunchedEffect(cacheKey, searchQuery.value) {
      // snapshotFlow emits the last visible index each time it changes (null with nothing laid
      // out); the collector decides from it and the loading flags whether to fetch another page.
      snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }.collect(
        EmbyLibraryContentCollector(
          false, isLoading, isScanning, chineseSubsOnly, items, totalCount, viewModel, this@EmbyLibraryScreen, loadGeneration,
          searchQuery, scanJob, scope, error, effectiveTypes, effectiveExclude, effectiveFilters, sortOrder, recursive,
          effectiveMediaTypes, effectiveIsFolder, sortBy, selectedGenres, selectedTags, selectedYears, selectedRatings, minRating,
          favoriteOnly, selectedPersonIds, playedFilter, hdFilter, threeDFilter, subtitlesFilter, selectedStudioIds, chineseHits,
          scanScanned, cacheKey, searchFilters, searchHistoryRepository, gridState,
        ),
      )
    }

    // The filter handlers take the other twelve states in persistFilter's order.
    @Suppress("UNCHECKED_CAST")
    fun toggle(slot: Int, classId: Int): EmbyLibraryScreenLambda63 {
      // The states come back as MutableState<Any?> so that handlers can take them without knowing
      // each value's type; a wrong type only shows when the value is cast.
      val s = filterStates.map { it as MutableState<Any?> }
      // The other twelve keep their relative order: for slot 2 (years) they are genres, tags,
      // ratings, person ids, studio ids and then the rest.
      val r = s.filterIndexed { i, _ -> i != slot }
      // The handler gets the slot's own state first, then the other twelve; classId is narrowed to
      // a Byte and passed on unchanged.
      return EmbyLibraryScreenLambda63(s[slot], this, r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9], r[10], r[11], preferences, classId.toByte())
    }

    @Suppress("UNCHECKED_CAST")
    fun clear(slot: Int, classId: Int): () -> Unit {
      val s = filterStates.map { it as MutableState<Any?> }
      val r = s.filterIndexed { i, _ -> i != slot }
      // Built as in toggle, but the result is a no-argument action for the menu's "清除" row.
      return EmbyLibraryScreenLambda2(s[slot], this, r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9], r[10], r[11], preferences, classId.toByte())
    }

    @Suppress("UNCHECKED_CAST")
    fun resetAll(): () -> Unit {
      val s = filterStates.map { it as MutableState<Any?> }
      // Unlike toggle and clear, the states go here in an order of their own: indices 0 to 3, then
      // 11 and 12, then 4 to 10.
      return EmbyLibraryScreenLambda2(s[0], s[1], s[2], s[3], s[11], s[12], s[4], s[5], s[6], s[7], s[8], s[9], s[10], preferences, this)
    }

    // Handler 0 puts the studio ids in the leading slot and the person ids further on; handler 1
    // swaps the two. The options travel along because these menus list names, while the filters
    // hold ids.
    fun byName(handler: Int): (String) -> Unit = EmbyLibraryScreenLambda61(
      filterOptions, if (handler == 0) selectedStudioIds else selectedPersonIds, this, selectedGenres, selectedTags, selectedYears,
      selectedRatings, if (handler == 0) selectedPersonIds else selectedStudioIds, playedFilter, hdFilter, threeDFilter,
      subtitlesFilter, favoriteOnly, minRating, chineseSubsOnly, preferences, handler.toByte(),
    )

    // The same searchQuery state fills both of the handler's query slots.
    val exitSearch = EmbyLibraryScreenLambda40(
      gridState, searchQuery, searchQuery, items, totalCount, lastSearchSnapshot, searchActive, focusManager, isLoading, error,
    )

    Scaffold(
      topBar = {
        TopAppBar(
          navigationIcon = {
            IconButton(onClick = { if (searchActive.value) exitSearch() else backStack.removeLastOrNull() }) {
              Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
          },
          title = {
            if (searchActive.value) {
              // Every keystroke writes searchQuery, which restarts the search effect and changes
              // what the list shows.
              TextField(
                value = searchQuery.value,
                onValueChange = { searchQuery.value = it },
                placeholder = { Text("搜索当前媒体库…") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { EmbyLibraryScreenLambda6(focusManager, searchActive, 0)() }),
                colors = TextFieldDefaults.colors(focusedContainerColor = Color.Transparent, unfocusedContainerColor = Color.Transparent),
                modifier = Modifier.fillMaxWidth(),
              )
            } else {
              // On a person's page the person's name is shown in place of the library title.
              Text(personName ?: title, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
          },
          actions = {
            if (searchActive.value && searchQuery.value.isNotEmpty()) {
              // Clearing the text leaves search mode on, so the body switches to the search
              // history panel.
              IconButton(onClick = { searchQuery.value = "" }) { Icon(Icons.Filled.Clear, contentDescription = "清空") }
            }
            with(
              EmbyLibraryScreenLambda43(
                gridState, items, searchActive, searchQuery, searchQuery, lastSearchSnapshot, isLoading, error, pendingSearchRestore,
                totalCount, focusManager,
              ),
            ) { Content() }
            if (!searchActive.value) {
              // Random play (0), of the favourites (1), and the feed (2), of what the view holds.
              val playback = { variant: Int ->
                val f = filterStates
                EmbyLibraryScreenLambda3(
                  focusManager, scope, viewModel, context, ArrayList(items.value), preferences, effectiveTypes, this@EmbyLibraryScreen,
                  effectiveMediaTypes, effectiveFilters, effectiveExclude, searchQuery, chineseSubsOnly, f[0], f[1], f[2], f[3], f[11],
                  f[10], f[4], f[6], f[7], f[8], f[9], f[5], variant.toByte(),
                )
              }
              IconButton(onClick = { playback(0)() }) {
                Icon(Icons.Filled.Shuffle, contentDescription = "随机播放")
              }
              IconButton(onClick = { playback(2)() }) {
                Icon(Icons.Filled.SwipeVertical, contentDescription = "视界流")
              }
              // The Box anchors the overflow menu to its button.
              Box {
                IconButton(onClick = { showMenu = true }) { Icon(Icons.Filled.MoreVert, contentDescription = "更多") }
                DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
                  DropdownMenuItem(text = { Text("随机播放收藏") }, onClick = {
                    showMenu = false
                    playback(1)()
                  })
                  // Picking a mode closes the menu and writes the preference; viewMode is
                  // collected from that preference, so the screen redraws in the new mode.
                  EmbyLibraryViewMode.entries.forEach { mode ->
                    FilterDropdownRow(mode.label, { showMenu = false; preferences.embyLibraryViewMode.set(mode) }, mode == viewMode)
                  }
                  // The lambda gets the preference and its collected state, with 0 for fewer and 1
                  // for more columns; wherever the count is used it is clamped to 2..6.
                  DropdownMenuItem(text = { Text("减少列数") }, onClick = EmbyLibraryScreenLambda47(preferences, columns, 0))
                  DropdownMenuItem(text = { Text("增加列数") }, onClick = EmbyLibraryScreenLambda47(preferences, columns, 1))
                }
              }
            }
          },
        )
      },
    ) { padding ->
      Column(Modifier.fillMaxSize().padding(padding)) {
        // The filter row is hidden while searching; the filters stay in force in the search's
        // query.
        if (!searchActive.value) {
          val options = filterOptions.value
          Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The menu lists field labels; a pick maps its label back to the field and hands the
            // field's key to the handler, and "清除" hands over SortName's key.
            FilterDropdown(
              "排序", EmbySortField.entries.map { it.label }, setOf(sortBy.value.label),
              { label -> EmbySortField.entries.firstOrNull { it.label == label }?.let { EmbyLibraryScreenLambda9(preferences, 0)(it.key) } },
              { EmbyLibraryScreenLambda9(preferences, 0)(EmbySortField.SortName.key) },
            )
            // The chip is never shown as selected; it only flips the order, so while "Descending"
            // is in force a tap passes "Ascending".
            FilterChip(
              selected = false,
              onClick = { EmbyLibraryScreenLambda9(preferences, 1)(if (sortOrder == "Ascending") "Descending" else "Ascending") },
              label = { Text(if (sortOrder == "Ascending") "升序" else "降序") },
            )
            // The first argument of toggle and clear is the state's index in filterStates; the
            // second is passed through as the handler's class id.
            FilterDropdown("类型", options.genres, selectedGenres.value, toggle(0, 4), clear(0, 9))
            FilterDropdown("标签", options.tags, selectedTags.value, toggle(1, 8), clear(1, 10))
            // Years are listed in the reverse of the options' order, and the chosen years become
            // strings so they can be matched against the menu's labels.
            FilterDropdown("年份", options.years.reversed(), selectedYears.value.map { it.toString() }.toSet(), toggle(2, 9), clear(2, 11))
            FilterDropdown("分级", options.officialRatings, selectedRatings.value, toggle(3, 12), clear(3, 12))
            // The menu shows names while the filter keeps ids: the ticked set holds the names of
            // the options whose id is chosen, so two people with one name show as one tick.
            FilterDropdown(
              "演职员", options.persons.map { it.name }, options.persons.filter { it.id in selectedPersonIds.value }.map { it.name }.toSet(),
              byName(1), clear(4, 2),
            )
            FilterDropdown(
              "工作室", options.studios.map { it.name }, options.studios.filter { it.id in selectedStudioIds.value }.map { it.name }.toSet(),
              byName(0), clear(5, 3),
            )
            // With the filter at null triLabel is empty, so nothing is ticked and the chip shows
            // just "观看"; true ticks "已看" and false ticks "未看".
            FilterDropdown("观看", listOf("已看", "未看"), triLabel(playedFilter.value, "已看", "未看"), toggle(6, 0), clear(6, 4))
            FilterDropdown("清晰度", listOf("高清", "标清"), triLabel(hdFilter.value, "高清", "标清"), toggle(7, 1), clear(7, 5))
            FilterDropdown("3D", listOf("3D", "2D"), triLabel(threeDFilter.value, "3D", "2D"), toggle(8, 2), clear(8, 6))
            FilterDropdown("字幕", listOf("有字幕", "无字幕"), triLabel(subtitlesFilter.value, "有字幕", "无字幕"), toggle(9, 3), clear(9, 7))
            // A label is ticked only when its floor equals minRating exactly, so a stored value
            // not among the four options shows no tick.
            FilterDropdown(
              "评分", RATING_OPTIONS.map { it.first }, RATING_OPTIONS.filter { it.second == minRating.value }.map { it.first }.toSet(),
              toggle(11, 5), clear(11, 8),
            )
            // Both chips pass the negation of the current value to their toggle handler.
            FilterChip(favoriteOnly.value, { toggle(10, 6)(!favoriteOnly.value) }, { Text("只看收藏") })
            FilterChip(chineseSubsOnly.value, { toggle(12, 7)(!chineseSubsOnly.value) }, { Text("中文字幕") })
            // The reset chip is never shown as selected.
            FilterChip(false, resetAll(), { Text("重置筛选") })
          }
        }
        // The when picks the first case that holds: empty search, then first load, then error,
        // then empty result, then the list or the grid; the action menu is drawn over all of them.
        Box(Modifier.fillMaxSize()) {
          val message = error.value
          when {
            // An open search with no text shows the history, not a result.
            searchActive.value && searchQuery.value.isBlank() -> {
              // The history is collected only while this case is shown, starting from an empty
              // list.
              val history by searchHistoryRepository.history.collectAsState(emptyList())
              Column(Modifier.fillMaxWidth().align(Alignment.TopStart)) {
                SearchHistoryPanel(
                  history,
                  onSelect = { searchQuery.value = it },
                  onRemove = { keyword -> scope.launch { embyLibraryScreenContent8151(1, searchHistoryRepository, keyword) } },
                  onClear = EmbyHomeScreenLambda15(scope, searchHistoryRepository, 1),
                )
                if (history.isEmpty()) {
                  Text("输入关键词，搜索当前媒体库", Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
              }
            }
            // Spinner and skeletons are shown only while nothing is held yet; loading a further
            // page keeps the items on screen.
            isLoading.value && items.value.isEmpty() -> when {
              isScanning.value -> Column(
                Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
              ) {
                CircularProgressIndicator()
                // The total is appended once known: 120 of 500 scanned reads "正在扫描媒体库… 已扫 120 /
                // 500", and with totalCount 0 only the scanned count shows.
                Text(
                  "正在扫描媒体库… 已扫 ${scanScanned.intValue}" + if (totalCount.intValue > 0) " / ${totalCount.intValue}" else "",
                  color = MaterialTheme.colorScheme.onSurfaceVariant,
                  style = MaterialTheme.typography.bodyMedium,
                )
              }
              viewMode == EmbyLibraryViewMode.COMPACT -> EmbySkeletonList()
              else -> EmbySkeletonGrid(columns.value.coerceIn(2, 6), cardStyle.ratio)
            }
            // An error replaces the body only when there are no items to show; a failed later page
            // leaves the loaded items in place.
            message != null && items.value.isEmpty() -> EmbyEmptyState(message, "重试", reload, Modifier.align(Alignment.Center))
            // The empty state names the Chinese-subtitles filter when it is on, since a scan that
            // finds no marker ends with an empty list.
            items.value.isEmpty() && !isLoading.value -> EmbyEmptyState(
              if (chineseSubsOnly.value) "没有匹配「中文字幕」标记的媒体" else "没有找到媒体",
              "刷新",
              reload,
              Modifier.align(Alignment.Center),
            )
            // The list is a one-column grid so that it shares gridState with the card grid, and so
            // the paging and scroll-restore code works in both modes.
            viewMode == EmbyLibraryViewMode.COMPACT -> LazyVerticalGrid(
              GridCells.Fixed(1),
              Modifier.fillMaxSize(),
              gridState,
              PaddingValues(12.dp, 8.dp, 12.dp, 96.dp),
              verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
              // A copy taken at composition, so keys and rows stay in step even if items.value is
              // replaced before the rows draw.
              val rows = ArrayList(items.value)
              items(rows.size, key = { EmbyPersonScreenExternalSyntheticLambda1(25)(rows[it])!! }, contentType = EmbyPersonScreenContentItems(rows, 3)) { index ->
                EmbyLibraryListRow(rows[index], server, viewModel, chineseHits.value, { openItem(rows[index], backStack, context) }) {
                  actionTarget.value = rows[index]
                }
              }
            }
            else -> LazyVerticalGrid(
              GridCells.Fixed(columns.value.coerceIn(2, 6)),
              Modifier.fillMaxSize(),
              gridState,
              PaddingValues(12.dp, 8.dp, 12.dp, 96.dp),
              verticalArrangement = Arrangement.spacedBy(12.dp),
              horizontalArrangement = Arrangement.spacedBy(8.dp),
              content = EmbyLibraryItemsLambda(
                viewMode, ArrayList(items.value), viewModel, cardStyle, folderCovers, backStack, context, items, scope,
                serverState, actionTarget, menuAnchor, quickFavorite, quickFavoriteToast,
              ),
            )
          }
          // Copied into locals so the menu's content sees the same target and server that decided
          // whether it is expanded.
          val target = actionTarget.value
          val srv = server
          // Expanded only while there is both a target and a server; dismissing clears the target
          // and closes it.
          DropdownMenu(expanded = target != null && srv != null, onDismissRequest = { actionTarget.value = null }) {
            if (target != null && srv != null) {
              val name = target.Name.orEmpty()
              val isFavorite = target.UserData?.IsFavorite == true
              val isPlayed = target.UserData?.Played == true
              // The changed item replaces the one with the same Id, so its card shows the new
              // favourite or played state without reloading.
              val onChanged: (EmbyItem) -> Unit = { changed -> items.value = items.value.map { if (it.Id == changed.Id) changed else it } }
              Text(name, Modifier.padding(horizontal = 12.dp, vertical = 8.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
              // Both rows read their label from the target's current user data; each action gets a
              // callback that clears the target and closes the menu, and one that passes the
              // changed item to onChanged.
              DropdownMenuItem(
                text = { Text(if (isFavorite) "取消收藏" else "收藏") },
                onClick = EmbyUserDataToggleAction(context, scope, srv, target, name, isFavorite, { actionTarget.value = null }, onChanged, viewModel),
              )
              DropdownMenuItem(
                text = { Text(if (isPlayed) "标记为未播放" else "标记为已播放") },
                onClick = EmbyUserDataToggleAction(target, context, scope, srv, name, isPlayed, { actionTarget.value = null }, onChanged, viewModel),
              )
            }
          }
        }
      }
    }
  }

  companion object {
    /**
     * Unknown keys are ignored so that stored JSON with extra fields still decodes instead of
     * losing every library's filters.
     */
    private val filterJson = Json { ignoreUnknownKeys = true }
    /**
     * Filters are kept as one JSON map, library id to filter, in a single preference.
     */
    private val filterMap = MapSerializer(String.serializer(), EmbyLibraryFilter.serializer())

    // The element serializers the generated serializer reads; the item types are element 3.
    @JvmField
    val `$childSerializers`: Array<Lazy<KSerializer<*>>> = arrayOf(
      lazy { String.serializer() },
      lazy { String.serializer() },
      lazy { String.serializer() },
      lazy { ListSerializer(String.serializer()) },
      lazy { String.serializer() },
      lazy { String.serializer() },
    )

    // The filters kept for each library, by its id.
    private fun savedFilters(preferences: BrowserPreferences): Map<String, EmbyLibraryFilter> =
      runCatching { filterJson.decodeFromString(filterMap, preferences.embyLibraryFilters.get()) }.getOrDefault(emptyMap())

    /**
     * A library with no entry gets the default filter, with nothing selected; undecodable JSON
     * gives an empty map, so every library falls back to the default.
     */
    fun savedFilter(preferences: BrowserPreferences, libraryId: String) = savedFilters(preferences)[libraryId] ?: EmbyLibraryFilter()

    /** Keeps the library's filters as they now stand, so that they are there on its next visit. */
    @Suppress("UNCHECKED_CAST")
    fun `Content$persistFilter`(
      genres: MutableState<*>,
      tags: MutableState<*>,
      years: MutableState<*>,
      officialRatings: MutableState<*>,
      personIds: MutableState<*>,
      studioIds: MutableState<*>,
      played: MutableState<*>,
      hd: MutableState<*>,
      threeD: MutableState<*>,
      subtitles: MutableState<*>,
      favoriteOnly: MutableState<*>,
      minRating: MutableState<*>,
      chineseSubsOnly: MutableState<*>,
      preferences: BrowserPreferences,
      screen: EmbyLibraryScreen,
    ) {
      // The states are cast back to their types; a state passed in the wrong slot fails here with
      // a ClassCastException.
      val filter = EmbyLibraryFilter(
        genres.value as Set<String>, tags.value as Set<String>, years.value as Set<Int>, officialRatings.value as Set<String>,
        personIds.value as Set<String>, studioIds.value as Set<String>, played.value as Boolean?, hd.value as Boolean?,
        threeD.value as Boolean?, subtitles.value as Boolean?, favoriteOnly.value as Boolean, minRating.value as Float?,
        chineseSubsOnly.value as Boolean,
      )
      // Read, merge and write: the entries of other libraries are kept and only this library's
      // entry is replaced.
      preferences.embyLibraryFilters.set(filterJson.encodeToString(filterMap, savedFilters(preferences) + (screen.libraryId to filter)))
    }

    /** Leaves the search: what it found is kept to come back to, and the library shows again. */
    @Suppress("UNCHECKED_CAST")
    fun `Content$exitSearch`(
      gridState: LazyGridState,
      lastSearchedQuery: MutableState<String>,
      searchQuery: MutableState<String>,
      searchResults: MutableState<*>,
      total: MutableIntState,
      recentSearch: MutableState<EmbySearchSnapshot?>,
      searchActive: MutableState<Boolean>,
      focusOwner: androidx.compose.ui.focus.FocusManager,
      searchLoading: MutableState<*>,
      searchError: MutableState<*>,
    ) {
      // A search is kept to come back to only if a query was searched; a blank query leaves the
      // previous snapshot as it was.
      val query = lastSearchedQuery.value
      if (query.isNotBlank()) {
        recentSearch.value = EmbySearchSnapshot(
          query, searchResults.value as List<EmbyItem>, total.intValue, gridState.firstVisibleItemIndex, gridState.firstVisibleItemScrollOffset,
        )
      }
      // Clearing the query last hands the list back to the browsing effect, which is keyed on the
      // query being blank; loading and error are reset so the search's state does not carry over.
      focusOwner.clearFocus()
      searchActive.value = false
      lastSearchedQuery.value = ""
      searchQuery.value = ""
      (searchLoading as MutableState<Boolean>).value = false
      (searchError as MutableState<String?>).value = null
    }

    /**
     * Loads the view: with [reset], its first page (or, for Chinese subtitles only, the scan of all
     * of it), else the page after the items there are. A page that comes after the view changed is
     * dropped.
     */
    suspend fun `Content$load`(
      gridState: LazyGridState,
      loadGeneration: MutableState<Int>,
      chineseSubsOnly: MutableState<Boolean>,
      searchQuery: MutableState<String>,
      scanJob: MutableState<Job?>,
      error: MutableState<String?>,
      isScanning: MutableState<Boolean>,
      items: MutableState<List<EmbyItem>>,
      sortBy: MutableState<EmbySortField>,
      selectedGenres: MutableState<Set<String>>,
      selectedTags: MutableState<Set<String>>,
      selectedYears: MutableState<Set<Int>>,
      selectedRatings: MutableState<Set<String>>,
      minRating: MutableState<Float?>,
      favoriteOnly: MutableState<Boolean>,
      selectedPersonIds: MutableState<Set<String>>,
      playedFilter: MutableState<Boolean?>,
      hdFilter: MutableState<Boolean?>,
      threeDFilter: MutableState<Boolean?>,
      subtitlesFilter: MutableState<Boolean?>,
      selectedStudioIds: MutableState<Set<String>>,
      chineseHits: MutableState<Map<String, ChineseSubtitleHit>>,
      isLoading: MutableState<Boolean>,
      searchFilters: MutableState<Set<EmbySearchFilter>>,
      scanScanned: MutableIntState,
      totalCount: MutableIntState,
      searchHistoryRepository: SearchHistoryRepository,
      screen: EmbyLibraryScreen,
      viewModel: EmbyViewModel,
      effectiveIsFolder: Boolean?,
      sortOrder: String,
      cacheKey: String,
      effectiveTypes: List<String>,
      effectiveExclude: List<String>,
      effectiveFilters: List<String>,
      effectiveMediaTypes: List<String>,
      scope: CoroutineScope,
      recursive: Boolean,
      reset: Boolean,
    ) {
      // Waits for the current server; with none, the load returns and leaves every state as it
      // was.
      val server = viewModel.currentServerOrAwait() ?: return
      val term = searchQuery.value.trim()
      if (reset) {
        // A reset moves the generation on first, so any page already in flight is dropped, and
        // stops a running scan before choosing paging or a new scan.
        loadGeneration.value++
        scanJob.value?.cancel()
        isScanning.value = false
        error.value = null
        // A Chinese-subtitles view with no search text is not paged: the list is emptied and a
        // scan job is started in the screen scope, which is stored so the next reset can cancel
        // it.
        if (chineseSubsOnly.value && term.isEmpty()) {
          items.value = emptyList()
          chineseHits.value = emptyMap()
          scanScanned.intValue = 0
          isLoading.value = true
          isScanning.value = true
          scanJob.value = scope.launch {
            startScan(
              server, viewModel, screen, effectiveTypes, effectiveExclude, effectiveFilters, sortOrder, recursive,
              effectiveMediaTypes, effectiveIsFolder, items, sortBy, selectedGenres, selectedTags, selectedYears, selectedRatings,
              minRating, favoriteOnly, selectedPersonIds, playedFilter, hdFilter, threeDFilter, subtitlesFilter, selectedStudioIds,
              chineseHits, scanScanned, totalCount, cacheKey, isScanning, isLoading, error,
            )
          }
          return
        }
      } else if (isScanning.value) {
        // Further pages are not fetched while a scan fills the list.
        return
      }
      // Taken after any reset bump, so only a later reset or cache restore makes this load stale.
      val generation = loadGeneration.value
      // In a search the type filters that are ticked narrow the library's types.
      val types = EmbySearchFilter.toItemTypes(searchFilters.value).takeIf { term.isNotEmpty() && it.isNotEmpty() } ?: effectiveTypes
      val query = libraryQuery(
        screen, types, effectiveExclude, effectiveFilters, sortBy.value, sortOrder, recursive, effectiveMediaTypes, effectiveIsFolder,
        selectedGenres.value, selectedTags.value, selectedYears.value, selectedRatings.value, minRating.value, favoriteOnly.value,
        selectedPersonIds.value, playedFilter.value, hdFilter.value, threeDFilter.value, subtitlesFilter.value, selectedStudioIds.value,
      )
      isLoading.value = true
      try {
        // A further page starts after the items already held: with 120 items it asks from 120 for
        // 60 more; a reset starts at 0.
        val start = if (reset) 0 else items.value.size
        val page = if (term.isNotEmpty()) {
          viewModel.search(server, query, term, start, PAGE_SIZE)
        } else {
          viewModel.getLibraryItems(server, query, start, PAGE_SIZE)
        }
        // The view changed while this page was in flight, so the page is dropped.
        if (generation != loadGeneration.value) return
        // Items already held are left out of a new page, so a shift in the server's order cannot
        // show one item twice.
        val known = if (reset) emptySet() else items.value.mapTo(HashSet()) { it.Id }
        items.value = (if (reset) emptyList() else items.value) + page.Items.filter { it.Id !in known }
        totalCount.intValue = page.TotalRecordCount
        if (reset) chineseHits.value = emptyMap()
        if (term.isNotEmpty()) {
          // A search is added to the history only when its first page found something.
          if (reset && page.Items.isNotEmpty()) embyLibraryScreenContent811(searchHistoryRepository, searchQuery)
        } else {
          // Only a browsed view is cached, under the key it was loaded for, holding all items so
          // far, the server's total and no hits, and marked complete.
          EmbyLibraryCache.touch(cacheKey, (EmbyLibraryCache.get(cacheKey) ?: EmbyLibraryCache.Entry()).apply {
            this.items = items.value
            this.totalCount = page.TotalRecordCount
            this.hits = emptyMap()
            this.complete = true
          })
        }
        // Scrolls to the top after a reset so that a new view does not open at the old position.
        if (reset) gridState.requestScrollToItem(0)
      } catch (e: CancellationException) {
        // Cancellation is rethrown so that a cancelled load ends quietly and does not show as an
        // error.
        throw e
      } catch (e: Exception) {
        // Only the current view's failure is shown; an exception without a message shows "加载失败".
        if (generation == loadGeneration.value) error.value = e.message ?: "加载失败"
      } finally {
        // Only the current load clears the loading flag, so a stale load cannot hide the spinner
        // of its successor.
        if (generation == loadGeneration.value) isLoading.value = false
      }
    }
  }
}

/** The server query of a library view: its parent (or person), types, sort and filters. */
internal fun libraryQuery(
  screen: EmbyLibraryScreen,
  effectiveTypes: List<String>?,
  effectiveExclude: List<String>,
  effectiveFilters: List<String>,
  sortBy: EmbySortField,
  sortOrder: String,
  recursive: Boolean,
  effectiveMediaTypes: List<String>,
  effectiveIsFolder: Boolean?,
  genres: Set<String>,
  tags: Set<String>,
  years: Set<Int>,
  officialRatings: Set<String>,
  minRating: Float?,
  favoriteOnly: Boolean,
  personIds: Set<String>,
  played: Boolean?,
  hd: Boolean?,
  threeD: Boolean?,
  subtitles: Boolean?,
  studioIds: Set<String>,
) = EmbyScanQuery(
  parentId = screen.libraryId.takeIf { screen.personId == null },
  sortBy = sortBy.key,
  sortOrder = sortOrder,
  filters = effectiveFilters,
  includeItemTypes = effectiveTypes,
  excludeItemTypes = effectiveExclude,
  mediaTypes = effectiveMediaTypes,
  recursive = recursive,
  isFolder = effectiveIsFolder,
  genres = genres.sorted(),
  tags = tags.sorted(),
  years = years.sorted(),
  officialRatings = officialRatings.sorted(),
  minCommunityRating = minRating,
  isFavorite = favoriteOnly.takeIf { it },
  personIds = (personIds + listOfNotNull(screen.personId)).sorted(),
  isPlayed = played,
  isHD = hd,
  is3D = threeD,
  hasSubtitles = subtitles,
  studioIds = studioIds.sorted(),
)

/**
 * Walks the whole view ([scanItems], up to its limit) and keeps the items whose files carry a
 * Chinese-subtitle marker, showing them as they are found; the scan's progress goes to
 * [scanScanned] of [totalCount]. Once done, the view is cached complete.
 */
internal suspend fun contentRunScan(
  viewModel: EmbyViewModel,
  screen: EmbyLibraryScreen,
  effectiveTypes: List<String>?,
  effectiveExclude: List<String>,
  effectiveFilters: List<String>,
  sortOrder: String,
  recursive: Boolean,
  effectiveMediaTypes: List<String>,
  effectiveIsFolder: Boolean?,
  items: MutableState<List<EmbyItem>>,
  sortBy: androidx.compose.runtime.State<EmbySortField>,
  selectedGenres: MutableState<Set<String>>,
  selectedTags: MutableState<Set<String>>,
  selectedYears: MutableState<Set<Int>>,
  selectedRatings: MutableState<Set<String>>,
  minRating: MutableState<Float?>,
  favoriteOnly: MutableState<Boolean>,
  selectedPersonIds: MutableState<Set<String>>,
  playedFilter: MutableState<Boolean?>,
  hdFilter: MutableState<Boolean?>,
  threeDFilter: MutableState<Boolean?>,
  subtitlesFilter: MutableState<Boolean?>,
  selectedStudioIds: MutableState<Set<String>>,
  chineseHits: MutableState<Map<String, ChineseSubtitleHit>>,
  scanScanned: MutableIntState,
  totalCount: MutableIntState,
  cacheKey: String?,
  isScanning: MutableState<Boolean>,
  isLoading: MutableState<Boolean>,
  current: EmbyServer,
) {
  // The filters are read once at the start, so a filter changed mid-scan does not change this
  // scan's query.
  val query = libraryQuery(
    screen, effectiveTypes, effectiveExclude, effectiveFilters, sortBy.value, sortOrder, recursive, effectiveMediaTypes,
    effectiveIsFolder, selectedGenres.value, selectedTags.value, selectedYears.value, selectedRatings.value, minRating.value,
    favoriteOnly.value, selectedPersonIds.value, playedFilter.value, hdFilter.value, threeDFilter.value, subtitlesFilter.value,
    selectedStudioIds.value,
  )
  // The walk runs on the IO dispatcher; for each chunk the items that ChineseSubtitleFilter keeps
  // are appended to the list and their hits stored by item Id (an item with no Id under the empty
  // string), and progress is updated.
  val scanned = withContext(Dispatchers.IO) { viewModel.repository.scanItems(query, current) { chunk ->
    val found = ChineseSubtitleFilter.filter(chunk.items)
    scanScanned.intValue = chunk.scanned
    totalCount.intValue = chunk.total
    items.value = items.value + found.map { it.first }
    chineseHits.value = chineseHits.value + found.associate { (item, hit) -> item.Id.orEmpty() to hit }
  } }
  // Once done, totalCount becomes the number of hits, not the server's total: 500 scanned with 12
  // hits leaves 12 shown and a total of 12.
  scanScanned.intValue = scanned
  totalCount.intValue = items.value.size
  isScanning.value = false
  isLoading.value = false
  // With no key the result is shown but not cached; with one, a new entry replaces the old one,
  // marked complete.
  if (cacheKey != null) {
    EmbyLibraryCache.touch(cacheKey, EmbyLibraryCache.Entry().apply {
      this.items = items.value
      this.totalCount = items.value.size
      this.scannedCount = scanned
      this.hits = chineseHits.value
      this.complete = true
    })
  }
}

/**
 * The items random playback picks from: the view's own when it is a scan's or a search's result,
 * else as many as the random-play count of the view drawn at random by the server (episodes in
 * place of series); favourites only when [favoritesOnly].
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun contentLoadRandomForView(
  visibleItems: ArrayList<EmbyItem>,
  browserPreferences: BrowserPreferences,
  effectiveTypes: List<String>?,
  screen: EmbyLibraryScreen,
  effectiveMediaTypes: List<String>,
  viewModel: EmbyViewModel,
  effectiveFilters: List<String>,
  effectiveExclude: List<String>,
  searchQuery: MutableState<String>,
  chineseSubsOnly: MutableState<Boolean>,
  selectedGenres: MutableState<Set<String>>,
  selectedTags: MutableState<Set<String>>,
  selectedYears: MutableState<Set<Int>>,
  selectedRatings: MutableState<Set<String>>,
  minRating: MutableState<Float?>,
  favoriteOnly: MutableState<Boolean>,
  selectedPersonIds: MutableState<Set<String>>,
  playedFilter: MutableState<Boolean?>,
  hdFilter: MutableState<Boolean?>,
  threeDFilter: MutableState<Boolean?>,
  subtitlesFilter: MutableState<Boolean?>,
  selectedStudioIds: MutableState<Set<String>>,
  current: EmbyServer,
  favoritesOnly: Boolean,
): List<EmbyItem> {
  // The preference is clamped to 1..500: a stored 0 asks for one item, 1000 for 500.
  val count = browserPreferences.randomPlayCount.get().coerceIn(1, 500)
  // Scan and search results cannot be asked of the server again, so the items already on screen
  // are used: favourites only if asked, shuffled, and the first count kept.
  if (chineseSubsOnly.value || searchQuery.value.isNotBlank()) {
    return visibleItems.filter { !favoritesOnly || it.UserData?.IsFavorite == true }.shuffled().take(count)
  }
  // Series become Episode so that episodes are picked, not whole shows; the sort is Random, the
  // walk recursive and the folder filter off, and favourites are required when either flag asks
  // for them.
  val query = libraryQuery(
    screen, effectiveTypes?.map { if (it == "Series") "Episode" else it }, effectiveExclude, effectiveFilters, EmbySortField.Random,
    "Ascending", true, effectiveMediaTypes, null, selectedGenres.value, selectedTags.value, selectedYears.value,
    selectedRatings.value, minRating.value, favoritesOnly || favoriteOnly.value, selectedPersonIds.value, playedFilter.value,
    hdFilter.value, threeDFilter.value, subtitlesFilter.value, selectedStudioIds.value,
  )
  // The first page, of count items, of a randomly sorted query is the random draw.
  return viewModel.getLibraryItems(current, query, 0, count).Items
}

// The label of a yes/no/any filter's choice.
private fun triLabel(value: Boolean?, yes: String, no: String) = setOfNotNull(value?.let { if (it) yes else no })

/** Opens an item: a box set's items, or the item's page. */
fun openItem(item: EmbyItem, backStack: NavBackStack<NavKey>, context: Context) {
  // An item with no Id cannot be opened; a short toast tells the user and the function returns.
  item.Id ?: return Toast.makeText(context, "无法打开：条目没有 Id", Toast.LENGTH_SHORT).show()
  EmbyPersonScreenContentAction(item, backStack, if (item.Type == "BoxSet") 5 else 1).invoke()
}

/** A filter as a chip that opens its choices; the chosen ones are ticked, and "清除" takes them all off. */
@Composable
fun FilterDropdown(label: String, options: List<String>, selected: Set<String>, onSelect: (String) -> Any?, onClear: () -> Unit) {
  // Whether the menu is open is held by each dropdown itself.
  var open by remember { mutableStateOf(false) }
  Box {
    // The chip is selected whenever something is chosen, and its label lists the choices joined by
    // "、", such as "类型：动作、喜剧".
    FilterChip(
      selected = selected.isNotEmpty(),
      onClick = { open = true },
      label = { Text(if (selected.isEmpty()) label else "$label：${selected.joinToString("、")}", maxLines = 1) },
      trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
    )
    DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
      // "清除" is offered only when something is chosen.
      if (selected.isNotEmpty()) {
        DropdownMenuItem(text = { Text("清除") }, onClick = { open = false; onClear() })
      }
      if (options.isEmpty()) {
        DropdownMenuItem(text = { Text("没有可选项") }, onClick = {}, enabled = false)
      }
      // Each choice closes the menu before its handler runs; the handler's return value is
      // ignored.
      options.forEach { option -> FilterDropdownRow(option, { open = false; onSelect(option) }, option in selected) }
    }
  }
}

/** A choice of a filter's menu, ticked when [checked]. */
@Composable
fun FilterDropdownRow(label: String, onClick: () -> Unit, checked: Boolean) {
  DropdownMenuItem(
    text = { Text(label) },
    onClick = onClick,
    leadingIcon = if (checked) ({ Icon(Icons.Filled.Check, contentDescription = "已选") }) else null,
  )
}

/**
 * A library card: the poster with a tick once played and, with [onQuickFavorite], a heart that switches the favourite; then the title and year. A long press
 * opens the item's menu.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EmbyLibraryMediaCell(
  item: EmbyItem,
  server: EmbyServer,
  viewModel: EmbyViewModel,
  cardStyle: EmbyCardStyle,
  folderCovers: SnapshotStateMap<String, String?>,
  onClick: () -> Unit,
  onLongPress: (Offset) -> Unit,
  onQuickFavorite: (() -> Unit)?,
) {
  // The shared appearance sets the corner radius and whether the played badge is shown.
  val appearance = LocalEmbyAppearance.current
  val title = EmbyViewModel.displayTitle(item)
  // A long press reports Offset.Zero, not where the finger was.
  Column(Modifier.fillMaxWidth().combinedClickable(onLongClick = { onLongPress(Offset.Zero) }, onClick = onClick)) {
    Box(Modifier.fillMaxWidth().aspectRatio(cardStyle.ratio).clip(RoundedCornerShape(appearance.corner))) {
      // The server's primary image is used if there is one; otherwise the item's folder cover,
      // looked up by Id, and with neither the movie placeholder.
      EmbyImage(
        viewModel.imageUrl(server, item, "Primary", 300) ?: item.Id?.let { folderCovers[it] },
        title,
        Modifier.fillMaxSize(),
        placeholderIcon = Icons.Filled.Movie,
        targetWidth = 300,
      )
      // The played tick needs both badges turned on and the item marked played.
      if (appearance.showBadges && item.UserData?.Played == true) {
        Icon(Icons.Filled.CheckCircle, "已播放", Modifier.align(Alignment.TopStart).padding(6.dp).size(18.dp), tint = MaterialTheme.colorScheme.primary)
      }
      // The heart appears only when the caller supplies a quick-favourite action; its look follows
      // the item's favourite flag as the item holds it.
      if (onQuickFavorite != null) {
        val favorite = item.UserData?.IsFavorite == true
        IconButton(onClick = onQuickFavorite, modifier = Modifier.align(Alignment.TopEnd).size(36.dp)) {
          Icon(
            if (favorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = if (favorite) "取消收藏" else "收藏",
            tint = if (favorite) MaterialTheme.colorScheme.error else Color.White,
          )
        }
      }
    }
    Text(title, Modifier.padding(top = 6.dp), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
    // The year line is left out, not drawn blank, when there is no production year.
    item.ProductionYear?.let {
      Text("$it", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
  }
}

// A row of the list view: the poster, the title, year and rating, and the Chinese-subtitle marker found.
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun EmbyLibraryListRow(
  item: EmbyItem,
  server: EmbyServer?,
  viewModel: EmbyViewModel,
  hits: Map<String, ChineseSubtitleHit>,
  onClick: () -> Unit,
  onLongClick: () -> Unit,
) {
  val title = EmbyViewModel.displayTitle(item)
  // The supporting line joins year, rating to one decimal and the hit's marker with " · ", leaving
  // out missing parts: 2019 and 8.46 with no hit read "2019 · 8.5 分".
  ListItem(
    headlineContent = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
    supportingContent = {
      Text(
        listOfNotNull(item.ProductionYear?.toString(), item.CommunityRating?.let { "%.1f 分".format(it) }, hits[item.Id]?.marker).joinToString(" · "),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
      )
    },
    leadingContent = {
      EmbyImage(server?.let { viewModel.imageUrl(it, item, "Primary", 200) }, title, Modifier.size(44.dp, 64.dp), targetWidth = 200)
    },
    modifier = Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick),
  )
}
