package app.lanrito.mpvex.ui.browser

import android.graphics.Bitmap
import android.os.Environment
import app.lanrito.mpvex.MediaStoreStandIn
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.database.dao.PlaybackStateDao
import app.lanrito.mpvex.database.entities.PlaybackStateEntity
import app.lanrito.mpvex.domain.browser.FileSystemItem
import app.lanrito.mpvex.domain.browser.PathComponent
import app.lanrito.mpvex.domain.thumbnail.ThumbnailRepository
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.repository.MediaFileRepository
import app.lanrito.mpvex.ui.browser.cards.generateThumbnail
import app.lanrito.mpvex.ui.browser.cards.loadCachedThumbnail
import app.lanrito.mpvex.ui.browser.videolist.playbackInfoOf
import app.lanrito.mpvex.utils.media.MediaLibraryEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

// The rules the browser's lists rest on: what the file tree shows, progress and marks, thumbnails.
@RunWith(RobolectricTestRunner::class)
class LocalBrowserRulesTest {
  private val media = MediaStoreStandIn.install()
  private val context = RuntimeEnvironment.getApplication()
  private val koin get() = GlobalContext.get()
  private val root = Environment.getExternalStorageDirectory()

  @Before
  fun fresh() = MediaFileRepository.clearCache()

  @After
  fun tearDown() {
    koin.get<MpvExDatabase>().close()
    stopKoin()
  }

  @Test
  fun aDirectoryShowsFoldersThatHoldVideosAndItsVideosLessHiddenAndOtherFiles() {
    // Season 1 holds e1.mkv directly and x.mp4 one level down, in Extras.
    media.addVideo("Shows/Season 1", "e1.mkv", 500, 60_000, 1)
    media.addVideo("Shows/Season 1/Extras", "x.mp4", 300, 30_000, 1)
    media.addVideo("Shows", "pilot.mp4", 100, 10_000, 1)
    File(root, "Shows/notes.txt").writeText("no video")
    File(root, "Shows/Empty").mkdirs()
    File(root, "Shows/.hidden").mkdirs()
    File(root, "Shows/.hidden/secret.mp4").writeBytes(ByteArray(10))
    // getOrThrow fails the test if the scan returns a failure.
    val items = runBlocking { MediaFileRepository.scanDirectory(context, File(root, "Shows").path) }.getOrThrow()
    // single() shows that Empty, which holds no video, and .hidden are not listed. notes.txt is
    // not a video, so it is left out too.
    val folder = items.filterIsInstance<FileSystemItem.Folder>().single()
    assertEquals("Season 1", folder.name)
    // The sums include nested folders: e1 plus x gives 2 videos, 500 + 300 = 800 bytes and 60_000
    // + 30_000 = 90_000 ms.
    assertEquals(2, folder.videoCount)
    assertEquals(800, folder.totalSize)
    assertEquals(90_000, folder.totalDuration)
    // This is true because of Extras.
    assertTrue(folder.hasSubfolders)
    assertEquals(listOf("pilot.mp4"), items.filterIsInstance<FileSystemItem.VideoFile>().map { it.name })
    // A missing directory gives a failed Result instead of throwing.
    assertTrue(runBlocking { MediaFileRepository.scanDirectory(context, File(root, "Missing").path) }.isFailure)
    // The components run from the storage root, labelled with its own name instead of its path,
    // down to the folder itself.
    assertEquals(
      listOf(PathComponent("内部存储", root.path), PathComponent("Shows", "${root.path}/Shows"), PathComponent("Season 1", "${root.path}/Shows/Season 1")),
      MediaFileRepository.getPathComponents("${root.path}/Shows/Season 1"),
    )
  }

