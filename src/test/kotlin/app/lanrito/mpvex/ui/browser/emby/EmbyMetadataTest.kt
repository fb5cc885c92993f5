/*
 * Opens The Golden River's page in MainActivity against a local EmbyStandInServer and drives its
 * menu actions: metadata editing, identify, refresh, image editing, subtitle search and delete,
 * plus a library sort taken from display preferences the server stores. page() signs in, opens the
 * film, then the named menu entry; toast() and waitUntil() poll notices and server state without
 * reading texts. After the screen steps each test checks the POSTs the server recorded and its
 * library to confirm what was sent and changed. tearDown clears EmbyLibraryCache and closes the
 * database through Koin before stopKoin.
 */
package app.lanrito.mpvex.ui.browser.emby

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.snapshots.Snapshot
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.SubtitlesPreferences
import embystandin.EmbyStandInServer
import embystandin.obj
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

// An item's metadata, identify, refresh, images and remote subtitles from its page, and the display
// preferences the server keeps for a library, from the start against the stand-in server.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h2400dp")
class EmbyMetadataTest {
  private val standIn = EmbyStandInServer(port = 0)
  private val port = standIn.start()
  private lateinit var app: ActivityController<MainActivity>

  @After
  fun tearDown() {
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    app.pause().stop().destroy()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    // A hundred rounds, 10 ms apart, let background results reach the main thread before the
    // server stops.
    repeat(100) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
    standIn.stop()
    // The cache outlives the activity, so clearing it keeps one test's lists from the next.
    EmbyLibraryCache.entries.clear()
    koin.get<MpvExDatabase>().close()
    stopKoin()
  }

  private val koin get() = GlobalContext.get()
  private val admin get() = standIn.users.first { it.name == "admin" }
  /**
   * lazy keeps the id found before the first test renames the film; looking it up by name
   * afterwards would find nothing.
   */
  private val id by lazy { standIn.idOf("The Golden River") }
  /**
   * Read anew each time, so it reflects the server's current item.
   */
  private val film get() = standIn.library.item(id)

  private fun signedIn(): ComposeScreen {
    app = Robolectric.buildActivity(MainActivity::class.java).setup()
    // Without the home's mix, which picks films at random, a title's card is its own.
    koin.get<BrowserPreferences>().embyHomeShowMix.set(false)
    return ComposeScreen(app.get()).apply {
      click("Emby")
      addServer("Home", standIn, port)
      waitFor("继续观看")
    }
  }

  // The Golden River's page, its menu's [entry] opened there.
  private fun page(entry: String? = null) = signedIn().apply {
    waitFor("The Golden River")
    click("The Golden River")
    waitFor(film.overview!!)
    // With null only the page is opened.
    if (entry != null) menu { click("更多"); click(entry) }
  }

  /**
   * Polls any condition, at most 1000 rounds of a 10 ms sleep and a 16 ms looper step, then fails.
   */
  private fun waitUntil(what: String, done: () -> Boolean) {
    repeat(1000) {
      if (done()) return
      Thread.sleep(10)
      Snapshot.sendApplyNotifications()
      ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
    }
    error("$what never came")
  }

  /**
   * Passes only while the latest toast holds this text, so one already replaced by another does
   * not count.
   */
  private fun toast(text: String) = waitUntil("the notice \"$text\"") { ShadowToast.getTextOfLatestToast() == text }

  /**
   * Filters under the calls' lock, since the server's threads add to the list.
   */
  private fun posts(path: String) = synchronized(standIn.calls) { standIn.calls.filter { it.method == "POST" && it.path == path } }

