package app.lanrito.mpvex.ui.browser.emby

import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.database.repository.SearchHistoryRepository
import app.lanrito.mpvex.preferences.BrowserPreferences
import embystandin.EmbyStandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import java.net.URL
import java.util.concurrent.TimeUnit

// The Emby home and its global search from the start, signed in to the stand-in server.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h2400dp")
class EmbyHomeTest {
  private val standIn = EmbyStandInServer(port = 0)
  private val port = standIn.start()
  private lateinit var app: ActivityController<MainActivity>

  // What the last action started (a menu closing, a notice) ends before the activity goes.
  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    app.pause().stop().destroy()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    // Requests still running (the home's images) end and hand their results to the main thread now:
    // one left for a later test would stall Compose's dispatcher there.
    repeat(100) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
    standIn.stop()
    koin.get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  private val koin get() = GlobalContext.get()

  private fun measure(view: View = app.get().window.decorView) {
    if (view is ViewRootForTest) view.measureAndLayoutForTest()
    if (view is ViewGroup) (0 until view.childCount).forEach { measure(view.getChildAt(it)) }
  }

  private fun ComposeScreen.waitUntil(what: String, done: (List<String>) -> Boolean) {
    repeat(2000) {
      measure()
      if (done(texts())) return
      Thread.sleep(10)
      Snapshot.sendApplyNotifications()
      // Frames (and page transitions) go on as the clock moves.
      ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
    }
    error("$what never came among ${texts()}")
  }

  private fun signedIn(): ComposeScreen {
    app = Robolectric.buildActivity(MainActivity::class.java).setup()
    return ComposeScreen(app.get()).apply {
      click("Emby")
      addServer("Home", standIn, port)
      waitFor("继续观看")
    }
  }

  private fun List<String>.indexOfText(text: String) = indexOfFirst { it == text }

