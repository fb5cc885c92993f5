/*
 * Loads the mix only when showHomeMix is true, a server is set and serverId is nonzero; the count
 * state is read as a Number and truncated to Int.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.State

import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.discover.SimilarRecommendationViewModel

suspend fun EmbyHomeScreenMix(
    serverId: Long,
    mixViewModel: SimilarRecommendationViewModel,
    showHomeMix: State<Boolean>,
    server: State<EmbyServer?>,
    homeMixCount: State<*>,
) {
    if (showHomeMix.value) {
        val value = server.value
        if (value != null && serverId != 0L) {
            mixViewModel.loadMix(value, null, (homeMixCount.value as Number).toInt())
        }
    }
}
