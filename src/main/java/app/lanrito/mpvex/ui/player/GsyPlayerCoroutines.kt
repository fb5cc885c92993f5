package app.lanrito.mpvex.ui.player

import app.lanrito.mpvex.toastAction
import kotlinx.coroutines.flow.collectLatest

// Waits until the repository knows its server, then returns it
suspend fun GsyPlayerActivity.currentEmbyServer() =
    run {
        embyRepository.awaitCurrentServer()
        embyRepository.currentServer.value
    }

/**
 * Suspends while collecting; a newer toast cancels a toast action still running.
 */
suspend fun GsyPlayerActivity.collectDislikeToasts() {
    DislikePlayerActions.toast.collectLatest { toastAction(it) }
}
