/*
 * Drives the crash path from start to end. MainActivity starts the app, and an uncaught exception
 * on the main thread is handed to the thread's handler. The test then checks that CrashActivity is
 * launched with the message, that it copies the stack trace, and that it restarts MainActivity.
 * Tear-down idles the looper, closes the database and stops Koin, so the next test can start the
 * app again.
 */
package app.lanrito.mpvex.presentation.crash

import android.content.ClipboardManager
import android.os.Looper
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.database.MpvExDatabase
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class CrashActivityTest {
  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    GlobalContext.get().get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  @Test
  fun anExceptionOnTheMainThreadOpensTheCrashScreenWithItsMessage() {
    val context = RuntimeEnvironment.getApplication()
    // After setup the main thread has an uncaught-exception handler, which the call below relies
    // on.
    val app = Robolectric.buildActivity(MainActivity::class.java).setup()
    // The main thread dies of an exception that nothing catches: the JVM hands it to the thread's handler.
    val main = Looper.getMainLooper().thread
    main.uncaughtExceptionHandler!!.uncaughtException(main, IllegalStateException("The disc is gone"))
    // The handler's response is an intent to CrashActivity, read from the application's queue of
    // started activities.
    val intent = shadowOf(context).nextStartedActivity
    assertEquals(CrashActivity::class.java.name, intent.component!!.className)

    val crash = Robolectric.buildActivity(CrashActivity::class.java, intent).setup()
    ComposeScreen(crash.get()).run {
      // The screen shows the exception's class name and message together.
      assertTrue(texts().toString(), "java.lang.IllegalStateException: The disc is gone" in texts())
      click("Copy")
      val copied = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
      // The exception was created in this test, so the full stack trace that was copied names this
      // class.
      assertTrue(copied, copied.contains("at app.lanrito.mpvex.presentation.crash.CrashActivityTest"))
      click("Restart")
    }
    // Restart starts MainActivity again from the crash screen.
    assertEquals(MainActivity::class.java.name, shadowOf(crash.get()).nextStartedActivity.component!!.className)
    crash.pause().stop().destroy()
    app.pause().stop().destroy()
  }
}
