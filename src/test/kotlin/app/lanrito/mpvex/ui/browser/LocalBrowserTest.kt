/*
 * Drives MainActivity by its screen text through ComposeScreen, always on the same four videos. It
 * checks folder counts, thumbnails and durations, sort order across a process restart, file tree
 * navigation, search, and the intents sent to the player. Tests grant storage through grant(),
 * while restart() keeps storage and saved preferences but rebuilds Koin and the activity. The last
 * test also builds PlayerActivity and GsyPlayerActivity from the intents they were sent, to check
 * that each takes the selected folders' videos as one ordered list. tearDown destroys whichever
 * activity start() last left in app.
 */
package app.lanrito.mpvex.ui.browser

import android.content.Intent
import android.graphics.Bitmap
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.MediaStoreStandIn
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.repository.MediaFileRepository
import app.lanrito.mpvex.ui.player.GsyPlayerActivity
import app.lanrito.mpvex.ui.player.PlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowChoreographer

// The local browser from the start, on videos put into storage and the stand-in MediaStore.
@RunWith(RobolectricTestRunner::class)
class LocalBrowserTest {
  private val media = MediaStoreStandIn.install()
  private lateinit var app: ActivityController<MainActivity>

  @Before
  fun videos() {
    MediaFileRepository.clearCache()
    // Only alpha.mp4 gets a frame, and the thumbnail test relies on the other three having none.
    media.addVideo("Movies", "alpha.mp4", 3000, 65_000, 200, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888))
    media.addVideo("Movies", "beta.mp4", 1000, 125_000, 300)
    media.addVideo("Movies", "gamma.mp4", 2000, 5_000, 100)
    // The sizes 3000, 1000 and 2000 and the dates 200, 300 and 100 are picked so that title, size
    // and date each give a different order.
    media.addVideo("Trips/Beach", "sea.mp4", 4000, 3_600_000, 400)
  }

  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    app.pause().stop().destroy()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    GlobalContext.get().get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  private fun start(): ComposeScreen {
    app = Robolectric.buildActivity(MainActivity::class.java).setup()
    // No permission is granted here. Tests call grant() themselves, and after restart() the grant
    // already made on the application still holds.
    return ComposeScreen(app.get()).apply { click("Videos") }
  }

  // The app's process ends and starts again: the activity goes, then App.onCreate runs anew.
  private fun restart(): ComposeScreen {
    app.pause().stop().destroy()
    // As in tearDown, the database comes from Koin, so it is closed before stopKoin.
    GlobalContext.get().get<MpvExDatabase>().close()
    stopKoin()
    // Running onCreate again starts Koin anew, and the sort test relies on it reading the
    // preferences saved before.
    RuntimeEnvironment.getApplication().onCreate()
    return start()
  }

  // The user grants the storage permission that the Grant button asks for.
  private fun ComposeScreen.grant() {
    click("Grant")
    val request = shadowOf(app.get()).lastRequestedPermission
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
    // The all-zero IntArray means PackageManager.PERMISSION_GRANTED for every requested
    // permission.
    app.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
  }

  /**
   * Keeps screen order and only names ending in .mp4, so folder names and labels drop out.
   */
  private fun ComposeScreen.videoOrder() = texts().filter { it.endsWith(".mp4") }

  @Test
  fun grantLeadsToTheFoldersWithTheirCounts() {
    start().run {
      grant()
      waitFor("Beach")
      val texts = texts()
      // In texts() a folder's count comes right after its name.
      assertEquals("3 个视频", texts[texts.indexOf("Movies") + 1])
      assertEquals("1 个视频", texts[texts.indexOf("Beach") + 1])
    }
  }

  @Test
  fun aFolderShowsItsVideosWithThumbnailsAndDurations() {
    start().run {
      grant()
      waitFor("Movies")
      click("Movies")
      // Thumbnail appears once alpha's frame has loaded.
      waitFor("Thumbnail")
      val texts = texts()
      // The durations come from milliseconds: 65_000 is 1:05, 125_000 is 2:05 and 5_000 is 0:05.
      // The message shows the screen's texts if this fails.
      assertTrue(texts.toString(), listOf("1:05", "2:05", "0:05").all { it in texts })
      // Only alpha.mp4 gives a frame: the others keep the play icon.
      assertEquals(listOf("Thumbnail", "Play", "Play"), texts.filter { it == "Thumbnail" || it == "Play" })
    }
    // One file is on disk, for alpha, because no frame is made for the others.
    assertEquals(1, File(app.get().cacheDir, "thumbnails").list()!!.size)
  }

  @Test
  fun sortByNameDateAndSizeIsKeptAfterARestart() {
    start().run {
      grant()
      waitFor("Movies")
      click("Movies")
      waitFor("gamma.mp4")
      // The default order is title ascending.
      assertEquals(listOf("alpha.mp4", "beta.mp4", "gamma.mp4"), videoOrder())
      click("Sort and view")
      click("Size")
      // Size ascending: beta 1000, gamma 2000, alpha 3000.
      assertEquals(listOf("beta.mp4", "gamma.mp4", "alpha.mp4"), videoOrder())
      click("Date")
      // Date ascending, by the fifth addVideo value: gamma 100, alpha 200, beta 300.
      assertEquals(listOf("gamma.mp4", "alpha.mp4", "beta.mp4"), videoOrder())
      click("Descending")
      // Descending reverses the date order, and it stays on when the field changes next.
      assertEquals(listOf("beta.mp4", "alpha.mp4", "gamma.mp4"), videoOrder())
      click("Title")
      // Title with descending still on gives gamma, beta, alpha.
      assertEquals(listOf("gamma.mp4", "beta.mp4", "alpha.mp4"), videoOrder())
      click("OK")
    }
    restart().run {
      // There is no grant() here, because the permission granted before the restart still holds on
      // the application.
      waitFor("Movies")
      click("Movies")
      waitFor("gamma.mp4")
      // The title and descending choice survived the restart.
      assertEquals(listOf("gamma.mp4", "beta.mp4", "alpha.mp4"), videoOrder())
    }
  }

  @Test
  fun theFileTreeWalksIntoAndOutOfDirectoriesByItsBreadcrumbs() {
    start().run {
      grant()
      waitFor("Movies")
      click("Sort and view")
      // The folder list, and its dialog, give way to the file tree.
      click("File tree")
      waitFor("内部存储")
      click("内部存储")
      waitFor("Trips")
      click("Trips")
      waitFor("Beach")
      click("Beach")
      waitFor("sea.mp4")
      // Of the matching names shown before sea.mp4, the last three must read root, Trips, Beach,
      // in that order.
      assertEquals(listOf("内部存储", "Trips", "Beach"), texts().takeWhile { it != "sea.mp4" }.filter { it in setOf("内部存储", "Trips", "Beach") }.takeLast(3))
      // Clicking Trips in the breadcrumbs climbs one level, so Beach is listed again and sea.mp4
      // is gone.
      click("Trips")
      waitFor("Beach")
      assertTrue(texts().none { it == "sea.mp4" })
      click("内部存储")
      waitFor("Movies")
      assertTrue(texts().none { it == "Beach" })
    }
  }

  @Test
  fun searchFindsAVideoByPartOfItsNameAndSaysWhenNothingMatches() {
    start().run {
      grant()
      waitFor("Movies")
      click("Search")
      // The field is found by its placeholder, and lph matches only alpha.mp4.
      type("搜索文件夹和视频", "lph")
      waitFor("alpha.mp4")
      assertTrue(texts().none { it == "beta.mp4" })
      // A video found plays.
      click("alpha.mp4")
      // A video found by search starts PlayerActivity just as one in a folder does.
      assertEquals(PlayerActivity::class.java.name, shadowOf(app.get()).nextStartedActivity.component!!.className)
      // The field is now found by the text it holds, lph.
      type("lph", "zzz")
      waitFor("未找到结果")
    }
  }

  @Test
  fun theFileTreeSearchFindsVideosBelowItsDirectory() {
    start().run {
      grant()
      waitFor("Movies")
      click("Sort and view")
      // The folder list, and its dialog, give way to the file tree.
      click("File tree")
      waitFor("内部存储")
      click("Search")
      type("搜索所有存储", "se")
      waitFor("sea.mp4")
      type("se", "zzz")
      waitFor("没有找到匹配的结果")
    }
  }

  @Test
  fun aTapOnAVideoSendsThePlayerIntentForThatFile() {
    start().run {
      grant()
      waitFor("Movies")
      click("Movies")
      waitFor("beta.mp4")
      click("beta.mp4")
    }
    val intent = shadowOf(app.get()).nextStartedActivity
    assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
    assertEquals(Intent.ACTION_VIEW, intent.action)
    assertEquals("content://media/external/video/media/2", intent.dataString)
    assertEquals("beta.mp4", intent.getStringExtra("title"))
    // The default false is returned when the extra is absent, so this proves it was set to true.
    assertTrue(intent.getBooleanExtra("internal_launch", false))
  }

  @Test
  fun theSelectedFoldersPlayTheirVideosInTheBrowsersOrder() {
    val shown = start().run {
      grant()
      waitFor("Beach")
      // The long press selects Movies, and the click adds Beach.
      longClick("Movies")
      click("Beach")
      click("Play")
      // Selection mode ends once the play has been sent.
      waitFor("已选择", shown = false)
      // The folders' order on screen sets the order the videos are expected to play in.
      texts().filter { it == "Movies" || it == "Beach" }
    }
    val videos = mapOf("Movies" to listOf("alpha.mp4", "beta.mp4", "gamma.mp4"), "Beach" to listOf("sea.mp4"))
    // Each shown folder is replaced by its videos in the browser's title order, so Movies gives
    // alpha, beta, gamma.
    val expected = shown.flatMap { videos.getValue(it) }
    val intent = shadowOf(app.get()).nextStartedActivity
    assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
    // The player opens them as one list.
    val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
    try {
      var tries = 0
      // The loop polls up to 500 times, about 5 seconds, idling the main looper each round so the
      // player can fill its list.
      while (player.get().playlistTitles.isEmpty() && tries++ < 500) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
      }
      assertEquals(expected, player.get().playlistTitles)
      // Each playlist item's path ends in the expected file name, in the same order.
      assertEquals(expected, player.get().playlist.map { File(it.path!!).name })
    } finally {
      player.pause().stop().destroy()
    }
    // The GSY player, when the settings choose it, is handed the same list and walks it.
    GlobalContext.get().get<PlayerPreferences>().playbackEngine.set("GSY")
    ComposeScreen(app.get()).run {
      longClick("Movies")
      click("Beach")
      click("Play")
      waitFor("已选择", shown = false)
    }
    val gsyIntent = shadowOf(app.get()).nextStartedActivity
    assertEquals(GsyPlayerActivity::class.java.name, gsyIntent.component!!.className)
    val gsy = Robolectric.buildActivity(GsyPlayerActivity::class.java, gsyIntent).setup()
    try {
      var tries = 0
      while (gsy.get().currentUri == null && tries++ < 500) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
      }
      // playIndex moves to each position in turn, and the file playing at each one must match the
      // expected list.
      assertEquals(expected, expected.indices.map { gsy.get().playIndex(it); File(gsy.get().currentUri!!.path!!).name })
    } finally {
      gsy.pause().stop().destroy()
    }
  }
}
