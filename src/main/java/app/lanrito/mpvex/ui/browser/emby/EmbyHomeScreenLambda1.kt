/*
 * Builds four Emby home-screen click actions: two start a library scan and then refresh the view
 * model, one flips an item's favorite flag, and one resets the search UI. Each secondary
 * constructor packs what it captured into the shared untyped slots in its own order. invoke casts
 * the slots back in the branch for that id. So a constructor's argument order and its branch's
 * casts must change together.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.EmbyUserData
import app.lanrito.mpvex.ui.browser.emby.components.runEmbyLibraryAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Several Emby screen callbacks sharing one class: [classId] selects the action and the
 * other fields hold what that action captured.
 */
@Suppress("UNCHECKED_CAST")
class EmbyHomeScreenLambda1 private constructor(
  private val classId: Int,
  private val context: Any?,
  private val scope: Any?,
  private val first: Any?,
  private val second: Any?,
  private val state: MutableState<*>,
  private val stateOrServer: Any?,
  private val model: Any?,
) : () -> Unit {

  /**
   * Action 1 puts the item in first, the server in second, the in-progress flag in state and the
   * item holder in stateOrServer.
   */
  constructor(
    context: Context,
    favoriteInProgress: MutableState<Boolean>,
    itemState: MutableState<EmbyItem>,
    item: EmbyItem,
    server: EmbyServer,
    model: EmbyViewModel,
    scope: CoroutineScope,
  ) : this(1, context, scope, item, server, favoriteInProgress, itemState, model)

  /**
   * Action 3, handled by the else branch, stores the server itself, so the server is fixed when
   * the callback is built.
   */
  constructor(
    context: Context,
    scope: CoroutineScope,
    server: EmbyServer,
    libraryId: String,
    libraryName: String,
    state: MutableState<*>,
    model: EmbyViewModel,
  ) : this(3, context, scope, libraryId, libraryName, state, server, model)

  /**
   * Action 0 stores a server holder, and the server is read from it only when the callback runs.
   */
  constructor(
    context: Context,
    scope: CoroutineScope,
    libraryId: String,
    libraryName: String,
    state: MutableState<*>,
    serverState: MutableState<EmbyServer>,
    model: EmbyViewModel,
  ) : this(0, context, scope, libraryId, libraryName, state, serverState, model)

  /**
   * Action 2 fills every slot with a search state, and the keyboard controller sits in the context
   * slot and may be null.
   */
  constructor(
    keyboardController: SoftwareKeyboardController?,
    searchActive: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    searchResults: MutableState<List<EmbyItem>>,
    searching: MutableState<Boolean>,
    hasSearched: MutableState<Boolean>,
    searchTab: MutableState<EmbySearchTab>,
  ) : this(2, keyboardController, searchResults, searching, hasSearched, searchActive, searchQuery, searchTab)

  override fun invoke() {
    when (classId) {
      0 -> {
        val serverState = stateOrServer as MutableState<EmbyServer>
        val libraryName = second as String
        val viewModel = model as EmbyViewModel
        (state as MutableState<Any?>).value = null
        // The scan message names the library, and the trailing lambda passed to
        // runEmbyLibraryAction calls viewModel.refresh().
        runEmbyLibraryAction(context as Context, scope as CoroutineScope, serverState.value, first as String, libraryName, "已通知服务器扫描「" + libraryName + "」，稍后下拉刷新查看新文件") {
          viewModel.refresh()
        }
      }

      1 -> {
        val item = first as EmbyItem
        val userData = item.UserData
        val coroutineScope = scope as CoroutineScope
        val itemState = stateOrServer as MutableState<EmbyItem>
        val viewModel = model as EmbyViewModel
        val server = second as EmbyServer
        val favoriteInProgress = state as MutableState<Boolean>
        // Clicks are ignored while a toggle is in flight, so a double tap cannot send two opposing
        // requests.
        if (!favoriteInProgress.value) {
          // A missing UserData counts as not favorite: null gives wasFavorite false and
          // newFavorite true.
          val wasFavorite = userData != null && userData.IsFavorite
          val newFavorite = !wasFavorite
          favoriteInProgress.value = true
          // Show the new favorite state right away, before the server answers
          itemState.value = item.copy(UserData = (userData ?: EmbyUserData()).copy(IsFavorite = newFavorite))
          coroutineScope.launch {
            // Both the new and the old value go along with the item holder and the flag, and this
            // branch never clears favoriteInProgress itself.
            embyFavoriteToggle(viewModel, server, item, newFavorite, wasFavorite, context as Context, itemState as MutableState<EmbyItem?>, favoriteInProgress)
          }
        }
      }

      2 -> {
        // Closes search, empties the query and results, resets both progress flags and returns the
        // tab to ALL, then hides the keyboard.
        val keyboardController = context as SoftwareKeyboardController?
        (state as MutableState<Boolean>).value = false
        (stateOrServer as MutableState<String>).value = ""
        (scope as MutableState<List<EmbyItem>>).value = emptyList()
        (first as MutableState<Boolean>).value = false
        (second as MutableState<Boolean>).value = false
        (model as MutableState<EmbySearchTab>).value = EmbySearchTab.ALL
        // With a null controller the state is still reset but no keyboard is hidden.
        keyboardController?.hide()
      }

      else -> {
        // Any id other than 0, 1 or 2 lands here and runs action 3.
        val libraryName = second as String
        val viewModel = model as EmbyViewModel
        (state as MutableState<Any?>).value = null
        runEmbyLibraryAction(context as Context, scope as CoroutineScope, stateOrServer as EmbyServer, first as String, libraryName, "已通知服务器扫描「" + libraryName + "」，稍后下拉刷新查看新文件") {
          viewModel.refresh()
        }
      }
    }
  }
}
