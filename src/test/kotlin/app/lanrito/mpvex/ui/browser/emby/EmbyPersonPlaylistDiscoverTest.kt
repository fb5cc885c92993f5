package app.lanrito.mpvex.ui.browser.emby

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.ui.browser.emby.discover.LocalSimilarity
import app.lanrito.mpvex.ui.browser.emby.discover.SimilarAlgorithm
import app.lanrito.mpvex.ui.player.GsyPlayerActivity
import app.lanrito.mpvex.ui.player.PlayerActivity
import embystandin.EmbyStandInServer
import embystandin.Item
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

// The person screen, the playlists, the box sets and 猜你喜欢 from the start, on a stand-in server with twelve films.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h2400dp")
class EmbyPersonPlaylistDiscoverTest {
  private val standIn = EmbyStandInServer(port = 0, movieCount = 12)
  private val port = standIn.start()
  private val admin = standIn.users.first { it.name == "admin" }
  private lateinit var app: ActivityController<MainActivity>

  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    app.pause().stop().destroy()
    repeat(100) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
    standIn.stop()
    koin.get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  private val koin get() = GlobalContext.get()

  private fun signedIn(): ComposeScreen {
    app = Robolectric.buildActivity(MainActivity::class.java).setup()
    return ComposeScreen(app.get()).apply {
      click("Emby")
      addServer("Home", standIn, port)
      waitFor("继续观看")
    }
  }

  private fun ComposeScreen.fromMenu(entry: String) = menu { click("更多功能"); click(entry) }

  private fun ComposeScreen.openPerson(name: String) {
    click("搜索")
    // The last name alone: the query field then shows no full name to click.
    type("搜索全部媒体库…", name.substringAfter(' '))
    waitFor("演员 1")
    click(name)
    waitFor("部作品")
  }

  // The titles among [names] as the screen lists them, each once.
  private fun ComposeScreen.shown(names: Collection<String>) = textsInPlace().filter { it in names }.distinct()

  // Those the recommendations list, above the mix ("连播"), which may come first and hold the same films.
  private fun ComposeScreen.recommended(names: Collection<String>) = textsInPlace().takeWhile { it != "连播" }.filter { it in names }.distinct()

  private fun entries(playlist: String) = synchronized(standIn.library) {
    standIn.library.children(standIn.library.item(standIn.idOf(playlist))).map { it.item.name }
  }

  private fun playlists() = synchronized(standIn.library) { standIn.library.items.values.filter { it.type == "Playlist" }.map { it.name } }

  @Test
  fun aPersonFoundOpensTheirPageWithTheirWorksAndTheirFavourite() {
    signedIn().run {
      openPerson("Ruth Okafor")
      waitFor("3 部作品")
      val works = listOf("The Frozen River", "Harbor Lights", "The Last River")
      assertEquals(works, shown(works))
      // Random play hands the player the works shown, shuffled, in one M3U list with their ids in its order;
      // the GSY player, when the settings choose it, walks that list.
      koin.get<PlayerPreferences>().playbackEngine.set("GSY")
      click("随机播放")
      waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
      val shuffled = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
      val streams = File(shuffled.data!!.path!!).readLines().filter { it.startsWith("http") }
      assertEquals(works.map { EmbyClient.videoStreamUrl(server(), standIn.idOf(it)) }.toSet(), streams.toSet())
      assertEquals(streams, shuffled.getStringArrayListExtra("emby_item_ids")!!.map { EmbyClient.videoStreamUrl(server(), it) })
      val gsy = Robolectric.buildActivity(GsyPlayerActivity::class.java, shuffled).setup()
      try {
        waitUntil { gsy.get().currentUri != null }
        assertEquals(streams, streams.indices.map { gsy.get().playIndex(it); gsy.get().currentUri.toString() })
      } finally {
        gsy.pause().stop().destroy()
      }
      koin.get<PlayerPreferences>().playbackEngine.set("MPV")
      click("剧集")
      assertEquals(listOf("Harbor Lights"), shown(works))

      // The button takes clicks once the person has come, after their works.
      waitUntil { isEnabled("收藏") }
      click("收藏")
      waitFor("取消收藏")
      assertEquals("已收藏「Ruth Okafor」", ShadowToast.getTextOfLatestToast())
      assertTrue(synchronized(standIn.library) { standIn.library.data(admin, standIn.idOf("Ruth Okafor")).favorite })

      // Play hands the player the works shown as one list, with their Emby ids.
      click("随机播放")
      val application = shadowOf(RuntimeEnvironment.getApplication())
      waitUntil { application.peekNextStartedActivity() != null }
      val intent = application.nextStartedActivity
      assertEquals(PlayerActivity::class.java.name, intent.component?.className)
      val series = standIn.idOf("Harbor Lights")
      assertEquals(listOf(EmbyClient.videoStreamUrl(server(), series)), File(intent.data!!.path!!).readLines().filter { it.startsWith("http") })
      assertEquals(listOf(series), intent.getStringArrayListExtra("emby_item_ids"))
      // A work's card opens its page.
      click("Harbor Lights")
      waitFor(synchronized(standIn.library) { standIn.library.item(series).overview!! })
    }
  }

