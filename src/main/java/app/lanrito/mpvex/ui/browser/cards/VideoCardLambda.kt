/*
 * Builds the body of a video card as a composable lambda with a ColumnScope receiver, choosing a
 * vertical tile or a horizontal row from isColumn; the lambda captures every parameter, so the
 * caller's MutableState objects are read again each time it composes. Both layouts resolve
 * ThumbnailRepository through Koin, turn a fixed dp thumbnail width into pixels, derive a 16:9
 * height, and build a cache key from the video's id, modification date, size and those pixel
 * sizes. That key drives a remembered state seeded from the repository's in-memory cache, and a
 * launched effect then collects the repository's bitmap flow into the same state while thumbnails
 * are enabled and the caller marks the card visible. The thumbnail box stacks the image or a play
 * icon, an optional new badge, a duration pill and an optional progress bar, and only this box
 * takes clicks. The title and at most one line of extra detail sit below the thumbnail or beside
 * it.
 */
package app.lanrito.mpvex.ui.browser.cards

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cineisle.player.R
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.domain.thumbnail.ThumbnailRepository
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.koinInject

/**
 * Content of a video card: a vertical tile when [isColumn] is set, otherwise a horizontal list row
 * with the thumbnail on the left and the title and details on the right.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
fun VideoCardLambda(
    isColumn: Boolean,
    isSelected: Boolean,
    layoutStyle: Int,
    video: Video,
    thumbnailEnabled: Boolean,
    isThumbnailVisible: MutableState<Boolean>,
    onLongClick: (() -> Unit)?,
    onClick: () -> Unit,
    isCompact: Boolean,
    isHighlighted: Boolean,
    isDisabled: Boolean,
    maxLines: Int,
    showNewBadge: Boolean,
    watchProgress: Float?,
    isNewState: MutableState<Boolean>,
    showProgressState: MutableState<Boolean>,
    showExtra1: Boolean,
    showExtra2: Boolean,
    showExtra3: Boolean,
    extraInfoA: MutableState<*>,
    extraInfoB: MutableState<*>,
): @Composable ColumnScope.() -> Unit =
    {
        if (isColumn) {
            // The selection tint is applied before the padding, so it fills the whole tile
            // including the 12dp inset. Without selection the tile draws a transparent background,
            // so the tile's bounds and layout stay the same whichever state it is in.
            val bgModifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        if (
                            isSelected
                        ) {
                            // A tertiary color at 30% alpha lets the surface beneath show through.
                            // The row branch uses the same tint, so selection looks the same in
                            // both layouts.
                            MaterialTheme.colorScheme.tertiary.copy(alpha = .3f)
                        } else {
                            Color.Transparent
                        },
                        RectangleShape,
                    ).padding(12.dp)
            // Horizontal alignment depends only on layoutStyle: a value of 1 left-aligns the
            // thumbnail, title and extra line, and any other value centers them. The title's
            // textAlign below follows the same split unless isCompact overrides it.
            Column(
                modifier = bgModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment =
                    if (layoutStyle == 1) {
                        Alignment.Start
                    } else {
                        Alignment.CenterHorizontally
                    },
                content = {
                    val thumbnailRepository: ThumbnailRepository = koinInject()
                    val density = LocalDensity.current
                    val thumbnailWidthPx =
                        with(density) {
                            // The pixel width is rounded from 160dp at the current density. At
                            // density 3.0 it is 480px, and 480 / (16/9) gives a height of exactly
                            // 270px. At density 2.75 it is 440px and the height is 247.5, which
                            // roundToInt takes to 248px. These pixel values, not the dp size, go
                            // to the repository, so a density change yields a different key and a
                            // different bitmap.
                            160.dp
                                .roundToPx()
                        }
                    val thumbnailHeightPx = (thumbnailWidthPx / (16f / 9f)).roundToInt()
                    val thumbnailKey =
                        remember(
                            video.id,
                            video.dateModified,
                            video.size,
                            thumbnailWidthPx,
                            thumbnailHeightPx,
                        ) {
                            // The key is recomputed only when one of the remember inputs changes:
                            // id, modification date, size or either pixel dimension. An edited
                            // file with a new dateModified or size therefore gets a fresh key even
                            // though its id is the same. The repository builds the key from the
                            // same video and sizes that the loads below pass in.
                            thumbnailRepository.thumbnailKey(
                                video = video,
                                widthPx = thumbnailWidthPx,
                                heightPx = thumbnailHeightPx,
                            )
                        }
                    val instantThumbnail =
                        remember(thumbnailKey) {
                            // The state is seeded synchronously from the memory cache while
                            // composing, so a thumbnail that is already cached shows on the first
                            // frame and no placeholder flashes. The state is keyed on
                            // thumbnailKey, so a new key discards the old bitmap and does not let
                            // it linger under a different video.
                            mutableStateOf(
                                thumbnailRepository.getThumbnailFromMemory(
                                    video = video,
                                    widthPx = thumbnailWidthPx,
                                    heightPx = thumbnailHeightPx,
                                ),
                            )
                        }
                    LaunchedEffect(thumbnailKey) {
                        // This effect runs once per key after composition and reads the memory
                        // cache again, so the state picks up anything cached between composition
                        // and the effect's launch. It writes the same state that the flow
                        // collector below updates.
                        instantThumbnail.value =
                            thumbnailRepository.getThumbnailFromMemory(
                                video = video,
                                widthPx = thumbnailWidthPx,
                                heightPx = thumbnailHeightPx,
                            )
                    }
                    LaunchedEffect(
                        thumbnailKey,
                        thumbnailEnabled,
                        isThumbnailVisible.value,
                    ) {
                        // This effect restarts whenever the key, the enabled flag or the
                        // visibility value changes, and the restart cancels any collection still
                        // running. If thumbnails are turned off, the effect ends without loading,
                        // and the state keeps whatever the memory cache supplied.
                        if (!thumbnailEnabled) {
                            return@LaunchedEffect
                        }
                        // This reads isThumbnailVisible.value, which is also an effect key, so
                        // when the caller flips the card to visible the effect relaunches and
                        // passes this guard. Flipping it back to hidden cancels the collection in
                        // progress.
                        if (
                            !isThumbnailVisible.value
                        ) {
                            return@LaunchedEffect
                        }
                        // The effect stays suspended for as long as the repository's flow is
                        // active, and each emitted bitmap replaces the state and triggers a
                        // recomposition of the image. collectLatest cancels a still-running
                        // handler when a newer bitmap arrives, so the last emission wins.
                        thumbnailRepository
                            .thumbnailBitmapFlow(
                                video = video,
                                widthPx = thumbnailWidthPx,
                                heightPx = thumbnailHeightPx,
                            ).collectLatest { bitmap ->
                                instantThumbnail.value = bitmap
                            }
                    }
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .aspectRatio(16f / 9f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(
                                    MaterialTheme.colorScheme.surfaceContainerHigh,
                                    RectangleShape,
                                ).combinedClickable(
                                    onClick = onClick,
                                    onLongClick = onLongClick,
                                ),
                        contentAlignment = Alignment.Center,
                        content = {
                            if (isThumbnailVisible.value) {
                                // The bitmap is read into a local once so that the null check and
                                // the asImageBitmap call use the same value. The box itself is
                                // 16:9 at full tile width, and its clip comes before the
                                // background and click modifiers, so both the fill and the click
                                // ripple get the 12dp rounded corners.
                                val thumbnailBitmap = instantThumbnail.value
                                // A null value means neither the memory cache nor the flow has
                                // produced a bitmap yet, and the play icon stands in for it.
                                if (thumbnailBitmap != null) {
                                    // ContentScale.Crop fills the whole 16:9 box and trims any
                                    // overflow, so a bitmap whose ratio differs from the box never
                                    // leaves empty bars. matchParentSize lets the image take the
                                    // box's size without adding to its measurement.
                                    Image(
                                        bitmap = thumbnailBitmap.asImageBitmap(),
                                        contentDescription = stringResource(id = R.string.i18n_thumbnail),
                                        modifier = Modifier.matchParentSize(),
                                        contentScale = ContentScale.Crop,
                                    )
                                } else {
                                    // This placeholder is the same 48dp secondary-tinted play icon
                                    // that the hidden branch draws, so a visible card waiting for
                                    // a bitmap looks the same as a hidden one.
                                    Icon(
                                        imageVector = Icons.Default.PlayArrow,
                                        contentDescription = stringResource(id = R.string.i18n_play),
                                        modifier = Modifier.size(48.dp),
                                        tint = MaterialTheme.colorScheme.secondary,
                                    )
                                }
                            } else {
                                // When the card is hidden, the icon is drawn even if a bitmap is
                                // already held in the state. Because visibility is a state read,
                                // switching it back to true recomposes this content and shows the
                                // bitmap at once.
                                Icon(
                                    imageVector = Icons.Default.PlayArrow,
                                    contentDescription = stringResource(id = R.string.i18n_play),
                                    modifier = Modifier.size(48.dp),
                                    tint = MaterialTheme.colorScheme.secondary,
                                )
                            }
                            if (isNewState.value && showNewBadge) {
                                // The badge needs both the caller's per-video isNewState and the
                                // showNewBadge setting. The first padding sets the badge 6dp in
                                // from the top-left corner, and the padding after the background
                                // is the inner spacing around the label, so the modifier order
                                // decides which space is colored. The duration pill that follows
                                // is always drawn at the bottom-right and is styled the same way.
                                Box(
                                    modifier =
                                        Modifier
                                            .align(Alignment.TopStart)
                                            .padding(6.dp)
                                            .clip(RoundedCornerShape(4.dp))
                                            .background(Color(0xFFD32F2F))
                                            .padding(horizontal = 8.dp, vertical = 3.dp),
                                    contentAlignment = Alignment.TopStart,
                                    content = {
                                        Text(
                                            text = stringResource(id = R.string.video_label_new),
                                            style =
                                                MaterialTheme.typography.labelSmall.copy(
                                                    fontWeight = FontWeight.Bold,
                                                ),
                                            color = Color.White,
                                        )
                                    },
                                )
                            }
                            Box(
                                modifier =
                                    Modifier
                                        .align(Alignment.BottomEnd)
                                        .padding(6.dp)
                                        .clip(RoundedCornerShape(4.dp))
                                        .background(
                                            Color.Black.copy(alpha = .65f),
                                            RectangleShape,
                                        ).padding(
                                            horizontal = 6.dp,
                                            vertical = 2.dp,
                                        ),
                                contentAlignment = Alignment.TopStart,
                                content = {
                                    Text(
                                        text = video.durationFormatted,
                                        style = MaterialTheme.typography.labelSmall,
                                        color = Color.White,
                                    )
                                },
                            )
                            if (watchProgress != null && showProgressState.value) {
                                // The progress strip is 4dp tall at the bottom of the thumbnail.
                                // The duration pill's outer padding lifts its lower edge 6dp above
                                // the bottom, so the two never overlap. Because it comes last in
                                // the box, the strip draws over the image. It appears only when
                                // the caller supplies a progress value and showProgressState
                                // allows it.
                                Box(
                                    modifier =
                                        Modifier
                                            .align(Alignment.BottomCenter)
                                            .fillMaxWidth()
                                            .height(4.dp),
                                    contentAlignment = Alignment.TopStart,
                                    content = {
                                        Box(
                                            modifier =
                                                Modifier
                                                    .matchParentSize()
                                                    .background(
                                                        Color.Black.copy(alpha = .6f),
                                                        RectangleShape,
                                                    ),
                                        )
                                        Box(
                                            modifier =
                                                Modifier
                                                    .fillMaxHeight()
                                                    .fillMaxWidth(watchProgress)
                                                    .background(
                                                        MaterialTheme.colorScheme.primary,
                                                        RectangleShape,
                                                    ),
                                        )
                                    },
                                )
                            }
                        },
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = video.displayName,
                        style =
                            when {
                                // isCompact takes priority over layoutStyle, so a compact tile
                                // always uses titleSmall. A non-compact tile uses titleMedium only
                                // when layoutStyle is 1.
                                isCompact -> {
                                    MaterialTheme.typography.titleSmall
                                }

                                else -> {
                                    // This is the only place where layoutStyle changes the type
                                    // size. For example, a non-compact tile with layoutStyle 2
                                    // gets titleSmall, the same as a compact one.
                                    if (layoutStyle == 1) {
                                        MaterialTheme.typography.titleMedium
                                    } else {
                                        MaterialTheme.typography.titleSmall
                                    }
                                }
                            }.let { baseStyle ->
                                if (isHighlighted) baseStyle.copy(fontStyle = FontStyle.Italic) else baseStyle
                            },
                        color =
                            if (isHighlighted) {
                                // Highlighting beats the disabled state. A card that is both
                                // highlighted and disabled gets the full tertiary color in
                                // italics, and the 60% alpha dimming is not applied.
                                MaterialTheme.colorScheme.tertiary
                            } else if (isDisabled) {
                                // The disabled state only dims the title text. The click handlers
                                // on the thumbnail stay attached whatever the value of isDisabled.
                                MaterialTheme.colorScheme.onSurface.copy(alpha = .6f)
                            } else {
                                MaterialTheme.colorScheme.onSurface
                            },
                        textAlign =
                            if (isCompact) {
                                // A compact tile always centers its title, even when layoutStyle
                                // is 1 and the column itself aligns its children to the start.
                                TextAlign.Center
                            } else {
                                // Apart from compact tiles, text alignment mirrors the column
                                // alignment chosen above: start for layoutStyle 1, centered for
                                // every other value.
                                when (layoutStyle) {
                                    1 -> TextAlign.Start
                                    else -> TextAlign.Center
                                }
                            },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLines,
                    )
                    if (layoutStyle == 1) {
                        // The extra detail line exists in the tile layout only when layoutStyle is
                        // 1. Other styles show just the thumbnail and the title.
                        Spacer(modifier = Modifier.height(4.dp))
                        // The three flags are checked in order and only the first one that is true
                        // renders, so at most one detail Text appears. For example, with
                        // showExtra1 false and both others true, only extraInfoA is shown. If all
                        // three are false, the row stays empty but the 4dp spacer above is still
                        // added.
                        FlowRow(
                            horizontalArrangement =
                                Arrangement.spacedBy(
                                    4.dp,
                                    alignment = Alignment.Start,
                                ),
                            verticalArrangement =
                                Arrangement.spacedBy(
                                    4.dp,
                                    alignment = Alignment.Top,
                                ),
                            content = {
                                if (showExtra1) {
                                    // The string template turns bucketDisplayName into the text
                                    // shown. This is the same field that the row layout shows
                                    // under the same flag.
                                    Text(
                                        text = "${video.bucketDisplayName}",
                                        style = MaterialTheme.typography.labelSmall,
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        textAlign = TextAlign.Start,
                                    )
                                } else if (showExtra2) {
                                    // extraInfoA is a star-projected state, so its value is typed
                                    // as Any? and the template is what turns it into a String.
                                    // Reading .value here subscribes this text to the caller's
                                    // state, so an update recomposes only this line.
                                    Text(
                                        text = "${extraInfoA.value}",
                                        style = MaterialTheme.typography.labelSmall,
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        textAlign = TextAlign.Start,
                                    )
                                } else if (showExtra3) {
                                    // extraInfoB is handled exactly like extraInfoA: it is
                                    // converted through the template and observed through its
                                    // .value read. It only shows when neither of the first two
                                    // flags is set.
                                    Text(
                                        text = "${extraInfoB.value}",
                                        style = MaterialTheme.typography.labelSmall,
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        textAlign = TextAlign.Start,
                                    )
                                }
                            },
                        )
                    }
                },
            )
        } else {
            // The row layout gets the same selection tint and 12dp padding as the tile. Its
            // children are vertically centered, so a title of one line and a title of several
            // lines both line up with the middle of the thumbnail.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(
                            if (
                                isSelected
                            ) {
                                // The row uses the same 30% tertiary tint as the tile. Here
                                // background is called without a shape, so it draws a plain
                                // rectangle.
                                MaterialTheme.colorScheme.tertiary.copy(alpha = 0.3f)
                            } else {
                                Color.Transparent
                            },
                        ).padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                content = {
                    val thumbnailRepository: ThumbnailRepository = koinInject()
                    val density = LocalDensity.current
                    val thumbnailWidthPx =
                        with(density) {
                            // The row thumbnail is narrower, at 128dp. At density 3.0 that is
                            // 384px wide, and 384 / (16/9) gives 216px high. At density 2.75 it is
                            // 352px by 198px. These values give this branch keys that differ from
                            // the tile's for the same video, because the repository is asked for a
                            // smaller bitmap.
                            128.dp
                                .roundToPx()
                        }
                    val thumbnailHeightPx = (thumbnailWidthPx / (16f / 9f)).roundToInt()
                    val thumbnailKey =
                        remember(
                            video.id,
                            video.dateModified,
                            video.size,
                            thumbnailWidthPx,
                            thumbnailHeightPx,
                        ) {
                            // As in the tile branch, the key depends on the video's identity,
                            // modification date, size and the pixel dimensions, so the remembered
                            // bitmap is reset only when one of them changes.
                            thumbnailRepository.thumbnailKey(
                                video = video,
                                widthPx = thumbnailWidthPx,
                                heightPx = thumbnailHeightPx,
                            )
                        }
                    val instantThumbnail =
                        remember(thumbnailKey) {
                            // The state is seeded from the memory cache while composing, so a
                            // cached bitmap shows at once when the row first appears.
                            mutableStateOf(
                                thumbnailRepository.getThumbnailFromMemory(
                                    video = video,
                                    widthPx = thumbnailWidthPx,
                                    heightPx = thumbnailHeightPx,
                                ),
                            )
                        }
                    LaunchedEffect(thumbnailKey) {
                        // This post-composition read of the memory cache runs once per key and
                        // feeds the same state as the flow collector below it.
                        instantThumbnail.value =
                            thumbnailRepository.getThumbnailFromMemory(
                                video = video,
                                widthPx = thumbnailWidthPx,
                                heightPx = thumbnailHeightPx,
                            )
                    }
                    LaunchedEffect(
                        thumbnailKey,
                        thumbnailEnabled,
                        isThumbnailVisible.value,
                    ) {
                        // The effect is keyed on the key, the enabled flag and visibility, so a
                        // change to any of them cancels the running load and starts a new one.
                        // This early return leaves the state as seeded.
                        if (!thumbnailEnabled) {
                            return@LaunchedEffect
                        }
                        // A hidden row starts no flow collection. The caller must set
                        // isThumbnailVisible to true before any bitmap beyond the memory cache can
                        // arrive.
                        if (
                            !isThumbnailVisible.value
                        ) {
                            return@LaunchedEffect
                        }
                        // Each bitmap the repository emits is written into the remembered state.
                        // The collection keeps running until the key, the enabled flag or
                        // visibility changes, or until this row leaves the composition.
                        thumbnailRepository
                            .thumbnailBitmapFlow(
                                video = video,
                                widthPx = thumbnailWidthPx,
                                heightPx = thumbnailHeightPx,
                            ).collectLatest { bitmap ->
                                instantThumbnail.value = bitmap
                            }
                    }
                    Box(
                        modifier =
                            Modifier
                                .width(128.dp)
                                .aspectRatio(16f / 9f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(
                                    MaterialTheme.colorScheme.surfaceContainerHigh,
                                ).combinedClickable(
                                    onClick = onClick,
                                    onLongClick = onLongClick,
                                ),
                        contentAlignment = Alignment.Center,
                        content = {
                            if (isThumbnailVisible.value) {
                                // The thumbnail box is a fixed 128dp wide with a 16:9 ratio, which
                                // is 72dp high. It is the only part of the row that takes clicks
                                // and long clicks, so tapping the title column does nothing here.
                                val thumbnailBitmap = instantThumbnail.value
                                // Null means that neither the memory cache nor the flow has
                                // produced a bitmap yet.
                                if (thumbnailBitmap != null) {
                                    Image(
                                        bitmap = thumbnailBitmap.asImageBitmap(),
                                        contentDescription = stringResource(id = R.string.i18n_thumbnail),
                                        modifier = Modifier.matchParentSize(),
                                        contentScale = ContentScale.Crop,
                                    )
                                } else {
                                    // The same play-icon placeholder is used while a visible row
                                    // waits for its bitmap.
                                    Icon(
                                        imageVector = Icons.Default.PlayArrow,
                                        contentDescription = stringResource(id = R.string.i18n_play),
                                        modifier = Modifier.size(48.dp),
                                        tint = MaterialTheme.colorScheme.secondary,
                                    )
                                }
                            } else {
                                // Hidden rows always show the icon, even if a bitmap is already
                                // held, and they show the bitmap again once visibility returns.
                                Icon(
                                    imageVector = Icons.Default.PlayArrow,
                                    contentDescription = stringResource(id = R.string.i18n_play),
                                    modifier = Modifier.size(48.dp),
                                    tint = MaterialTheme.colorScheme.secondary,
                                )
                            }
                            if (isNewState.value && showNewBadge) {
                                // This badge has the same rules as in the tile branch: it needs
                                // both isNewState and showNewBadge, it sits 6dp in from the
                                // top-left, and its outer and inner padding sit on either side of
                                // the background.
                                Box(
                                    modifier =
                                        Modifier
                                            .align(Alignment.TopStart)
                                            .padding(6.dp)
                                            .clip(RoundedCornerShape(4.dp))
                                            .background(Color(0xFFD32F2F))
                                            .padding(horizontal = 8.dp, vertical = 3.dp),
                                    contentAlignment = Alignment.TopStart,
                                    content = {
                                        Text(
                                            text = stringResource(id = R.string.video_label_new),
                                            style =
                                                MaterialTheme.typography.labelSmall.copy(
                                                    fontWeight = FontWeight.Bold,
                                                ),
                                            color = Color.White,
                                        )
                                    },
                                )
                            }
                            Box(
                                modifier =
                                    Modifier
                                        .align(Alignment.BottomEnd)
                                        .padding(6.dp)
                                        .clip(RoundedCornerShape(4.dp))
                                        .background(
                                            Color.Black.copy(alpha = .65f),
                                            RectangleShape,
                                        ).padding(
                                            horizontal = 6.dp,
                                            vertical = 2.dp,
                                        ),
                                contentAlignment = Alignment.TopStart,
                                content = {
                                    Text(
                                        text = video.durationFormatted,
                                        style = MaterialTheme.typography.labelSmall,
                                        color = Color.White,
                                    )
                                },
                            )
                            if (watchProgress != null && showProgressState.value) {
                                // The row's progress strip fills a fraction of the 128dp width
                                // given by watchProgress. For example, 0.25 fills 32dp and leaves
                                // the dark track visible under the other 96dp.
                                Box(
                                    modifier =
                                        Modifier
                                            .align(Alignment.BottomCenter)
                                            .fillMaxWidth()
                                            .height(4.dp),
                                    contentAlignment = Alignment.TopStart,
                                    content = {
                                        Box(
                                            modifier =
                                                Modifier
                                                    .matchParentSize()
                                                    .background(
                                                        Color.Black.copy(alpha = .6f),
                                                        RectangleShape,
                                                    ),
                                        )
                                        Box(
                                            modifier =
                                                Modifier
                                                    .fillMaxHeight()
                                                    .fillMaxWidth(watchProgress)
                                                    .background(
                                                        MaterialTheme.colorScheme.primary,
                                                        RectangleShape,
                                                    ),
                                        )
                                    },
                                )
                            }
                        },
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            Text(
                                text = video.displayName,
                                style =
                                    when {
                                        // The row's title sizing is the reverse of the tile's:
                                        // compact rows use the larger titleMedium and normal rows
                                        // use titleSmall, and layoutStyle plays no part. The
                                        // Column's weight(1f) gives the text only the width left
                                        // after the thumbnail and the 16dp spacer, so long names
                                        // are cut with an ellipsis and never squeeze the
                                        // thumbnail.
                                        isCompact -> {
                                            MaterialTheme.typography.titleMedium
                                        }

                                        else -> {
                                            // Highlighting then makes whichever base style was
                                            // chosen italic, with the same tertiary color as in
                                            // the tile. No textAlign is set, so the title follows
                                            // the column's start alignment.
                                            MaterialTheme.typography.titleSmall
                                        }
                                    }.let { baseStyle ->
                                        if (isHighlighted) baseStyle.copy(fontStyle = FontStyle.Italic) else baseStyle
                                    },
                                color =
                                    if (isHighlighted) {
                                        // As in the tile, the highlighted color takes priority
                                        // over the disabled dimming when both flags are set.
                                        MaterialTheme.colorScheme.tertiary
                                    } else if (isDisabled) {
                                        MaterialTheme.colorScheme.onSurface.copy(alpha = .6f)
                                    } else {
                                        MaterialTheme.colorScheme.onSurface
                                    },
                                overflow = TextOverflow.Ellipsis,
                                maxLines = maxLines,
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            FlowRow(
                                horizontalArrangement =
                                    Arrangement.spacedBy(
                                        4.dp,
                                        alignment = Alignment.Start,
                                    ),
                                verticalArrangement =
                                    Arrangement.spacedBy(
                                        4.dp,
                                        alignment = Alignment.Top,
                                    ),
                                content = {
                                    if (showExtra1) {
                                        // In the row layout the detail line is always present,
                                        // whatever layoutStyle is, and the same priority applies:
                                        // bucketDisplayName first, then extraInfoA, then
                                        // extraInfoB.
                                        Text(
                                            text = "${video.bucketDisplayName}",
                                            style = MaterialTheme.typography.labelSmall,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            textAlign = TextAlign.Start,
                                        )
                                    } else if (showExtra2) {
                                        // The template converts the star-projected value to text,
                                        // and reading .value makes this line recompose when the
                                        // caller updates extraInfoA.
                                        Text(
                                            text = "${extraInfoA.value}",
                                            style = MaterialTheme.typography.labelSmall,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            textAlign = TextAlign.Start,
                                        )
                                    } else if (showExtra3) {
                                        // extraInfoB is the last choice and shows only when
                                        // showExtra1 and showExtra2 are both false.
                                        Text(
                                            text = "${extraInfoB.value}",
                                            style = MaterialTheme.typography.labelSmall,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            textAlign = TextAlign.Start,
                                        )
                                    }
                                },
                            )
                        },
                    )
                },
            )
        }
    }
