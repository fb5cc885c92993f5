package app.lanrito.mpvex.ui.browser.emby

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaFormat
import android.net.Uri
import androidx.compose.runtime.snapshots.Snapshot
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.database.dao.DislikeDao
import app.lanrito.mpvex.database.dao.PlaybackStateDao
import app.lanrito.mpvex.database.entities.PlaybackStateEntity
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.ui.mediainfo.MediaInfoActivity
import app.lanrito.mpvex.ui.player.PlayerActivity
import app.lanrito.mpvex.ui.player.playerActivityClass
import com.obterel.upnpcast.DLNACast
import `is`.xyz.mpv.MPVLib
import embystandin.Credit
import embystandin.EmbyStandInServer
import embystandin.TICKS
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.net.URL
import java.util.concurrent.TimeUnit

// An item's page from the Emby home, against the stand-in server, and what its actions change there.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h2400dp")
class EmbyDetailTest {
  /**
   * Port 0 lets the server choose a free port, and start returns it for addServer to type in.
   * JUnit makes a new instance for each test, so every test gets its own server.
   */
  private val standIn = EmbyStandInServer(port = 0)
  private val port = standIn.start()
  /**
   * Read on each use, so it always gives the current test's application.
   */
  private val application: Application get() = RuntimeEnvironment.getApplication()
  private lateinit var app: ActivityController<MainActivity>
  // The activity that the page started, when a test starts it.
  private var started: ActivityController<*>? = null

  /**
   * The order matters here. Activities are destroyed while Koin and the server still exist.
   * Real-time sleeps then let late callbacks from other threads reach the looper before the server
   * stops.
   */
  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    DLNACast.disconnect()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    started?.pause()?.stop()?.destroy()
    app.pause().stop().destroy()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    // 100 rounds of 10 ms give about one second of real time for background work to post its
    // results.
    repeat(100) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
    standIn.stop()
    // This has to come before stopKoin, because the database is fetched through Koin.
    koin.get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  /**
   * Looked up on each use, because Koin is stopped after every test and a new instance runs in the
   * next one.
   */
  private val koin get() = GlobalContext.get()
  /**
   * Throws if no user is named admin. addServer signs in as admin by default, so this user's data
   * is what the page changes.
   */
  private val admin get() = standIn.users.first { it.name == "admin" }
  /**
   * Fails unless a server has been picked, so it is valid only after signedIn.
   */
  private val server: EmbyServer get() = koin.get<EmbyRepository>().currentServer.value!!
  private fun item(name: String) = standIn.library.item(standIn.idOf(name))

  // Signed in to the stand-in, on the home.
  private fun signedIn(): ComposeScreen {
    // setup takes the activity through create, start and resume.
    app = Robolectric.buildActivity(MainActivity::class.java).setup()
    // Without the home's mix, which picks films at random, a title's card is its own.
    koin.get<BrowserPreferences>().embyHomeShowMix.set(false)
    return ComposeScreen(app.get()).apply {
      click("Emby")
      addServer("Home", standIn, port)
      // The 继续观看 row shows that the home has loaded from the server.
      waitFor("继续观看")
    }
  }

  // [name]'s page, opened from its card on the home.
  private fun opened(name: String) = signedIn().apply { open(name, item(name).overview!!) }

  /**
   * The overview text is the proof that the item's page, and not just the card, has loaded.
   */
  private fun ComposeScreen.open(card: String, overview: String) {
    waitFor(card)
    click(card)
    waitFor(overview)
    // The page loads its item again once its entry is resumed: the test acts when that is done.
    quiet()
  }

