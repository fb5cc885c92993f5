package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.database.dao.EmbyServerDao
import app.lanrito.mpvex.domain.emby.EmbyRepository
import app.lanrito.mpvex.domain.emby.withDecryptedPassword
import embystandin.EmbyStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowChoreographer

// The server flow from the start, against the stand-in Emby server reached at the address typed in.
@RunWith(RobolectricTestRunner::class)
class EmbyServerFlowTest {
  private val standIn = EmbyStandInServer(port = 0)
  private val port = standIn.start()
  private lateinit var app: ActivityController<MainActivity>

  // The activity goes and the main looper runs dry: Compose's main dispatcher outlives the test, and
  // a frame it waits for must not be dropped with the looper's queue.
  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    app.pause().stop().destroy()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    // Requests still running (the home's images) end and hand their results to the main thread now:
    // one left for a later test would stall Compose's dispatcher there.
    repeat(100) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
    standIn.stop()
    koin.get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  private fun start(): ComposeScreen {
    app = Robolectric.buildActivity(MainActivity::class.java).setup()
    return ComposeScreen(app.get()).apply { click("Emby") }
  }

  // The app's process ends and starts again: the activity goes, then App.onCreate runs anew.
  private fun restart(): ComposeScreen {
    app.pause().stop().destroy()
    koin.get<MpvExDatabase>().close()
    stopKoin()
    RuntimeEnvironment.getApplication().onCreate()
    return start()
  }

  private val koin get() = GlobalContext.get()

  private fun signIns() = standIn.calls.count { it.path.endsWith("AuthenticateByName") }

  @Test
  fun addAServerAndSignIn() {
    start().run {
      addServer("Home", standIn, port)
      waitFor("Movies")
    }
    // The row keeps the password encrypted.
    val row = runBlocking { koin.get<EmbyServerDao>().getAll() }.single()
    assertTrue(row.isLoggedIn)
    assertNotEquals("admin123", row.password)
    assertEquals("admin123", row.withDecryptedPassword().password)
  }

  @Test
  fun aWrongPasswordFailsTheSignIn() {
    start().run {
      addServer("Home", standIn, port, password = "admin124")
      waitFor("登录失败")
    }
    // The server refused it: no session was opened.
    assertEquals(setOf(401), standIn.calls.filter { it.path.endsWith("AuthenticateByName") }.map { it.status }.toSet())
  }

  @Test
  fun theSessionIsRestoredAfterARestart() {
    start().run {
      addServer("Home", standIn, port)
      waitFor("Movies")
    }
    val before = signIns()
    restart().waitFor("Movies")
    assertEquals(before, signIns())
  }

  @Test
  fun aRevokedTokenIsRenewedSilently() {
    start().run {
      addServer("Home", standIn, port)
      waitFor("Movies")
    }
    val token = koin.get<EmbyRepository>().currentServer.value!!.apiToken
    standIn.revokeAllTokens()
    restart().run {
      waitFor("Movies")
      assertTrue(texts().none { "鉴权失败" in it })
    }
    assertNotEquals(token, runBlocking { koin.get<EmbyServerDao>().getAll() }.single().apiToken)
    assertEquals(listOf(401, 200), standIn.calls.filter { it.path.endsWith("/Views") }.takeLast(2).map { it.status })
  }
}
