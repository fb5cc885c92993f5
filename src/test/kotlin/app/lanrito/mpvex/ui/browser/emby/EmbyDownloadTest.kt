package app.lanrito.mpvex.ui.browser.emby

import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.database.dao.EmbyDownloadDao
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyDownloadManager
import app.lanrito.mpvex.domain.emby.EmbyDownloadStatus
import app.lanrito.mpvex.domain.emby.EmbyEnqueueResult
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.ui.player.playerActivityClass
import embystandin.EmbyStandInServer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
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
import java.io.File
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowChoreographer

// Emby downloads from the start: the home's downloads button, tasks enqueued as the detail page and
// the favorites batch enqueue them, files from the stand-in server.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h2400dp")
class EmbyDownloadTest {
  private val standIn = EmbyStandInServer(port = 0)
  private val port = standIn.start()
  private lateinit var app: ActivityController<MainActivity>
  private val koin get() = GlobalContext.get()
  private val manager get() = koin.get<EmbyDownloadManager>()

  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    stopApp()
    standIn.stop()
    ShadowChoreographer.setPaused(false)
  }

  // The activity goes, downloads stop and the database closes, as when the app's process ends.
  private fun stopApp() {
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    app.pause().stop().destroy()
    manager.scope.cancel()
    repeat(50) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
    koin.get<MpvExDatabase>().close()
    stopKoin()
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

  // Signed in to the stand-in (again after a restart), on the download list.
  private fun downloads(addServer: Boolean = true): ComposeScreen {
    app = Robolectric.buildActivity(MainActivity::class.java).setup()
    return ComposeScreen(app.get()).apply {
      click("Emby")
      if (addServer) {
        addServer("Home", standIn, port)
      }
      waitFor("继续观看")
      click("下载管理")
      waitFor("Downloads")
    }
  }

  // What the detail page's download button does with the item it shows.
  private fun enqueue(name: String, id: String = standIn.idOf(name)): EmbyEnqueueResult {
    val server = koin.get<EmbyRepository>().currentServer.value!!
    val item = EmbyClient.getItem(server, id)
    return EmbyDownloadViewModel(RuntimeEnvironment.getApplication()).enqueue(server, item)
  }

  private fun fileOf(name: String, id: String = standIn.idOf(name)) = manager.taskFor(id)!!.let { File(RuntimeEnvironment.getApplication().getExternalFilesDir("Download"), it.fileName) }

  private fun serverBytes(name: String, id: String = standIn.idOf(name)): ByteArray {
    val token = koin.get<EmbyRepository>().currentServer.value!!.apiToken
    val url = "${standIn.baseUrl}/emby/Items/$id/Download?api_key=$token"
    return OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
  }

  private fun ComposeScreen.waitForProgress() = waitUntil("some bytes") { texts -> texts.any { Regex("下载中 \\d+%").containsMatchIn(it) } }

  private fun ComposeScreen.waitForCompleted(count: Int) = waitUntil("$count saved") { texts -> texts.count { it.startsWith("已保存到 ") } == count }

  @Test
  fun aDownloadedMovieIsTheServersFileAndPlaysFromIt() {
    downloads().run {
      // With the setting on, the server forgets where the film was left off once it is here.
      koin.get<BrowserPreferences>().embyClearProgressOnDownload.set(true)
      val progress = standIn.library.data(standIn.users.first(), standIn.idOf("The Golden River"))
      assertTrue(progress.position > 0)
      assertEquals(EmbyEnqueueResult.STARTED, enqueue("The Golden River"))
      waitForCompleted(1)
      waitUntil("the progress cleared") { progress.position == 0L }
      val file = fileOf("The Golden River")
      assertTrue(texts().contains(file.name))
      assertArrayEquals(serverBytes("The Golden River"), file.readBytes())
      assertEquals(EmbyEnqueueResult.COMPLETED, enqueue("The Golden River"))
      click("播放")
      val intent = shadowOf(app.get()).nextStartedActivity
      assertEquals(koin.get<PlayerPreferences>().playerActivityClass().name, intent.component!!.className)
      assertEquals(Uri.fromFile(file), intent.data)
      assertEquals("The Golden River", intent.getStringExtra("title"))
      // Two episodes whose files on the server have one name (S01E03.mkv of each series) come down into two files.
      val twins = synchronized(standIn.library) {
        standIn.library.items.values.filter { it.type == "Episode" && it.parentIndex == 1 && it.index == 3 }.onEach { it.container = "mkv" }
      }
      twins.forEach { enqueue(it.name, it.id) }
      waitForCompleted(3)
      val files = twins.map { fileOf(it.name, it.id) }
      assertEquals(2, files.distinct().size)
      twins.zip(files).forEach { (episode, file) -> assertArrayEquals(serverBytes(episode.name, episode.id), file.readBytes()) }
    }
  }

  @Test
  fun aPausedDownloadGoesOnFromWhereItStopped() {
    downloads().run {
      standIn.sendRate = 100_000
      enqueue("The Golden River")
      waitForProgress()
      click("暂停")
      waitFor("已暂停")
      val file = fileOf("The Golden River")
      val whole = serverBytes("The Golden River")
      waitUntil("the partial file") { manager.taskFor(standIn.idOf("The Golden River"))!!.downloadedBytes == file.length() }
      assertTrue(file.length() in 1 until whole.size)
      assertEquals(EmbyEnqueueResult.EXISTS, enqueue("The Golden River"))
      standIn.sendRate = 0
      click("继续")
      waitForCompleted(1)
      assertArrayEquals(whole, file.readBytes())
      // The rest was asked for by range, and the server answered with part of the file.
      assertTrue(standIn.calls.any { it.path == "/Items/${standIn.idOf("The Golden River")}/Download" && it.status == 206 })
    }
  }

  @Test
  fun theTaskListIsTheSameAfterARestart() {
    val before = downloads().run {
      enqueue("The Golden River")
      waitForCompleted(1)
      standIn.sendRate = 50_000
      enqueue("The Distant Comet")
      waitForProgress()
      click("暂停")
      waitFor("已暂停")
      // Until the database holds the list as it shows.
      val dao = koin.get<EmbyDownloadDao>()
      waitUntil("the saved list") {
        runBlocking { dao.getAll() }.map { it.itemId to it.downloadedBytes } == manager.tasks.value.map { it.itemId to it.downloadedBytes }
      }
      texts()
    }
    stopApp()
    RuntimeEnvironment.getApplication().onCreate()
    downloads(addServer = false).run {
      waitFor("已暂停")
      assertEquals(before, texts())
    }
  }

  @Test
  fun removingATaskDeletesItsFileOnlyWhenAsked() {
    downloads().run {
      enqueue("The Golden River")
      enqueue("The Distant Comet")
      waitForCompleted(2)
      val kept = fileOf("The Golden River")
      val deleted = fileOf("The Distant Comet")
      // The last card is the last enqueued.
      click("删除")
      click("删除文件")
      waitUntil("the file gone") { !deleted.exists() }
      click("删除")
      click("仅移除任务")
      waitFor("已保存到", shown = false)
      assertTrue(kept.exists())
      assertTrue(manager.tasks.value.isEmpty())
      // The offline library keeps what stayed on the device.
      click("离线内容")
      waitFor("The Golden River")
      assertFalse(texts().any { "The Distant Comet" in it })
    }
  }

  @Test
  fun aTaskMovedToTheFrontStartsNext() {
    downloads().run {
      standIn.sendRate = 20_000
      listOf("The Golden River", "The Distant Comet", "The Silent River", "The Last Harbor").forEach { enqueue(it) }
      waitUntil("two running, two queued") { texts -> texts.count { it.startsWith("排队中") } == 2 }
      // The last card's button: the last enqueued goes first.
      click("优先下载")
      manager.pause(standIn.idOf("The Golden River"))
      waitUntil("the next one running") { manager.taskFor(standIn.idOf("The Last Harbor"))!!.status == EmbyDownloadStatus.RUNNING }
      assertEquals(EmbyDownloadStatus.QUEUED, manager.taskFor(standIn.idOf("The Silent River"))!!.status)
      manager.pauseAll()
    }
  }

  @Test
  fun theOfflineLibraryGroupsEpisodesBySeriesAndPlaysWithoutANetwork() {
    downloads().run {
      enqueue("The Golden River")
      enqueue("Episode 2")
      waitForCompleted(2)
      click("离线内容")
      // Each file joins the library once the server has told what it is, the one saved last maybe later.
      waitUntil("both in the library") { texts -> texts.any { it.startsWith("共 2 项") } && "共 1 集" in texts }
      val texts = texts()
      assertTrue(texts.indexOf("电影") < texts.indexOf("The Golden River"))
      assertTrue(texts.indexOf("剧集") < texts.indexOfFirst { it.endsWith(" Episode 2") })
      // The network goes: a notice shows, and the episode plays from its file.
      val offline = "当前没有网络，只能观看已下载的内容"
      assertFalse(texts.contains(offline))
      val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
      val network = connectivity.activeNetwork!!
      shadowOf(connectivity).setDefaultNetworkActive(false)
      shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
      waitFor(offline)
      click(" Episode 2")
      val intent = shadowOf(app.get()).nextStartedActivity
      assertEquals(Uri.fromFile(fileOf("Episode 2")), intent.data)
    }
  }
}
