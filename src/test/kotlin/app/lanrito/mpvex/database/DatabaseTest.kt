package app.lanrito.mpvex.database

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.lanrito.mpvex.database.repository.EmbyServerRepository
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.domain.emby.withEncryptedPassword
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The app's database as App starts it through Koin, on its real file.
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
  private val koin get() = GlobalContext.get()

  @After
  fun stop() {
    koin.get<MpvExDatabase>().close()
    stopKoin()
  }

  @Test
  fun serversAreStoredEncryptedAndReadBackDecrypted() = runBlocking {
    val repository = koin.get<EmbyServerRepository>()
    val id = repository.dao.insert(EmbyServer(name = "Home", host = "localhost", port = 8096, username = "u", password = "secret").withEncryptedPassword())
    assertNotEquals("secret", repository.dao.getById(id)!!.password)
    assertEquals("secret", repository.getById(id)!!.password)
    repository.dao.updateSession(id, "user1", "token1", "Emby", "4.8", 5L)
    val server = repository.allServers.first().single()
    assertEquals(listOf("secret", "user1", "token1", "Emby"), listOf(server.password, server.userId, server.apiToken, server.serverName))
    assertEquals(true, repository.getAll().single().isLoggedIn)
  }

  @Test
  fun anExistingFilePassesTheSchemaValidation() {
    // Reopening at an older version migrates, and Room then checks every table against the schema.
    val db = koin.get<MpvExDatabase>()
    db.openHelper.writableDatabase.version = 13
    db.close()
    val reopened = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MpvExDatabase::class.java, "mpvex.db")
      .addMigrations(object : Migration(13, 14) {
        override fun migrate(db: SupportSQLiteDatabase) {}
      }).build()
    assertEquals(14, reopened.openHelper.writableDatabase.version)
    reopened.close()
  }
}
