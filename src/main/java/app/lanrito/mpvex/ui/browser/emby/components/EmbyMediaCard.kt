package app.lanrito.mpvex.ui.browser.emby.components

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.browser.emby.EmbyPersonScreenLambda3
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** How the Emby cards look: their corner radius and whether they show badges (progress, counts, the heart). */
data class EmbyAppearance(val corner: Dp, val showBadges: Boolean)

val LocalEmbyAppearance = staticCompositionLocalOf { EmbyAppearance(12.dp, true) }

/** A section title with an optional action at its end. */
@Composable
fun EmbySectionHeader(title: String, modifier: Modifier = Modifier, action: (@Composable () -> Unit)? = null) {
  Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
    Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
    action?.invoke()
  }
}

/**
 * A media card: the poster (or, given [backdropUrl], a wide thumbnail), with badges a heart when
 * [favorite] and the watched part as a bar when [progress] is set, then the title and a subtitle. A long press removes it
 * when [onRemove] is given.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EmbyPosterCard(
  title: String,
  subtitle: String?,
  imageUrl: String?,
  progress: Float?,
  favorite: Boolean,
  onClick: () -> Unit,
  onRemove: (() -> Unit)? = null,
  placeholderIcon: ImageVector? = null,
  backdropUrl: String? = null,
) {
  val wide = backdropUrl != null
  val appearance = LocalEmbyAppearance.current
  Column(Modifier.width(if (wide) 200.dp else 120.dp).combinedClickable(onLongClick = onRemove, onClick = onClick)) {
    Box(Modifier.fillMaxWidth().aspectRatio(if (wide) 16f / 9f else 2f / 3f).clip(RoundedCornerShape(appearance.corner)).background(MaterialTheme.colorScheme.surfaceContainerHighest)) {
      EmbyImage(backdropUrl ?: imageUrl, title, Modifier.fillMaxWidth(), placeholderIcon = placeholderIcon ?: Icons.Filled.Movie, crossfadeMillis = 200)
      if (favorite && appearance.showBadges) {
        Icon(
          Icons.Filled.Favorite,
          "已收藏",
          Modifier.align(Alignment.TopEnd).padding(6.dp).size(18.dp),
          tint = MaterialTheme.colorScheme.error,
        )
      }
      if (progress != null && appearance.showBadges) {
        LinearProgressIndicator(progress = { progress }, Modifier.align(Alignment.BottomCenter).fillMaxWidth())
      }
    }
    Text(title, Modifier.padding(top = 6.dp), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
    subtitle?.let {
      Text(it, maxLines = 1, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
  }
}

/**
 * A media card filling its grid cell: the poster, with badges a heart when [isFavorite] and the
 * watched part when [progress] is set, then the title and a subtitle. When [selectable], a check
 * marks it selected, and with [longPressSelect] a long press selects it through [onSelectChange].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EmbyMediaCard(
  title: String,
  subtitle: String?,
  imageUrl: String?,
  progress: Float?,
  isFavorite: Boolean = false,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  style: EmbyCardStyle = EmbyCardStyle.POSTER,
  placeholderIcon: ImageVector? = null,
  backdropUrl: String? = null,
  selectable: Boolean = false,
  isSelected: Boolean = false,
  onSelectChange: ((Boolean) -> Unit)? = null,
  longPressSelect: Boolean = false,
) {
  val appearance = LocalEmbyAppearance.current
  val onLongClick = onSelectChange?.takeIf { selectable && longPressSelect }?.let { { it(!isSelected) } }
  Column(modifier.fillMaxWidth().combinedClickable(onLongClick = onLongClick, onClick = onClick)) {
    Box(Modifier.fillMaxWidth().aspectRatio(2f / 3f).clip(RoundedCornerShape(appearance.corner)).background(MaterialTheme.colorScheme.surfaceContainerHighest)) {
      EmbyImage(if (style == EmbyCardStyle.POSTER) imageUrl ?: backdropUrl else backdropUrl ?: imageUrl, title, Modifier.fillMaxWidth(), placeholderIcon = placeholderIcon ?: Icons.Filled.Movie)
      if (isFavorite && appearance.showBadges) {
        Icon(Icons.Filled.Favorite, "已收藏", Modifier.align(Alignment.TopEnd).padding(6.dp).size(18.dp), tint = MaterialTheme.colorScheme.error)
      }
      if (progress != null && appearance.showBadges) {
        LinearProgressIndicator(progress = { progress }, Modifier.align(Alignment.BottomCenter).fillMaxWidth())
      }
      if (selectable && isSelected) {
        Icon(
          Icons.Filled.CheckCircle,
          "已选择",
          Modifier.align(Alignment.TopStart).padding(6.dp).background(MaterialTheme.colorScheme.surface, CircleShape).size(22.dp),
          tint = MaterialTheme.colorScheme.primary,
        )
      }
    }
    Text(title, Modifier.padding(top = 6.dp), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
    subtitle?.let {
      Text(it, maxLines = 1, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
  }
}

// The heart's reds: the error colour of the light and of the dark scheme, which fills a selected
// heart, and its halo, that red at 40%.
val HEART_GRADIENT_DEEP = Color(0xFFB3261E)
val HEART_GRADIENT_LIGHT = Color(0xFFF2B8B5)
val HEART_GLOW_COLOR = HEART_GRADIENT_DEEP.copy(alpha = 0.4f)

/**
 * The favourite heart: filled in the error colour when [selected], else an outline in [tint]; its
 * description names what a tap does. With [glow], a soft halo lies behind it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun FavoriteHeartIcon(selected: Boolean, glow: Boolean, size: Dp = 24.dp, tint: Color = LocalContentColor.current) {
  val color = if (selected) MaterialTheme.colorScheme.error else tint
  Icon(
    if (selected) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
    contentDescription = if (selected) "取消收藏" else "收藏",
    modifier = Modifier.size(size).then(
      if (glow) Modifier.drawBehind(EmbyPersonScreenLambda3(16) as DrawScope.() -> Unit) else Modifier,
    ),
    tint = color,
  )
}

/** A library tile: its image or [glyph], a pin when [pinned], its name and, with badges, its item count. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EmbyLibraryCard(
  title: String,
  count: Int?,
  imageUrl: String?,
  glyph: ImageVector,
  pinned: Boolean,
  onClick: () -> Unit,
  subtitle: String? = null,
  onLongClick: (() -> Unit)? = null,
) {
  val appearance = LocalEmbyAppearance.current
  Column(Modifier.width(140.dp).combinedClickable(onLongClick = onLongClick, onClick = onClick)) {
    Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).clip(RoundedCornerShape(appearance.corner)).background(MaterialTheme.colorScheme.surfaceContainerHighest)) {
      EmbyImage(imageUrl, null, Modifier.fillMaxWidth(), placeholderIcon = glyph)
      if (pinned) {
        Icon(
          Icons.Filled.PushPin,
          "已置顶",
          Modifier.align(Alignment.TopStart).padding(6.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape).padding(3.dp).size(14.dp),
          tint = MaterialTheme.colorScheme.onPrimaryContainer,
        )
      }
    }
    Text(title, Modifier.padding(top = 6.dp), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
    (subtitle ?: count?.takeIf { appearance.showBadges }?.let { "$it 项" })?.let {
      Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
  }
}

/**
 * Runs [block] for the item [id] of [server] in [scope] and tells how it went: [message] when it
 * succeeded, the failure otherwise. Without a server or an id nothing runs.
 */
fun runEmbyLibraryAction(
  context: Context,
  scope: CoroutineScope,
  server: EmbyServer?,
  id: String?,
  name: String,
  message: String,
  block: suspend () -> Unit,
) {
  if (server == null || id == null) return
  scope.launch {
    val result = runCatching { block() }.onFailure { if (it is CancellationException) throw it }
    val text = result.exceptionOrNull()?.let { "「$name」操作失败：${it.message ?: "未知错误"}" } ?: message
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
  }
}
