/*
 * Shows a person from an Emby server with the works that credit them. EmbyPersonScreen is a
 * serializable route carrying the person's id, name and optional image tag. Its Content holds the
 * loaded person, the works, a loading flag and an error in MutableState holders, and the suspend
 * load fills them whenever the server id changes. The works are filtered twice: PersonItemTab
 * matches item type, and PersonRoleFilter matches the person's credit in People. The result feeds
 * a grid of poster cards. Setting playlistPick with a long press opens the playlist dialog, and
 * closing the dialog clears it.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.domain.dislike.DislikeAction
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImage
import app.lanrito.mpvex.ui.browser.emby.components.EmbyPosterCard
import app.lanrito.mpvex.ui.browser.emby.components.FavoriteHeartIcon
import app.lanrito.mpvex.ui.browser.emby.playlist.EmbyAddToPlaylistDialog
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/** The tabs of a person's works: all of them, the films or the series. */
enum class PersonItemTab(val label: String, private val itemType: String?) {
  /**
   * ALL has no type, so it matches every item. The other tabs compare Type exactly.
   */
  ALL("全部", null),
  MOVIE("电影", "Movie"),
  SERIES("剧集", "Series"),
  ;

  fun matches(item: EmbyItem) = itemType == null || item.Type == itemType
}

/** The credit a person's works are narrowed to. */
enum class PersonRoleFilter(val label: String, private val personType: String?) {
  /**
   * ALL has no type but still needs this person's Id in the item's People. An item with null
   * People therefore matches no filter, ALL included.
   */
  ALL("全部角色", null),
  ACTOR("演员", "Actor"),
  DIRECTOR("导演", "Director"),
  WRITER("编剧", "Writer"),
  ;

  /** Whether [item] credits the person [personId] in this role. */
  fun matches(item: EmbyItem, personId: String) =
    item.People.orEmpty().any { it.Id == personId && (personType == null || it.Type == personType) }
}

/**
 * A person's page: their picture and overview, their favourite flag, and the films and series that
 * credit them, by tab and role; a long press on one adds it to a playlist.
 */
