/*
 * Top-level suspend helpers for the player and the Emby browser screens: a step that advances a
 * spinning card animation, an Emby item search, a delayed loader, server deletion that switches to
 * another server, loading of library filter options, reading an item's favorite flag, and clearing
 * the thumbnail cache. The helpers keep no state of their own. Each one writes its result into the
 * Compose state holders or view model fields that the caller passes in.
 */
package app.lanrito.mpvex.ui.player

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.lanrito.mpvex.domain.browser.FileSystemItem
import app.lanrito.mpvex.domain.dislike.DislikeKey
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyFilterOptions
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.domain.thumbnail.ThumbnailRepository
import app.lanrito.mpvex.repository.MediaFileRepository
import app.lanrito.mpvex.ui.browser.emby.EmbyLibraryScreen
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.browser.filesystem.FileSystemBrowserViewModel
import app.lanrito.mpvex.ui.player.engine.PlayerLib
import app.lanrito.mpvex.utils.media.MediaLibraryEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import java.io.File

private val TAG = "PlayerViewModel"

suspend fun animateToNextItem(
    animatable: Animatable<Float, AnimationVector1D>,
    spec: SpringSpec<Float>,
    items: List<*>,
    index: MutableIntState,
    rotation: MutableFloatState,
) {
    // The spring runs toward 1f, and this call suspends until the animation ends.
    val result = animatable.animateTo(1f, spec)
    // If the animation stops for any reason other than reaching its target, such as hitting a
    // bound, the index and rotation stay unchanged.
    if (result.endReason != AnimationEndReason.Finished) return
    // The index wraps around the list. For example, with 3 items, index 2 becomes 0.
    index.intValue = (index.intValue + 1) % items.size
    // Snapping back to 0f without animating lets the next call run the same 0-to-1 animation
    // again.
    animatable.snapTo(0f)
    // The rotation stays within 0 to 360. For example, 270 plus 90 gives 0.
    rotation.floatValue = (rotation.floatValue + 90f) % 360f
}

suspend fun loadItems(
    server: EmbyServer,
    searchTerm: String,
    itemTypes: List<String>,
    limit: Int,
    sortBy: String?,
    sortOrder: String?,
) = withContext(Dispatchers.IO) {
        // The start index is fixed at 0, so this returns only the first page of results, up to the
        // limit.
        EmbyClient.getItems(
            server = server,
            sortBy = sortBy,
            sortOrder = sortOrder,
            includeItemTypes = itemTypes,
            searchTerm = searchTerm,
            startIndex = 0,
            limit = limit,
        )
    }

suspend fun loadDetailsAfterDelay(load: suspend () -> Unit) {
    // The load waits 800 ms. If the calling coroutine is cancelled during the wait, the load never
    // runs.
    delay(800)
    load()
}

suspend fun EmbyViewModel.deleteServer(server: EmbyServer) {
        // If the delete throws, the exception message (or a fallback text) goes to _error and the
        // method returns before any server switch.
        runCatching {
            repository.deleteServer(server)
        }.onFailure { e ->
            _error.value = e.message ?: "删除失败"
        }.getOrElse { return }

        // 如果删除的是当前选中的服务器，自动切换到第一个可用服务器
        if (currentServer.value?.id == server.id) {
            // The first server still stored after the deletion becomes current. If none is left,
            // the current server is not changed.
            val nextServer = repository.serverRepo.getAll().firstOrNull()

            if (nextServer != null) {
                repository.setCurrentServer(nextServer)
            }
        }
    }

suspend fun loadLibraryOptions(
    viewModel: EmbyViewModel,
    screen: EmbyLibraryScreen,
    serverState: MutableState<EmbyServer?>,
    filterOptions: MutableState<EmbyFilterOptions>,
) {
        // The server held in the state is used first, then the view model's current server. If
        // both are null, the method returns and the filter options are left as they were.
        val cur = serverState.value ?: viewModel.currentServerOrAwait() ?: return
        val options = viewModel.loadFilterOptions(cur, screen.libraryId)
        filterOptions.value = options
    }

suspend fun EmbyViewModel.loadFavoriteState(item: EmbyItem, server: EmbyServer, itemId: String): Boolean? =
    runCatching {
        // Person items are fetched with getPerson and all other types with getItem. Any exception,
        // missing item or missing UserData makes the result null.
        if (item.Type.equals("Person", ignoreCase = true)) {
            repository.getPerson(server, itemId)?.UserData?.IsFavorite
        } else {
            repository.getItem(server, itemId)?.UserData?.IsFavorite
        }
    }.getOrNull()

suspend fun clearThumbnailCache(
    repository: ThumbnailRepository,
    context: Context,
    isClearing: MutableState<Boolean>,
) {
    // On both success and failure, the flag is reset on the main thread so the UI leaves its
    // clearing state. Only a failure also shows the error message as a toast.
    runCatching { repository.clearThumbnailCache() }
        .onSuccess {
            withContext(Dispatchers.Main) {
                isClearing.value = false
            }
        }
        .onFailure { e ->
            withContext(Dispatchers.Main) {
                isClearing.value = false
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
            }
        }
}
