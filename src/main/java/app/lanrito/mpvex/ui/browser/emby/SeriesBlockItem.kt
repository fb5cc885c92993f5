package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Tv

import app.lanrito.mpvex.database.entities.DownloadedMediaEntity
import app.lanrito.mpvex.ui.browser.emby.components.EmbyPosterCard

/** One [EpisodeChip] per downloaded episode. */
internal fun LazyListScope.episodeChipItems(
  episodes: List<DownloadedMediaEntity>,
  onPlay: (DownloadedMediaEntity) -> Unit,
  onRemove: (DownloadedMediaEntity) -> Unit,
) {
  // Rows follow the list order as given; nothing is sorted or filtered here, so callers pass
  // episodes already in display order.
  items(episodes) { item ->
    EpisodeChip(item, { onPlay(item) }, { onRemove(item) })
  }
}

/** One poster card per downloaded item, with the production year as subtitle. */
internal fun LazyListScope.posterCardItems(
  entries: List<DownloadedMediaEntity>,
  onPlay: (DownloadedMediaEntity) -> Unit,
  onRemove: (DownloadedMediaEntity) -> Unit,
) {
  // Title, year, two nulls and false are passed by position, so their order must match
  // EmbyPosterCard's parameters. A missing productionYear gives a null subtitle.
  items(entries) { item ->
    EmbyPosterCard(
      item.title,
      item.productionYear?.toString(),
      null,
      null,
      false,
      { onPlay(item) },
      onRemove = { onRemove(item) },
      // Episodes fall back to a TV icon, everything else to a movie icon.
      placeholderIcon = if (item.type == "Episode") Icons.Filled.Tv else Icons.Filled.Movie,
    )
  }
}
