package app.lanrito.mpvex.ui.browser

import android.os.Environment
import android.provider.MediaStore
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.MediaStoreStandIn
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.database.repository.PlaylistRepository
import app.lanrito.mpvex.repository.MediaFileRepository
import app.lanrito.mpvex.utils.media.CopyPasteOps
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowChoreographer

// The file operations of the local browser from the start, on videos put into storage and the
// stand-in MediaStore, whose scanner indexes what the app asks it to.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaStoreStandIn.Scanner::class])
class FileOperationsTest {
  private val media = MediaStoreStandIn.install()
  private val storage = Environment.getExternalStorageDirectory()
  private lateinit var app: ActivityController<MainActivity>

  @Before
  fun videos() {
    // The repository keeps a cache that outlives a single test, so it is cleared first to keep an
    // earlier listing from showing.
    MediaFileRepository.clearCache()
    // The assertions below read the arguments as folder, name, size in bytes, duration in
    // milliseconds, then a date.
    media.addVideo("Movies", "alpha.mp4", 3000, 65_000, 200)
    media.addVideo("Movies", "beta.mp4", 1000, 125_000, 300)
    media.addVideo("Movies", "gamma.mp4", 2000, 5_000, 100)
    media.addVideo("Trips/Beach", "sea.mp4", 4000, 3_600_000, 400)
  }

  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    app.pause().stop().destroy()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    // The database is fetched from Koin, so it must be closed before stopKoin drops the container.
    GlobalContext.get().get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  // The Videos tab after the storage permission is granted.
  private fun start(): ComposeScreen {
    // setup() takes the activity through create, start and resume, so the Videos tab can be
    // clicked at once.
    app = Robolectric.buildActivity(MainActivity::class.java).setup()
    return ComposeScreen(app.get()).apply {
      click("Videos")
      click("Grant")
      val request = shadowOf(app.get()).lastRequestedPermission
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
      // The IntArray is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every requested
      // permission reads as granted.
      app.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
      // Beach is listed only after the scan that follows the grant, so seeing it marks the folder
      // list as loaded.
      waitFor("Beach")
    }
  }

  // The Movies folder's videos, with [names] selected.
  private fun selectInMovies(vararg names: String) = start().apply {
    click("Movies")
    waitFor("gamma.mp4")
    // A long press starts the selection with the first name, and plain clicks then add the rest.
    // names must not be empty, or first() throws.
    longClick(names.first())
    names.drop(1).forEach { click(it) }
  }

