/*
 * Exercises the app's Room database and the repositories over it, each taken from the Koin context
 * that App starts for every Robolectric test. Each test writes through a DAO or a repository and
 * reads back through the other, to check encryption, ordering, deduplication, caching and cleanup.
 * Writes that land in the background are awaited with a polling helper. After each test the
 * database is closed and Koin stopped, so the next test's Application can start both again. One
 * test also restarts the app in place and reads back what the first run saved.
 */
package app.lanrito.mpvex.database

import android.media.MediaFormat
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.lanrito.mpvex.App
import app.lanrito.mpvex.database.dao.DislikeDao
import app.lanrito.mpvex.database.dao.PlaybackStateDao
import app.lanrito.mpvex.database.dao.RecentlyPlayedDao
import app.lanrito.mpvex.database.dao.SearchHistoryDao
import app.lanrito.mpvex.database.dao.VideoMetadataDao
import app.lanrito.mpvex.database.entities.DownloadedMediaEntity
import app.lanrito.mpvex.database.entities.PlaybackStateEntity
import app.lanrito.mpvex.database.entities.PlaylistEntity
import app.lanrito.mpvex.database.entities.PlaylistItemEntity
import app.lanrito.mpvex.database.entities.RecentlyPlayedEntity
import app.lanrito.mpvex.database.entities.VideoMetadataEntity
import app.lanrito.mpvex.database.repository.EmbyServerRepository
import app.lanrito.mpvex.database.repository.PlaylistRepository
import app.lanrito.mpvex.database.repository.SearchHistoryRepository
import app.lanrito.mpvex.database.repository.VideoMetadataCacheRepository
import app.lanrito.mpvex.domain.dislike.DislikeKey
import app.lanrito.mpvex.domain.dislike.DislikeRepository
import app.lanrito.mpvex.domain.dislike.MarkUpdate
import app.lanrito.mpvex.domain.emby.DownloadedMediaRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.withEncryptedPassword
import app.lanrito.mpvex.domain.network.NetworkConnection
import app.lanrito.mpvex.domain.network.NetworkProtocol
import app.lanrito.mpvex.domain.network.withEncryptedPassword
import app.lanrito.mpvex.repository.NetworkRepository
import app.lanrito.mpvex.ui.browser.networkstreaming.NetworkStreamingViewModel
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

