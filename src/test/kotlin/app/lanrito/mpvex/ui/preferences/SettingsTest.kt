package app.lanrito.mpvex.ui.preferences

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.MediaStoreStandIn
import app.lanrito.mpvex.database.dao.PlaybackStateDao
import app.lanrito.mpvex.database.dao.RecentlyPlayedDao
import app.lanrito.mpvex.database.dao.VideoMetadataDao
import app.lanrito.mpvex.database.entities.PlaybackStateEntity
import app.lanrito.mpvex.database.entities.RecentlyPlayedEntity
import app.lanrito.mpvex.database.entities.VideoMetadataEntity
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.domain.thumbnail.ThumbnailRepository
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.FoldersPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.jetbrains.compose.resources.AndroidContextProvider
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

// The settings as a user reaches them: from the Settings tab, through to a page, and back after
// the app is started again.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class SettingsTest {
  /**
   * This is null until the first start(), and it is kept so that start() and tearDown can close
   * the activity last opened.
   */
  private var controller: ActivityController<MainActivity>? = null

  // Starts the app (again) and opens the Settings tab.
  private fun start(): ComposeScreen {
    // The previous activity is closed first, so a single MainActivity at a time reads the stored
    // settings.
    controller?.pause()?.stop()?.destroy()
    controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    return ComposeScreen(controller!!.get()).apply { click("Settings") }
  }

  // The manifest's provider that hands Compose resources (the preference dialogs' texts) the
  // context: Robolectric starts no providers by itself.
  @Before
  fun startResourcesProvider() {
    Robolectric.setupContentProvider(AndroidContextProvider::class.java)
  }

  @After
  fun tearDown() {
    controller?.pause()?.stop()?.destroy()
    // The frame last asked for must run: a frame request left pending stays pending in the next test.
    ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1))
    // Koin is stopped last, after the activity and its frames are done with the objects it
    // provides.
    stopKoin()
  }

  @Test
  fun searchOpensARowWhoseSwitchIsKept() {
    var screen = start()
    screen.click("Search settings")
    screen.type("Search settings", "amoled")
    // The typed query has filtered the list, so a row that does not match is no longer shown.
    assertFalse("Decoder" in screen.texts())
    screen.click("AMOLED mode")
    // There are two clicks on the same text: the first opens the row found by the search, and the
    // second toggles its switch.
    screen.click("AMOLED mode")
    // This is a fresh activity, so the switch can only be on if its value was stored.
    screen = start()
    screen.click("Appearance")
    assertTrue(screen.isOn("AMOLED mode"))
  }

  @Test
  fun playerListAndSliderAreKept() {
    var screen = start()
    screen.click("Player")
    screen.click("Orientation")
    screen.click("Landscape")
    // The restarted Player page must show the slider's result as 3.00x.
    screen.slide("Hold for faster playback", 3f)
    screen = start()
    screen.click("Player")
    assertTrue(screen.texts().containsAll(listOf("Landscape", "3.00x")))
  }

  @Test
  fun mpvConfTextIsSavedAndShownAgain() {
    var screen = start()
    screen.click("Advanced")
    screen.click("Edit mpv.conf")
    screen.type("mpv.conf", "hwdec=auto")
    screen.click("Save")
    // Sleeps 20 ms per round while the editor hides the "Edit mpv.conf" row, for at most 500
    // rounds (10 s). Once the row is back, the remaining rounds pass without waiting.
    repeat(500) { if ("Edit mpv.conf" !in screen.texts()) Thread.sleep(20) }
    screen = start()
    screen.click("Advanced")
    screen.click("Edit mpv.conf")
    assertTrue("hwdec=auto" in screen.texts())
  }

  @Test
  fun gsyKernelAndEmbyCountAreKept() {
    var screen = start()
    screen.click("GSY player")
    screen.click("Player kernel")
    screen.click("IJK")
    screen.click("循环播放")
    screen = start()
    screen.click("随机播放视频数量")
    // 9999 is typed, but the restarted screen must show 500, so the stored count is held at that
    // ceiling.
    screen.type("数量", "9999")
    screen.click("OK")
    // Clicked once, this must read as off after the restart, which means the switch started on.
    screen.click("卡片快捷收藏")
    screen = start()
    assertTrue("500" in screen.texts())
    assertFalse(screen.isOn("卡片快捷收藏"))
    screen.click("GSY player")
    assertTrue("IJK" in screen.texts())
    assertTrue(screen.isOn("循环播放"))
  }

  @Test
  fun eachPageOpens() {
    // Each page is opened from a fresh start, so a page left open cannot hide the next row to
    // click.
    for ((row, shown) in listOf(
      "Gestures" to "Double tap seek duration",
      "Layout" to "进度条样式",
      "Decoder" to "gpu-next",
      "Subtitles" to "Fonts folder",
      "Audio" to "Volume normalization",
      "Folders" to "No folders",
      "About" to "CineIsle",
    )) {
      val screen = start()
      screen.click(row)
      assertTrue(row, shown in screen.texts())
    }
  }

  // A folder of this machine as the documents picker hands it back: a tree whose document ids are paths.
  class FolderDocuments : ContentProvider() {
    override fun onCreate() = true
    /**
     * Document ids are absolute paths. A URI ending in "children" lists the folder's files, and
     * any other URI describes the single file or folder named. Each row fills the projection's
     * columns in the order asked, with null for any column not handled. Every file that is not a
     * directory is reported as font/ttf, so the count of 2 below cannot come from the MIME type.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
      val file = File(DocumentsContract.getDocumentId(uri))
      return MatrixCursor(projection).apply {
        for (each in if (uri.lastPathSegment == "children") file.listFiles()!!.toList() else listOf(file)) addRow(projection!!.map {
          when (it) {
            DocumentsContract.Document.COLUMN_DOCUMENT_ID -> each.path
            DocumentsContract.Document.COLUMN_DISPLAY_NAME -> each.name
            DocumentsContract.Document.COLUMN_MIME_TYPE -> if (each.isDirectory) DocumentsContract.Document.MIME_TYPE_DIR else "font/ttf"
            else -> null
          }
        })
      }
    }
    /**
     * Opens the file read-only, whatever mode is requested.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
      ParcelFileDescriptor.open(File(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * The remaining operations change nothing: they return null or 0 rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
  }

  // The fonts of a picked folder are copied to the app and offered in the Font list at once.
  @Test
  fun importedFontsAreOfferedAtOnce() {
    val folder = File(RuntimeEnvironment.getApplication().cacheDir, "myfonts").apply { mkdirs() }
    listOf("Serif.ttf", "Round.otf", "readme.txt").forEach { File(folder, it).writeText(it) }
    // The provider is registered under test.documents, the same authority the tree URI below is
    // built with.
    Robolectric.buildContentProvider(FolderDocuments::class.java).create("test.documents")
    val screen = start()
    screen.click("Subtitles")
    screen.click("Fonts folder")
    val activity = controller!!.get()
    // The Fonts folder row started the documents picker for a result, and the reply handed back is
    // a tree URI over the cache folder.
    val picker = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(DocumentsContract.buildTreeDocumentUri("test.documents", folder.path)))
    // Three files were written, but only Serif.ttf and Round.otf are counted.
    screen.waitFor("· 2 fonts")
    screen.click("Font")
    assertTrue(screen.texts().containsAll(listOf("Round.otf", "Serif.ttf")))
    // The copy under filesDir/fonts holds the same text that was written into the picked folder.
    assertEquals("Serif.ttf", File(RuntimeEnvironment.getApplication().filesDir, "fonts/Serif.ttf").readText())
  }

  // The folders page's picker lists the video folders the scan finds; the one picked is left out.
  @Test
  fun aScannedFolderPickedIsLeftOut() {
    // Adds one video in a folder named Clips. Its parent path is the text the picker lists and the
    // value later stored.
    val folder = MediaStoreStandIn.install().addVideo("Clips", "clip.mp4", 1000, 5_000, 100).parent!!
    val screen = start()
    screen.click("Folders")
    screen.click("Select folder")
    screen.waitFor(folder)
    screen.click(folder)
    // The empty-list text disappearing shows that the pick has been applied.
    screen.waitFor("No folders", shown = false)
    assertEquals(setOf(folder), GlobalContext.get().get<FoldersPreferences>().blacklistedFolders.get())
    // The picker has closed: the folder shows once, as a row of the list.
    assertEquals(1, screen.texts().count { it == folder })
  }

  // Advanced's rows empty the playback history (the recently played list, the saved positions) and the
  // browser's thumbnails, with the video details cached more than 30 days ago.
  @Test
  fun advancedClearsThePlaybackHistoryAndTheThumbnails() {
    val koin = GlobalContext.get()
    val recent = koin.get<RecentlyPlayedDao>()
    val positions = koin.get<PlaybackStateDao>()
    val details = koin.get<VideoMetadataDao>()
    val thumbnails = koin.get<ThumbnailRepository>()
    // A 16-byte file stands in for the video. The shadow retriever supplies its 10 s duration and
    // a 64×36 frame at 1_000_000 µs (1 s).
    val file = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "clip.mp4").apply { writeBytes(ByteArray(16)) }
    ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.path), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000")
    ShadowMediaMetadataRetriever.addFrame(file.path, 1_000_000, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888))
    val video = Video(1, Uri.fromFile(file), file.path, file.name, 10_000, 16, 0, 0, "", "")
    // A non-null result shows a frame was made from the shadow data. cleared() later looks for it
    // both in memory and on disk.
    assertNotNull(thumbnails.extractFrame(video, 64, 36))
    // Only the path and the scan time vary between the two rows; every other field stays fixed.
    fun detail(path: String, scanned: Long) = VideoMetadataEntity(path, 16, 0, 10_000, 64, 36, 25f, false, "", scanned)
    runBlocking {
      recent.insert(RecentlyPlayedEntity(filePath = file.path, fileName = file.name, timestamp = 1))
      positions.upsert(PlaybackStateEntity(file.name, 5, 1.0, 0f, -1, -1, 0, 1.0, -1, 0, 5, "", false))
      // One detail row has a scan time of 0 (the epoch) and the other was scanned now, so only the
      // fresh row must survive the clearing.
      details.upsertAll(listOf(detail("/old.mp4", 0), detail(file.path, System.currentTimeMillis())))
    }

    val screen = start()
    screen.click("Advanced")
    screen.click("Clear playback history")
    screen.click("Clear thumbnail cache")
    // True only when the recent list, the saved position and both thumbnail stores are all empty.
    fun cleared() = runBlocking { recent.getRecentlyPlayed(10).isEmpty() && positions.getByTitle(file.name) == null } &&
      thumbnails.getThumbnailFromMemory(video, 64, 36) == null && thumbnails.loadFromDisk(video, 64) == null
    // Until the thumbnails' row takes taps again: the clearing has ended, its last step on the main thread.
    repeat(500) {
      // Each waiting round lets 16 ms of main-looper time pass, for at most 500 rounds. Once both
      // conditions hold, the remaining rounds do nothing.
      if (!cleared() || !screen.isEnabled("Clear thumbnail cache")) {
        Thread.sleep(10)
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
      }
    }
    assertTrue(cleared())
    assertTrue(screen.isEnabled("Clear thumbnail cache"))
    // Of the two paths asked for, only the row scanned now remains; the one scanned at 0, more
    // than 30 days ago, is gone.
    assertEquals(listOf(file.path), runBlocking { details.getByPaths(listOf("/old.mp4", file.path)) }.map { it.path })
  }

  // Switching the player's Dislike button off remembers its cluster; switching it on puts it back there.
  @Test
  fun dislikeButtonGoesBackWhereItWas() {
    val koin = GlobalContext.get()
    val appearance = koin.get<AppearancePreferences>()
    // The Dislike button starts enabled, placed between PREVIOUS and NEXT in the bottom-left
    // cluster.
    koin.get<BrowserPreferences>().dislikeShowInPlayerControls.set(true)
    appearance.bottomLeftControls.set("PREVIOUS,DISLIKE,NEXT")
    val screen = start()
    screen.click("Disliked videos")
    screen.click("Show Dislike in player buttons")
    // Switching it off asks for confirmation, and OK removes DISLIKE from that cluster's list.
    screen.click("OK")
    assertEquals("PREVIOUS,NEXT", appearance.bottomLeftControls.get())
    screen.click("Show Dislike in player buttons")
    // Switching it back on appends DISLIKE to the end of the same cluster rather than its old
    // middle place, and the top-right cluster does not get it.
    assertEquals("PREVIOUS,NEXT,DISLIKE", appearance.bottomLeftControls.get())
    assertFalse("DISLIKE" in appearance.topRightControls.get())
  }
}
