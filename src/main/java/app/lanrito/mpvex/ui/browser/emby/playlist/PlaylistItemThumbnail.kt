/*
 * Shows a 48 by 64 dp thumbnail for a playlist item. The view model builds the URL for the item's
 * Primary image at width 480, and the image fades in over 180 ms.
 */
package app.lanrito.mpvex.ui.browser.emby.playlist

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.EmbyViewModel
import app.lanrito.mpvex.ui.browser.emby.components.EmbyImage

@Composable
internal fun PlaylistItemThumbnail(
    embyVm: EmbyViewModel,
    current: EmbyServer,
    item: EmbyItem,
) {
    EmbyImage(
        url = embyVm.imageUrl(current, item, "Primary", width = 480),
        contentDescription = null,
        modifier =
            Modifier.size(width = 48.dp, height = 64.dp),
        crossfadeMillis = 180,
    )
}
