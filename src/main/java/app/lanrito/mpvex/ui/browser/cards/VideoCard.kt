/*
 * Draws one video entry of the browser. It reads eight display switches from two preference
 * stores, turns the size and resolution into strings, and hands all of it to VideoCardLambda,
 * whose result runs inside a clickable column. Plain values that VideoCardLambda takes as state
 * are wrapped in remembered state keyed on the value, so each wrapper is rebuilt when its value
 * changes. An optional play icon sits under the card with its own callback, which defaults to the
 * card's click.
 */
package app.lanrito.mpvex.ui.browser.cards

import android.text.format.Formatter
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import org.koin.compose.koinInject

/**
 * A video of the browser (VideoCardLambda draws it): thumbnail with duration, progress and the
 * "new" badge of an old unplayed video, then the name and one detail the preferences choose (the
 * folder, the size or the resolution). A tile in a grid, a row in a list.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VideoCard(
  video: Video,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  isRecentlyPlayed: Boolean = false,
  onLongClick: (() -> Unit)? = null,
  isSelected: Boolean = false,
  progressPercentage: Float? = null,
  isOldAndUnplayed: Boolean = false,
  isWatched: Boolean = false,
  onPlayIconClick: () -> Unit = onClick,
  showPlayIcon: Boolean = false,
  showWatchedProgress: Boolean = true,
  isGridMode: Boolean = false,
) {
  val browserPreferences = koinInject<BrowserPreferences>()
  val appearancePreferences = koinInject<AppearancePreferences>()
  val context = LocalContext.current
  val showThumbnails by browserPreferences.showVideoThumbnails.collectAsState()
  val showProgressBar by browserPreferences.showProgressBar.collectAsState()
  val showFolderPath by browserPreferences.showFolderPath.collectAsState()
  val showSize by browserPreferences.showSizeChip.collectAsState()
  val showResolution by browserPreferences.showResolutionChip.collectAsState()
  val showFramerate by browserPreferences.showFramerateInResolution.collectAsState()
  val unlimitedNameLines by appearancePreferences.unlimitedNameLines.collectAsState()
  val showNewBadge by appearancePreferences.showUnplayedOldVideoLabel.collectAsState()
  // The size string is built even when the size chip is off; only showExtra2 decides whether it
  // appears.
  val size = Formatter.formatShortFileSize(context, video.size)
  // A width of zero or less gives an empty string, which also hides the resolution chip. The frame
  // rate is cut to a whole number, so 1920 by 1080 at 29.97 fps reads 1920x1080@29, and a rate of
  // 0 is left out.
  val resolution = when {
    video.width <= 0 -> ""
    showFramerate && video.fps > 0 -> "${video.width}x${video.height}@${video.fps.toInt()}"
    else -> "${video.width}x${video.height}"
  }
  // Click and long click are set here on the whole column and are also passed on to
  // VideoCardLambda.
  Column(modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick)) {
    // VideoCardLambda returns content that is then called with this column's scope. Progress shows
    // only when both the caller's flag and the progress-bar preference allow it, and unlimited
    // name lines become Int.MAX_VALUE.
    VideoCardLambda(
      isColumn = isGridMode,
      isSelected = isSelected,
      layoutStyle = 1,
      video = video,
      thumbnailEnabled = showThumbnails,
      isThumbnailVisible = remember(showThumbnails) { mutableStateOf(showThumbnails) },
      onLongClick = onLongClick,
      onClick = onClick,
      isCompact = false,
      isHighlighted = isRecentlyPlayed,
      isDisabled = isWatched,
      maxLines = if (unlimitedNameLines) Int.MAX_VALUE else 2,
      showNewBadge = showNewBadge,
      watchProgress = progressPercentage,
      isNewState = remember(isOldAndUnplayed) { mutableStateOf(isOldAndUnplayed) },
      showProgressState = remember(showWatchedProgress, showProgressBar) { mutableStateOf(showWatchedProgress && showProgressBar) },
      showExtra1 = showFolderPath,
      showExtra2 = showSize,
      showExtra3 = showResolution && resolution.isNotEmpty(),
      extraInfoA = remember(size) { mutableStateOf(size) },
      extraInfoB = remember(resolution) { mutableStateOf(resolution) },
    )(this)
    if (showPlayIcon) IconButton(onClick = onPlayIconClick) { Icon(Icons.Filled.PlayCircle, contentDescription = null) }
  }
}
