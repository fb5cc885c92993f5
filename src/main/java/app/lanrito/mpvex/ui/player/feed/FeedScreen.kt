/*
 * Draws the feed as a vertical pager of full-screen video pages with controls laid over them,
 * reading pause, time-pos and duration from the engine's observed properties. The pager's current
 * page goes to activity.select. Each page's TextureView registers itself in activity.pool through
 * FeedSurfaceListener, which binds the active slot's player once its texture exists and refits the
 * picture on resize. A change of model.playToken runs feedSlotReload. The seekbar keeps a drag
 * fraction in local state, shows it through SeekPreviewCard and hands the release to
 * FeedScreenLambda2.
 */
package app.lanrito.mpvex.ui.player.feed

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.ScreenRotation
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.outlined.ThumbDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.ui.player.engine.PlayerLib
import org.koin.compose.koinInject
import java.util.Locale

/**
 * The feed's screen: the pages, one video each; over them the back button, the tools (favourite, dislike,
 * screenshot, rotation, reload), the title, the seekbar with its preview, the play button while paused
 * and the hint.
 */
@Composable
fun FeedScreen(model: FeedViewModel, activity: VerticalFeedActivity) {
  // This preference decides whether the dislike button is shown in the tool column.
  val showDislike by koinInject<BrowserPreferences>().dislikeShowInFeed.collectAsState()
  // These observed values can be null before the engine reports them: a null pause hides the play
  // button, a null position counts as 0 and a null duration makes the bar not seekable.
  val paused by PlayerLib.propBoolean["pause"].collectAsState()
  val position by PlayerLib.propFloat["time-pos"].collectAsState()
  val duration by PlayerLib.propFloat["duration"].collectAsState()
  // The lambda gives the pager its page count.
  val pagerState = rememberPagerState { FeedScreenLambda9(activity, 4)() as Int }
  // snapshotFlow sends the current page once at start and again on every change, so
  // activity.select also hears the first page.
  LaunchedEffect(pagerState) { snapshotFlow { pagerState.currentPage }.collect(activity::select) }
  // A reload request makes the shown slot's player again.
  LaunchedEffect(model.playToken) { feedSlotReload(activity) }
  // Back is handled by the same call as the back arrow at the top.
  BackHandler { FeedScreenLambda9(activity, 0)() }

  Box(Modifier.fillMaxSize().background(Color.Black)) {
    VerticalPager(pagerState, Modifier.fillMaxSize()) { page ->
      Box(
        // A tap plays or pauses; a long press shows or hides what lies over the video.
        Modifier.fillMaxSize().combinedClickable(
          remember { MutableInteractionSource() },
          null,
          onLongClick = FeedScreenLambda6(model.controlsState as MutableState<Any?>, 15)::invoke,
          onClick = FeedScreenLambda9(activity, 3)::invoke,
        ),
      ) {
        // The factory runs once per view: FeedSurfaceListener's constructor stores the view in
        // pool.surfaces under this page and attaches itself as the view's listener.
        AndroidView(
          factory = { context -> TextureView(context).also { FeedSurfaceListener(activity.pool, page, it) } },
          modifier = Modifier.fillMaxSize(),
          // The pager may make a page again before the old view of that page goes: a view takes out only its own surface.
          onRelease = { activity.pool.surfaces.remove(page, it) },
        )
        // The title is looked up by this page rather than by model.index, so every page shows its
        // own item; a page past the list shows none.
        val item = model.items.getOrNull(page)
        if (item != null && model.controlsVisible) {
          Text(
            item.title,
            Modifier.align(Alignment.BottomStart).padding(start = 16.dp, end = 88.dp, bottom = 72.dp),
            color = Color.White,
            style = MaterialTheme.typography.titleMedium,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
          )
        }
      }
    }
    // This is compared with true because the observed value may still be null.
    AnimatedVisibility(paused == true, Modifier.align(Alignment.Center)) {
      // The round play button uses the same handler as a tap on the page.
      Surface(FeedScreenLambda9(activity, 3)::invoke, Modifier.size(64.dp), shape = CircleShape, color = Color.Black.copy(alpha = 0.35f)) {
        Box(contentAlignment = Alignment.Center) {
          Icon(Icons.Filled.PlayArrow, "播放", Modifier.size(36.dp), tint = Color.White.copy(alpha = 0.9f))
        }
      }
    }
    // Holds the slider fraction while a drag is in progress and null otherwise; it is remembered
    // outside the controls so the preview below can read it.
    val dragging = remember { mutableStateOf<Float?>(null) }
    val durationSec = duration?.toDouble() ?: 0.0
    // A zero or missing duration turns seeking off, which also keeps the fraction below from
    // dividing by zero.
    val seekable = durationSec > 0
    if (model.controlsVisible) {
      IconButton(FeedScreenLambda9(activity, 0)::invoke, Modifier.align(Alignment.TopStart).safeDrawingPadding()) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = Color.White)
      }
      // The tools act on model.index, the item the activity last selected, not on the page under
      // the finger.
      val item = model.items.getOrNull(model.index)
      Column(
        Modifier.align(Alignment.BottomEnd).safeDrawingPadding().padding(end = 12.dp, bottom = 120.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
      ) {
        val favorite = item?.favorite == true
        FeedToolButton(FeedScreenLambda3(model, 1)) {
          Icon(
            if (favorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            if (favorite) "取消收藏" else "收藏",
            Modifier.size(26.dp),
            tint = if (favorite) Color(0xFFFE2C55) else Color.White,
          )
        }
        if (showDislike) {
          // A dislike shows as marked only when a mark exists and is active.
          val marked = model.currentDislike?.active == true
          FeedToolButton(FeedScreenLambda3(model, 2)) {
            Icon(if (marked) Icons.Filled.ThumbDown else Icons.Outlined.ThumbDown, "不喜欢", Modifier.size(26.dp), tint = Color.White)
          }
        }
        FeedToolButton(FeedScreenLambda9(activity, 1)::invoke) { Icon(Icons.Filled.PhotoCamera, "截图", Modifier.size(26.dp), tint = Color.White) }
        FeedToolButton(FeedScreenLambda9(activity, 2)::invoke) { Icon(Icons.Filled.ScreenRotation, "横竖屏", Modifier.size(26.dp), tint = Color.White) }
        FeedToolButton(FeedScreenLambda3(model, 0)) { Icon(Icons.Filled.Refresh, "重载", Modifier.size(26.dp), tint = Color.White) }
      }
      Row(
        Modifier.align(Alignment.BottomCenter).fillMaxWidth().safeDrawingPadding().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // A drag dropped with its row is not sought.
        DisposableEffect(seekable) { FeedScreenLambda1(seekable, dragging, 1)(this) as DisposableEffectResult }
        // For example, at 30 s of 120 s the fraction is 0.25; the clamp keeps a position reported
        // past the duration at 1.
        val fraction = if (seekable) ((position ?: 0f) / durationSec.toFloat()).coerceIn(0f, 1f) else 0f
        // While dragging, the thumb follows the finger rather than playback, so new time-pos
        // values do not pull it back.
        Slider(
          dragging.value ?: fraction,
          { FeedScreenLambda1(seekable, dragging, 0)(it) },
          Modifier.weight(1f),
          enabled = seekable,
          onValueChangeFinished = FeedScreenLambda2(seekable, dragging, activity, durationSec),
        )
        Spacer(Modifier.width(10.dp))
        // A missing position shows as 0:00.
        Text("${fmtTime(position?.toDouble() ?: 0.0)} / ${fmtTime(durationSec)}", color = Color.White, fontSize = 12.sp)
      }
    }
    // The preview exists only during a drag. For example, a fraction of 0.5 of 600 s gives 300000
    // ms; at a position of 100 s the offset is 200000 ms, shown as +3:20.
    dragging.value?.let { target ->
      val targetMs = (target * durationSec * 1000).toLong()
      val positionMs = ((position ?: 0f) * 1000).toLong()
      SeekPreviewCard(targetMs - positionMs, targetMs, (durationSec * 1000).toLong(), Modifier.align(Alignment.Center))
    }
    // The hint shows for as long as model.hint is non-null.
    model.hint?.let { hint ->
      Surface(
        Modifier.align(Alignment.TopCenter).safeDrawingPadding().padding(top = 56.dp),
        shape = RoundedCornerShape(50),
        color = Color.Black.copy(alpha = 0.6f),
      ) { FeedScreenLambda5(hint, 0)() }
    }
  }
}

