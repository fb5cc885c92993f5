package app.lanrito.mpvex.domain.emby

/**
 * One chunk emitted while scanning: running totals plus the items of this page.
 */
data class EmbyScanChunk(val scanned: Int, val total: Int, val items: List<EmbyItem>)
