package app.lanrito.mpvex.ui.browser.emby.discover

import app.lanrito.mpvex.domain.emby.EmbyItem

/** Per-candidate ranking result with its score components. */
data class SimilarityBreakdown(
    val item: EmbyItem,
    val score: Double,
    val genrePart: Double,
    val yearPart: Double,
    val peoplePart: Double,
    val ratingPart: Double,
    val sameSeries: Boolean = false,
)
