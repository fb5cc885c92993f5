/*
 * Renders the text of a playlist row from an EmbyItem, either its title or a single muted line of
 * metadata.
 */
package app.lanrito.mpvex.ui.browser.emby.playlist

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

import app.lanrito.mpvex.domain.emby.EmbyItem

/**
 * 列表项文字：kind 为 0 时显示标题，否则显示类型、剧集名与年份组成的副标题。
 */
@Composable
internal fun PlaylistItemLabels(item: EmbyItem, kind: Int) {
    when (kind) {
        0 -> {
            // A null name falls back to a placeholder label, and long titles wrap to two lines
            // before they are ellipsized.
            Text(
                text = item.Name ?: "未命名",
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        else -> {
            // Parts are added in a fixed order: type, series name, then year. Known Emby type
            // strings map to localized labels, any other type string is shown as it is, and a null
            // type adds nothing.
            val sub = buildList {
                item.Type?.let { type ->
                    add(
                        when (type) {
                            "Episode" -> "单集"
                            "Movie" -> "电影"
                            "Audio" -> "音频"
                            "Video" -> "视频"
                            "MusicAlbum" -> "专辑"
                            "MusicArtist" -> "艺术家"
                            "Series" -> "剧集"
                            "BoxSet" -> "合集"
                            else -> type
                        },
                    )
                }
                item.SeriesName?.let { add(it) }
                item.ProductionYear?.let { add(it.toString()) }
            }
            // If type, series name and year are all null, no Text is emitted. Otherwise an episode
            // from 2019 with a series name joins as "单集 · <series name> · 2019".
            if (sub.isNotEmpty()) {
                Text(
                    text = sub.joinToString(" · "),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
