package app.lanrito.mpvex.domain.emby

import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

/**
 * Paginated scan: pages through getItems for the query in pages of up to 200,
 * at most 50,000 items, handing each page to [onChunk]. Returns the number of
 * items scanned.
 */
suspend fun EmbyRepository.scanItems(
  query: EmbyScanQuery, server: EmbyServer, onChunk: suspend (EmbyScanChunk) -> Unit
): Int {
  var offset = 0; var total = 0; var scanned = 0
  while (scanned < 50_000) {
    // Cancellation is checked before each page request.
    coroutineContext.ensureActive()
    // The last request shrinks so the 50,000 cap is never exceeded; e.g. scanned 49,900 gives want
    // 100.
    val want = minOf(200, 50_000 - scanned)
    val resp = EmbyClient.getItems(
      server,
      parentId = query.parentId,
      sortBy = query.sortBy,
      sortOrder = query.sortOrder,
      filters = query.filters,
      includeItemTypes = query.includeItemTypes,
      genres = query.genres,
      mediaTypes = query.mediaTypes,
      startIndex = offset, limit = want, recursive = query.recursive,
      isFavorite = query.isFavorite,
      excludeItemTypes = query.excludeItemTypes,
      personIds = query.personIds,
      years = query.years,
      minCommunityRating = query.minCommunityRating,
      tags = query.tags,
      officialRatings = query.officialRatings,
      isPlayed = query.isPlayed,
      isFolder = query.isFolder,
      isHD = query.isHD,
      is3D = query.is3D,
      hasSubtitles = query.hasSubtitles,
      studioIds = query.studioIds,
    )
    // Keep the last known total when the server reports none.
    val pageTotal = if (resp.TotalRecordCount > 0) resp.TotalRecordCount else total
    if (resp.Items.isEmpty()) break
    scanned += resp.Items.size
    offset += resp.Items.size
    onChunk(EmbyScanChunk(scanned, pageTotal, resp.Items))
    // With no total ever reported, only an empty page or the cap ends the loop.
    if (pageTotal > 0 && offset >= pageTotal) break
    // Updated after the stop check, so it holds the total of the previous page.
    total = pageTotal
  }
  return scanned
}
