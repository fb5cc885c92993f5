/*
 * Starts the main activity under Robolectric, checks that its Compose screen shows "Videos", then
 * polls up to 20 seconds for the boot marker file.
 */
package app.lanrito.mpvex

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @After
  fun stop() = stopKoin()

  @Test
  fun startShowsTheMainScreenAndWritesTheBootMarker() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val texts = ComposeScreen(activity).texts()
    assertTrue(texts.toString(), "Videos" in texts)
    // Looks in the external files folder, or in the internal one when there is no external folder.
    val marker = File(activity.getExternalFilesDir(null) ?: activity.filesDir, "boot_ok.txt")
    val deadline = System.currentTimeMillis() + 20_000
    // Polls every 20 ms until the marker appears or the deadline passes.
    while (!marker.exists() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    assertTrue(marker.exists())
  }
}
