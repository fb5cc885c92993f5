/*
 * Shows one Emby item's page. The screen is keyed by an item id, with a title to fall back on.
 * Content builds the page state, asks the view model for the item and draws one of three things:
 * the detail body with its overflow menu and dialogs, a spinner, or an empty state with a retry
 * button. The loaded item lives in one MutableState that the loader, the lifecycle observer, the
 * menu actions and the played and favourite edits all share. Taps push other screens onto the back
 * stack or start work in the composition's coroutine scope. contentLoad keeps a local edit made
 * during a fetch in place of the stale result.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.lanrito.mpvex.dlna.DlnaCastManager
import app.lanrito.mpvex.dlna.DlnaSheet
import app.lanrito.mpvex.domain.dislike.DislikeAction
import app.lanrito.mpvex.domain.dislike.DislikeKey
import app.lanrito.mpvex.domain.dislike.DislikeRepository
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.EmbyUserData
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.emby.components.MediaPage
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/** The other keys that open an item's page. */
typealias EmbyDetails = EmbyDetailScreen
typealias EmbyMediaDetail = EmbyDetailScreen

/**
 * Detail screen for a single Emby item.
 */
@Serializable
data class EmbyDetailScreen(
  val itemId: String,
  val title: String = "",
) : Screen {

  /**
   * The suppression covers the unchecked casts further down: the item state narrowed to a non-null
   * MutableState, and the play callback's resume and reverse arguments cast to Long and Boolean.
   */
  @Suppress("UNCHECKED_CAST")
  @androidx.compose.runtime.Composable
  override fun Content() {
    val context = LocalContext.current
    // The view-model initializers below need an Application, so the application context is cast
    // rather than using the composition's context, which may be an Activity.
    val application = context.applicationContext as Application
    val backStack = LocalBackStack.current
    val scope = rememberCoroutineScope()
    // viewModel returns the instance kept by the current ViewModelStoreOwner. The factory's
    // initializer runs only when that owner has none yet, so recompositions reuse the same model.
    val model: EmbyViewModel = viewModel(factory = viewModelFactory { initializer { EmbyViewModel(application) } })
    val downloads: EmbyDownloadViewModel = viewModel(factory = viewModelFactory { initializer { EmbyDownloadViewModel(application) } })
    val tasksState = downloads.tasks.collectAsState()
    val tasks by tasksState
    val preferences = koinInject<BrowserPreferences>()
    val dislikeRepository = koinInject<DislikeRepository>()
    val manager = koinInject<DlnaCastManager>()
    val server by model.currentServer.collectAsState()
    // Starting at true makes the first frame, before any item has arrived, show the spinner
    // instead of the empty state.
    val isLoading = remember { mutableStateOf(true) }
    val item = remember { mutableStateOf<EmbyItem?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val expanded = remember { mutableStateOf(false) }
    val favoriteBusy = remember { mutableStateOf(false) }
    val playLaunching = remember { mutableStateOf(false) }
    val menuExpanded = remember { mutableStateOf(false) }
    val showPicker = remember { mutableStateOf(false) }
    val showPlayerChooser = remember { mutableStateOf<EmbyItem?>(null) }
    val confirmHide = remember { mutableStateOf(false) }
    val mediaPage = remember { mutableStateOf(MediaPage.MAIN) }
    // Keyed on server, so a new state holding the new server is made whenever the current server
    // changes. The dislike toggle receives this state object.
    val serverState = remember(server) { mutableStateOf(server) }
    val marks by dislikeRepository.store.all.collectAsState()
    // Without a server there is no key, so canDislike below is false and the dislike menu entry is
    // hidden.
    val key = server?.let { DislikeKey(it.id, itemId) }
    // True only when an active mark exists for this exact server id and item id pair.
    val disliked = marks.any { it.key == key && it.active }
    val canDislike = preferences.dislikeShowInDetailMenu.collectAsState().value && key != null

    // Keyed on itemId, so opening a different id restarts the load and cancels any load still
    // running.
    LaunchedEffect(itemId) { embyDetailLoader(model, this@EmbyDetailScreen, isLoading, item, error) }
    // Back from the player, the page reloads what the server now holds.
    val lifecycleOwner = LocalLifecycleOwner.current
    // A new observer is added for each lifecycle owner. onDispose removes it so it does not
    // outlive the page.
    DisposableEffect(lifecycleOwner) {
      val observer = EmbyDetailScreenLambda18(scope, item, model, this@EmbyDetailScreen, isLoading, error)
      lifecycleOwner.lifecycle.addObserver(observer)
      onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // The home's bottom bar is hidden while the page shows.
    val hidesBottomBar = remember { mutableStateOf(true) }
    // The onDispose inside syncBottomBarVisibility shows the bar again whenever the page leaves
    // composition.
    DisposableEffect(hidesBottomBar.value) { syncBottomBarVisibility(hidesBottomBar) }

    // The page's surface, which the backdrop fades into, over the window's dark background.
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
      // Local copies let the branches below smart-cast the item and server to non-null.
      val current = item.value
      val activeServer = server
      // This branch comes first, so a reload that keeps the old item (see contentLoad) goes on
      // showing the page instead of the spinner.
      when {
        current != null && activeServer != null -> {
          // This is the same state object as item, narrowed so that non-null copies can be written
          // back without null checks.
          val loaded = item as MutableState<EmbyItem>
          // A blank display title falls back to the title the screen was opened with.
          val title = EmbyViewModel.displayTitle(current).ifBlank { title }
          DetailBody(
            current, activeServer,
            model.imageUrl(activeServer, current, "Backdrop", 1080),
            model.imageUrl(activeServer, current, "Primary", 600),
            title, model, expanded, EmbyDetailScreenStateSetter(expanded),
            onPlay = { resume, reverse ->
              if (!playLaunching.value) {
                // The flag is set before the coroutine starts, so further taps while a launch is
                // in flight do nothing. embyPlayLaunch receives the flag.
                playLaunching.value = true
                scope.launch { embyPlayLaunch(model, activeServer, current, resume as Long, reverse as Boolean, playLaunching) }
              }
            },
            onTogglePlayed = { played ->
              current.Id?.let { id ->
                loaded.value = current.copy(UserData = (current.UserData ?: EmbyUserData()).copy(Played = played))
                // The state already holds the new played value before the server call.
                // setPlayedAndToast receives both the original item and the state.
                scope.launch { setPlayedAndToast(model, activeServer, id, played, current, context, loaded) }
              }
            },
            onFavorite = EmbyHomeScreenLambda1(context, favoriteBusy, loaded, current, activeServer, model, scope),
            onDownload = { DislikeAction(current, downloads, context, activeServer, tasksState, 5)() },
            downloadStatus = tasks.find { it.itemId == current.Id }?.status,
            onCast = { DislikeAction(current, model, activeServer, manager, showPicker, 6)() },
            onBack = { backStack.removeLastOrNull() },
            onMore = { menuExpanded.value = true },
            onPersonClick = { id, name, imageTag -> backStack.add(EmbyPersonScreen(id, name, imageTag)) },
            onGenreClick = { keyword, kind -> backStack.add(EmbyTagItemsScreen(keyword, kind)) },
            onOpenItem = { id, name -> backStack.add(EmbyDetailScreen(id, name)) },
          )
          // The menu's anchor sits at the top-right corner, below the status bar.
          Box(Modifier.align(Alignment.TopEnd).statusBarsPadding()) {
            DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
              // The entry's label and action both flip this value. For example, an item with
              // Played true offers "mark unplayed" and then sends false.
              val played = current.UserData?.Played == true
              DropdownMenuItem(
                text = { Text(if (played) "标记为未播放" else "标记为已播放") },
                onClick = {
                  menuExpanded.value = false
                  current.Id?.let { id ->
                    loaded.value = current.copy(UserData = (current.UserData ?: EmbyUserData()).copy(Played = !played))
                    scope.launch { setPlayedAndToast(model, activeServer, id, !played, current, context, loaded) }
                  }
                },
              )
              // Shown only when the detail-menu preference is on and a server exists.
              if (canDislike) {
                DropdownMenuItem(
                  text = { Text(if (disliked) "取消标记为不喜欢" else "标记为不喜欢") },
                  onClick = EmbyDetailScreenLambda39(
                    { menuExpanded.value = it as Boolean },
                    dislikeToggleAction(key, disliked, dislikeRepository, context, item, serverState, model.repository, this@EmbyDetailScreen),
                    0,
                  ),
                )
              }
              DropdownMenuItem(
                text = { Text("服务器转码播放") },
                onClick = {
                  menuExpanded.value = false
                  DislikeAction(current, context, scope, model, activeServer, 7)()
                },
              )
              DropdownMenuItem(
                text = { Text("用外部播放器打开") },
                onClick = {
                  menuExpanded.value = false
                  showPlayerChooser.value = current
                },
              )
              // Offered only when playbackProgress returns a value, meaning there is progress to
              // clear.
              if (current.playbackProgress() != null) {
                DropdownMenuItem(
                  text = { Text("从继续观看中移除") },
                  onClick = {
                    menuExpanded.value = false
                    confirmHide.value = true
                  },
                )
              }
              // Each page and label pair becomes one entry. The DELETE entry is drawn in the error
              // colour. Choosing an entry sets mediaPage, which EmbyMediaPageDialog below
              // receives.
              MEDIA_PAGE_LABELS.forEach { (page, label) ->
                DropdownMenuItem(
                  text = { Text(label, color = if (page == MediaPage.DELETE) MaterialTheme.colorScheme.error else Color.Unspecified) },
                  onClick = {
                    menuExpanded.value = false
                    mediaPage.value = page
                  },
                )
              }
            }
          }
          // After a change, onChanged reloads the item from the server.
          EmbyMediaPageDialog(
            mediaPage, current, activeServer, model, scope,
            onChanged = { scope.launch { embyDetailReload(model, this@EmbyDetailScreen, isLoading, item, error) } },
            onDeleted = {
              // The lists kept of the library drop the deleted item before the page closes.
              removeItemFromState(mutableStateOf(listOf(current)), itemId)
              backStack.removeLastOrNull()
            },
          )
          // The chooser stays open as long as it holds an item. Dismissing it sets the holder back
          // to null.
          showPlayerChooser.value?.let {
            ExternalPlayerDialog(it, activeServer, model, preferences, { DislikeAction(it, activeServer, model, showPlayerChooser, context, 4)() }) { showPlayerChooser.value = null }
          }
          // Clearing progress only happens after this confirmation. Both buttons close the dialog
          // first.
          if (confirmHide.value) {
            AlertDialog(
              onDismissRequest = { confirmHide.value = false },
              title = { Text("从继续观看中移除？") },
              text = resumeClearMessage(current),
              confirmButton = {
                TextButton(
                  onClick = {
                    confirmHide.value = false
                    runEmbyHideFromResume(model, activeServer, current, context, scope)
                  },
                ) { Text("移除") }
              },
              dismissButton = { TextButton(onClick = { confirmHide.value = false }) { Text("取消") } },
            )
          }
        }
        // Reached only when there is no item or no server to show. The spinner stays while loading
        // is true.
        isLoading.value -> CircularProgressIndicator(Modifier.align(Alignment.Center))
        else -> EmbyEmptyState(
          error.value ?: "没有选中的服务器",
          "重试",
          { scope.launch { embyDetailReload(model, this@EmbyDetailScreen, isLoading, item, error) } },
          Modifier.align(Alignment.Center),
        )
      }
      // Drawn after the when block, so the DLNA sheet overlays whichever branch is showing.
      if (showPicker.value) DlnaSheet(manager) { showPicker.value = false }
    }
  }

  companion object {
    /**
     * Loads the item from the current server (once the saved session is back) into [item]; a failure
     * is put into [error]. What was shown stays while it loads.
     */
    suspend fun contentLoad(
      viewModel: EmbyViewModel,
      screen: EmbyDetailScreen,
      isLoading: MutableState<Boolean>,
      item: MutableState<EmbyItem?>,
      error: MutableState<String?>,
    ) {
      // Loading is set first, so the UI has the spinner state before the possibly long server
      // wait.
      isLoading.value = true
      val server = viewModel.currentServerOrAwait()
      // With no server, only the error is set. Any item already shown stays.
      if (server == null) {
        error.value = "没有选中的服务器"
      } else {
        // The item is captured by reference so the success path can tell whether it was replaced
        // while the request ran.
        val shown = item.value
        runCatching { viewModel.loadItem(server, screen.itemId) }
          .onSuccess {
            // A change the page made while this was asked (marked played, favourite) is newer.
            if (item.value === shown) item.value = it
            error.value = null
          }
          .onFailure {
            // Clearing the item on failure sends the UI to the empty state, which shows the error
            // message and the retry button.
            item.value = null
            error.value = it.message ?: "加载失败"
          }
      }
      // This reset runs after both branches, once the no-server path or the request has finished.
      isLoading.value = false
    }
  }
}