  @Test
  fun aPlaylistIsMadeFilledReorderedPlayedAndEmptiedOnTheServer() {
    signedIn().run {
      fromMenu("播放列表")
      waitFor("Weekend Mix")
      click("删除")
      click("删除")
      waitFor("还没有播放列表")
      assertEquals(emptyList<String>(), playlists())

      // A blank name is refused before any request.
      click("新建")
      type("名称", "   ")
      click("创建")
      waitFor("播放列表名称不能为空")
      assertTrue(standIn.calls.none { it.method == "POST" && it.path == "/Playlists" })

      click("重试")
      click("新建")
      type("名称", "Road Trip")
      click("创建")
      waitUntil { playlists() == listOf("Road Trip") }
      // The new playlist opens, empty; back, the list holds it.
      waitFor("这个播放列表还是空的")
      click("返回")
      waitFor("Road Trip")

      // Two films of a person go into it from their page.
      click("返回")
      openPerson("Ruth Okafor")
      for (film in listOf("The Frozen River", "The Last River")) {
        longClick(film)
        waitFor("加入播放列表")
        click("Road Trip")
        waitFor("加入播放列表", shown = false)
        waitUntil { ShadowToast.getTextOfLatestToast() == "已加入「Road Trip」" }
        ShadowToast.reset()
      }
      assertEquals(listOf("The Frozen River", "The Last River"), entries("Road Trip"))

      click("返回")
      fromMenu("播放列表")
      waitFor("Road Trip")
      click("Road Trip")
      waitFor("The Last River")
      // The second row's handle, held and dragged above the first.
      drag("长按拖动排序", -(top("The Last River") - top("The Frozen River")) * 1.3f, index = 1)
      waitUntil { entries("Road Trip") == listOf("The Last River", "The Frozen River") }
      assertEquals(listOf("The Last River", "The Frozen River"), shown(entries("Road Trip")))

      click("播放全部")
      waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
      val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
      assertEquals(PlayerActivity::class.java.name, intent.component?.className)
      val urls = File(intent.data!!.path!!).readLines().filter { it.startsWith("http") }
      assertEquals(listOf("The Last River", "The Frozen River").map { EmbyClient.videoStreamUrl(server(), standIn.idOf(it)) }, urls)

      longClick("The Frozen River")
      click("移除")
      waitFor("The Frozen River", shown = false)
      assertEquals(listOf("The Last River"), entries("Road Trip"))
    }
  }

  private fun boxSets() = synchronized(standIn.library) { standIn.library.items.values.filter { it.type == "BoxSet" }.map { it.name }.sorted() }