// The app's database and repositories as App starts them through Koin, on the real database file.
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
  /**
   * A getter rather than a stored value, so each use reads the current global context. The dislike
   * test stops Koin and starts it anew mid-test, and a kept reference would still point at the
   * stopped context.
   */
  private val koin get() = GlobalContext.get()
  private val app get() = RuntimeEnvironment.getApplication()

  /**
   * Closes the database while the context still holds it, so the file is released. Koin must then
   * be stopped, because the next test's Application starts it again and a second start fails while
   * one is running.
   */
  @After
  fun stop() {
    koin.get<MpvExDatabase>().close()
    stopKoin()
  }

  /**
   * Polls the condition every 20 ms. After 20 s, withTimeout cancels with a
   * TimeoutCancellationException, which fails the test instead of letting it hang.
   */
  private suspend fun waitFor(condition: suspend () -> Boolean) = withTimeout(20_000) { while (!condition()) delay(20) }

  @Test
  fun serversAreStoredEncryptedAndReadBackDecrypted() = runBlocking {
    val repository = koin.get<EmbyServerRepository>()
    // The row goes in through the DAO already encrypted, so the raw read below sees something
    // other than the plain password while the repository's read decrypts it.
    val id = repository.dao.insert(EmbyServer(name = "Home", host = "localhost", port = 8096, username = "u", password = "secret").withEncryptedPassword())
    assertNotEquals("secret", repository.dao.getById(id)!!.password)
    assertEquals("secret", repository.getById(id)!!.password)
    // Once the session fields are set, the flow and getAll both return them alongside the
    // decrypted password, and the server counts as logged in.
    repository.dao.updateSession(id, "user1", "token1", "Emby", "4.8", 5L)
    val server = repository.allServers.first().single()
    assertEquals(listOf("secret", "user1", "token1", "Emby"), listOf(server.password, server.userId, server.apiToken, server.serverName))
    assertTrue(repository.getAll().single().isLoggedIn)
  }

  @Test
  fun anExistingFilePassesTheSchemaValidation() {
    // Reopening at an older version migrates, and Room then checks every table against the schema.
    val db = koin.get<MpvExDatabase>()
    // Sets the open file's user version back to 13, so the reopen below has to run a migration.
    db.openHelper.writableDatabase.version = 13
    db.close()
    // Uses the same file name as the database Koin opened. The empty 13 to 14 migration changes
    // nothing, so opening succeeds only if the tables already on file match what Room expects.
    val reopened = Room.databaseBuilder(app, MpvExDatabase::class.java, "mpvex.db")
      .addMigrations(object : Migration(13, 14) {
        override fun migrate(db: SupportSQLiteDatabase) {}
      }).build()
    // Reading writableDatabase is what opens the file and runs the migration and the check; 14 is
    // the version the only supplied migration reaches.
    assertEquals(14, reopened.openHelper.writableDatabase.version)
    reopened.close()
  }

  @Test
  fun dislikeMarksOutliveARestartOfTheApp() = runBlocking {
    val repository = koin.get<DislikeRepository>()
    val kept = DislikeKey(1, "a")
    val removed = DislikeKey(1, "b")
    repository.mark(kept, "Film", "dull", null)
    repository.mark(removed, "Other", null, null)
    // Marks reach the DAO in the background, so the test waits until both rows exist before
    // changing them.
    waitFor { koin.get<DislikeDao>().getAll().size == 2 }
    // A second write of a saved mark takes the update path of the upsert; a removed mark is deleted.
    repository.unmark(kept)
    // The wait below expects a single row, a, left inactive by unmark, with b's row gone.
    repository.store.mutate(MarkUpdate(repository.store, Ref.IntRef(), hashSetOf(removed), 1))
    waitFor { koin.get<DislikeDao>().getAll().map { it.itemId to it.active } == listOf("a" to false) }
    // Re-marking with an empty title and no reason makes the row active again. The check after the
    // restart still reads Film and dull, so the stored title and reason are kept.
    repository.mark(kept, "", null, null)
    waitFor { koin.get<DislikeDao>().getAll().single().active }
    // Closes the database, stops Koin and runs App.onCreate again, which starts a fresh context
    // over the same file, as a relaunch would.
    koin.get<MpvExDatabase>().close()
    stopKoin()
    (app as App).onCreate()
    val restarted = koin.get<DislikeRepository>()
    // The new repository loads its marks in the background, so the check waits for the kept key
    // before reading the store.
    waitFor { restarted.isDisliked(kept) }
    assertEquals(listOf("Film" to "dull"), restarted.store.marks.map { it.title to it.reason })
  }

  @Test
  fun playlistItemsComeBackInOrderAsUris() = runBlocking {
    val repository = koin.get<PlaylistRepository>()
    val dao = repository.playlistDao
    // The insert returns the row id as a Long, and the items take it as an Int.
    val id = dao.insertPlaylist(PlaylistEntity(name = "Mix", createdAt = 0, updatedAt = 0, m3uSourceUrl = null, isM3uPlaylist = false)).toInt()
    dao.insertPlaylistItems(
      listOf(
        PlaylistItemEntity(playlistId = id, filePath = "http://media.example/b.mp4", fileName = "b", position = 1, addedAt = 0),
        PlaylistItemEntity(playlistId = id, filePath = "/sdcard/a.mp4", fileName = "a", position = 0, addedAt = 0),
      ),
    )
    assertEquals(2, dao.getPlaylistItemCount(id))
    // Items come back by position: the bare path becomes a file uri and the http url is left as it
    // is.
    assertEquals(listOf("file:///sdcard/a.mp4", "http://media.example/b.mp4"), repository.getPlaylistItemsAsUris(id).map { it.toString() })
  }

  @Test
  fun searchHistoryKeepsEachKeywordOnceNewestFirst() = runBlocking {
    val repository = koin.get<SearchHistoryRepository>()
    for (query in listOf("alien", " matrix ", "", "alien")) {
      repository.record(query)
      delay(5)
    }
    // Newest first: alien was recorded last, matrix is stored trimmed, the empty query left no
    // entry, and the repeat did not add a second alien.
    assertEquals(listOf("alien", "matrix"), repository.history.first())
    // The repeat raised the existing row's count to 2 instead of inserting another row.
    assertEquals(2, koin.get<SearchHistoryDao>().getByKeyword("alien")!!.useCount)
    repository.remove("matrix")
    assertEquals(listOf("alien"), repository.history.first())
    repository.clearAll()
    assertEquals(emptyList<String>(), repository.history.first())
  }

  @Test
  fun videoMetadataIsCachedUntilTheFileChanges() = runBlocking {
    val file = File(app.cacheDir, "a.mp4").apply { writeBytes(ByteArray(10)) }
    val uri = Uri.fromFile(file)
    // Resets the shadow extractor and registers one video track for the file's uri, with the given
    // width, 720 high and 90 s long; the duration key is in microseconds.
    fun container(width: Int) {
      ShadowMediaExtractor.reset()
      val format = MediaFormat.createVideoFormat("video/avc", width, 720).apply { setLong(MediaFormat.KEY_DURATION, 90_000_000) }
      ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, uri, null), format, ByteArray(0))
    }
    val repository = koin.get<VideoMetadataCacheRepository>()
    suspend fun width() = repository.getOrExtractMetadataBatch(listOf(Triple(file, uri, "a.mp4")))[file.absolutePath]!!.width
    container(1280)
    assertEquals(1280, width())
    container(1920)
    // The track now reports 1920, but the file is unchanged, so the cached 1280 comes back.
    assertEquals(1280, width())
    // The file grows from 10 to 20 bytes, which makes the cached entry stale and forces a new
    // extraction.
    file.appendBytes(ByteArray(10))
    assertEquals(1920, width())
    // Entries last scanned over 30 days ago are cleared; fresh ones stay.
    val dao = koin.get<VideoMetadataDao>()
    dao.upsertAll(listOf(VideoMetadataEntity("/old.mp4", 1, 1, 1, 1, 1, 1f, false, "", 0)))
    repository.clearOldCache()
    // Only the entry written by the extractions above is left; the inserted /old.mp4 row was
    // cleared.
    assertEquals(listOf(file.absolutePath), dao.getByPaths(listOf("/old.mp4", file.absolutePath)).map { it.path })
  }

  @Test
  fun downloadsAreKeptOncePerItem() = runBlocking {
    val repository = koin.get<DownloadedMediaRepository>()
    fun media(itemId: String, serverId: Long, size: Long, at: Long) =
      DownloadedMediaEntity(itemId, serverId, "T", null, null, null, null, null, null, null, null, null, null, null, null, size, at)
    repository.dao.insert(media("a", 1, 100, 1))
    repository.dao.insert(media("b", 1, 50, 2))
    repository.dao.insert(media("a", 2, 30, 3))
    // One row per item: a now belongs to server 2, so the second insert of a replaced the first.
    assertEquals(listOf("a" to 2L, "b" to 1L), repository.observeDownloads().first().map { it.itemId to it.serverId })
    // 30 from a's replacing row plus 50 from b gives 80; the replaced 100 is not counted.
    assertEquals(80L, repository.observeTotalSize().first())
  }

  @Test
  fun recentlyPlayedLimitAbove127AndPlaybackStateUpsert() = runBlocking {
    val recent = koin.get<RecentlyPlayedDao>()
    for (i in 1..50) recent.insert(RecentlyPlayedEntity(filePath = "/v/$i.mp4", fileName = "$i.mp4", timestamp = i.toLong()))
    recent.insert(RecentlyPlayedEntity(filePath = "/v/list.m3u8", fileName = "list.m3u8", timestamp = 99))
    // A limit of 300 is above the 51 rows, so it cuts nothing. The result holds the 50 videos,
    // newest first, and leaves out the .m3u8 entry even though its timestamp of 99 is the newest.
    val entries = recent.getRecentlyPlayed(300)
    assertEquals(50, entries.size)
    assertEquals("/v/50.mp4", entries.first().filePath)
    val states = koin.get<PlaybackStateDao>()
    val state = PlaybackStateEntity("Film", 10, 1.0, 0f, 1, -1, 0, 1.0, 1, 0, 100, "", false)
    states.upsert(state)
    // A second upsert for the same title updates the one row rather than adding another.
    states.upsert(state.copy(lastPosition = 20, hasBeenWatched = true))
    // Renaming moves the row, so the old title finds nothing and the new title carries position 20
    // and the watched flag.
    states.updateMediaTitle("Film", "Film 2")
    assertEquals(null, states.getByTitle("Film"))
    assertEquals(20 to true, states.getByTitle("Film 2")!!.let { it.lastPosition to it.hasBeenWatched })
  }

  @Test
  fun autoConnectTakesTheMarkedConnectionsAndRecordsAFailure() = runBlocking {
    val repository = koin.get<NetworkRepository>()
    val host = InetAddress.getLoopbackAddress().hostName
    // Binds a free port and closes it at once, leaving a port where nothing listens, so connecting
    // fails.
    val closedPort = ServerSocket(0).use { it.localPort }
    fun connection(name: String, auto: Boolean) =
      NetworkConnection(name = name, protocol = NetworkProtocol.FTP, host = host, port = closedPort, password = "pw", autoConnect = auto).withEncryptedPassword()
    val down = repository.dao.insert(connection("down", true))
    repository.dao.insert(connection("manual", false))
    // Only the row marked autoConnect comes back, with its password decrypted.
    val auto = repository.getAutoConnectConnections()
    assertEquals(listOf("down" to "pw"), auto.map { it.name to it.password })
    assertFalse(repository.connect(auto.single()).isSuccess)
    // Statuses are keyed by the row id the insert returned; the failed attempt leaves an error
    // message and no connection.
    val status = repository.connectionStatuses.value.getValue(down)
    assertFalse(status.isConnected)
    assertTrue(status.error!!.isNotEmpty())
    // lastConnected stays 0 because no attempt succeeded.
    assertEquals(0L, repository.getAllConnections().first().single { it.id == down }.lastConnected)
    // The streaming screen's model drops every status when it goes.
    val store = ViewModelStore()
    // Creates the model in its own store; clearing the store calls its onCleared, after which the
    // repository holds no statuses.
    ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory(app))[NetworkStreamingViewModel::class.java]
    store.clear()
    assertTrue(repository.connectionStatuses.value.isEmpty())
  }
}