  @Test
  fun aChangedTitleAndTwoTagsAreSavedAndShownAfterAReloadAndABlankTitleIsNotSent() {
    // Credits are read before the edit; the second credit's person is the one renamed.
    val credits = film.people
    val friend = standIn.library.item(credits[1].personId).name
    page("编辑元数据").run {
      waitFor("演员与导演")
      type("名称", "The Golden Delta")
      // Mixed separators and a repeated tag, which the save turns into [Noir, Restored].
      type("标签", "Noir、 Restored,Noir")
      // A person renamed is credited by the new name, as a person of their own; the others stay who they were.
      type(friend, "$friend-Rey")
      click("保存")
      toast("已保存元数据")
      waitFor("The Golden Delta")
      assertEquals("The Golden Delta" to listOf("Noir", "Restored"), film.name to film.tags)
      listOf("#Noir", "#Restored", "$friend-Rey").forEach { waitFor(it) }
      // Credit 1 now points to a new person with the new name and the same role; other credits
      // keep their ids, and the old person keeps the old name.
      val renamed = film.people[1]
      assertEquals("$friend-Rey" to credits[1].role, standIn.library.item(renamed.personId).name to renamed.role)
      assertEquals(credits.map { it.personId } - credits[1].personId, film.people.map { it.personId } - renamed.personId)
      assertEquals(friend, standIn.library.item(credits[1].personId).name)

      // A blank name goes as none: the server keeps the one it has.
      menu { click("更多"); click("编辑元数据") }
      waitFor("演员与导演")
      type("名称", "  ")
      click("保存")
      // Waits for the second POST to the item.
      waitUntil("the second save") { posts("/Items/$id").size == 2 }
      // The blank name is sent as JSON null, and the server keeps the name it had.
      assertTrue(posts("/Items/$id").last().body.contains("\"Name\":null"))
      assertEquals("The Golden Delta", film.name)
      waitFor("The Golden Delta")
    }
  }

  @Test
  fun identifyListsTheServersMatchesAndApplyingOneChangesTheItem() {
    // The first film whose name contains "Silent", which a search for "Silent" should list.
    val match = standIn.library.items.values.first { it.type == "Movie" && "Silent" in it.name }
    page("刮削元数据").run {
      waitFor("留空的外部 ID 不参与匹配")
      assertTrue(texts().any { it.startsWith("路径：/") })
      type("片名", "Silent")
      click("搜索")
      waitFor(match.name)
      click(match.name)
      waitFor("应用识别结果")
      click("应用")
      toast("已应用识别结果，服务器正在刷新元数据")
      waitFor(match.overview!!)
    }
    // single() requires exactly one search request.
    val asked = posts("/Items/RemoteSearch/Movie").single().body
    assertTrue(asked.contains("\"Name\":\"Silent\"") && asked.contains("\"ItemId\":\"$id\""))
    // Applying copies the match's name, year and primary image onto the item.
    assertEquals(match.name to match.year, film.name to film.year)
    assertEquals(match.images["Primary"], film.images["Primary"])
  }

  @Test
  fun refreshAsksTheServerForTheItemAndForALibrary() {
    val backdrop = film.images["Backdrop"]
    page("刷新元数据").run {
      // Toggles the image option before the refresh is sent.
      click("替换所有图片")
      click("刷新")
      toast("已通知服务器刷新元数据")
      click("返回")
      menu { longClick("Movies"); click("刷新元数据") }
      toast("已通知服务器刷新「Movies」的元数据")
    }
    // Exactly one item refresh: recursive, without replacing metadata, replacing all images.
    assertEquals(listOf("true", "false", "true"), posts("/Items/$id/Refresh").single().query.let { listOf(it["Recursive"], it["ReplaceAllMetadata"], it["ReplaceAllImages"]) })
    // Replacing images gives the backdrop a new value.
    assertTrue(backdrop != film.images["Backdrop"])
    // The library refresh from the long-press menu is not recursive.
    assertEquals("false", posts("/Items/${standIn.idOf("Movies")}/Refresh").single().query["Recursive"])
  }

