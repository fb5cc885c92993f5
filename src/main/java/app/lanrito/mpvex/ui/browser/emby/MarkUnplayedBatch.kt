/*
 * Mirrors the played batch but passes false to setPlayedBatch, so the captured ids are marked
 * unplayed when it is invoked.
 */
package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.EmbyServer

/**
 * Marks all [ids] as unplayed on [server].
 */
internal class MarkUnplayedBatch(
    private val viewModel: EmbyViewModel,
    private val server: EmbyServer,
    private val ids: List<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.setPlayedBatch(server, ids, false)
    }
}
