package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The two one-shot effects used by PersonMergeScreenContent:
 * (1) Admin probe for the current server.
 * (2) List load, skipped while a merge is running.
 */
public class PersonMergeScreenContentEffects {
  context(serverState: MutableState<EmbyServer?>,
  isAdminState: MutableState<Boolean?>)
  public suspend fun checkAdmin() {
    val server = serverState.value ?: run {
      isAdminState.value = null // no server: admin status unknown
      return
    }

    // The repository call runs on the IO dispatcher; the flag is only written once it returns, so
    // it keeps its old value meanwhile.
    isAdminState.value = withContext(context = Dispatchers.IO) {
      EmbyRepository.isAdmin(server)
    }
  }

  context(viewModel: app.lanrito.mpvex.ui.browser.emby.EmbyViewModel,
  mergeState: MutableState<MergeUiState>,
  playlistsState: MutableState<List<EmbyPlaylist>>)
  public suspend fun loadPlaylistsWhenIdle() {
    // While a merge runs, the list keeps its current value and nothing is loaded.
    if (mergeState.value.running) return

    playlistsState.value = withContext(context = Dispatchers.IO) {
      viewModel.loadPlaylists()
    }
  }

}
