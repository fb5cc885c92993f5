package app.lanrito.mpvex

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @Test
  fun startShowsTheMainScreen() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val texts = ComposeScreen(activity).texts()
    assertTrue(texts.toString(), "Videos" in texts)
  }
}
