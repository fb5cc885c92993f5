package app.lanrito.mpvex.ui.player.controls

import app.lanrito.mpvex.domain.emby.EmbyServer

/**
 * Emby item context used for subtitles
 */
data class EmbySubtitleContext(
    val server: EmbyServer,
    val itemId: String,
    val mediaSourceId: String?,
    val itemName: String,
)