  // Until the server has had no request for a while.
  private fun quiet() {
    // Starting at -1 makes the loop run at least once. Each round sleeps about 200 ms of real time
    // and advances the looper 320 ms. For example, 5 calls then 7 calls then 7 calls ends the
    // loop. It keeps going for as long as new calls arrive.
    var seen = -1
    while (seen != standIn.calls.size) {
      seen = standIn.calls.size
      repeat(20) { Thread.sleep(10); ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
    }
  }

  /**
   * Polls up to 1000 times with a 10 ms sleep each, so it waits about 10 s of real time. Then it
   * fails, naming what never came.
   */
  private fun waitUntil(what: String, done: () -> Boolean) {
    repeat(1000) {
      if (done()) return
      Thread.sleep(10)
      // Publishes snapshot writes made on other threads, so that Compose recomposes before the
      // next check.
      Snapshot.sendApplyNotifications()
      ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
    }
    error("$what never came")
  }

  @Test
  fun aMovieAndAnEpisodeShowTheirTitlesOverviewCastAndSources() {
    // Its lead directs it too: one person is credited twice.
    item("The Golden River").let { it.people += Credit(it.people.first().personId, null, "Director") }
    opened("The Golden River").run {
      // The page hides the home's tabs, which show again once it is left.
      assertTrue("Settings" !in texts())
      val film = item("The Golden River")
      val cast = film.people.map { standIn.library.item(it.personId).name }
      // containsAll ignores duplicates, so the lead credited twice needs to appear only once. The
      // title, the cast header, each credited name and each genre must all show.
      assertTrue(texts().containsAll(listOf("The Golden River", "演职人员") + cast + film.genres))
      click("媒体源与轨道")
      waitFor("媒体源")
      // The source line starts with the upper-cased container, so a container of mkv gives a line
      // starting "MKV · ".
      assertTrue(texts().any { it.startsWith(film.container.uppercase() + " · ") })
      assertTrue(texts().contains("媒体信息"))
      // A film of the same genre opens its own page.
      waitFor("同类型推荐 · ")
      // Keeps the genre row's header and everything below it. Index 1 is the first card's title,
      // which must name a library item or item() fails.
      val genreRow = texts().dropWhile { !it.startsWith("同类型推荐 · ") }
      val other = item(genreRow[1])
      assertTrue(genreRow[0].removePrefix("同类型推荐 · ") in other.genres)
      click(other.name)
      waitFor(other.overview!!)
      click("返回")
      waitFor(film.overview!!)

      // A second 返回 leaves the film's page. The home's tabs then show again, which Settings
      // proves.
      click("返回")
      waitFor("Settings")
      // The episode after the one watched, of the first series.
      val episode = standIn.library.items.values.first { it.type == "Episode" && it.parentIndex == 1 && it.index == 2 }
      open("S1E2 Episode 2", episode.overview!!)
      val crew = episode.people.map { standIn.library.item(it.personId).name }
      assertTrue(texts().containsAll(listOf("S1E2 Episode 2") + crew))
      // The episode's subtitle starts with its series name followed by " · ".
      assertTrue(texts().any { it.startsWith(standIn.library.item(episode.seriesId!!).name + " · ") })
    }
  }

  @Test
  fun aSeriesShowsItsSeasonsAndTheirEpisodesWhichOpenTheirPages() {
    opened("Harbor Lights").run {
      // Waiting for the fourth episode makes sure season 1's list has loaded before the check.
      waitFor("S1E4 Episode 4")
      assertTrue(texts().containsAll(listOf("剧集", "Season 1", "Season 2", "S1E1 Episode 1")))
      click("Season 2")
      waitFor("S2E3 Episode 3")
      // Choosing season 2 replaces season 1's episodes instead of adding to them.
      assertTrue("S1E1 Episode 1" !in texts())
      // Of its genres, the row of the same genre shows one that another series has too.
      val series = item("Harbor Lights")
      // Keeps only the genres that at least one other Series also has.
      val shared = series.genres.filter { genre -> standIn.library.items.values.any { it.type == "Series" && it.id != series.id && genre in it.genres } }
      waitFor("同类型推荐 · ")
      // single requires exactly one genre row header on the page.
      assertTrue(texts().single { it.startsWith("同类型推荐 · ") }.removePrefix("同类型推荐 · ") in shared)
      click("S2E3 Episode 3")
      waitFor("Episode 3 of season 2 of Harbor Lights.")
    }
  }

  @Test
  fun hidingFromContinueWatchingTellsTheServer() {
    opened("The Golden River").run {
      // The overflow menu's item opens a confirmation dialog, and its 移除 button sends the request.
      menu { click("更多"); click("从继续观看中移除") }
      waitFor("从继续观看中移除？")
      click("移除")
      waitUntil("the notice") { ShadowToast.getTextOfLatestToast() == "已从继续观看中移除" }
      // The hidden flag sits on admin's user data for this item.
      assertTrue(standIn.library.data(admin, standIn.idOf("The Golden River")).hidden)
    }
  }

  @Test
  fun markPlayedAndFavouriteChangeTheServersUserDataAndThePageShowsIt() {
    val id = standIn.idOf("The Golden River")
    // The other films are favourites: the recommended cards below show 已收藏, beside the page's own heart.
    standIn.library.items.values.filter { it.type == "Movie" && it.id != id }.forEach { standIn.library.data(admin, it.id).favorite = true }
    opened("The Golden River").run {
      // Waiting for a card's 已收藏 means the recommendations have loaded. Only then is the page's
      // own 收藏, next to 标记为已播放, clicked.
      waitFor("已收藏")
      click("收藏", near = "标记为已播放")
      waitFor("取消收藏")
      // The server update and the toast are waited for one by one, since neither proves the other
      // came first.
      waitUntil("the favourite on the server") { standIn.library.data(admin, id).favorite }
      waitUntil("the favourite's notice") { ShadowToast.getTextOfLatestToast() == "已加入收藏" }
      click("标记为已播放")
      waitFor("标记为未播放")
      waitUntil("the notice") { ShadowToast.getTextOfLatestToast() == "已标记为已播放" }
      assertTrue(standIn.library.data(admin, id).played)
      // The menu's item says the same and takes it back.
      menu { click("更多"); click("标记为未播放") }
      waitFor("标记为已播放")
      waitUntil("unplayed on the server") { !standIn.library.data(admin, id).played }
      // Marked while the page loads its item again (back from the player), it stays marked.
      app.pause().resume()
      click("标记为已播放")
      waitUntil("played on the server") { standIn.library.data(admin, id).played }
      // Waits for the reload to finish, so the label checked next comes after it.
      quiet()
      assertTrue(texts().contains("标记为未播放"))
    }
  }

  @Test
  fun playSendsThePlayerTheStreamFromTheResumePositionAndTheServerLearnsStartAndStop() {
    opened("The Golden River").run {
      val film = item("The Golden River")
      // The resume point in seconds is two fifths of the runtime, with integer division. For
      // example, a runtime of 5,000 s gives 2,000 s. The position extra is then 2,000,000 ms, and
      // PositionTicks is 2,000 × TICKS.
      val resume = film.runTimeTicks!! * 2 / 5 / TICKS
      // Cleared so that the peek below sees only starts caused by this click.
      shadowOf(application).clearNextStartedActivities()
      click("继续播放")
      waitUntil("the player started") { shadowOf(application).peekNextStartedActivity() != null }
      val intent = shadowOf(application).nextStartedActivity
      // The player class comes from the player preferences, not from a fixed activity.
      assertEquals(koin.get<PlayerPreferences>().playerActivityClass().name, intent.component!!.className)
      assertEquals(EmbyClient.videoStreamUrl(server, film.id), intent.dataString)
      assertEquals(resume * 1000, intent.getIntExtra("position", -1).toLong())
      assertEquals(server.id, intent.getLongExtra("emby_server_id", -1))
      assertEquals(listOf(film.id), intent.getStringArrayListExtra("emby_item_ids"))
      // Exactly one /Sessions/Playing call must have been made. Its PositionTicks is cut from the
      // JSON body, up to the next comma.
      assertEquals(resume * TICKS, standIn.calls.single { it.path == "/Sessions/Playing" }.body.substringAfter("\"PositionTicks\":").substringBefore(",").toLong())

      // Back from the player, which kept where it was left under the title: the server learns it.
      runBlocking { koin.get<PlaybackStateDao>().upsert(PlaybackStateEntity("The Golden River", 1800, 1.0, 0f, -1, -1, 0, 1.0, -1, 0, 0, "", false)) }
      // Pausing and resuming stands in for coming back from the player.
      app.pause().resume()
      waitUntil("the stop reported") { standIn.library.data(admin, film.id).position == 1800 * TICKS }

      // Restart plays from the start; the server's transcode plays its own stream.
      click("从头播放")
      waitUntil("the player started again") { shadowOf(application).peekNextStartedActivity() != null }
      // Restart passes play_from_start instead of a resume position.
      assertTrue(shadowOf(application).nextStartedActivity.getBooleanExtra("play_from_start", false))
      menu { click("更多"); click("服务器转码播放") }
      waitUntil("the transcoded stream") { shadowOf(application).peekNextStartedActivity() != null }
      // The transcoded stream is a .ts URL under the server's host, with the item's id in its
      // path.
      assertTrue(shadowOf(application).nextStartedActivity.dataString!!.startsWith("${server.hostUrl}/emby/videos/${film.id}/stream.ts?"))
    }
  }

  @Test
  fun dislikeStoresTheMarkInTheDatabase() {
    opened("The Golden River").run {
      val id = standIn.idOf("The Golden River")
      menu { click("更多"); click("标记为不喜欢") }
      assertEquals("已标记为不喜欢", ShadowToast.getTextOfLatestToast())
      waitUntil("the mark saved") { runBlocking { koin.get<DislikeDao>().getAll() }.any { it.itemId == id && it.title == "The Golden River" && it.active } }
      // Marked, the menu's item takes the mark back.
      menu { click("更多"); click("取消标记为不喜欢") }
      assertEquals("已取消标记", ShadowToast.getTextOfLatestToast())
    }
  }

  @Test
  fun theExternalPlayerChoiceListsThePlayersTheCodeKnowsFirstAndOpensTheStream() {
    // Registers two activities that the page's player list can find.
    val pm = shadowOf(application.packageManager)
    listOf(
      ComponentName("com.example.anyplayer", "com.example.anyplayer.Play"),
      ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"),
    ).forEach { component ->
      pm.addActivityIfNotPresent(component)
      pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http"); addDataType("video/*") })
    }
    opened("The Golden River").run {
      menu { click("更多"); click("用外部播放器打开") }
      waitFor("用外部播放器打开")
      // The known player first under its own name, then the other by its label; this app's player is left out.
      val texts = texts().dropWhile { it != "用外部播放器打开" }
      // The players are the entries between the dialog's title and its 取消 button.
      assertEquals(listOf("VLC", "com.example.anyplayer.Play"), texts.subList(1, texts.indexOf("取消")))
      shadowOf(application).clearNextStartedActivities()
      click("VLC")
      val intent = shadowOf(application).nextStartedActivity
      assertEquals("org.videolan.vlc", intent.component!!.packageName)
      assertEquals(EmbyClient.videoStreamUrl(server, standIn.idOf("The Golden River")), intent.dataString)
      assertEquals("The Golden River", intent.getStringExtra("title"))
      // The choice is saved as package/class, to be used the next time.
      assertEquals("org.videolan.vlc/org.videolan.vlc.gui.video.VideoPlayerActivity", koin.get<BrowserPreferences>().embyExternalPlayer.get())

      // The system's chooser gets all of them, the first as its intent.
      menu { click("更多"); click("用外部播放器打开") }
      click("系统选择")
      // Waiting until the dialog closes makes sure the chooser has been started.
      waitFor("系统选择", shown = false)
      val chooser = shadowOf(application).nextStartedActivity
      assertEquals(Intent.ACTION_CHOOSER, chooser.action)
      @Suppress("DEPRECATION")
      assertEquals("org.videolan.vlc", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.component!!.packageName)
      @Suppress("DEPRECATION")
      assertEquals(listOf("com.example.anyplayer"), chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.map { (it as Intent).component!!.packageName })
    }
  }

  @Test
  fun castingSendsTheServersStreamToTheRenderer() {
    // Set before the page opens, so that a renderer named Projector is offered.
    System.setProperty("upnpcast.renderers", "Projector")
    opened("The Golden River").run {
      click("投屏")
      waitFor("Projector")
      click("Projector")
      val projector = DLNACast.renderers.getValue("Projector")
      // The renderer must receive the same stream URL that the built-in player gets.
      waitUntil("the stream sent") { projector.uri == EmbyClient.videoStreamUrl(server, standIn.idOf("The Golden River")) }
      assertEquals("The Golden River", projector.title)
    }
  }

  @Test
  fun aCastMemberOpensTheirPage() {
    opened("The Golden River").run {
      // The first credited person is the lead.
      val lead = standIn.library.item(item("The Golden River").people.first().personId).name
      click(lead)
      // The person's page shows their overview and a count of their works.
      waitFor("$lead works in film and television.")
      waitFor("部作品")
    }
  }

  @Test
  fun aGenreChipOpensTheItemsOfThatGenre() {
    opened("The Golden River").run {
      val genre = item("The Golden River").genres.first()
      // Only movies and series are counted, and the header must show that count.
      val shared = standIn.library.items.values.filter { (it.type == "Movie" || it.type == "Series") && genre in it.genres }
      click(genre)
      waitFor("类型 · 共 ${shared.size} 项")
    }
  }

  @Test
  fun downloadEnqueuesTheItemAndOnceDoneSaysSo() {
    opened("The Golden River").run {
      click("下载")
      // The toast is checked right away, without waiting.
      assertEquals("已加入下载队列", ShadowToast.getTextOfLatestToast())
      // The button's label changes once the download has finished.
      waitFor("已下载")
      click("已下载")
      assertEquals("该媒体已经下载过了", ShadowToast.getTextOfLatestToast())
    }
  }

  @Test
  fun theMediaInfoSectionOpensTheInfoOfTheStream() {
    opened("The Golden River").run {
      val url = EmbyClient.videoStreamUrl(server, standIn.idOf("The Golden River"))
      // Gives the stream's URL one 1920x1080 AVC track, so the info screen can read it without a
      // network. The sample data is empty.
      ShadowMediaExtractor.addTrack(DataSource.toDataSource(application, Uri.parse(url)), MediaFormat.createVideoFormat("video/avc", 1920, 1080), ByteArray(0))
      click("容器")
      val intent = shadowOf(application).nextStartedActivity
      assertEquals(MediaInfoActivity::class.java.name, intent.component!!.className)
      assertEquals(url, intent.dataString)
      // Robolectric does not start the recorded activity by itself. It is built from the intent
      // and kept in started, so that tearDown destroys it.
      started = Robolectric.buildActivity(MediaInfoActivity::class.java, intent).setup()
    }
    ComposeScreen(started!!.get() as MediaInfoActivity).run {
      waitFor("Name: The Golden River")
      assertTrue(texts().single { "General" in it }.contains("Resolution: 1920x1080"))
    }
  }

  @Test
  fun aDiscImagePlaysItsMainTrackThroughTheLoopbackProxy() {
    val disc = item("The Stand-in Disc")
    signedIn().run {
      click("搜索")
      type("搜索全部媒体库…", "Stand-in")
      waitFor("The Stand-in Disc")
      click("The Stand-in Disc")
      waitFor("媒体源与轨道")
      shadowOf(application).clearNextStartedActivities()
      click("播放")
      waitUntil("the player started") { shadowOf(application).peekNextStartedActivity() != null }
    }
    val intent = shadowOf(application).nextStartedActivity
    // The disc is marked by its iso container.
    assertEquals(listOf("iso"), intent.getStringArrayListExtra("emby_containers"))
    started = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
    // Waits until mpv has been given a URL whose path contains /iso/.
    waitUntil("the proxy's url played") { MPVLib.getPropertyString("path")?.contains("/iso/") == true }
    // The main track read back must be file 00002 followed by file 00001, joined in that order.
    val track = disc.discFiles.getValue("BDMV/STREAM/00002.m2ts") + disc.discFiles.getValue("BDMV/STREAM/00001.m2ts")
    // Reads the whole stream from the URL that mpv was given.
    assertArrayEquals(track, URL(MPVLib.getPropertyString("path")).readBytes())
  }

  @Test
  fun anItemTheServerNoLongerHasShowsTheError() {
    signedIn().run {
      waitFor("The Golden River")
      // The library is locked while the item is deleted, because the server reads it on other
      // threads. The card is already on the home, so the click loads an item that no longer
      // exists.
      synchronized(standIn.library) { standIn.library.delete(item("The Golden River")) }
      click("The Golden River")
      waitFor("资源不存在（404）")
      waitFor("重试")
    }
  }
}
