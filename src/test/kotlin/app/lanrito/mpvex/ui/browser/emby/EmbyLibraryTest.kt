/*
 * Checks the Emby library screen of MainActivity against a local EmbyStandInServer: paging, a sort
 * and genre filter kept across a restart, in-library search, the subtitle scan, deletion, random
 * play, favourite and played marks, a tag's items and a collection's members. start() builds the
 * activity one lifecycle step at a time, so the Compose root can be tagged with the compositions
 * set before anything is composed; aTagOpensItsItems reads the back stack out of that set. Tests
 * read the server's recorded calls and its library directly to see what the app asked for and
 * changed. EmbyLibraryCache is shared object state, so it is cleared in tearDown and before the
 * restart.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.platform.ViewRootForTest
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.database.repository.SearchHistoryRepository
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.ui.player.PlayerActivity
import app.lanrito.mpvex.ui.utils.LocalBackStack
import embystandin.EmbyStandInServer
import embystandin.sortName
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

// Browsing a library of the stand-in server from the start: pages, sort, filters, search, the
// Chinese-subtitle scan, random play, a tag's items and a collection's.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h2400dp")
class EmbyLibraryTest {
  /**
   * Built and started with each test instance; port = 0 lets it choose a free port, which start()
   * returns.
   */
  private val standIn = EmbyStandInServer(port = 0)
  private val port = standIn.start()
  private lateinit var app: ActivityController<MainActivity>
  /**
   * Filled by Compose with the composition data of the view it is tagged on; the set must exist
   * before the activity starts.
   */
  private val compositions = HashSet<CompositionData>()
  private val koin get() = GlobalContext.get()
  /**
   * Recomputed on each read from the server's current items, so a deleted film drops out of later
   * reads.
   */
  private val films get() = standIn.library.items.values.filter { it.type == "Movie" }
  /**
   * The first user, whose favourite and played flags
   * aCellsMenuAndHeartMarkItFavouriteAndPlayedOnTheServer reads.
   */
  private val admin get() = standIn.users[0]

  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    app.pause().stop().destroy()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    repeat(100) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
    standIn.stop()
    // The cache lives outside the activity; without clearing it, one test's lists could show in
    // the next.
    EmbyLibraryCache.entries.clear()
    koin.get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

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
      ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
    }
    error("$what never came among ${texts()}")
  }

  // MainActivity as Android starts it, its composition open to the test; on the Emby tab, signed in
  // to the stand-in the first time.
  private fun start(signIn: Boolean = true): ComposeScreen {
    // create() alone rather than setup(), so the tag can be set on the content's first child
    // before the composition starts.
    app = Robolectric.buildActivity(MainActivity::class.java).create()
    app.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
      .setTag(androidx.compose.ui.R.id.inspection_slot_table_set, compositions)
    // The lifecycle steps setup() would have run after create.
    app.start().postCreate(null).resume().visible()
    return ComposeScreen(app.get()).apply {
      click("Emby")
      // With signIn false the server added earlier in the same test must still be stored, or
      // "继续观看" never shows.
      if (signIn) {
        addServer("Home", standIn, port)
      }
      waitFor("继续观看")
    }
  }

  private fun ComposeScreen.openMovies() {
    click("Movies")
    // "排序：" is the sort control's label, present once the library screen is up.
    waitFor("排序：")
  }

  /**
   * Copies the calls under their lock, so filtering cannot race the server's threads that add to
   * the list.
   */
  private fun calls() = synchronized(standIn.calls) { standIn.calls.toList() }

  /**
   * Page requests for one parent library, in the order the server received them.
   */
  private fun pagesAsked(parent: String) =
    calls().filter { it.path.endsWith("/Items") && it.query["ParentId"] == standIn.idOf(parent) }

  @Test
  fun aLibraryOpensWithItsFirstPageAndLoadsTheNextOnScroll() {
    start().run {
      openMovies()
      val byName = films.sortedBy { sortName(it.name) }
      waitFor(byName[0].name)
      // Only the page at StartIndex 0 is asked before any scroll.
      assertEquals(listOf("0"), pagesAsked("Movies").map { it.query["StartIndex"] })
      // Reaching the 71st film by sort name takes a second page starting at 60, so a page holds
      // 60; take(2) ignores any later pages.
      scrollTo(byName[70].name)
      assertEquals(listOf("0", "60"), pagesAsked("Movies").map { it.query["StartIndex"] }.take(2))
    }
  }

  @Test
  fun sortByYearAndAGenreChangeWhatShowsAndAreKeptAfterARestart() {
    // Expected order, newest year first; comedies keeps that order, so its first entry leads the
    // filtered list.
    val byYear = films.sortedByDescending { it.year }
    val comedies = byYear.filter { "Comedy" in it.genres }
    start().run {
      openMovies()
      menu { click("排序：名称"); click("年份") }
      waitFor(byYear[0].name)
      // The genres come from the server after the library opens.
      menu { click("类型"); waitFor("Comedy"); click("Comedy") }
      // A film that is not a comedy, whose absence shows the genre filter took effect.
      val other = byYear.first { "Comedy" !in it.genres }.name
      waitUntil("the comedies alone") { comedies[0].name in it && other !in it }
      val asked = pagesAsked("Movies").last().query
      // The last page asked carries both the year sort and the genre.
      assertEquals("ProductionYear" to "Comedy", asked["SortBy"] to asked["Genres"])
    }
    // The app starts again: nothing is left of the lists it held.
    app.pause().stop().destroy()
    // The activity is gone and the cache cleared while Koin and the database stay, so only stored
    // preferences can bring back the sort and filter.
    EmbyLibraryCache.entries.clear()
    start(signIn = false).run {
      openMovies()
      waitFor(comedies[0].name)
      assertTrue(texts().containsAll(listOf("排序：年份", "类型：Comedy")))
      // As a list, then in sections by year.
      menu { click("更多"); click("列表") }
      // In list mode a row shows the year followed by " · ".
      waitFor("${comedies[0].year} · ")
      menu { click("更多"); click("按年份") }
      // In sections the year shows as a heading as well as beside items, so it appears more than
      // once.
      waitUntil("the sections by year") { comedies[0].name in it && it.count { t -> t == "${comedies[0].year}" } > 1 }
    }
  }

  @Test
  fun aSearchInsideTheLibraryFindsAnItemComesBackAndAnEmptyOneSaysSo() {
    // Both lambdas read afresh on each call.
    val history = { runBlocking { koin.get<SearchHistoryRepository>().history.first() } }
    val searches = { calls().count { it.query["SearchTerm"] == "silent harbor" } }
    start().run {
      openMovies()
      click("搜索")
      type("搜索当前媒体库…", "silent harbor")
      waitFor("The Silent Harbor")
      // The term must reach the search history repository; first() takes the flow's current list.
      waitUntil("the search in the history") { history() == listOf("silent harbor") }
      // Leaving the search shows the library again; coming back shows what was found, unasked.
      click("完成")
      waitFor("排序：")
      click("搜索")
      waitFor("The Silent Harbor")
      // One request with this term only: coming back reused the results already held.
      assertEquals(1, searches())
      type("silent harbor", "zzzz")
      waitFor("没有找到媒体")
    }
  }

  @Test
  fun theChineseSubtitleScanKeepsOnlyTheItemsWhoseStreamsMatch() {
    val chinese = films.filter { film -> film.subtitles.any { it.language == "chi" } }.map { it.name }.toSet()
    start().run {
      openMovies()
      click("中文字幕")
      // The whole library is walked, a page of 200 at a time.
      waitUntil("the scan's end") { pagesAsked("Movies").any { it.query["Limit"] == "200" && it.query["StartIndex"] == "200" } }
      waitFor(films.filter { it.name in chinese }.minBy { sortName(it.name) }.name)
      // Only texts that are film names are checked: at least one shows, and each is in the set
      // with Chinese subtitles.
      val shown = texts().filter { text -> films.any { it.name == text } }
      assertTrue(shown.isNotEmpty() && shown.all { it in chinese })
    }
  }

  @Test
  fun aFilmDeletedFromItsPageIsGoneFromTheLibraryItWasOpenedFrom() {
    // The first film by sort name, visible without scrolling.
    val film = films.sortedBy { sortName(it.name) }.first()
    start().run {
      openMovies()
      waitFor(film.name)
      click(film.name)
      waitFor("媒体源与轨道")
      menu { click("更多"); click("删除") }
      waitFor("删除媒体")
      click("删除")
      // Back on the library, whose list comes from the cache, without the film.
      waitFor("排序：")
      waitUntil("the film gone") { film.name !in it }
      // The server's library no longer holds the film either.
      assertTrue(synchronized(standIn.library) { film.id !in standIn.library.items })
    }
  }

  @Test
  fun randomPlaybackPlaysAPickOfTheViewInThePlayer() {
    start().run {
      openMovies()
      // Set before the click, so the pick holds five items.
      koin.get<BrowserPreferences>().randomPlayCount.set(5)
      click("随机播放")
      val application = shadowOf(RuntimeEnvironment.getApplication())
      // Polls until an activity start is recorded; peek leaves it for the next line to take.
      waitUntil("the player") { application.peekNextStartedActivity() != null }
      val intent = application.nextStartedActivity
      assertEquals(PlayerActivity::class.java.name, intent.component?.className)
      // The intent's data is a file URI to a playlist; lines starting with "#" are skipped and the
      // others count when they hold "/Videos/".
      val list = File(Uri.parse(intent.dataString).path!!).readLines()
      assertEquals(5, list.count { !it.startsWith("#") && "/Videos/" in it })
      // The last request sorted at random must name the Movies library and a limit of 5.
      val asked = calls().last { it.query["SortBy"] == "Random" }.query
      assertEquals(listOf(standIn.idOf("Movies"), "5"), listOf(asked["ParentId"], asked["Limit"]))
    }
  }

  @Test
  fun aCellsMenuAndHeartMarkItFavouriteAndPlayedOnTheServer() {
    // The first two films by sort name that are neither favourite nor played; destructuring throws
    // if fewer than two qualify.
    val (film, other) = films.sortedBy { sortName(it.name) }.filter { standIn.library.data(admin, it.id).let { d -> !d.favorite && !d.played } }
    start().run {
      openMovies()
      waitFor(film.name)
      menu { longClick(film.name); click("收藏") }
      waitUntil("the favourite") { standIn.library.data(admin, film.id).favorite }
      menu { longClick(film.name); click("标记为已播放") }
      waitUntil("the played mark") { standIn.library.data(admin, film.id).played }
      // The card's heart shows the favourite at once and asks the server.
      val filled = texts().count { it == "取消收藏" }
      // The second argument picks the button beside the other film's card.
      click("收藏", other.name)
      waitUntil("the heart filled") { texts -> texts.count { it == "取消收藏" } == filled + 1 }
      waitUntil("the heart's favourite") { standIn.library.data(admin, other.id).favorite }
    }
  }

  @Test
  fun aTagOpensItsItems() {
    val tagged = standIn.library.items.values.filter { (it.type == "Movie" || it.type == "Series") && "Classic" in it.tags }
    start().run {
      // The detail's tag chips open it on the app's back stack.
      fun data(group: CompositionGroup): Sequence<Any?> = group.data.asSequence() + group.compositionGroups.asSequence().flatMap(::data)
      // data() yields each group's slot data and that of all its child groups; the search takes
      // the first CompositionLocalMap whose LocalBackStack can be read, skipping maps where the
      // read throws, and firstNotNullOf fails if none has it.
      val backStack = compositions.asSequence().flatMap { it.compositionGroups.asSequence().flatMap(::data) }
        .filterIsInstance<CompositionLocalMap>().firstNotNullOf { runCatching { it[LocalBackStack] }.getOrNull() }
      // Pushing the screen opens it as a tag chip would, without going through a detail page.
      backStack.add(EmbyTagItemsScreen("Classic", "tag"))
      waitFor("标签 · 共 ${tagged.size} 项")
      waitFor(tagged.minBy { sortName(it.name) }.name)
    }
  }

  @Test
  fun anItemIsAddedToACollectionAndRemovedFromItOnTheServer() {
    // getValue throws if the id is missing.
    val box = standIn.library.items.getValue(standIn.idOf("Stand-in Classics"))
    // Recomputed on each call; each entry's second element is the member's id.
    val members = { box.entries.map { it.second } }
    start().run {
      click("Collections")
      waitFor("Stand-in Classics")
      click("Stand-in Classics")
      // The count goes from 3 to 4 after the add, then back to 3 after the removal.
      waitFor("共 3 项")
      click("Add items")
      waitFor("The Distant Comet")
      click("The Distant Comet")
      click("添加")
      waitFor("共 4 项")
      assertTrue(standIn.idOf("The Distant Comet") in members())
      menu { longClick("The Silent River"); click("从合集移除") }
      waitFor("共 3 项")
      assertFalse(standIn.idOf("The Silent River") in members())
    }
  }
}
