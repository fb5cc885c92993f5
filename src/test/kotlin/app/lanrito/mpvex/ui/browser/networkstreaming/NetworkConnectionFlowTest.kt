/*
 * Drives MainActivity's network screens end to end under Robolectric, against an Apache FtpServer
 * whose only user, alice, has a temporary directory as its home. Each test opens the screen with
 * start and adds connections through the form with addConnection. It then polls the rendered texts
 * with waitFor or waitUntil while the server answers on its own threads, and for some checks reads
 * the saved rows straight from NetworkRepository's dao through the current Koin context. tearDown
 * closes the activity, the connections, the server, the share, the database and Koin, in that
 * order.
 */
package app.lanrito.mpvex.ui.browser.networkstreaming

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.domain.network.withDecryptedPassword
import app.lanrito.mpvex.repository.NetworkRepository
import app.lanrito.mpvex.ui.player.PlayerActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.ftpserver.FtpServer
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

// Network connections from the start, against an FTP server on this machine reached at the host and
// port typed into the form.
@RunWith(RobolectricTestRunner::class)
class NetworkConnectionFlowTest {
  /**
   * The listing test expects these entries in the order Movies, Shows, intro.mkv, with notes.txt
   * left out; the clip's 50,000 bytes cycle through 0 to 250 so that a ranged read can be compared
   * byte for byte.
   */
  private val share = Files.createTempDirectory("share").toFile().apply {
    File(this, "Movies").mkdir()
    File(this, "Movies/clip.mp4").writeBytes(ByteArray(50_000) { (it % 251).toByte() })
    File(this, "Shows").mkdir()
    File(this, "intro.mkv").writeText("intro")
    File(this, "notes.txt").writeText("not a video")
  }
  /**
   * Port 0 lets the listener bind any free port; listener.port is read later as the number typed
   * into the form.
   */
  private val listener = ListenerFactory().apply { port = 0 }.createListener()
  private val server: FtpServer = FtpServerFactory().run {
    addListener("default", listener)
    userManager = PropertiesUserManagerFactory().createUserManager().apply {
      // The browser's root listing is this directory, and the tests that connect rely on this
      // password.
      save(BaseUser().apply { name = "alice"; password = "secret"; homeDirectory = share.path })
    }
    createServer().apply { start() }
  }
  /**
   * The numeric loopback address, typed as the host and also expected inside the connection's
   * summary line.
   */
  private val host = InetAddress.getLoopbackAddress().hostAddress!!
  private lateinit var app: ActivityController<MainActivity>

  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    // The activity goes first and the looper then runs a second of queued work, so that posted
    // work does not reach the repository, database or Koin after they are shut down below.
    app.pause().stop().destroy()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    koin.get<NetworkRepository>().disconnectAll()
    server.stop()
    share.deleteRecursively()
    koin.get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  /**
   * A getter, so each use reads the current Koin context, which restart replaces through stopKoin
   * and App.onCreate.
   */
  private val koin get() = GlobalContext.get()

  private fun start(): ComposeScreen {
    // Kept in app so that tearDown and restart can take the activity through its remaining
    // lifecycle.
    app = Robolectric.buildActivity(MainActivity::class.java).setup()
    return ComposeScreen(app.get()).apply { click("Network") }
  }

  // The app's process ends and starts again: the activity goes, then App.onCreate runs anew.
  private fun restart(): ComposeScreen {
    app.pause().stop().destroy()
    // The database is closed before stopKoin so that the next onCreate builds a new Koin context
    // with a fresh database.
    koin.get<MpvExDatabase>().close()
    stopKoin()
    RuntimeEnvironment.getApplication().onCreate()
    return start()
  }

  /**
   * Walks the whole view tree and forces measure and layout on each Compose root, so texts read
   * afterwards reflect state changed by background work.
   */
  private fun measure(view: View = app.get().window.decorView) {
    if (view is ViewRootForTest) view.measureAndLayoutForTest()
    if (view is ViewGroup) (0 until view.childCount).forEach { measure(view.getChildAt(it)) }
  }

  // Lets background work (the server's answers) go on until [done] holds for the screen's texts.
  private fun ComposeScreen.waitUntil(done: (List<String>) -> Boolean) {
    // Up to 2000 rounds of about 10 ms each, so roughly 20 seconds pass before the test fails and
    // shows the texts then on screen.
    repeat(2000) {
      measure()
      if (done(texts())) return
      Thread.sleep(10)
      // Sends snapshot writes made off the main thread so that the next measure pass recomposes
      // with them.
      Snapshot.sendApplyNotifications()
    }
    error("Never came: ${texts()}")
  }