  @Test
  fun progressWatchedAndOldUnplayedFollowTheSavedStateAndThePreferences() {
    // The time is in seconds to match the dates the videos are added with. old.mp4 is dated 30
    // days of 86_400 seconds earlier.
    val now = System.currentTimeMillis() / 1000
    media.addVideo("Clips", "half.mp4", 1, 100_000, now)
    media.addVideo("Clips", "almost.mp4", 1, 100_000, now)
    media.addVideo("Clips", "old.mp4", 1, 100_000, now - 30 * 86_400)
    media.addVideo("Clips", "new.mp4", 1, 100_000, now)
    val dao = koin.get<PlaybackStateDao>()
    runBlocking {
      // half.mp4 is saved with 50 against a 100_000 ms duration and comes back as progress 0.5.
      // almost.mp4 is saved with 95.
      dao.upsert(PlaybackStateEntity("half.mp4", 50, 1.0, 0f, 0, 0, 0, 1.0, 0, 0, 50, "", false))
      dao.upsert(PlaybackStateEntity("almost.mp4", 95, 1.0, 0f, 0, 0, 0, 1.0, 0, 0, 5, "", false))
    }
    val browser = koin.get<BrowserPreferences>()
    val info = runBlocking {
      playbackInfoOf(MediaFileRepository.getVideos(context), dao, browser, koin.get<AppearancePreferences>())
    }.associateBy { it.video.displayName }
    assertEquals(0.5f, info.getValue("half.mp4").progressPercentage)
    assertFalse(info.getValue("half.mp4").isWatched)
    assertTrue(info.getValue("almost.mp4").isWatched)
    // A video with no saved state has no progress at all, which is null and not zero.
    assertNull(info.getValue("new.mp4").progressPercentage)
    // Only old.mp4 is both unplayed and old enough. new.mp4 is too recent, and half.mp4 has been
    // played.
    assertTrue(info.getValue("old.mp4").isOldAndUnplayed)
    assertFalse(info.getValue("new.mp4").isOldAndUnplayed)
    assertFalse(info.getValue("half.mp4").isOldAndUnplayed)
    // With the watched threshold lowered to 40, half.mp4's 50 percent counts as watched. A second
    // call picks up the change.
    browser.watchedThreshold.set(40)
    val lowered = runBlocking { playbackInfoOf(MediaFileRepository.getVideos(context), dao, browser, koin.get<AppearancePreferences>()) }
    assertTrue(lowered.single { it.video.displayName == "half.mp4" }.isWatched)
  }

  @Test
  fun aThumbnailIsMadeOnceThenReadFromDiskAndNoneForAStream() {
    media.addVideo("Clips", "shot.mp4", 10, 20_000, 1, Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888))
    val video = runBlocking { MediaFileRepository.getVideos(context) }.single()
    val repository = koin.get<ThumbnailRepository>()
    // Nothing is cached before the first generate call.
    assertNull(loadCachedThumbnail(repository, video, 80, 45))
    assertNotNull(generateThumbnail(repository, video, 80, 45))
    repository.memoryCache.evictAll()
    // The memory cache has been emptied, so this hit has to come from the disk copy that
    // generateThumbnail wrote.
    assertNotNull(loadCachedThumbnail(repository, video, 80, 45))
    // An https path is not a local file, so no frame is made for it.
    assertNull(generateThumbnail(repository, video.copy(path = "https://host/shot.mp4"), 80, 45))
    // A card's flow gives the one on disk, then the one made again under its key.
    repository.memoryCache.evictAll()
    val seen = CopyOnWriteArrayList<Bitmap>()
    runBlocking {
      // The memory cache is empty, so the flow's first value is the copy on disk.
      val card = launch(Dispatchers.IO) { repository.thumbnailBitmapFlow(video, 80, 45).collect { seen += it } }
      withTimeout(5000) { while (seen.isEmpty()) delay(10) }
      val made = repository.extractFrame(video, 80, 45)
      withTimeout(5000) { while (seen.size < 2) delay(10) }
      card.cancel()
      // The check is for identity, not equality: the flow emits the very bitmap that extractFrame
      // returned under the same key.
      assertTrue(seen.last() === made)
    }
  }

  @Test
  fun aChangeToldBeforeABusyListHeardTheLastStillReachesTheOthers() = runBlocking {
    val heard = CopyOnWriteArrayList<Unit>()
    // Unconfined runs the collector up to its first suspension at once, so it is subscribed before
    // yield.
    val quick = launch(Dispatchers.Unconfined) { MediaLibraryEvents.changes.collect { heard += it } }
    // This collector shares runBlocking's single thread, so it runs only when the test body
    // suspends.
    val busy = launch { MediaLibraryEvents.changes.collect {} }
    // yield lets the busy collector start and subscribe.
    yield()
    // The second change comes while the busy list has yet to take the first.
    MediaLibraryEvents.notifyChanged()
    MediaLibraryEvents.notifyChanged()
    quick.cancel()
    busy.cancel()
    // The quick listener hears both changes, even though the busy one never ran between them.
    assertEquals(2, heard.size)
  }
}
