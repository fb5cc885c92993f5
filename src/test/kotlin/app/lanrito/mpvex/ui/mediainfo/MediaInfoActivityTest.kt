/*
 * Follows a user from the Videos tab to MediaInfoActivity and checks its report, the clipboard
 * after Copy and the chooser after Share. Two videos go into MediaStoreStandIn, and tracks for the
 * first row's content uri go into ShadowMediaExtractor. Permission is granted by hand, the file's
 * long-press menu starts the info screen, and that intent is read back and used to build
 * MediaInfoActivity. tearDown ends both activities before closing the database and Koin.
 */
package app.lanrito.mpvex.ui.mediainfo

import android.content.ClipboardManager
import android.content.Intent
import android.media.MediaFormat
import android.net.Uri
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.MediaStoreStandIn
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.repository.MediaFileRepository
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowChoreographer

// The media info of a local video, opened from the browser's selection as a user does.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaInfoActivityTest {
  private val context = RuntimeEnvironment.getApplication()
  /**
   * Installed when the test instance is built, before any activity queries the media store.
   */
  private val media = MediaStoreStandIn.install()
  private lateinit var app: ActivityController<MainActivity>
  private lateinit var info: ActivityController<MediaInfoActivity>

  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    // info stays unset if the test fails before the Info intent exists.
    if (::info.isInitialized) info.pause().stop().destroy()
    app.pause().stop().destroy()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    GlobalContext.get().get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  @Test
  fun theInfoActionShowsTheFilesNameSizeDurationAndTracksWhichCopyAndShareHandOn() {
    // Clears cached lists so rows from earlier tests do not show up.
    MediaFileRepository.clearCache()
    // The expected report traces these numbers: 3000 bytes show as 3.00 kB and 65,000 ms as 1:05.
    media.addVideo("Movies", "alpha.mp4", 3000, 65_000, 200)
    media.addVideo("Movies", "beta.mp4", 1000, 125_000, 300)
    // What the container holds of alpha.mp4 (the first row), as the media extractor reads it.
    val source = DataSource.toDataSource(context, Uri.parse("content://media/external/video/media/1"))
    // KEY_DURATION is in microseconds: 65,000,000 is 65 s, matching the media store's 65,000 ms.
    ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 1280, 720).apply { setLong(MediaFormat.KEY_DURATION, 65_000_000) }, ByteArray(0))
    ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2).apply { setString(MediaFormat.KEY_LANGUAGE, "eng") }, ByteArray(0))

    app = Robolectric.buildActivity(MainActivity::class.java).setup()
    ComposeScreen(app.get()).run {
      click("Videos")
      click("Grant")
      // Robolectric answers no permission dialog: the request is read back, granted on the shadow
      // application, and its result delivered by hand; zeros in the IntArray are
      // PERMISSION_GRANTED for each permission.
      val request = shadowOf(app.get()).lastRequestedPermission
      shadowOf(context).grantPermissions(*request.requestedPermissions)
      app.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
      waitFor("Movies")
      click("Movies")
      waitFor("alpha.mp4")
      longClick("alpha.mp4")
      click("Info")
    }
    val intent = shadowOf(app.get()).nextStartedActivity
    assertEquals(MediaInfoActivity::class.java.name, intent.component!!.className)

    info = Robolectric.buildActivity(MediaInfoActivity::class.java, intent).setup()
    ComposeScreen(info.get()).run {
      waitFor("Name: alpha.mp4")
      // The whole report is one text node, found by its General heading.
      val text = texts().single { "General" in it }
      // Track numbers #1 and #2 follow the order in which the tracks were added to the extractor.
      listOf("Size: 3.00 kB", "Duration: 1:05", "Video #1", "Resolution: 1280x720", "Audio #2", "Channels: 2", "Language: eng")
        .forEach { assertTrue(text, it in text) }
      click("Copy")
      val clipboard = context.getSystemService(ClipboardManager::class.java)
      assertEquals(text, clipboard!!.primaryClip!!.getItemAt(0).text)
      // Share hands on the text and a screenshot of the screen.
      click("Share")
      // Share's chooser shows up only after some queued work, so this polls up to 500 times at 10
      // ms each and skips any started activity that is not a chooser.
      val chooser = (1..500).firstNotNullOfOrNull {
        Thread.sleep(10)
        ShadowLooper.idleMainLooper()
        shadowOf(info.get()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }
      }!!
      val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
      assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT))
      val shot = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
      // The screenshot uri must open through the content resolver and hold some bytes.
      assertTrue(context.contentResolver.openInputStream(shot)!!.use { it.readBytes() }.isNotEmpty())
    }
  }
}
