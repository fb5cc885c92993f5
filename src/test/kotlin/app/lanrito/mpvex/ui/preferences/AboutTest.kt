package app.lanrito.mpvex.ui.preferences

import android.content.Intent
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

// Settings → About as a user reaches it from the start. The screen is tall enough for the whole list of
// libraries to be laid out.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h12000dp")
class AboutTest {
  private lateinit var controller: ActivityController<MainActivity>

  @After
  fun tearDown() {
    controller.pause().stop().destroy()
    ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1))
    stopKoin()
  }

  // The version, then the libraries of the build with their licences (from each POM, or its parent's),
  // and a library's website opened in a browser.
  @Test
  fun aboutShowsVersionAndLibrariesWhoseWebsiteOpens() {
    controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val screen = ComposeScreen(controller.get())
    screen.click("Settings")
    screen.click("About")
    assertTrue(screen.texts().containsAll(listOf("CineIsle", "1.0", "Open source libraries")))
    screen.click("Open source libraries")
    // The list is read from res/raw/aboutlibraries.json off the main thread.
    var texts = screen.texts()
    for (wait in 1..50) {
      if ("okhttp" in texts) break
      Thread.sleep(100)
      texts = screen.texts()
    }
    for ((library, licence) in listOf(
      "okhttp" to "The Apache Software License, Version 2.0",
      "Koin" to "The Apache Software License, Version 2.0",
      "Room-Runtime" to "The Apache Software License, Version 2.0",
      "NanoHttpd-Core" to "The BSD 3-Clause License",
    )) {
      screen.scrollTo(library)
      texts = screen.texts()
      assertEquals(library, licence, texts[texts.indexOf(library) + 2])
    }
    screen.scrollTo("okhttp")
    screen.click("okhttp")
    screen.click("Website")
    val intent = shadowOf(controller.get()).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, intent.action)
    assertEquals("https://square.github.io/okhttp/", intent.dataString)
  }
}
