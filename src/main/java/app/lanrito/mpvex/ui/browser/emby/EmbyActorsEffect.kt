/*
 * Passes the view model, the screen and the four actor-list state holders, in the same order, to
 * loadActors, and adds no logic of its own.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState

private suspend fun actorsEffect(
    viewModel: EmbyViewModel,
    screen: EmbyLibraryScreen,
    actorLoading: MutableState<Boolean>,
    actorError: MutableState<String?>,
    actorItems: MutableState<List<EmbyBaseItemDto>>,
    actorTotal: androidx.compose.runtime.MutableIntState,
) {
    loadActors(viewModel, screen, actorLoading, actorError, actorItems, actorTotal)
}