  /**
   * Fills the form for this machine's server with the given password, ticks 自动连接 when autoConnect
   * is set, and waits for the name to appear in the list.
   */
  private fun ComposeScreen.addConnection(name: String, password: String, autoConnect: Boolean = false) {
    click("添加")
    type("名称", name)
    click("FTP")
    type("主机 / IP 地址", host)
    type("端口", listener.port.toString())
    type("用户名", "alice")
    type("密码", password)
    if (autoConnect) click("自动连接")
    click("Save")
    waitFor(name)
  }

  @Test
  fun aConnectionIsSavedEncryptedAndConnects() {
    start().run {
      addConnection("NAS", "secret")
      // The summary line gives type, host, port and a trailing slash for the share's root.
      assertTrue(texts().contains("FTP · $host:${listener.port}/"))
      click("连接")
      waitFor("已连接")
    }
    // single fails unless exactly one row was saved.
    val row = runBlocking { koin.get<NetworkRepository>().dao.getAll().first() }.single()
    assertNotEquals("secret", row.password)
    // The stored value differs from the typed password, and withDecryptedPassword turns it back
    // into the typed one.
    assertEquals("secret", row.withDecryptedPassword().password)
    assertTrue(row.lastConnected > 0)
  }

  @Test
  fun aHostTypedAsAUrlGivesTheHostAndPort() {
    start().run {
      click("添加")
      click("FTP")
      type("主机 / IP 地址", "http://$host:${listener.port}/share")
      type("用户名", "alice")
      type("密码", "secret")
      click("Save")
      waitFor("FTP - $host")
      assertTrue(texts().contains("FTP · $host:${listener.port}/"))
    }
  }

  @Test
  fun theBrowserWalksTheShareAndPlaysAVideosStream() {
    start().run {
      addConnection("NAS", "secret")
      click("NAS")
      waitFor("intro.mkv")
      // Filtering to the known names ignores other screen text.
      assertEquals(listOf("Movies", "Shows", "intro.mkv"), texts().filter { it in setOf("Movies", "Shows", "intro.mkv", "notes.txt") })
      click("Movies")
      waitFor("clip.mp4")
      click("返回")
      // After going back, the root listing must be shown again and the Movies listing gone.
      waitUntil { "intro.mkv" in it && "clip.mp4" !in it }
      click("Movies")
      waitFor("clip.mp4")
      click("clip.mp4")
    }
    val intent = shadowOf(app.get()).nextStartedActivity
    assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
    assertEquals("clip.mp4", intent.getStringExtra("title"))
    val bytes = File(share, "Movies/clip.mp4").readBytes()
    // The intent's data is an http URL served inside the app; read whole, it must give the file's
    // exact bytes.
    assertArrayEquals(bytes, URL(intent.data.toString()).readBytes())
    // A seek asks for the rest of the file from an offset.
    val ranged = URL(intent.data.toString()).openConnection() as HttpURLConnection
    ranged.setRequestProperty("Range", "bytes=40000-")
    // 206 is Partial Content, and the body must be the last 10,000 of the 50,000 bytes.
    assertEquals(206, ranged.responseCode)
    assertArrayEquals(bytes.copyOfRange(40_000, bytes.size), ranged.inputStream.readBytes())
  }

  @Test
  fun aWrongPasswordShowsTheServersRefusal() {
    start().run {
      addConnection("NAS", "wrong")
      click("连接")
      // The server's refusal text shows both after 连接 and after opening the connection.
      waitFor("530 Authentication failed.")
      click("NAS")
      waitFor("530 Authentication failed.")
    }
  }

  @Test
  fun theMarkedConnectionIsConnectedAfterARestart() {
    start().run {
      addConnection("NAS", "secret", autoConnect = true)
      addConnection("Other", "secret")
    }
    restart().run {
      waitFor("已连接")
      val texts = texts()
      // Only NAS is marked: after the restart 已连接 comes before Other in the texts and 未连接 after
      // it, so NAS is connected and Other is not.
      assertTrue(texts.toString(), texts.indexOf("已连接") < texts.indexOf("Other"))
      assertTrue(texts.toString(), texts.indexOf("未连接") > texts.indexOf("Other"))
    }
  }

  @Test
  fun deleteRemovesTheConnection() {
    start().run {
      addConnection("NAS", "secret")
      click("删除")
      // The empty-list text shows, and the row is also gone from the database.
      waitFor("还没有添加网络连接")
    }
    assertTrue(runBlocking { koin.get<NetworkRepository>().dao.getAll().first() }.isEmpty())
  }
}