  // The paths MediaStore holds in [dir].
  private fun indexed(dir: String): List<String> =
    RuntimeEnvironment.getApplication().contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Video.Media.DATA), null, null, null)!!
      .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
      .filter { File(it).parentFile == File(storage, dir) }.map { File(it).name }.sorted()

  @Test
  fun twoSelectedVideosCopyIntoAnotherFolder() {
    selectInMovies("alpha.mp4", "beta.mp4").run {
      click("Copy")
      click("Trips")
      click("Beach")
      click("选择")
      waitFor("已完成 2 / 2")
      val progress = CopyPasteOps.operationProgress.value
      // 4000 is the two selected sizes added up, alpha 3000 plus beta 1000. gamma's 2000 is not
      // counted.
      assertEquals(4000L, progress.totalBytes)
      assertEquals(progress.totalBytes, progress.processedBytes)
      click("完成")
      // A copy leaves the source rows in place and adds new rows in the target folder.
      assertEquals(listOf("alpha.mp4", "beta.mp4", "gamma.mp4"), indexed("Movies"))
      assertEquals(listOf("alpha.mp4", "beta.mp4", "sea.mp4"), indexed("Trips/Beach"))
      click("Back")
      // Waiting for Beach's old count to go away makes sure the list has reloaded before the new
      // count is read.
      waitFor("1 个视频", shown = false)
      // In texts() a folder's count comes right after its name, so this reads Beach's count: 1
      // original plus 2 copies.
      assertEquals("3 个视频", texts()[texts().indexOf("Beach") + 1])
    }
    // The copy on disk has alpha's 3000 bytes, so the data itself was copied and not only indexed.
    assertEquals(3000L, File(storage, "Trips/Beach/alpha.mp4").length())
    assertTrue(File(storage, "Movies/alpha.mp4").exists())
  }

  @Test
  fun aMovedVideoLeavesItsFolder() {
    selectInMovies("gamma.mp4").run {
      click("Move")
      click("Trips")
      click("Beach")
      click("选择")
      waitFor("已完成 1 / 1")
      click("完成")
      // The moved video leaves the open Movies list without a manual refresh.
      waitFor("gamma.mp4", shown = false)
      assertEquals(listOf("alpha.mp4", "beta.mp4"), indexed("Movies"))
      assertEquals(listOf("gamma.mp4", "sea.mp4"), indexed("Trips/Beach"))
    }
    assertFalse(File(storage, "Movies/gamma.mp4").exists())
    assertEquals(2000L, File(storage, "Trips/Beach/gamma.mp4").length())
  }

  @Test
  fun thePickerRefusesTheVideosOwnFolder() {
    selectInMovies("alpha.mp4").run {
      click("Copy")
      click("Movies")
      // The picker refuses before anything is confirmed, so nothing is copied.
      assertTrue(texts().contains("This is the same folder"))
    }
  }

  @Test
  fun aBlankNameIsRefusedAndAnotherRenamesTheVideo() {
    selectInMovies("beta.mp4").run {
      click("Rename")
      // A name of only spaces is refused: the rename dialog stays open and beta.mp4 stays on disk.
      type("新名称", "   ")
      click("重命名")
      assertTrue(texts().contains("Rename file"))
      assertTrue(File(storage, "Movies/beta.mp4").exists())
      // The name of another video of the folder is refused: that video stays as it is.
      type("新名称", "gamma.mp4")
      click("重命名")
      click("Rename")
      type("新名称", "delta.mp4")
      click("重命名")
      waitFor("delta.mp4")
      assertTrue(texts().none { it == "beta.mp4" })
      assertEquals(listOf("alpha.mp4", "delta.mp4", "gamma.mp4"), indexed("Movies"))
    }
    // delta.mp4 has beta's 1000 bytes, so beta was renamed, and gamma keeps its own 2000 bytes.
    assertEquals(1000L, File(storage, "Movies/delta.mp4").length())
    assertEquals(2000L, File(storage, "Movies/gamma.mp4").length())
    // The latest toast is still the clash message from the gamma.mp4 attempt, so the later
    // successful rename raised no toast.
    assertEquals("A file named gamma.mp4 already exists", ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun aNewFolderIsMadeInThePickerAndOpens() {
    selectInMovies("alpha.mp4").run {
      click("Copy")
      click("Trips")
      click("Create folder")
      type("文件夹名称", "Clips")
      click("创建")
      // The path Trips/Clips showing means the picker has opened the new folder.
      waitFor("Trips/Clips")
    }
    assertTrue(File(storage, "Trips/Clips").isDirectory)
  }

  @Test
  fun aSelectedVideoIsDeletedOnlyAfterConfirmation() {
    selectInMovies("alpha.mp4").run {
      click("Delete")
      assertTrue(texts().contains("Delete 1 video?"))
      click("Cancel")
      assertTrue(File(storage, "Movies/alpha.mp4").exists())
      click("Delete")
      // The first Delete opens the confirmation, and the second one confirms it.
      click("Delete")
      waitFor("alpha.mp4", shown = false)
      assertEquals(listOf("beta.mp4", "gamma.mp4"), indexed("Movies"))
    }
    assertFalse(File(storage, "Movies/alpha.mp4").exists())
  }

  @Test
  fun aFolderOfTheListIsDeletedWithItsVideos() {
    start().run {
      longClick("Beach")
      click("Delete")
      assertTrue(texts().contains("Delete 1 folder?"))
      click("Delete")
      waitFor("Beach", shown = false)
    }
    assertFalse(File(storage, "Trips/Beach/sea.mp4").exists())
    // Deleting the folder also removes its rows from the index, so the query for Trips/Beach comes
    // back empty.
    assertEquals(emptyList<String>(), indexed("Trips/Beach"))
  }

  @Test
  fun aVideoOfTheFileTreeIsDeleted() {
    start().run {
      click("Sort and view")
      click("File tree")
      waitFor("内部存储")
      click("内部存储")
      waitFor("Movies")
      click("Movies")
      waitFor("gamma.mp4")
      longClick("gamma.mp4")
      click("Delete")
      click("Delete")
      waitFor("gamma.mp4", shown = false)
    }
    assertFalse(File(storage, "Movies/gamma.mp4").exists())
    // A delete from the file tree updates the index the same way a delete from the folder list
    // does.
    assertEquals(listOf("alpha.mp4", "beta.mp4"), indexed("Movies"))
  }

  @Test
  fun videosAddedToANewPlaylistAreInTheDatabase() {
    selectInMovies("alpha.mp4", "beta.mp4").run {
      click("Add to playlist")
      type("播放列表名称", "Favourites")
      click("创建")
      // The test waits for the dialog to close before it reads the database.
      waitFor("Add to playlist", shown = false)
    }
    val repository = GlobalContext.get().get<PlaylistRepository>()
    runBlocking {
      // single() fails if the dialog created no playlist or more than one.
      val playlist = repository.getLocalPlaylists().single()
      assertEquals("Favourites", playlist.name)
      assertEquals(
        listOf("Movies/alpha.mp4", "Movies/beta.mp4").map { File(storage, it).path },
        repository.playlistDao.getPlaylistItems(playlist.id).map { it.filePath },
      )
    }
  }
}
