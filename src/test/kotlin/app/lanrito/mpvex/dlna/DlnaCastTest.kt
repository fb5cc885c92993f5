/*
 * Opens a local file, and then Emby streams, in GsyPlayerActivity and drives the cast controls
 * through the Compose screen, checking what each DLNACast renderer receives. Renderer names come
 * from a system property set before the screen opens. Each renderer exposes its uri, title,
 * transport state and position for the assertions. Background work is awaited by idling the main
 * looper in a polling loop, and every activity opened is recorded so tear-down can destroy it
 * before Koin stops.
 */
package app.lanrito.mpvex.dlna

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.database.dao.EmbyServerDao
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.ui.player.GsyPlayerActivity
import app.lanrito.mpvex.ui.player.playerActivityClass
import com.obterel.upnpcast.DLNACast
import com.shuyu.gsyvideoplayer.GSYVideoManager
import embystandin.EmbyStandInServer
import embystandin.Item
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowChoreographer

// Casting from the GSY player, as the engine setting starts it, to the renderers the DLNA stand-in is told of.
@RunWith(RobolectricTestRunner::class)
class DlnaCastTest {
  private val koin get() = GlobalContext.get()
  private val app get() = RuntimeEnvironment.getApplication()
  /**
   * Controllers of every activity that open launched, so tear-down can pause, stop and destroy
   * each one.
   */
  private val opened = mutableListOf<ActivityController<out Activity>>()

  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    // Ends the cast session and cancels the cast manager's polling before the activities go. A
    // second of queued main-thread work then runs before the database closes.
    DLNACast.disconnect()
    koin.get<DlnaCastManager>().pollJob?.cancel()
    opened.forEach { it.pause().stop().destroy() }
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    koin.get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  private fun open(uri: Uri, extras: Intent.() -> Unit = {}): GsyPlayerActivity {
    // The engine setting is stored as GSY first, so that playerActivityClass resolves the intent's
    // class from it.
    koin.get<PlayerPreferences>().playbackEngine.set("GSY")
    val intent = Intent(Intent.ACTION_VIEW, uri).setClass(app, koin.get<PlayerPreferences>().playerActivityClass())
      .putExtra("internal_launch", true).apply(extras)
    val controller = Robolectric.buildActivity(GsyPlayerActivity::class.java, intent).setup()
    opened += controller
    // Returns only once the player has a url and the GSY video manager reports that it is playing.
    return controller.get().also { activity -> waitUntil("playing") { activity.player?.url != null && GSYVideoManager.instance().isPlaying } }
  }

  /**
   * Runs up to 4000 rounds of idling the main looper and then sleeping 5 ms, giving background
   * threads about 20 s of real time. error() then fails the test with the condition's name.
   */
  private fun waitUntil(what: String, condition: () -> Boolean) {
    repeat(4000) {
      ShadowLooper.idleMainLooper()
      if (condition()) return
      Thread.sleep(5)
    }
    error("$what never happened")
  }

  @Test
  fun aLocalVideoCastsToTheChosenRendererWhichTakesPauseAndSeeksUntilStop() {
    // DLNACast reports these two names as renderers, and the picker shows both.
    System.setProperty("upnpcast.renderers", "Living Room TV, Bedroom")
    val file = File(app.getExternalFilesDir(null), "trip.mp4").apply { writeBytes(ByteArray(16)) }
    // 120000 ms is the 02:00 total that the controls show below.
    ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.path), MediaMetadataRetriever.METADATA_KEY_DURATION, "120000")
    val activity = open(Uri.fromFile(file))
    val screen = ComposeScreen(activity)

    screen.click("Cast")
    // Opening the cast controls pauses local playback.
    assertTrue(!GSYVideoManager.instance().isPlaying)
    screen.waitFor("Bedroom")
    assertTrue("Living Room TV" in screen.texts())
    screen.click("Bedroom")
    val bedroom = DLNACast.renderers.getValue("Bedroom")
    screen.waitFor("正在投屏到 Bedroom")
    assertEquals(Uri.fromFile(file).toString(), bedroom.uri)
    assertEquals("PLAYING", bedroom.transportState)

    screen.waitFor("/ 02:00")
    screen.click("Play/Pause")
    waitUntil("the renderer paused") { bedroom.transportState == "PAUSED_PLAYBACK" }
    // A quarter of the way along: 0.25 × 120000 ms = 30000 ms, the position the renderer and the
    // 00:30 label then show.
    screen.slide("Bedroom", 0.25f)
    waitUntil("the seek") { bedroom.positionMs == 30_000L }
    screen.waitFor("00:30 / 02:00")
    // One step forward of 10 s takes the renderer from 30000 to 40000 ms.
    screen.click("Forward 10 seconds")
    waitUntil("the step forward") { bedroom.positionMs == 40_000L }

    screen.click("停止投屏")
    waitUntil("the session ended") { DLNACast.connected == null && bedroom.transportState == "STOPPED" }
    // The payload was used up: a renderer chosen now has nothing to play.
    screen.waitFor("Bedroom")
    screen.click("Bedroom")
    screen.waitFor("没有可投屏的媒体，请先打开要投屏的视频。")
    screen.click("关闭")
    // Closing the dialog removes the cast overlay from the activity.
    assertEquals(null, activity.castOverlay)
  }

  @Test
  fun anEmbyItemCastsTheServerStreamAndOneOpenedLaterPlaysOnTheSameRenderer() {
    System.setProperty("upnpcast.renderers", "Projector")
    // Port 0 lets the server take a free port, which start returns.
    val standIn = EmbyStandInServer(port = 0)
    val port = standIn.start()
    try {
      val (first, second) = standIn.library.items.values.filter { it.type == "Movie" }.take(2)
      val server = runBlocking {
        val row = EmbyServer(name = "Home", host = standIn.host, port = port, username = "admin", password = "admin123")
        // The server row is inserted first, so the logged-in copy carries its database id, which
        // the player's extras refer to.
        koin.get<EmbyRepository>().ensureLoggedIn(row.copy(id = koin.get<EmbyServerDao>().insert(row)))!!
      }
      fun play(item: Item): GsyPlayerActivity {
        val url = Uri.parse(EmbyClient.videoStreamUrl(server, item.id))
        // Each stream url gets a 60 s duration in the shadow retriever before the player opens it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, url), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000")
        return open(url) { putExtra("title", item.name).putExtra("emby_server_id", server.id).putStringArrayListExtra("emby_item_ids", arrayListOf(item.id)) }
      }
      var screen = ComposeScreen(play(first))
      screen.click("Cast")
      screen.waitFor("Projector")
      screen.click("Projector")
      val projector = DLNACast.renderers.getValue("Projector")
      waitUntil("the first stream sent") { projector.uri == EmbyClient.videoStreamUrl(server, first.id) }
      screen.click("关闭")

      // The first player is destroyed here and dropped from the list, so tear-down does not
      // destroy it again.
      opened.removeAt(0).pause().stop().destroy()
      screen = ComposeScreen(play(second))
      screen.click("Cast")
      // The second player offers to cast its own title straight away, without choosing the
      // renderer again, and the same projector receives the new stream and title.
      screen.click("投屏「${second.name}」")
      waitUntil("the second stream sent") { projector.uri == EmbyClient.videoStreamUrl(server, second.id) }
      assertEquals(second.name, projector.title)
    } finally {
      // Stops the server even when an assertion fails.
      standIn.stop()
    }
  }
}
