/*
 * Prepares disc images served by an EmbyStandInServer with RemoteIsoPlayback.prepare, then reads
 * the playback url it returns with ranged OkHttp requests. The server is started and logged into
 * when each test instance is built, and stopped after each test. For a disc, prepare returns its
 * kind, the chosen track and a loopback url. For a file that is no disc image, it returns null.
 */
package app.lanrito.mpvex.domain.iso

import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.ui.player.IsoKind
import com.github.stephenc.javaisotools.udflib.UDFRevision
import embystandin.EmbyStandInServer
import embystandin.clip
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Remote disc images, the stand-in Emby server's ISO movies at the url the app streams them from,
// prepared as the player prepares them: the main track served on the loopback proxy.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteIsoPlaybackTest {
  private val standIn = EmbyStandInServer(port = 0)
  /**
   * start returns the free port the server took, and authenticate supplies the token set on the
   * server value.
   */
  private val server = EmbyServer(name = "home", host = "127.0.0.1", port = standIn.start(), username = "admin", password = "")
    .let { it.copy(apiToken = EmbyClient.authenticate(it, "admin123").AccessToken!!) }
  private val http = OkHttpClient()

  @After
  fun tearDown() = standIn.stop()

  private fun streamUrl(itemId: String) = EmbyClient.videoStreamUrl(server, itemId)

  private fun get(url: String, range: String): Response =
    http.newCall(Request.Builder().url(url).header("Range", range).build()).execute()

  @Test
  fun theMainPlaylistOfABluRayImageIsServedOnTheLoopbackProxy() {
    val disc = standIn.library.items.getValue(standIn.idOf("The Stand-in Disc"))
    val prepared = runBlocking { RemoteIsoPlayback.prepare(streamUrl(disc.id), null, container = "iso") }!!
    assertEquals(IsoKind.BLU_RAY, prepared.kind)
    assertEquals("PLAYLIST/00001.mpls", prepared.track.name)
    assertTrue(prepared.playbackUrl, prepared.playbackUrl.startsWith("http://127.0.0.1:"))
    // Its clips in play order, 00001 once though two play items in a row name it.
    val track = disc.discFiles.getValue("BDMV/STREAM/00002.m2ts") + disc.discFiles.getValue("BDMV/STREAM/00001.m2ts")
    get(prepared.playbackUrl, "bytes=0-").use {
      assertEquals(206, it.code)
      assertArrayEquals(track, it.body!!.bytes())
    }
    // from is 81820, so the 200-byte range from 81820 to 82019 crosses the 80 KiB mark.
    val from = 80 * 1024 - 100
    get(prepared.playbackUrl, "bytes=$from-${from + 199}").use {
      // The 206 answer names the exact range and the whole track's length.
      assertEquals("bytes $from-${from + 199}/${track.size}", it.header("Content-Range"))
      assertArrayEquals(track.copyOfRange(from, from + 200), it.body!!.bytes())
    }
    get(prepared.playbackUrl, "bytes=${track.size}-").use { assertEquals(416, it.code) }
  }

  @Test
  fun aDvdImagePlaysTheVobsOfItsLargestTitleSetLeavingMenusOut() {
    // Once its menu VOB _0 is left out, VTS_01 plays 20 KiB, while VTS_02 plays 16 + 12 = 28 KiB,
    // so VTS_02 is the largest; with the menu, VTS_01 would tie at 28.
    val vobs = mapOf(
      "VIDEO_TS/VTS_01_0.VOB" to clip(4, 8 * 1024),
      "VIDEO_TS/VTS_01_1.VOB" to clip(5, 20 * 1024),
      "VIDEO_TS/VTS_02_1.VOB" to clip(6, 16 * 1024),
      "VIDEO_TS/VTS_02_2.VOB" to clip(7, 12 * 1024),
    )
    // Adds the disc while holding the library's lock.
    val dvd = synchronized(standIn.library) { standIn.library.addDisc("A DVD", null, UDFRevision.Revision102, vobs) }
    // No container is passed here, so only the .iso name marks the file as a disc.
    val prepared = runBlocking { RemoteIsoPlayback.prepare(streamUrl(dvd.id), "A DVD.iso") }!!
    assertEquals(IsoKind.DVD, prepared.kind)
    assertEquals("VTS_02", prepared.track.name)
    get(prepared.playbackUrl, "bytes=0-").use {
      assertArrayEquals(vobs.getValue("VIDEO_TS/VTS_02_1.VOB") + vobs.getValue("VIDEO_TS/VTS_02_2.VOB"), it.body!!.bytes())
    }
  }

  @Test
  fun aFileThatIsNoDiscImagePlaysDirectly() {
    val movie = standIn.library.items.values.first { it.type == "Movie" && it.disc == null }
    // With the movie's own container, prepare returns null.
    assertNull(runBlocking { RemoteIsoPlayback.prepare(streamUrl(movie.id), null, container = movie.container) })
    // Named as an ISO, but it holds no UDF volume.
    assertNull(runBlocking { RemoteIsoPlayback.prepare(streamUrl(movie.id), "film.iso") })
  }
}