  @Test
  fun boxSetsAreListedMadeOpenedAndDeletedOnTheServer() {
    signedIn().run {
      fromMenu("合集")
      waitFor("Stand-in Classics")

      // A blank name is refused before any request.
      click("新建合集")
      type("合集名称", "   ")
      click("创建")
      waitFor("合集名称不能为空")
      assertTrue(standIn.calls.none { it.method == "POST" && it.path == "/Collections" })

      // A name makes an empty box set on the server, and its page opens.
      click("新建合集")
      type("合集名称", "Noir Nights")
      click("创建")
      waitUntil { boxSets() == listOf("Noir Nights", "Stand-in Classics") }
      assertEquals(0, synchronized(standIn.library) { standIn.library.item(standIn.idOf("Noir Nights")).entries.size })
      waitFor("媒体信息")
      assertTrue("BoxSet" in texts())

      // Back on the list, which holds it; 删除合集 asks first, then takes it off the server and the list.
      click("返回")
      waitFor("0 项")
      menu { click("更多", "Noir Nights"); click("删除合集") }
      waitFor("「Noir Nights」会被删掉，里面的影片不受影响。")
      assertEquals(listOf("Noir Nights", "Stand-in Classics"), boxSets())
      click("删除")
      waitFor("Noir Nights", shown = false)
      assertEquals(listOf("Stand-in Classics"), boxSets())

      // A box set made elsewhere shows once the list is refreshed.
      synchronized(standIn.library) { standIn.library.add(Item(standIn.library.newId(), "Late Shows", "BoxSet")) }
      click("刷新")
      waitFor("Late Shows")

      // A tap opens a box set's items.
      click("Stand-in Classics")
      waitFor("共 3 项")
    }
  }

  @Test
  fun discoverListsWhatTheLocalRankingAndTheServerPutFirst() {
    val preferences = koin.get<BrowserPreferences>()
    preferences.embySimilarAlgorithm.set(SimilarAlgorithm.LOCAL)
    // A watched film that shares the seed's cast: played ones are left out, as the setting is by default.
    synchronized(standIn.library) { standIn.library.setPlayed(admin, standIn.library.item(standIn.idOf("The Last River")), true) }
    // A film with just the seed's genre, Romance: the closest match, not of the seed's series.
    synchronized(standIn.library) { standIn.library.item(standIn.idOf("The Golden River")).genres = listOf("Romance") }
    signedIn().run {
      fromMenu("猜你喜欢 / 连播")
      waitFor("先选一个种子")
      click("选一个种子")
      click("The Frozen River")
      waitFor("算法：本地")
      // The films sharing a genre or a credited actor or director, ranked by the code's local scoring.
      val films = EmbyClient.getItems(server(), includeItemTypes = listOf("Movie"), fields = listOf("People", "Genres")).Items
      val seed = films.single { it.Name == "The Frozen River" }
      val cast = seed.People.orEmpty().filter { it.Type == "Actor" || it.Type == "Director" }.mapNotNull { it.Id }.take(3)
      val pool = films.filter { film -> film.Genres.any { it in seed.Genres } || film.People.orEmpty().any { it.Id in cast } }
        .filter { it.UserData?.Played != true }
      val local = LocalSimilarity.rank(seed, pool).map { it.item.Name!! }
      waitUntil { recommended(local).size == local.size }
      assertEquals(local, recommended(local))
      assertTrue("The Last River" !in local && "The Last River" !in shown(listOf("The Last River")))
      assertTrue("The Golden River" in local)

      preferences.embySimilarAlgorithm.set(SimilarAlgorithm.EMBY)
      click("换一批")
      waitFor("算法：服务端")
      val query = mapOf("IncludeItemTypes" to "Movie,Series", "MediaTypes" to "Video", "Limit" to "20")
      val server = synchronized(standIn.library) { standIn.library.similar(admin, standIn.library.item(seed.Id!!), query) }
      val ranked = (server["Items"] as JsonArray).map { it.jsonObject["Name"]!!.jsonPrimitive.content } - "The Last River"
      waitUntil { recommended(ranked) == ranked }
      assertTrue(ranked.isNotEmpty() && standIn.calls.any { it.path == "/Items/${seed.Id}/Similar" })
    }
  }

  private fun server() = koin.get<EmbyRepository>().currentServer.value!!

  // Lazy lists compose their rows when measured.
  private fun measure(view: View = app.get().window.decorView) {
    if (view is ViewRootForTest) view.measureAndLayoutForTest()
    if (view is ViewGroup) (0 until view.childCount).forEach { measure(view.getChildAt(it)) }
  }

  private fun waitUntil(done: () -> Boolean) {
    repeat(1000) {
      measure()
      if (done()) return
      Thread.sleep(10)
      Snapshot.sendApplyNotifications()
      ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
    }
    error("never came")
  }
}
