/*
 * Exercises GsyPlayerActivity under Robolectric. gsy switches the playback engine preference to
 * GSY and picks a kernel, and video writes a 16-byte file and registers its duration with
 * ShadowMediaMetadataRetriever. intent gets the launch intent from MediaUtils.playFile, and open
 * builds the activity and records its controller. Tests wait through waitUntil, which idles the
 * main looper between short sleeps, and assert on the GSYVideoManager singleton, the player views,
 * and Koin preferences and DAOs. tearDown ends every controller still in opened before closing the
 * database and Koin.
 */
package app.lanrito.mpvex.ui.player

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MediaStoreStandIn
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.database.dao.EmbyServerDao
import app.lanrito.mpvex.database.dao.PlaybackStateDao
import app.lanrito.mpvex.domain.dislike.DislikeKey
import app.lanrito.mpvex.domain.dislike.DislikeRepository
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.GsyFilterKind
import app.lanrito.mpvex.preferences.GsyKernelKind
import app.lanrito.mpvex.preferences.GsyPreferences
import app.lanrito.mpvex.preferences.GsyRenderKind
import app.lanrito.mpvex.preferences.GsyShowKind
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.preferences.SubtitlesPreferences
import app.lanrito.mpvex.repository.MediaFileRepository
import app.lanrito.mpvex.utils.media.MediaUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.render.effect.TemperatureEffect
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import embystandin.EmbyStandInServer
import `is`.xyz.mpv.MPVLib
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowChoreographer

// The GSY player from the intent the app's screens build, chosen by the engine setting, on files the test
// writes, against the GSYVideoPlayer stand-in.
@RunWith(RobolectricTestRunner::class)
class GsyPlayerActivityTest {
  private val koin get() = GlobalContext.get()
  private val app get() = RuntimeEnvironment.getApplication()
  /**
   * Lazy, so the folder is made only when a test first writes a video.
   */
  private val folder by lazy { File(app.getExternalFilesDir(null), "Movies").apply { mkdirs() } }
  /**
   * Tests that close a player themselves remove its controller first, so tearDown does not destroy
   * it a second time.
   */
  private val opened = mutableListOf<ActivityController<out Activity>>()

  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    opened.forEach { it.pause().stop().destroy() }
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    koin.get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  private fun video(name: String, seconds: Int = 120): File = File(folder, name).apply {
    writeBytes(ByteArray(16))
    // The duration is given in milliseconds as text, for example 120 s becomes "120000".
    ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")
  }

  // The intent a tap on a local video sends, for the player the engine setting chooses.
  private fun intent(file: File, title: String? = null): Intent {
    // playFile picks the activity from the engine setting; the intent it starts is read back from
    // the shadow application.
    MediaUtils.playFile(Uri.fromFile(file), app, title ?: file.name)
    return shadowOf(app).nextStartedActivity
  }

  private fun open(intent: Intent): GsyPlayerActivity {
    val controller = Robolectric.buildActivity(GsyPlayerActivity::class.java, intent).setup()
    opened += controller
    return controller.get()
  }

  private fun gsy(kernel: GsyKernelKind = GsyKernelKind.EXO) {
    koin.get<PlayerPreferences>().playbackEngine.set("GSY")
    koin.get<GsyPreferences>().kernel.set(kernel)
  }

  private fun waitUntil(what: String, condition: () -> Boolean) {
    // 4000 rounds of at least 5 ms each, so about 20 seconds before failing.
    repeat(4000) {
      ShadowLooper.idleMainLooper()
      if (condition()) return
      Thread.sleep(5)
    }
    error("$what never happened")
  }

  private fun waitForPlay(activity: GsyPlayerActivity, file: File) =
    waitUntil("${file.name} playing") { activity.getActivePlayer()?.url == file.path && GSYVideoManager.instance().isPlaying }

  private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

  private fun choose(row: Int) {
    // Rows are 0-based; idling afterwards lets the choice take effect before the next check.
    shadowOf(dialog()).clickOnItem(row)
    ShadowLooper.idleMainLooper()
  }

