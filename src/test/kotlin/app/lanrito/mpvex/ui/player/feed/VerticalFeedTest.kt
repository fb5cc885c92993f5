package app.lanrito.mpvex.ui.player.feed

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.view.MotionEvent
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.database.dao.DislikeDao
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.ui.browser.emby.EmbyLibraryCache
import app.lanrito.mpvex.ui.browser.emby.addServer
import embystandin.EmbyStandInServer
import `is`.xyz.mpv.MPVLib
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.robolectric.shadows.ShadowChoreographer

// The vertical feed from the start: a library's feed playback against the stand-in server, on the mpv stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class VerticalFeedTest {
  private val standIn = EmbyStandInServer(port = 0)
  private val port = standIn.start()
  private lateinit var app: ActivityController<MainActivity>
  private var feed: ActivityController<VerticalFeedActivity>? = null
  private val koin get() = GlobalContext.get()

  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    feed?.pause()?.stop()?.destroy()
    app.pause().stop().destroy()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    repeat(100) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
    standIn.stop()
    EmbyLibraryCache.entries.clear()
    koin.get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  private fun waitUntil(what: String, condition: () -> Boolean) {
    repeat(2000) {
      ShadowLooper.idleMainLooper()
      if (condition()) return
      Thread.sleep(10)
    }
    error("$what never happened")
  }

  // Signed in to the stand-in, the Movies library's feed button pressed: the feed the app starts, its
  // videos two minutes long, the first one upright, the others wide.
  private fun openFeed(): Pair<ComposeScreen, List<FeedItem>> {
    app = Robolectric.buildActivity(MainActivity::class.java).setup()
    koin.get<BrowserPreferences>().randomPlayCount.set(3)
    ComposeScreen(app.get()).run {
      click("Emby")
      addServer("Home", standIn, port)
      waitFor("继续观看")
      click("Movies")
      waitFor("排序：")
      click("视界流")
    }
    val application = shadowOf(RuntimeEnvironment.getApplication())
    waitUntil("the feed") { application.peekNextStartedActivity() != null }
    val intent = application.nextStartedActivity
    assertEquals(VerticalFeedActivity::class.java.name, intent.component?.className)
    val items = Json.decodeFromString<List<FeedItem>>(intent.getStringExtra("feed_items")!!)
    items.forEachIndexed { i, item ->
      val source = DataSource.toDataSource(item.url, emptyMap())
      ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "120000")
      ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, if (i == 0) "720" else "1280")
      ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, if (i == 0) "1280" else "720")
    }
    feed = Robolectric.buildActivity(VerticalFeedActivity::class.java, intent).setup()
    return ComposeScreen(feed!!.get()) to items
  }

  private val activity get() = feed!!.get()

  private fun position() = MPVLib.getPropertyDouble("time-pos")!!

  // A finger drawn up the screen, as a user swipes to the next video (down: back to the one before).
  private fun swipe(activity: Activity, up: Boolean = true) {
    val view = activity.window.decorView
    val (x, y) = view.width / 2f to view.height * (if (up) 0.75f else 0.25f)
    val by = view.height * (if (up) -0.05f else 0.05f)
    val start = SystemClock.uptimeMillis()
    fun send(action: Int, at: Float) = view.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, at, 0))
    send(MotionEvent.ACTION_DOWN, y)
    for (step in 1..10) {
      ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(16))
      send(MotionEvent.ACTION_MOVE, y + by * step)
    }
    send(MotionEvent.ACTION_UP, y + by * 10)
    ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1))
  }

  @Test
  fun aLibrarysFeedOpensOnItsFirstItemAndASwipePlaysTheNext() {
    val (screen, items) = openFeed()
    screen.waitFor(items[0].title)
    waitUntil("the first stream") { MPVLib.getPropertyString("path") == items[0].url }
    // Three films of the library (the random play count), each with its stream.
    assertEquals(3, items.count { standIn.library.items[it.id]?.type == "Movie" && "/Videos/${it.id}/" in it.url })
    swipe(activity)
    screen.waitFor(items[1].title)
    waitUntil("the next stream") { MPVLib.getPropertyString("path") == items[1].url }
    assertEquals(1, activity.viewModel.index)
    // On to the third and back: the page shown again plays on its surface, and its frame is saved.
    swipe(activity)
    waitUntil("the third stream") { MPVLib.getPropertyString("path") == items[2].url }
    swipe(activity, up = false)
    waitUntil("the second stream again") { MPVLib.getPropertyString("path") == items[1].url }
    // Robolectric draws no hardware layer: the page's texture comes as the device gives it.
    val view = activity.pool.surfaces.getValue(1)
    val texture = SurfaceTexture(0).also(view::setSurfaceTexture)
    view.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, view.width, view.height)
    assertTrue(activity.pool.boundTextures[1] === texture)
    // The wide video fits the upright page's width.
    val scaleY = FloatArray(9).also(view.getTransform(null)::getValues)[Matrix.MSCALE_Y]
    assertEquals(view.width.toFloat() / view.height / (1280f / 720f), scaleY, 0.01f)
    screen.click("截图")
    screen.waitFor("截图已保存：")
  }

  @Test
  fun theFavouriteAndTheDislikeOfTheItemShownGoToTheServerAndTheDatabase() {
    val (screen, items) = openFeed()
    val item = items[0]
    val admin = standIn.users[0]
    screen.waitFor(item.title)
    screen.click("收藏")
    waitUntil("the favourite on the server") { standIn.library.data(admin, item.id).favorite != item.favorite }
    screen.waitFor(if (item.favorite) "已取消收藏" else "已收藏")
    // Marked, then unmarked, in the database.
    val saved = { runBlocking { koin.get<DislikeDao>().getAll() }.singleOrNull { it.itemId == item.id } }
    screen.click("不喜欢")
    screen.waitFor("已标记为不喜欢")
    waitUntil("the mark saved") { saved()?.active == true }
    assertEquals(item.title, saved()!!.title)
    screen.click("不喜欢")
    screen.waitFor("已取消标记")
    waitUntil("the unmark saved") { saved()?.active == false }
  }

  @Test
  fun aReloadMakesThePlayerAgainAndComesBackWhereItWas() {
    val (screen, items) = openFeed()
    screen.waitFor(" / 2:00")
    screen.slide(" / 2:00", 0.35f)
    assertEquals(42.0, position(), 1.0)
    // A tap pauses: the position stays where it is.
    screen.click(items[0].title)
    screen.waitFor("播放")
    val saved = position()
    val before = activity.pool.active()
    screen.click("重载")
    waitUntil("the new player at the saved position") { activity.pool.active() !== before && abs(position() - saved) < 0.01 }
    assertEquals(items[0].url, MPVLib.getPropertyString("path"))
    // A long press hides what lies over the video.
    screen.longClick(items[0].title)
    screen.waitFor("重载", shown = false)
  }

  @Test
  fun onlyAWideVideoTurnsTheScreen() {
    val (screen, items) = openFeed()
    waitUntil("the first stream") { MPVLib.getPropertyString("path") == items[0].url }
    screen.click("横竖屏")
    screen.waitFor("竖屏视频无需旋转")
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
    swipe(activity)
    waitUntil("the next stream") { MPVLib.getPropertyString("path") == items[1].url }
    screen.click("横竖屏")
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
    assertTrue(activity.viewModel.landscape)
  }
}