  @Test
  fun theHomeShowsTheServersRowsWithProgress() {
    signedIn().run {
      waitUntil("the home's sections") {
        it.containsAll(listOf("随便看看", "Movies", "TV Shows", "Collections", "The Golden River", "S1E2 Episode 2", "The Distant Comet"))
      }
      val texts = textsInPlace()
      // The film half watched goes on, with its progress; after the watched first episode comes the next.
      assertTrue(texts.indexOfText("继续观看") < texts.indexOfText("The Golden River"))
      assertEquals(0.4f, progress("The Golden River"), 0.001f)
      assertTrue(texts.indexOfText("接着看") < texts.indexOfText("S1E2 Episode 2"))
      // The newest additions: the series whose episodes came last, then the last film.
      assertTrue(listOf("最新加入", "Quiet Orbit", "Harbor Lights", "The Distant Comet").map { texts.indexOfText(it) }.zipWithNext().all { (a, b) -> a in 0 until b })
      // Without the cards' badges, no counts and no progress show.
      koin.get<BrowserPreferences>().embyShowCardBadges.set(false)
      waitUntil("the cards without badges") { "230 项" !in it && runCatching { progress("The Golden River") }.isFailure }

      // The images fetched are kept on disk: the settings' 图片缓存 card tells how much they take.
      fun images() = standIn.calls.filter { it.method == "GET" && "/Images/" in it.path && it.status == 200 }
        .map { call -> call.path + "?" + call.query.entries.joinToString("&") { "${it.key}=${it.value}" } }.distinct()
      var seen = -1
      while (seen != images().size) {
        seen = images().size
        repeat(50) { Thread.sleep(10); ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
      }
      val size = images().sumOf { URL("http://127.0.0.1:$port/emby$it").readBytes().size.toLong() }
      assertTrue(size > 0)
      click("Settings")
      scrollTo("图片缓存")
      waitFor(Formatter.formatFileSize(app.get(), size))
    }
  }

  @Test
  fun pinnedLibrariesComeFirstAndAThirdPinDropsTheOldest() {
    signedIn().run {
      // Left to right, as the row is laid out now.
      fun order() = measure().let { listOf("Movies", "TV Shows", "Collections").sortedBy { left(it) } }
      assertEquals(listOf("Movies", "TV Shows", "Collections"), order())
      menu { longClick("TV Shows"); click("置顶") }
      assertEquals("已置顶「TV Shows」", ShadowToast.getTextOfLatestToast())
      menu { longClick("Collections"); click("置顶") }
      assertEquals(listOf("Collections", "TV Shows", "Movies"), order())
      menu { longClick("Movies"); click("置顶") }
      assertEquals("已置顶「Movies」，同时取消「TV Shows」的置顶（最多置顶 2 个）", ShadowToast.getTextOfLatestToast())
      assertEquals(listOf("Movies", "Collections", "TV Shows"), order())
      assertEquals(listOf(standIn.idOf("Movies"), standIn.idOf("Collections")).joinToString(","), koin.get<BrowserPreferences>().embyPinnedLibraries.get())
      // Unpinning takes it off the list.
      menu { longClick("Collections"); click("取消置顶") }
      assertEquals(listOf("Movies", "TV Shows", "Collections"), order())
    }
  }

  @Test
  fun aLibraryScanIsAskedOfTheServer() {
    signedIn().run {
      menu { longClick("Movies"); click("扫描媒体库") }
      waitUntil("the scan's notice") { ShadowToast.getTextOfLatestToast() == "已通知服务器扫描「Movies」，稍后下拉刷新查看新文件" }
    }
    assertEquals(204, standIn.calls.single { it.method == "POST" && it.path == "/Library/Refresh" }.status)
  }

  @Test
  fun aSearchListsTheMatchesByTabAndKeepsItsHistory() {
    val history = koin.let { { runBlocking { it.get<SearchHistoryRepository>().history.first() } } }
    signedIn().run {
      click("搜索")
      type("搜索全部媒体库…", "harbor")
      // Sixteen films and a series hold the word; no person does.
      waitFor("电影 16")
      assertTrue(texts().containsAll(listOf("全部 17", "剧集 1", "The Silent Harbor", "Harbor Lights")))
      click("剧集 1")
      assertTrue("The Silent Harbor" !in texts() && "Harbor Lights" in texts())
      assertEquals(listOf("harbor"), history())

      type("harbor", "zzzz")
      waitFor("没有匹配「zzzz」的媒体")
      assertEquals(listOf("harbor"), history())

      click("清空")
      waitFor("搜索历史")
      click("删除「harbor」")
      waitUntil("the history's end") { "搜索历史" !in it }
      assertEquals(emptyList<String>(), history())
    }
  }

  @Test
  fun aTypeFilterNarrowsTheSearchAndLeavesPersonsOut() {
    signedIn().run {
      click("搜索")
      waitFor("剧集")
      click("剧集")
      // A director's name: no series holds it.
      type("搜索全部媒体库…", "Clara")
      waitFor("没有匹配「Clara」的媒体")
      click("剧集")
      waitFor("演员 1")
    }
  }

  @Test
  fun switchingServersShowsTheOtherServersHome() {
    val other = EmbyStandInServer(port = 0, movieCount = 6)
    val otherPort = other.start()
    try {
      signedIn().run {
        // Without the mix, which picks films at random, each home shows only its own latest.
        koin.get<BrowserPreferences>().embyHomeShowMix.set(false)
        waitFor("The Distant Comet")
        menu { click("切换服务器"); click("管理服务器…") }
        addServer("Office", other, otherPort)
        waitFor("The Distant River")
        assertTrue("The Distant Comet" !in texts())
        menu { click("切换服务器"); click("Home") }
        waitFor("The Distant Comet")
        assertTrue("The Distant River" !in texts())
        // The current server deleted, the first one left takes its place.
        menu { click("切换服务器"); click("管理服务器…") }
        waitFor("admin @ http://${standIn.host}:$port")
        click("删除", near = "admin @ http://${standIn.host}:$port")
        click("删除")
        click("返回")
        waitFor("The Distant River")
      }
    } finally {
      other.stop()
    }
  }
}