  // Started as the Videos tab starts it, on the video's MediaStore uri.
  @Test
  fun withGsySetALocalVideoOpensWithItsTitleAndFilterAndNextPlaysTheFolderNextVideo() {
    gsy()
    // Clears cached video lists so the folder holds only the two videos added here.
    MediaFileRepository.clearCache()
    val media = MediaStoreStandIn.install()
    val (first, second) = media.addVideo("Movies", "a-holiday.mp4", 16, 120_000, 100) to media.addVideo("Movies", "b-beach.mkv", 16, 120_000, 101)
    // A subtitle beside the first video; the folder's video sequence must skip it.
    File(first.parentFile, "a-holiday.srt").writeText("1\n00:00:01,000 --> 00:00:02,000\nHi\n")
    koin.get<GsyPreferences>().filter.set(GsyFilterKind.WARM)
    // The uri comes from the repository's row with the first file's path, as the Videos tab would
    // pass it.
    MediaUtils.playFile(runBlocking { MediaFileRepository.getVideos(app) }.first { it.path == first.path }.uri, app, "Holiday")
    val intent = shadowOf(app).nextStartedActivity
    assertEquals(GsyPlayerActivity::class.java.name, intent.component!!.className)
    val activity = open(intent)
    waitForPlay(activity, first)
    assertEquals("Holiday", activity.player!!.titleTextView.text.toString())
    // The WARM filter shows up as a TemperatureEffect with scale 0.85.
    assertEquals(0.85f, (activity.player!!.effectFilter as TemperatureEffect).scale)

    ComposeScreen(activity).click("Next")
    waitForPlay(activity, second)
    // The next video shows its file name, since the title given for the first one is not carried
    // over.
    assertEquals("b-beach.mkv", activity.player!!.titleTextView.text.toString())
    // The subtitle file is no video of the folder: after the last video there is none.
    assertTrue(!activity.canAdvance())
    ComposeScreen(activity).click("Previous")
    waitForPlay(activity, first)
    // Going back restores the title given for the first video.
    assertEquals("Holiday", activity.player!!.titleTextView.text.toString())
  }