@Serializable(with = EmbyPersonScreenSerializer::class)
data class EmbyPersonScreen(
  val personId: String,
  val personName: String,
  val personImageTag: String? = null,
) : Screen {
  // The serializer's constructor: [seen] has a bit for each field read (1 the id, 2 the name, 4 the tag).
  @OptIn(ExperimentalSerializationApi::class)
  constructor(seen: Int, personId: String?, personName: String?, personImageTag: String?) :
    this(personId.orEmpty(), personName.orEmpty(), personImageTag) {
    // Bits 1 and 2 must both be set, and bit 4 (the tag) is optional. With seen = 5, 5 and 3 = 1,
    // so the constructor throws naming "personName" as missing.
    if (seen and 3 != 3) {
      throw MissingFieldException(
        listOfNotNull("personId".takeIf { seen and 1 == 0 }, "personName".takeIf { seen and 2 == 0 }),
        EmbyPersonScreenSerializer.descriptor.serialName,
      )
    }
  }

  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    val application = LocalContext.current.applicationContext as Application
    val context = LocalContext.current
    val backStack = LocalBackStack.current
    val scope = rememberCoroutineScope()
    // The factory lambda runs with the CreationExtras receiver, and its result is cast to the view
    // model type.
    val model: EmbyViewModel = viewModel(factory = viewModelFactory { initializer { EmbyViewModelFactoryAction(application, 0)(this) as EmbyViewModel } })
    val preferences = koinInject<BrowserPreferences>()
    val serverState = model.currentServer.collectAsState()
    val server = serverState.value
    // These are plain MutableState holders so that load can write into them. Because they use
    // remember, they last across recompositions but not past leaving the composition.
    val person = remember { mutableStateOf<EmbyItem?>(null) }
    val items = remember { mutableStateOf(emptyList<EmbyItem>()) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val tabState = remember { mutableStateOf(PersonItemTab.ALL) }
    val roleState = remember { mutableStateOf(PersonRoleFilter.ALL) }
    val tab by tabState
    val role by roleState
    // The work a long press picked: the playlist picker shows while it is set.
    var playlistPick by remember { mutableStateOf<EmbyItem?>(null) }

    // The effect restarts, cancelling any running load, when the server id changes. While the
    // server is null, load returns at once, loading stays true and the spinner shows.
    LaunchedEffect(server?.id) { load(model, server, person, items, loading, error) }

    // ALL is always offered. Any other role is offered only if at least one loaded work credits
    // this person in it.
    val roles = PersonRoleFilter.entries.filter { it == PersonRoleFilter.ALL || items.value.any { item -> it.matches(item, personId) } }
    // A work is shown only when it passes both the tab and the role filter.
    val shown = items.value.filter { tab.matches(it) && role.matches(it, personId) }
    Scaffold(
      topBar = {
        TopAppBar(
          title = { Text(personName, maxLines = 1, overflow = TextOverflow.Ellipsis) },
          navigationIcon = {
            IconButton(onClick = { backStack.removeLastOrNull() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
          },
          actions = {
            // A shuffled pick of the works shown, as many as the random-play setting allows.
            IconButton(
              onClick = { DislikeAction(preferences, shown, context, model, serverState, 9)() },
              enabled = shown.isNotEmpty(),
            ) {
              Icon(Icons.Filled.Shuffle, contentDescription = "随机播放")
            }
            val favorite = person.value?.UserData?.IsFavorite == true
            IconButton(
              onClick = {
                val current = server ?: return@IconButton
                val item = person.value ?: return@IconButton
                @Suppress("UNCHECKED_CAST")
                scope.launch { toggleFavoriteAndToast(model, current, item, favorite, context, this@EmbyPersonScreen, person as MutableState<EmbyItem>) }
              },
              enabled = person.value != null,
            ) {
              // favorite comes from the person item, which load sets only after the works request
              // ends. Until then the button is disabled and the heart is off.
              FavoriteHeartIcon(favorite, glow = favorite)
            }
            // The person's merge: they are the one kept.
            IconButton(onClick = { backStack.add(PersonMergeScreen(personId, personName, person.value?.ImageTags?.get("Primary") ?: personImageTag)) }) {
              Icon(Icons.Filled.People, contentDescription = "合并演职员…")
            }
          },
        )
      },
    ) { innerPadding ->
      Column(Modifier.fillMaxSize().padding(innerPadding)) {
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
          // Before the person loads, the URL is built from a bare EmbyItem holding the route's id
          // and tag. Without a server, the URL is null.
          val picture = server?.let { model.imageUrl(it, person.value ?: EmbyItem(Id = personId, ImageTags = listOfNotNull(personImageTag?.let { "Primary" to it }).toMap()), "Primary", 300) }
          EmbyImage(picture, personName, Modifier.size(96.dp, 128.dp), placeholderIcon = Icons.Filled.Person)
          Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The count covers every loaded work, not just the filtered ones.
            Text("${items.value.size} 部作品", style = MaterialTheme.typography.labelLarge)
            person.value?.Overview?.let { Text(it, maxLines = 5, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall) }
          }
        }
        // All three tab chips are always shown.
        @Suppress("UNCHECKED_CAST")
        FilterChipRow(PersonItemTab.entries, tab, EmbyPersonScreenExternalSyntheticLambda2(tabState as MutableState<Any?>, 0) as (PersonItemTab) -> Unit) { it.label }
        // The row needs ALL plus at least two roles. A person credited only as actor gives [ALL,
        // ACTOR], size 2, and no row, since both chips would show the same works.
        @Suppress("UNCHECKED_CAST")
        if (roles.size > 2) FilterChipRow(roles, role, EmbyPersonScreenExternalSyntheticLambda2(roleState as MutableState<Any?>, 6) as (PersonRoleFilter) -> Unit, EmbyPersonScreenLambda3(0) as (PersonRoleFilter) -> String)
        Box(Modifier.fillMaxSize()) {
          val message = error.value
          // The branches are checked in order. The spinner and the error show only while no works
          // are held. A failed reload keeps the old works, so the grid stays.
          when {
            loading.value && items.value.isEmpty() -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            message != null && items.value.isEmpty() ->
              EmbyEmptyState(message, "重试", { scope.launch { load(model, server, person, items, loading, error) } }, Modifier.align(Alignment.Center))
            shown.isEmpty() -> EmbyEmptyState("没有符合条件的作品", modifier = Modifier.align(Alignment.Center))
            else ->
              LazyVerticalGrid(
                GridCells.Adaptive(120.dp),
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
              ) {
                // Each key is the work's Id, falling back to its Name and then to an empty string.
                items(shown, key = { it.Id ?: it.Name ?: "" }) { item ->
                  EmbyPosterCard(
                    title = item.Name.orEmpty(),
                    subtitle = item.ProductionYear?.toString(),
                    imageUrl = server?.let { model.imageUrl(it, item, "Primary", 400) },
                    progress = null,
                    favorite = item.UserData?.IsFavorite == true,
                    onClick = EmbyPersonScreenContentAction(item, backStack, 0),
                    // The card's long press: here it picks a playlist to add the work to.
                    onRemove = { playlistPick = item },
                  )
                }
              }
          }
        }
      }
    }

    // The copy into a local lets pick smart-cast. The dialog also needs a server, and its close
    // callback clears the pick.
    val pick = playlistPick
    if (pick != null && server != null) {
      EmbyAddToPlaylistDialog(server, listOf(pick)) { playlistPick = null }
    }
  }

  // The films and series crediting the person, newest first, then the person's own item (a bare one when
  // the server has none).
  private suspend fun load(
    model: EmbyViewModel,
    server: EmbyServer?,
    person: MutableState<EmbyItem?>,
    items: MutableState<List<EmbyItem>>,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
  ) {
    // Nothing runs without a server, so loading keeps whatever value it had.
    server ?: return
    loading.value = true
    error.value = null
    // The request takes only the first 200 works, sorted by production year and then sort name,
    // both descending. On failure the previous works stay, and the error falls back to a fixed
    // text when the exception has no message.
    runCatching {
      model.repository.getItems(
        server,
        sortBy = "ProductionYear,SortName",
        sortOrder = "Descending",
        includeItemTypes = listOf("Movie", "Series"),
        fields = listOf("People", "ProductionYear"),
        startIndex = 0,
        limit = 200,
        personIds = listOf(personId),
      ).Items
    }.onSuccess { items.value = it }.onFailure { error.value = it.message ?: "读取作品失败" }
    // Loading ends once the works request finishes, before the person is fetched.
    loading.value = false
    // If the person fetch fails or returns null, a bare Person item with the route's id and name
    // is used, so the person is always non-null after load.
    person.value = runCatching { model.repository.getPerson(server, personId) }.getOrNull()
      ?: EmbyItem(Id = personId, Name = personName, Type = "Person")
  }
}

/** A row of chips, one for each of [options], the [selected] one marked. */
@Composable
private fun <T> FilterChipRow(options: List<T>, selected: T, onSelect: (T) -> Unit, label: (T) -> String) {
  // A chip is marked when it equals selected. Tapping a chip passes that option to onSelect.
  LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
    items(options) { option ->
      FilterChip(selected = option == selected, onClick = { onSelect(option) }, label = { Text(label(option)) })
    }
  }
}