// A page's surface: kept in the pool while it is composed; the active slot's player draws on it once it
// has its texture, fitted by the video's ratio.
private class FeedSurfaceListener(
  private val pool: FeedPlayerPool,
  private val page: Int,
  view: TextureView,
) : TextureView.SurfaceTextureListener {
  /**
   * If the pager makes a page again, the newer view overwrites the older one in pool.surfaces.
   */
  init {
    pool.surfaces[page] = view
    view.surfaceTextureListener = this
  }

  override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
    // Binds only when this page is the active slot and that slot has a player; bind itself returns
    // early if this texture is already bound or the slot holds another player.
    pool.active()?.takeIf { page == pool.activeIndex }?.let { pool.bind(page, it) }
    // The layout is applied even when nothing was bound; applyVideoLayout returns early without a
    // ratio or with a zero-sized view.
    pool.applyVideoLayout(page)
  }

  /**
   * A new view size changes the view's ratio, so the scale is computed again.
   */
  override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = pool.applyVideoLayout(page)

  override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
    // Dropping the mapping lets the next bind for this page attach a surface again, and returning
    // true lets the view release the texture itself.
    pool.boundTextures.remove(page)
    return true
  }

  override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
}

/** A round tool button of the feed's column. */
@Composable
fun FeedToolButton(onClick: () -> Unit, content: @Composable () -> Unit) {
  Surface(onClick, Modifier.size(48.dp), shape = CircleShape, color = Color.Black.copy(alpha = 0.35f)) {
    Box(contentAlignment = Alignment.Center) { content() }
  }
}