  @Test
  fun theGsySettingsGoToTheViewsAndTheEngine() {
    gsy()
    val settings = koin.get<GsyPreferences>()
    settings.looping.set(true)
    settings.seekRatio.set(2.5f)
    settings.defaultSpeed.set(2f)
    settings.renderKind.set(GsyRenderKind.GL_SURFACE)
    settings.showKind.set(GsyShowKind.MATCH_FULL)
    settings.showSystemNavigationBar.set(true)
    // A second file exists, so the test shows that looping restarts this video instead of moving
    // on.
    val (file, _) = video("loop.mp4", seconds = 60) to video("next.mp4")
    val activity = open(intent(file))
    waitForPlay(activity, file)
    // Each setting is checked where it lands: seek ratio on the view, render and show type on
    // GSYVideoType.
    assertEquals(2.5f, activity.player!!.seekRatio)
    assertEquals(GSYVideoType.GLSURFACE, GSYVideoType.getRenderType())
    assertEquals(GSYVideoType.SCREEN_MATCH_FULL, GSYVideoType.getShowType())
    // The navigation bar shows, the status bar does not.
    val bars = ViewCompat.getRootWindowInsets(activity.window.decorView)!!
    assertFalse(bars.isVisible(WindowInsetsCompat.Type.statusBars()))
    assertTrue(bars.isVisible(WindowInsetsCompat.Type.navigationBars()))

    // At twice the speed 20 s are 40 s of the video; past its end it starts again, not the next video.
    ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(20))
    // Allows 500 ms of drift.
    assertEquals(40_000.0, GSYVideoManager.instance().currentPosition.toDouble(), 500.0)
    ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(20))
    assertEquals(file.path, activity.player!!.url)
    // At 2x another 20 s adds 40 s of video: 80 s on a 60 s file wraps to 20 s, and the url stays
    // the same.
    assertEquals(20_000.0, GSYVideoManager.instance().currentPosition.toDouble(), 500.0)

    activity.player!!.fullscreenButton.performClick()
    // The fullscreen copy carries over the seek ratio and looping.
    assertEquals(2.5f, activity.fullscreenPlayer!!.seekRatio)
    assertTrue(activity.fullscreenPlayer!!.isLooping)
  }

  @Test
  fun aChosenSubtitleSizeGoesToTheSettingsAndTheOffsetToTheVideoState() {
    gsy()
    val file = video("talk.mp4")
    val subtitles = File(folder, "talk.srt").apply { writeText("1\n00:00:01,000 --> 00:00:02,000\nHi\n") }
    val activity = open(intent(file))
    waitForPlay(activity, file)
    val screen = ComposeScreen(activity)

    // Subtitles > style > size > the seventh size (100, shown as 27 px).
    screen.click("Subtitles")
    choose(2)
    choose(0)
    choose(6)
    assertEquals(100, koin.get<SubtitlesPreferences>().fontSize.get())
    // The expected text size works out to about 27.31 px.
    assertEquals(18f + 45f / 145f * 30f, activity.player!!.subtitleView.textSize, 0.01f)

    // Load the file, then make it half a second later.
    screen.click("Subtitles")
    choose(0)
    // Loading a subtitle opens a picker for a result, and the file uri is fed back as if it had
    // been chosen.
    val pick = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(subtitles)))
    assertEquals(Uri.fromFile(subtitles), activity.player!!.subtitleSource)
    screen.click("Subtitles")
    choose(3)
    choose(1)
    // Rows 3 then 1 of the Subtitles menu set the offset to 500 ms.
    assertEquals(500L, activity.player!!.subtitleOffsetMs)

    // Taken out of opened before being destroyed here, so tearDown does not destroy it again.
    val controller = opened.removeAt(0)
    controller.pause().stop().destroy()
    // Destroying the activity writes the playback state, and the offset is saved as subDelay.
    waitUntil("the state saved") { runBlocking { koin.get<PlaybackStateDao>().getByTitle("talk.mp4") }?.subDelay == 500 }
  }

  @Test
  fun aSnapshotIsWrittenAsAPictureAndPutIntoThePictures() {
    gsy()
    val file = video("sunset.mp4")
    val activity = open(intent(file))
    waitForPlay(activity, file)
    ComposeScreen(activity).click("Take screenshot")
    // single requires exactly one PNG with this prefix in the cache directory.
    val shot = activity.cacheDir.listFiles { f -> f.name.startsWith("CineIsle_") && f.name.endsWith(".png") }!!.single()
    assertNotNull(BitmapFactory.decodeFile(shot.path))
    assertEquals("Snapshot saved: ${shot.name}", ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun aPlayErrorFallsBackToIjkOnceAndNotWithSmartFallbackOff() {
    gsy(GsyKernelKind.EXO)
    // No retriever reads this file: every kernel reports an error.
    val broken = File(folder, "broken.mp4").apply { writeBytes(ByteArray(16)) }
    val activity = open(intent(broken))
    // EXO fails on the file, and the manager switches to IjkPlayerManager.
    waitUntil("the fallback kernel") { GSYVideoManager.instance().player is IjkPlayerManager }
    // IJK fails too and stays: no third try.
    ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1))
    assertTrue(GSYVideoManager.instance().player is IjkPlayerManager)
    assertEquals(broken.path, activity.player!!.url)

    opened.removeAt(0).pause().stop().destroy()
    // With smartFallback off, a reopened player must keep Exo2PlayerManager after its error.
    koin.get<GsyPreferences>().smartFallback.set(false)
    open(intent(broken))
    // Waits until a player exists, so the kernel check runs on a created manager.
    waitUntil("the source opened") { GSYVideoManager.instance().player != null }
    ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1))
    assertTrue(GSYVideoManager.instance().player is Exo2PlayerManager)
  }

  @Test
  fun switchToMpvOpensPlayerActivityWhereGsyWas() {
    gsy()
    val file = video("concert.mp4")
    val activity = open(intent(file, title = "Concert"))
    waitForPlay(activity, file)
    // Plays 30 s, the position that mpv must resume from.
    ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(30))
    ComposeScreen(activity).click("Switch to mpv")
    // GSY finishes itself and starts PlayerActivity with the same uri and title.
    waitUntil("GSY closed") { activity.isFinishing }
    val next = shadowOf(activity).nextStartedActivity
    assertEquals(PlayerActivity::class.java.name, next.component!!.className)
    assertEquals(Uri.fromFile(file), next.data)
    assertEquals("Concert", next.getStringExtra("title"))

    opened += Robolectric.buildActivity(PlayerActivity::class.java, next).setup()
    waitUntil("mpv loaded the file") { MPVLib.getPropertyString("path") == file.path }
    // mpv opens the file within a second of 30 s.
    assertEquals(30.0, MPVLib.getPropertyDouble("time-pos")!!, 1.0)
  }

  @Test
  fun anAudioTrackChosenOnIjkIsTheOneSelected() {
    gsy(GsyKernelKind.IJK)
    val file = video("dub.mkv")
    // Two audio tracks, eng then jpn, on the file's extractor source.
    listOf("eng", "jpn").forEach { language ->
      val format = MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2).apply { setString(MediaFormat.KEY_LANGUAGE, language) }
      ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.path), format, ByteArray(0))
    }
    val activity = open(intent(file))
    waitForPlay(activity, file)
    ComposeScreen(activity).click("Audio track")
    // Dialog labels number the tracks from 1, in the order they were added.
    assertEquals(listOf("1: eng", "2: jpn"), (0 until dialog().listView.adapter.count).map { dialog().listView.adapter.getItem(it).toString() })
    choose(1)
    // Choosing row 1 (jpn) leaves the IJK manager reporting index 1 as selected.
    assertEquals(1, (GSYVideoManager.instance().player as IjkPlayerManager).getSelectedTrack(2))
  }

  @Test
  fun fullscreenIsACopyOfThePlayerThatBackLeaves() {
    gsy()
    val file = video("race.mp4")
    val activity = open(intent(file))
    waitForPlay(activity, file)
    activity.player!!.fullscreenButton.performClick()
    val full = activity.fullscreenPlayer!!
    // The fullscreen copy is marked fullscreen, attached to a parent, and registered as the
    // manager's listener.
    assertTrue(full.isIfCurrentIsFullscreen && full.parent != null && GSYVideoManager.instance().listener() === full)
    activity.onBackPressedDispatcher.onBackPressed()
    assertEquals(null, activity.fullscreenPlayer)
    // Back detaches the copy and returns the listener to the inline player without finishing the
    // activity.
    assertTrue(full.parent == null && GSYVideoManager.instance().listener() === activity.player)
    assertTrue(!activity.isFinishing)
  }

  @Test
  fun anEmbyItemListsItsServerChaptersAndMarksFavouriteAndDislikeThere() {
    // Port 0 binds a free port; start returns the actual one.
    val standIn = EmbyStandInServer(port = 0)
    val port = standIn.start()
    try {
      gsy()
      val admin = standIn.library.users[0]
      // A movie that admin has not yet marked favourite, so the later change can be seen on the
      // server.
      val movie = standIn.library.items.values.first { it.type == "Movie" && !standIn.library.data(admin, it.id).favorite }
      val server = runBlocking {
        val row = EmbyServer(name = "Home", host = standIn.host, port = port, username = "admin", password = "admin123")
        // The inserted row's id is copied in before logging in; !! fails the test if login gives
        // nothing.
        koin.get<EmbyRepository>().ensureLoggedIn(row.copy(id = koin.get<EmbyServerDao>().insert(row)))!!
      }
      val url = Uri.parse(EmbyClient.videoStreamUrl(server, movie.id))
      // Emby ticks are 100 ns, so dividing by 10,000 gives milliseconds.
      val length = movie.runTimeTicks!! / 10_000
      // Registers the length under the stream url, so the player can read a duration for it.
      ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, url), MediaMetadataRetriever.METADATA_KEY_DURATION, "$length")
      // Built directly with the Emby extras that tie the stream to the server row and item id.
      val intent = Intent(Intent.ACTION_VIEW, url).setClass(app, GsyPlayerActivity::class.java)
        .putExtra("title", movie.name).putExtra("emby_server_id", server.id).putStringArrayListExtra("emby_item_ids", arrayListOf(movie.id))
      val activity = open(intent)
      waitUntil("the stream playing") { activity.player!!.url == url.toString() && GSYVideoManager.instance().isPlaying }
      val screen = ComposeScreen(activity)

      screen.click("Chapters")
      // Chapters come from the server, so the test waits for their dialog to show.
      waitUntil("the chapters listed") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
      assertEquals(4, dialog().listView.adapter.count)
      assertTrue(dialog().listView.adapter.getItem(2).toString().endsWith("Chapter 3"))
      choose(2)
      // The test expects the third chapter at half the runtime, with up to 1 s of drift.
      assertEquals(length / 2.0, GSYVideoManager.instance().currentPosition.toDouble(), 1000.0)
      assertEquals("Jumped to chapter", ShadowToast.getTextOfLatestToast())

      // The Favorite action appears once the item's state has been read from the server.
      waitUntil("the favourite read") { "Favorite" in screen.texts() }
      screen.click("Favorite")
      waitUntil("the server's favourite") { standIn.library.data(admin, movie.id).favorite }
      screen.click("Dislike")
      // The dislike is kept locally, keyed by server id and item id.
      assertTrue(koin.get<DislikeRepository>().isDisliked(DislikeKey(server.id, movie.id)))
    } finally {
      // Stops the server even when an assertion fails.
      standIn.stop()
    }
  }
}
