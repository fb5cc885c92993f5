package app.lanrito.mpvex.ui.preferences

import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.BrowserPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.jetbrains.compose.resources.AndroidContextProvider
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

// The settings as a user reaches them: from the Settings tab, through to a page, and back after
// the app is started again.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class SettingsTest {
  private var controller: ActivityController<MainActivity>? = null

  // Starts the app (again) and opens the Settings tab.
  private fun start(): ComposeScreen {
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
    stopKoin()
  }

  @Test
  fun searchOpensARowWhoseSwitchIsKept() {
    var screen = start()
    screen.click("Search settings")
    screen.type("Search settings", "amoled")
    assertFalse("Decoder" in screen.texts())
    screen.click("AMOLED mode")
    screen.click("AMOLED mode")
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
    screen.type("数量", "9999")
    screen.click("OK")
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

  // Switching the player's Dislike button off remembers its cluster; switching it on puts it back there.
  @Test
  fun dislikeButtonGoesBackWhereItWas() {
    val koin = GlobalContext.get()
    val appearance = koin.get<AppearancePreferences>()
    koin.get<BrowserPreferences>().dislikeShowInPlayerControls.set(true)
    appearance.bottomLeftControls.set("PREVIOUS,DISLIKE,NEXT")
    val screen = start()
    screen.click("Disliked videos")
    screen.click("Show Dislike in player buttons")
    screen.click("OK")
    assertEquals("PREVIOUS,NEXT", appearance.bottomLeftControls.get())
    screen.click("Show Dislike in player buttons")
    assertEquals("PREVIOUS,NEXT,DISLIKE", appearance.bottomLeftControls.get())
    assertFalse("DISLIKE" in appearance.topRightControls.get())
  }
}