// Takes the item off "continue watching" on the server, then says how it went.
private fun runEmbyHideFromResume(model: EmbyViewModel, server: EmbyServer, item: EmbyItem, context: android.content.Context, scope: kotlinx.coroutines.CoroutineScope) {
  // An item with no Id leaves without a request or a toast.
  val id = item.Id ?: return
  scope.launch {
    val done = model.hideFromResume(server, id)
    // The toast text depends only on the Boolean that hideFromResume returns.
    Toast.makeText(context, if (done) "已从继续观看中移除" else "移除失败", Toast.LENGTH_SHORT).show()
  }
}

/**
 * The other players that open the item's stream, the known ones first, the one used last ticked; a
 * tap opens the stream there and remembers it. A failure shows as a toast. [onSystemChooser] hands
 * the stream to the system's chooser over all of them.
 */
@Composable
private fun ExternalPlayerDialog(item: EmbyItem, server: EmbyServer, model: EmbyViewModel, preferences: BrowserPreferences, onSystemChooser: () -> Unit, onDismiss: () -> Unit) {
  val context = LocalContext.current
  val application = model.application
  val itemId = item.Id
  // Keyed on itemId, so installed players are queried once per item, not on every recomposition. A
  // null Id gives an empty list, which shows the "no player found" text.
  val players = remember(itemId) {
    itemId?.let { queryExternalPlayers(application, model.externalStreamUri(server, it), application.packageName) }.orEmpty()
  }
  // The stored key of the last player used; the matching row gets the check icon.
  val last = preferences.embyExternalPlayer.collectAsState().value
  AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text("用外部播放器打开") },
    text = {
      if (players.isEmpty()) {
        Text("手机里没有找到能播放视频的外部播放器")
      } else {
        Column {
          players.forEach { option ->
            ListItem(
              headlineContent = { Text(option.label) },
              trailingContent = if (option.key == last) ({ Icon(Icons.Filled.Check, contentDescription = "上次使用") }) else null,
              modifier = Modifier.clickable {
                // The dialog is closed before the launch, so it is already gone whether the launch
                // works or fails.
                onDismiss()
                // A null Id becomes a failure with its own message rather than a launch.
                val result = if (itemId == null) {
                  Result.failure(IllegalStateException("这个条目没有可播放的媒体 Id"))
                } else {
                  // The choice is saved only when startActivity returns without throwing, so a
                  // player that fails to open is not remembered.
                  runCatching {
                    application.startActivity(externalPlayerLaunchIntent(model.externalStreamUri(server, itemId), option, EmbyViewModel.displayTitle(item)))
                    preferences.embyExternalPlayer.set(option.key)
                  }
                }
                // Any failure shows as a long toast, using the exception's message or a generic
                // text.
                result.exceptionOrNull()?.let { Toast.makeText(context, it.message ?: "打开外部播放器失败", Toast.LENGTH_LONG).show() }
              },
            )
          }
        }
      }
    },
    dismissButton = { TextButton(onClick = onSystemChooser) { Text("系统选择") } },
    confirmButton = { TextButton(onClick = onDismiss) { Text("取消") } },
  )
}
