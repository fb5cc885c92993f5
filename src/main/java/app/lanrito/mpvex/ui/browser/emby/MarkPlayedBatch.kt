/*
 * Captures a server and an id list so that one played-mark batch can run later as a suspend
 * function.
 */
package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.domain.emby.EmbyServer

/**
 * Marks all [ids] as played on [server].
 */
internal class MarkPlayedBatch(
    private val viewModel: EmbyViewModel,
    private val server: EmbyServer,
    private val ids: List<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.setPlayedBatch(server, ids, true)
    }
}