/** What a seek drag would do: forward or back by [offsetMs], to [positionMs] of [durationMs]. */
@Composable
fun SeekPreviewCard(offsetMs: Long, positionMs: Long, durationMs: Long, modifier: Modifier = Modifier) {
  Surface(modifier, shape = RoundedCornerShape(12.dp), color = Color.Black.copy(alpha = 0.6f)) {
    Row(Modifier.padding(horizontal = 18.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
      // An offset of zero counts as forward.
      Icon(if (offsetMs >= 0) Icons.Filled.FastForward else Icons.Filled.FastRewind, null, Modifier.size(22.dp), tint = Color.White)
      Spacer(Modifier.width(10.dp))
      Text(fmtTime(positionMs / 1000.0) + " / " + fmtTime(durationMs / 1000.0), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
      Spacer(Modifier.width(10.dp))
      // fmtTime clamps negative values to zero, so a backward offset is negated first and given
      // its own sign: -90000 ms shows as -1:30.
      Text(
        if (offsetMs >= 0) "+" + fmtTime(offsetMs / 1000.0) else "-" + fmtTime(-offsetMs / 1000.0),
        color = Color(0xFFFE2C55),
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
      )
    }
  }
}

/** [seconds] as m:ss, or h:mm:ss from an hour on. */
fun fmtTime(seconds: Double): String {
  // toLong drops the fraction, so 59.9 s shows as 0:59, and negative seconds become 0.
  val total = seconds.toLong().coerceAtLeast(0)
  // For example, 3725 s splits into 1 h, 2 min and 5 s and shows as 1:02:05, while 125 s shows as
  // 2:05.
  val (h, m, s) = Triple(total / 3600, total / 60 % 60, total % 60)
  // Locale.ROOT keeps the digits ASCII whatever the device's language.
  return if (h > 0) String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s) else String.format(Locale.ROOT, "%d:%02d", m, s)
}