  @Test
  fun aRemoteImageIsAppliedAnotherDeletedAndOneUploaded() {
    page("编辑图片").run {
      // The image sizes show once the image list has loaded.
      waitFor("60 × 90")
      click("搜索图片", "Primary")
      waitFor("搜索图片 · 封面")
      click("评分 8.0")
      toast("已应用新的封面")
      // The primary image now holds the value the server gives the chosen remote image.
      assertEquals("remote${id}primary1", film.images["Primary"])
      click("删除图片", "Backdrop")
      toast("已删除背景图")
      assertFalse("Backdrop" in film.images)

      // A picture from the device, as the picker hands it back.
      val png = File(RuntimeEnvironment.getApplication().cacheDir, "logo.png").apply { writeBytes(embystandin.png(8, 8, 0x336699)) }
      click("标志")
      // An 8×8 PNG in the cache dir serves as the picked file; the picker intent the click started
      // is answered with RESULT_OK and the file's URI.
      val picker = shadowOf(app.get()).nextStartedActivityForResult
      shadowOf(app.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
      toast("已上传新的标志")
      // The bytes the server received under "$id/Logo" must equal the file's.
      assertArrayEquals(png.readBytes(), standIn.library.uploads["$id/Logo"])
      click("完成")
    }
  }

  @Test
  fun aSubtitleSearchRanksChineseFirstAndADownloadLandsInTheSaveFolder() {
    val folder = File(RuntimeEnvironment.getApplication().cacheDir, "subs")
    page().run {
      // Set after the page opens but before the download, so the file lands in this folder.
      koin.get<SubtitlesPreferences>().subtitleSaveFolder.set(folder.path)
      click("媒体源与轨道")
      scrollTo("搜索字幕")
      click("搜索字幕")
      waitFor("The Golden River.chi.1.srt")
      val found = texts().filter { it.endsWith(".srt") }
      // Six results, the first three of them Chinese.
      assertEquals(6, found.size)
      assertTrue(found.take(3).all { ".chi." in it })
      click("The Golden River.chi.2.srt")
      toast("字幕已下载并挂载")
      waitFor("chi (StandIn 2)")
    }
    // The download is saved under the item's name with ".srt", not under the result's name.
    assertTrue(File(folder, "The Golden River.srt").readText().startsWith("1\n00:00:01,000 --> 00:00:05,000\nThe Golden River (chi (StandIn 2)) 1"))
  }

  @Test
  fun anItemIsDeletedFromTheServerOnceTheWarningIsConfirmed() {
    page("删除").run {
      // The warning is matched as one text, asterisks included.
      waitFor("「The Golden River」会连同里面的条目一起从**服务器**上删除")
      assertTrue(id in standIn.library.items)
      click("删除")
      toast("已删除「The Golden River」")
    }
    assertFalse(id in standIn.library.items)
  }

  @Test
  fun theDisplayPreferencesTheServerKeepsChangeTheLibrarysSort() {
    val movies = standIn.idOf("Movies")
    // Stored before sign-in, keyed by library id, user id and "mpvex-android", so the library
    // opens sorted by year, descending.
    standIn.library.displayPrefs["$movies/${admin.id}/mpvex-android"] =
      obj("Id" to movies, "CustomPrefs" to mapOf("sortBy" to "ProductionYear", "sortOrder" to "Descending"))
    signedIn().run {
      click("Movies")
      waitFor("排序：年份")
      assertTrue(texts().contains("降序"))
    }
    val prefs = koin.get<BrowserPreferences>()
    // The server's sort is copied into the local preferences.
    assertEquals("ProductionYear" to "Descending", prefs.embyLibrarySortBy.get() to prefs.embyLibrarySortOrder.get())
    fun pages() = standIn.calls.filter { it.path.endsWith("/Items") && it.query["ParentId"] == movies }
    // The first page may go out in the default sort before the server's preferences come.
    waitUntil("the library's page asked by year") { pages().any { it.query["SortBy"] == "ProductionYear" } }
    // Whatever the first page used, the last one asked carries the server's sort.
    val asked = pages().last().query
    assertEquals("ProductionYear" to "Descending", asked["SortBy"] to asked["SortOrder"])
  }
}
