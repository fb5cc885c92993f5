/*
 * Drives the player activity through its sheets and panels under Robolectric, and checks each tap
 * by reading the mpv properties and the Koin-held preferences it changed. Each test writes a media
 * file into the app's external Movies folder and registers its duration, tracks or frames with the
 * Robolectric media shadows. It then starts the activity on that file through open, which waits
 * until mpv reports the file's path and the controls show "Playing". The screen is driven through
 * ComposeScreen by visible text, and tearDown stops the activity, the database and Koin after
 * every test so the next one starts fresh.
 */
package app.lanrito.mpvex.ui.player

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.preferences.DecoderPreferences
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.preferences.SubtitlesPreferences
import `is`.xyz.mpv.MPVLib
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.robolectric.shadows.ShadowChoreographer

// The player's sheets and panels from the intent that starts it, in landscape where the controls show every
// sheet's button, against the mpv stand-in reading the files the tests write.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h400dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerSheetsTest {
  /**
   * A getter rather than a stored value, so each read reaches whichever Koin context is running at
   * that moment.
   */
  private val koin get() = GlobalContext.get()
  private val app get() = RuntimeEnvironment.getApplication()
  /**
   * Lazy, so the folder is first resolved and created inside a running test, once the application
   * exists.
   */
  private val folder by lazy { File(app.getExternalFilesDir(null), "Movies").apply { mkdirs() } }
  /**
   * Kept so tearDown can stop whichever activity the test last opened; it stays null when open
   * never ran.
   */
  private var controller: ActivityController<PlayerActivity>? = null

  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    // The activity is torn down before the database closes and Koin stops, since its teardown may
    // still reach objects that Koin holds.
    controller?.pause()?.stop()?.destroy()
    // Runs what the teardown posted, letting one second of looper time pass.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    // The database is taken from Koin before stopKoin, because koin.get fails once no context is
    // running.
    koin.get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  // A two-minute video: [bytes] as its content, its length for the media retriever, [tracks] for the extractor.
  private fun video(name: String, bytes: ByteArray = ByteArray(16), tracks: List<MediaFormat> = emptyList()): File =
    File(folder, name).apply {
      // The default is 16 empty bytes, which is enough for a file mpv can open here.
      writeBytes(bytes)
      val source = DataSource.toDataSource(path)
      // 120000 ms is two minutes, which is why the seek bar's end label is "02:00" in the tests
      // that slide it.
      ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "120000")
      // Each track is registered with empty sample data, so only its format is visible to the
      // extractor.
      tracks.forEach { ShadowMediaExtractor.addTrack(source, it, ByteArray(0)) }
    }

  /**
   * An AAC audio format at 48 kHz with two channels, tagged with [language], which the audio and
   * subtitle sheets show as the track's name.
   */
  private fun audio(language: String) = MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2).apply { setString(MediaFormat.KEY_LANGUAGE, language) }

  /**
   * Returns the activity and its screen once the file is playing and the controls are on screen.
   */
  private fun open(file: File): Pair<PlayerActivity, ComposeScreen> {
    val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClass(app, PlayerActivity::class.java)
      .putExtra("internal_launch", true).putExtra("launch_source", "local")
    // Written with commit before the activity is built, so the controls' long disappear time is
    // already stored when the player first reads its settings.
    app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putInt("player_time_to_disappear", 600_000).commit()
    val built = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
    controller = built
    // setup only brings the activity to resumed; mpv loads the file afterwards, so the test polls
    // until mpv's path matches.
    waitUntil("${file.name} loaded") { MPVLib.getPropertyString("path") == file.path }
    val screen = ComposeScreen(built.get())
    waitUntil("the controls show") { "Playing" in screen.texts() }
    return built.get() to screen
  }

  /**
   * Fails with "[what] never happened" after 4000 tries, which is at least 20 seconds of sleeping.
   */
  private fun waitUntil(what: String, condition: () -> Boolean) {
    repeat(4000) {
      // Each try first runs the main looper's queued work, and the sleep gives background threads
      // time between tries.
      ShadowLooper.idleMainLooper()
      if (condition()) return
      Thread.sleep(5)
    }
    error("$what never happened")
  }

  // Pauses playback and goes to the start, where the frames the tests give are.
  private fun pauseAtStart(screen: ComposeScreen) {
    screen.click("Playing")
    screen.slide("02:00", 0f)
    // The seek must land exactly on 0.0, since frame registers its bitmaps at time 0 onwards.
    assertEquals(0.0, MPVLib.getPropertyDouble("time-pos")!!, 0.0)
  }

  /**
   * [timeUs] is in microseconds; the retriever hands back [bitmap] for that time of the file at
   * [path].
   */
  private fun frame(path: String, timeUs: Long, bitmap: Bitmap) = ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), timeUs, bitmap)

  @Test
  fun theSpeedSheetPlaysAtAPresetAndStepsWithItsButtons() {
    val (_, screen) = open(video("speed.mp4"))
    screen.click("更多")
    screen.click("倍速")
    screen.click("1.5x")
    // A preset sets mpv's speed directly.
    assertEquals(1.5, MPVLib.getPropertyDouble("speed")!!, 0.001)
    screen.click("Increase speed")
    // One step of the increase button is 0.05, so 1.5 becomes 1.55.
    assertEquals(1.55, MPVLib.getPropertyDouble("speed")!!, 0.001)
    // The speed playing now becomes a preset, kept as the presets are written.
    screen.click("添加预设")
    assertTrue("1.55" in koin.get<PlayerPreferences>().speedPresets.get())
  }

  // What the speed sheet, the subtitle panel and the settings keep is set on mpv again as the next file opens.
  @Test
  fun theKeptSettingsReachMpvWhenTheNextFileOpens() {
    // These preferences are written before the first player opens, so both players start from
    // them.
    app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putBoolean("volume_normalization", true)
      .putInt("normalization_strength", 80).putBoolean("gpu_next", true).putString("mpv_conf", "# quieter\n\n--volume=55\n")
      .putString("top_left_controls", "DISLIKE").commit()
    val (first, screen) = open(video("first.mp4"))
    screen.click("更多")
    screen.click("倍速")
    screen.click("1.5x")
    // Makes 1.5 the default speed kept in PlayerPreferences, which is what the second player
    // restores.
    screen.click("设为默认")
    assertEquals(1.5f, koin.get<PlayerPreferences>().defaultSpeed.get())
    // Back closes the speed sheet, so the subtitle button can be reached.
    first.onBackPressedDispatcher.onBackPressed()
    screen.click("字幕")
    screen.click("字幕样式")
    screen.click("Override ASS/SSA styles")
    assertEquals("force", MPVLib.getPropertyString("sub-ass-override"))
    controller!!.pause().stop().destroy()

    // The engine is set back; the next player sets it from the settings.
    listOf("speed" to "1.0", "sub-ass-override" to "scale").forEach { (name, value) -> MPVLib.setPropertyString(name, value) }
    val (next, nextScreen) = open(video("second.mp4"))
    assertEquals(1.5, MPVLib.getPropertyDouble("speed")!!, 0.001)
    assertEquals(
      listOf("force", "@mpe_norm:lavfi=[dynaudnorm=m=8.20]", "gpu-next", "vulkan"),
      listOf("sub-ass-override", "af", "vo", "gpu-api").map { MPVLib.getPropertyString(it) },
    )
    // mpv.conf is read as mpv reads it, after the settings.
    assertEquals("55", MPVLib.getPropertyString("volume"))
    // The top-left row holds the dislike button.
    assertTrue("不喜欢" in nextScreen.texts())
  }

  @Test
  fun theAudioSheetChoosesATrackAndAddsOneFromAFile() {
    // The audio sheet lists only the two audio tracks, named by their languages.
    val file = video("film.mp4", tracks = listOf(MediaFormat.createVideoFormat("video/avc", 1920, 1080), audio("eng"), audio("jpn")))
    val (activity, screen) = open(file)
    screen.click("音轨")
    assertTrue(screen.texts().containsAll(listOf("eng", "jpn")))
    screen.click("jpn")
    // mpv numbers audio tracks from 1 among audio tracks alone, so jpn, the second, is aid 2.
    assertEquals(2, MPVLib.getPropertyInt("aid"))

    val dub = File(folder, "dub.m4a").apply { writeBytes(ByteArray(8)) }
    screen.click("Add external audio")
    // The picker intent is captured rather than run, and receiveResult then hands the player the
    // chosen file's Uri as its result.
    val picker = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(dub)))
    // The added file becomes audio track 3 after eng and jpn, and its name joins the sheet.
    waitUntil("the file's track plays") { MPVLib.getPropertyInt("aid") == 3 && "dub.m4a" in screen.texts() }
  }

  @Test
  fun theSubtitleSheetShowsATrackDelaysItAndStylesIt() {
    val sub = MediaFormat().apply {
      setString(MediaFormat.KEY_MIME, "text/vtt")
      setString(MediaFormat.KEY_LANGUAGE, "chi")
    }
    val (_, screen) = open(video("series.mp4", tracks = listOf(audio("eng"), sub)))
    screen.click("字幕")
    screen.click("chi")
    // The text track is the file's only subtitle, so it is sid 1.
    assertEquals(1, MPVLib.getPropertyInt("sid"))
    screen.click("字幕同步")
    repeat(3) { screen.click("Delay +") }
    // Each "Delay +" adds 0.1 s, so three taps give 0.3, which the panel shows as "0.3s".
    assertEquals(0.3, MPVLib.getPropertyDouble("sub-delay")!!, 0.001)
    assertTrue("0.3s" in screen.texts())
    screen.click("Delay 0")
    assertEquals(0.0, MPVLib.getPropertyDouble("sub-delay")!!, 0.001)

    // The style panel keeps each change and sets it on the player at once.
    screen.click("关闭")
    screen.click("字幕")
    screen.click("字幕样式")
    screen.click("粗体")
    screen.click("背景框")
    // Bold maps to "yes" and the background box to mpv's "background-box" border style.
    assertEquals(listOf("yes", "background-box"), listOf(MPVLib.getPropertyString("sub-bold"), MPVLib.getPropertyString("sub-border-style")))
    val preferences = koin.get<SubtitlesPreferences>()
    assertTrue(preferences.bold.get())
    // The border style is kept as an enum, checked here by its name.
    assertEquals("BackgroundBox", preferences.borderStyle.get().name)
    screen.click("关闭")
    screen.click("字幕")
    screen.click("关闭字幕")
    // Turning subtitles off sets sid to "no".
    assertEquals("no", MPVLib.getPropertyString("sid"))
  }

  @Test
  fun theChaptersOfTheFileShowAndATapPlaysFromOne() {
    val (_, screen) = open(video("concert.mp4", bytes = mp4WithChapters(0.0 to "Opening", 30.0 to "Middle", 90.0 to "Ending")))
    // The current chapter's title shows in the controls once mpv has read the chapter list.
    waitUntil("the chapter shows") { "Opening" in screen.texts() }
    screen.click("Opening")
    // Tapping it opens the list, with each start time formatted, so 90 seconds shows as "01:30".
    assertTrue(screen.texts().containsAll(listOf("Middle", "01:30", "Ending")))
    screen.click("Ending")
    assertEquals(90.0, MPVLib.getPropertyDouble("time-pos")!!, 1.0)
    // Chapters count from 0, so "Ending", the third, is chapter 2.
    assertEquals(2, MPVLib.getPropertyInt("chapter"))
  }

  @Test
  fun theDecoderSheetTurnsHardwareDecodingOff() {
    val (activity, screen) = open(video("clip.mp4"))
    // The button's label is the current decoder, "SW" at first.
    screen.click("SW")
    screen.click("HW+")
    // HW+ selects mpv's mediacodec decoding.
    assertEquals("mediacodec", MPVLib.getPropertyString("hwdec"))
    activity.onBackPressedDispatcher.onBackPressed()
    // After the sheet closes, the button's label follows the decoder just chosen.
    waitUntil("the button shows the decoder") { "HW+" in screen.texts() }
    screen.click("HW+")
    screen.click("SW")
    assertEquals("no", MPVLib.getPropertyString("hwdec"))
  }

  @Test
  fun theZoomSheetStepsTheZoomAndReadsItBackWhenOpenedAgain() {
    val (activity, screen) = open(video("zoom.mp4"))
    screen.click("缩放")
    repeat(2) { screen.click("Increase zoom") }
    // Each step is 0.05, so two steps give 0.1.
    assertEquals(0.1, MPVLib.getPropertyDouble("video-zoom")!!, 0.001)
    activity.onBackPressedDispatcher.onBackPressed()
    screen.click("缩放")
    // Reopening reads the zoom back from mpv and shows it with two decimals.
    assertTrue("0.10" in screen.texts())
    screen.click("重置")
    assertEquals(0.0, MPVLib.getPropertyDouble("video-zoom")!!, 0.001)
  }

  @Test
  fun theVideoFiltersPanelKeepsAFilterAndSetsItOnThePlayer() {
    val (_, screen) = open(video("filters.mp4"))
    screen.click("更多")
    screen.click("视频滤镜")
    screen.slide("锐度", 40f)
    // The slider value is set on mpv's sharpen property and stored in DecoderPreferences, both as
    // 40.
    assertEquals(40, MPVLib.getPropertyInt("sharpen"))
    assertEquals(40, koin.get<DecoderPreferences>().sharpnessFilter.get())
  }

  @Test
  fun aCustomAspectRatioIsAddedAppliedAndRemoved() {
    val (activity, screen) = open(video("wide.mp4"))
    screen.click("画面比例")
    screen.type("宽", "12")
    // A height of 0 is refused with "Invalid", and nothing is added.
    screen.type("高", "0")
    screen.click("添加")
    assertTrue("Invalid" in screen.texts())
    screen.type("高", "5")
    screen.click("添加")
    // 12 / 5 gives 2.4, set at once as mpv's aspect override.
    assertEquals(2.4, MPVLib.getPropertyDouble("video-aspect-override")!!, 0.001)
    // The ratio is stored as its label and value joined by "|".
    assertEquals(setOf("12:5|2.4"), koin.get<PlayerPreferences>().customAspectRatios.get())
    assertEquals(2.4, activity.viewModel.customAspectRatio.value, 0.001)
    screen.click("Crop")
    // Crop sets the aspect override back to -1 and fills the screen with a panscan of 1.
    assertEquals(listOf(-1.0, 1.0), listOf(MPVLib.getPropertyDouble("video-aspect-override"), MPVLib.getPropertyDouble("panscan")))
  }

  @Test
  fun blackBarsFoundInTheFrameAreCropped() {
    val file = video("letterbox.mp4")
    // 64 x 48 with black bars of 6 rows above and below.
    frame(file.path, 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
      eraseColor(Color.BLACK)
      // Rows 6 to 41 hold picture, which is 36 rows out of 48.
      for (y in 6 until 42) for (x in 0 until 64) setPixel(x, y, Color.rgb(120, 130, 140))
    })
    val (_, screen) = open(file)
    pauseAtStart(screen)
    screen.click("画面比例")
    screen.click("裁剪黑边")
    // Cropping black bars sets the crop as w:h:x:y, here 64:36:0:6, found from the frame at the
    // paused position.
    waitUntil("the crop applied") { MPVLib.getPropertyString("vf") == "@mpe_crop:crop=64:36:0:6" }
    // Fit takes the crop away.
    screen.click("Fit")
    // An empty vf means no filter is left on mpv.
    assertEquals("", MPVLib.getPropertyString("vf"))
  }

  @Test
  fun theFrameSheetStepsAFrameAndSetsBothEndsOfTheLoop() {
    val (activity, screen) = open(video("loop.mp4"))
    // The slider reaches 20 s, and the loop point is checked within 20 to 22 because playback
    // keeps running.
    screen.slide("02:00", 20f)
    screen.click("逐帧")
    screen.click("A 点")
    activity.onBackPressedDispatcher.onBackPressed()
    screen.slide("02:00", 50f)
    screen.click("逐帧")
    screen.click("B 点")
    assertTrue(MPVLib.getPropertyDouble("ab-loop-a")!! in 20.0..22.0)
    assertTrue(MPVLib.getPropertyDouble("ab-loop-b")!! in 50.0..52.0)
    // The view model holds the same B point as mpv, as a Float.
    assertEquals(MPVLib.getPropertyDouble("ab-loop-b")!!.toFloat(), activity.viewModel.abLoopB.value!!, 0.001f)
    val before = MPVLib.getPropertyDouble("time-pos")!!
    screen.click("Next frame")
    assertEquals(true, MPVLib.getPropertyBoolean("pause"))
    // Stepping pauses and moves forward by 1/30 s.
    assertEquals(before + 1 / 30.0, MPVLib.getPropertyDouble("time-pos")!!, 0.001)
    screen.click("Clear loop")
    // Clearing sets both ends to "no" in mpv and to null in the view model.
    assertEquals(listOf("no", "no"), listOf(MPVLib.getPropertyString("ab-loop-a"), MPVLib.getPropertyString("ab-loop-b")))
    assertEquals(null, activity.viewModel.abLoopA.value)
  }

  @Test
  fun aRecordedGifIsWrittenIntoTheGallery() {
    val file = video("moment.mp4")
    // Ten frames a second for three seconds, each a shade brighter.
    repeat(30) { i -> frame(file.path, i * 100_000L, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(i * 8, 80, 255 - i * 8)) }) }
    val (activity, screen) = open(file)
    pauseAtStart(screen)
    screen.click("更多")
    screen.click("Record GIF")
    screen.click("320px")
    // The chosen width is stored as a preference.
    assertEquals(320, koin.get<PlayerPreferences>().gifWidth.get())
    screen.click("开始录制")
    waitUntil("the GIF saved") { ShadowToast.getTextOfLatestToast() == "GIF saved" }
    // After saving, the progress and, further down, the job are both cleared to null.
    assertEquals(null, activity.viewModel.gifProgress.value)
    val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val (id, type) = activity.contentResolver.query(images, arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE), null, null, null)!!
      .use { it.moveToFirst(); it.getLong(0) to it.getString(1) }
    assertEquals("image/gif", type)
    val gif = activity.contentResolver.openInputStream(ContentUris.withAppendedId(images, id))!!.use { it.readBytes() }
    val reader = ImageIO.getImageReadersByFormatName("gif").next()
    reader.input = ImageIO.createImageInputStream(ByteArrayInputStream(gif))
    // All 30 registered frames become frames of the GIF.
    assertEquals(30, reader.getNumImages(true))
    val first = reader.read(0)
    // Width 320 keeps the 32 × 24 frames' 4:3 shape, which gives a height of 240.
    assertEquals(320 to 240, first.width to first.height)
    // The colours come through: the first frame is dark red and blue, the last bright red.
    assertTrue(Color.red(reader.read(29).getRGB(10, 10)) > 200)
    // Playback is back where it was, paused.
    assertEquals(0.0, MPVLib.getPropertyDouble("time-pos")!!, 0.0)
    assertEquals(null, activity.viewModel.gifJob)
  }

  // An MP4 file's boxes with a Nero chapter list (moov/udta/chpl) of [chapters] (start in seconds, title).
  private fun mp4WithChapters(vararg chapters: Pair<Double, String>): ByteArray {
    // A box is a 4-byte big-endian size that counts its own 8-byte header, then its 4-character
    // type, then [body].
    fun box(type: String, body: ByteArray) = ByteBuffer.allocate(8 + body.size).putInt(8 + body.size).put(type.toByteArray()).put(body).array()
    val list = ByteArrayOutputStream().apply {
      // One version byte of 1, then seven zero bytes, start the chapter list body.
      write(byteArrayOf(1, 0, 0, 0, 0, 0, 0, 0))
      // write(Int) writes only the low eight bits, so the count and each title length take one
      // byte each.
      write(chapters.size)
      chapters.forEach { (start, title) ->
        write(ByteBuffer.allocate(8).putLong((start * 1e7).toLong()).array())
        write(title.toByteArray().size)
        write(title.toByteArray())
      }
    }
    // The ftyp box holds the brand "isom" and a zero minor version, and the chapters are nested
    // inside moov and udta.
    return box("ftyp", "isom".toByteArray() + ByteArray(4)) + box("moov", box("udta", box("chpl", list.toByteArray())))
  }
}
