/*
 * Drives MainActivity under Robolectric against a local EmbyStandInServer to check the favourites
 * and play-history screens reached from the Emby home's overflow menu. Each test first sets the
 * admin's per-item data on the server, then opens the screen through opened(), then polls the
 * Compose tree through ComposeScreen and checks both the texts shown and the server's state. A
 * server is built and started with each test instance. tearDown keeps an order: hold frames, drain
 * the looper, destroy the activity, stop the server, close the database, then stop Koin, which the
 * next test's activity starts again.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.domain.emby.EmbyDownloadManager
import app.lanrito.mpvex.domain.emby.EmbyDownloadStatus
import app.lanrito.mpvex.domain.emby.EmbyDownloadTask
import app.lanrito.mpvex.preferences.BrowserPreferences
import embystandin.EmbyStandInServer
import embystandin.sortName
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

// The favorites and the watch history, opened from the Emby home, signed in to the stand-in server.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h2400dp")
class EmbyFavoritesTest {
  /**
   * port = 0 lets the server pick a free port; the value start() returns is what addServer is
   * given.
   */
  private val standIn = EmbyStandInServer(port = 0)
  private val port = standIn.start()
  /**
   * The user whose per-item data the tests set and read; first throws if no user has this name.
   */
  private val admin = standIn.users.first { it.name == "admin" }
  /**
   * Set only by opened(), so every test must call it before tearDown reads it.
   */
  private lateinit var app: ActivityController<MainActivity>

  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    // Runs what falls due within one second of clock time, so posted work and animations end
    // before the lifecycle calls.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    app.pause().stop().destroy()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    // A hundred rounds, 10 ms apart, let background results posted meanwhile reach the main thread
    // before the server stops.
    repeat(100) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
    standIn.stop()
    // Closed through Koin before stopKoin, since GlobalContext has no instance to get it from
    // afterwards.
    GlobalContext.get().get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  // The admin's data on the stand-in for the item named [name].
  private fun data(name: String) = synchronized(standIn.library) { standIn.library.data(admin, standIn.idOf(name)) }

  /**
   * Walks the views depth-first and lays out each Compose root at once, so texts() reflects the
   * latest state without waiting for a frame.
   */
  private fun measure(view: View = app.get().window.decorView) {
    if (view is ViewRootForTest) view.measureAndLayoutForTest()
    if (view is ViewGroup) (0 until view.childCount).forEach { measure(view.getChildAt(it)) }
  }

  /**
   * At most 2000 rounds of a 10 ms sleep and a 16 ms looper step, at least about 20 s of wall
   * time, before error() fails with the last texts seen.
   */
  private fun ComposeScreen.waitUntil(what: String, done: (List<String>) -> Boolean) {
    repeat(2000) {
      measure()
      if (done(texts())) return
      Thread.sleep(10)
      // State written from the test thread schedules no recomposition until its changes are
      // applied.
      Snapshot.sendApplyNotifications()
      ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
    }
    error("$what never came among ${texts()}")
  }

  // Signs in to the stand-in from the Emby tab and opens [entry] of the home's overflow menu.
  private fun opened(entry: String): ComposeScreen {
    // setup() runs create, start, postCreate, resume and visible in one call.
    app = Robolectric.buildActivity(MainActivity::class.java).setup()
    // Without the home's mix, whose random films may show "已收藏" beside the menu's "收藏".
    GlobalContext.get().get<BrowserPreferences>().embyHomeShowMix.set(false)
    return ComposeScreen(app.get()).apply {
      click("Emby")
      addServer("Home", standIn, port)
      waitFor("继续观看")
      menu { click("更多功能"); click(entry) }
    }
  }

  @Test
  fun theFavoritesListTheFavouriteItemsAndActors() {
    // The Silent River and The Distant River show without being set here, so the server's own data
    // must mark them favourite already.
    data("Mei Sato").favorite = true
    opened("收藏").run {
      waitFor("The Silent River")
      // The Golden River is not a favourite yet, so its later appearance shows the refresh fetched
      // anew.
      assertTrue("The Distant River" in texts() && "The Golden River" !in texts())
      // A favourite added elsewhere shows after a refresh.
      data("The Golden River").favorite = true
      click("刷新")
      waitFor("The Golden River")
      menu { click("切换收藏类型"); click("演员") }
      waitFor("Mei Sato")
      // With actors chosen the films leave the list, and an actor never marked favourite stays
      // out.
      assertTrue("The Silent River" !in texts() && "Ruth Okafor" !in texts())
    }
  }

  @Test
  fun aFavouriteActorOpensTheirPage() {
    data("Mei Sato").favorite = true
    opened("收藏").run {
      waitFor("The Silent River")
      menu { click("切换收藏类型"); click("演员") }
      waitFor("Mei Sato")
      click("Mei Sato")
      waitFor("Mei Sato works in film and television.")
      waitFor("部作品")
    }
  }

  @Test
  fun theFootersButtonLoadsTheNextPageOfFavourites() {
    // The first 101 films by sort name become favourites under the library's lock; the first shows
    // at once, while the 101st needs the footer's second page.
    val films = synchronized(standIn.library) {
      standIn.library.items.values.filter { it.type == "Movie" }.sortedBy { sortName(it.name) }.take(101)
        .onEach { standIn.library.data(admin, it.id).favorite = true }
    }
    opened("收藏").run {
      waitFor(films.first().name)
      scrollTo("加载更多")
      click("加载更多")
      waitFor(films.last().name)
    }
    // The second page is asked from StartIndex 100, right after items 0 to 99.
    assertTrue(synchronized(standIn.calls) { standIn.calls.any { it.query["Filters"] == "IsFavorite" && it.query["StartIndex"] == "100" } })
  }

  @Test
  fun aSearchNarrowsTheFavoritesAndOneWithNoMatchSaysSo() {
    opened("收藏").run {
      waitFor("The Silent River")
      // type() finds the field by its current text: first the placeholder, later the word typed
      // into it.
      type("搜索收藏", "silent")
      waitUntil("one match") { "The Silent River" in it && "The Distant River" !in it }
      type("silent", "zzz")
      waitFor("没有匹配「zzz」的收藏")
    }
  }

  @Test
  fun twoSelectedItemsMarkedPlayedArePlayedOnTheServerUntilUndone() {
    opened("收藏").run {
      waitFor("The Silent River")
      longClick("The Distant River")
      // One picked of the two favourites shown.
      waitFor("已选 1 / 2")
      click("全选")
      waitFor("已选 2 / 2")
      assertTrue("取消全选" in texts())
      click("标为已看")
      waitFor("已标为已看 2 项")
      assertTrue(data("The Silent River").played && data("The Distant River").played)
      assertTrue("已选 2 / 2" !in texts())
      click("撤销")
      // Undo is checked on the server's played flags, not on the screen.
      waitUntil("both unplayed again") { !data("The Silent River").played && !data("The Distant River").played }
    }
  }

  @Test
  fun anUnfavouredItemLeavesTheListAndTheServersFavourites() {
    opened("收藏").run {
      waitFor("The Distant River")
      longClick("The Distant River")
      waitFor("已选 1 / 2")
      click("取消收藏")
      waitUntil("the list without it") { "The Distant River" !in it && "The Silent River" in it }
      assertTrue(!data("The Distant River").favorite && data("The Silent River").favorite)
    }
  }

  @Test
  fun selectedItemsGoToTheDownloadQueue() {
    opened("收藏").run {
      waitFor("The Distant River")
      // The Silent River is downloaded already, so it is skipped and the word says so.
      val manager = GlobalContext.get().get<EmbyDownloadManager>()
      // A finished task for The Silent River makes the download skip it; its title "Earlier" tells
      // it apart from the task the click adds.
      manager._tasks.value = listOf(EmbyDownloadTask(standIn.idOf("The Silent River"), 1, "Earlier", "earlier.mkv", "", 1, 1, EmbyDownloadStatus.COMPLETED))
      longClick("The Distant River")
      click("全选")
      click("下载")
      waitUntil("both handled") { "已选 2 / 2" !in it }
      assertEquals("已加入下载队列：1 项，跳过 1 项", ShadowToast.getTextOfLatestToast())
      // The seeded task plus one new task; toSet ignores their order.
      assertEquals(setOf("Earlier", "The Distant River"), manager.tasks.value.map { it.title }.toSet())
    }
  }

  @Test
  fun theHistoryListsTheItemsWithAPositionThenTheWatchedOnesNewestFirst() {
    // The Last River gets half its runtime as position and The Hidden River is marked played, both
    // last played now; runTimeTicks!! throws if the film has no runtime.
    val film = synchronized(standIn.library) { standIn.library.item(standIn.idOf("The Last River")) }
    data("The Last River").apply { position = film.runTimeTicks!! / 2; lastPlayed = standIn.library.now() }
    data("The Hidden River").apply { played = true; lastPlayed = standIn.library.now() }
    opened("播放历史").run {
      waitFor("S1E1 Episode 1")
      val texts = texts()
      // Indices of each header and item in screen order: in-progress items under "继续观看", then
      // watched ones under "播放历史".
      val order = listOf("继续观看", "The Last River", "The Golden River").map { texts.indexOf(it) } +
        listOf(texts.indexOf("播放历史"), texts.indexOf("The Hidden River"), texts.indexOf("S1E1 Episode 1"))
      // Each index must be found and lower than the next: for example [3, 5, 9, 12, 14, 20]
      // passes, while any -1 or any pair out of order fails.
      assertTrue("$order in $texts", order.zipWithNext().all { (a, b) -> a in 0 until b })
      // Half the ticks as position gives 0.5; The Golden River's 0.4 comes from the server's own
      // data.
      assertEquals(0.5f, progress("The Last River"), 0.01f)
      assertEquals(0.4f, progress("The Golden River"), 0.01f)
    }
  }
}
