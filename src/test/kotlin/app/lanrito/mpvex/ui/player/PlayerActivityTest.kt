package app.lanrito.mpvex.ui.player

import android.content.Intent
import android.media.AudioManager
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.lifecycle.ViewModelProvider
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.MediaStoreStandIn
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.database.dao.PlaybackStateDao
import app.lanrito.mpvex.database.dao.PlaylistDao
import app.lanrito.mpvex.database.dao.RecentlyPlayedDao
import app.lanrito.mpvex.database.entities.PlaylistEntity
import app.lanrito.mpvex.database.entities.PlaylistItemEntity
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.repository.MediaFileRepository
import app.lanrito.mpvex.ui.browser.videolist.VideoListViewModel
import embystandin.EmbyStandInServer
import `is`.xyz.mpv.MPVLib
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowChoreographer

// The mpv player from the intent the app's screens build, on files the test writes, against the mpv stand-in.
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
  private val koin get() = GlobalContext.get()
  private val app get() = RuntimeEnvironment.getApplication()
  private val folder by lazy { File(app.getExternalFilesDir(null), "Movies").apply { mkdirs() } }
  private val opened = mutableListOf<ActivityController<PlayerActivity>>()
  private var main: ActivityController<MainActivity>? = null

  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    opened.forEach { it.pause().stop().destroy() }
    main?.pause()?.stop()?.destroy()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    koin.get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  // A video of [seconds] in the test's folder, whose length the media retriever (and so mpv) reads.
  private fun video(name: String, seconds: Int = 120): File = File(folder, name).apply {
    parentFile!!.mkdirs()
    writeBytes(ByteArray(16))
    ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")
  }

  // The intent the browser and the Emby screens build for the player.
  private fun intent(uri: Uri, title: String? = null, playFromStart: Boolean = false, playlistId: Int? = null) =
    Intent(Intent.ACTION_VIEW, uri).setClass(app, PlayerActivity::class.java).apply {
      putExtra("internal_launch", true)
      putExtra("launch_source", "local")
      title?.let { putExtra("title", it).putExtra("filename", it) }
      putExtra("play_from_start", playFromStart)
      playlistId?.let { putExtra("playlistId", it) }
    }

  // A database playlist of [files], in their order; its id.
  private fun playlist(name: String, files: List<File>): Int = runBlocking {
    val dao = koin.get<PlaylistDao>()
    dao.insertPlaylist(PlaylistEntity(name = name, createdAt = 0, updatedAt = 0, m3uSourceUrl = null, isM3uPlaylist = false)).toInt()
      .also { id -> dao.insertPlaylistItems(files.mapIndexed { i, f -> PlaylistItemEntity(playlistId = id, filePath = f.path, fileName = f.name, position = i, addedAt = 0) }) }
  }

  private fun open(intent: Intent): PlayerActivity {
    val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
    opened += controller
    return controller.get()
  }

  private fun leave(activity: PlayerActivity) {
    val controller = opened.single { it.get() === activity }
    activity.finish()
    controller.pause().stop().destroy()
    opened -= controller
  }

  // Lets the background work (files, the database) come back to the main thread until [condition] holds.
  private fun waitUntil(what: String, condition: () -> Boolean) {
    repeat(4000) {
      ShadowLooper.idleMainLooper()
      if (condition()) return
      Thread.sleep(5)
    }
    error("$what never happened")
  }

  private fun waitForFile(file: File) = waitUntil("${file.name} loaded") { MPVLib.getPropertyString("path") == file.path }

  private fun position() = MPVLib.getPropertyDouble("time-pos")!!

  @Test
  fun aVideoOpensWithItsTitleAndControlsPlaysPausesAndSeeks() {
    val file = video("holiday.mp4")
    val screen = ComposeScreen(open(intent(Uri.fromFile(file), title = "Holiday")))
    waitForFile(file)
    waitUntil("the title and the length show") { screen.texts().containsAll(listOf("Holiday", "Playing", "02:00")) }
    // The position moves while playing.
    ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2))
    assertTrue(position() in 2.0..3.0)
    screen.click("Playing")
    assertEquals(true, MPVLib.getPropertyBoolean("pause"))
    val pausedAt = position()
    ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2))
    assertEquals(pausedAt, position(), 0.0)
    screen.click("Play")
    assertEquals(false, MPVLib.getPropertyBoolean("pause"))
    screen.slide("02:00", 60f)
    assertTrue(position() in 60.0..61.0)
    waitUntil("the play recorded") { runBlocking { koin.get<RecentlyPlayedDao>().getRecentlyPlayed(5) }.isNotEmpty() }
    val recent = runBlocking { koin.get<RecentlyPlayedDao>().getRecentlyPlayed(5) }.single()
    assertEquals(listOf(file.path, "Holiday", "local", 120_000L), listOf(recent.filePath, recent.videoTitle, recent.launchSource, recent.duration))
  }

  @Test
  fun leavingAndReopeningResumesWhereItWasLeftUnlessToldToStartOver() {
    val file = video("film.mp4")
    val first = open(intent(Uri.fromFile(file)))
    waitForFile(file)
    ComposeScreen(first).slide("02:00", 50f)
    leave(first)
    val dao = koin.get<PlaybackStateDao>()
    waitUntil("the state saved") { runBlocking { dao.getByTitle("film.mp4") }?.lastPosition == 50 }
    assertEquals(70, runBlocking { dao.getByTitle("film.mp4") }!!.timeRemaining)

    leave(open(intent(Uri.fromFile(file))).also { waitForFile(file) }.also { assertTrue(position() in 50.0..51.0) })
    open(intent(Uri.fromFile(file), playFromStart = true))
    waitForFile(file)
    assertEquals(0.0, position(), 0.5)
  }

  @Test
  fun aFileThatCannotBeReadShowsTheErrorAndCloses() {
    val activity = open(intent(Uri.fromFile(File(folder, "missing.mp4"))))
    waitUntil("the error shown") { ShadowToast.getTextOfLatestToast() != null }
    assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("missing.mp4"))
    assertTrue(activity.isFinishing)
  }

  @Test
  fun aDatabasePlaylistGoesToTheNextFileAndShufflesTheRest() {
    val files = listOf(video("e1.mp4"), video("e2.mp4"), video("e3.mp4"))
    val dao = koin.get<PlaylistDao>()
    val id = playlist("Series", files)
    app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putInt("player_time_to_disappear", 600_000).commit()
    val activity = open(intent(Uri.fromFile(files[0]), playlistId = id))
    val screen = ComposeScreen(activity)
    waitForFile(files[0])
    waitUntil("the switcher shows") { screen.texts().contains("\u4e0b\u4e00\u6761") }
    screen.click("\u4e0b\u4e00\u6761")
    waitForFile(files[1])
    waitUntil("both plays counted") { runBlocking { dao.getPlaylistItems(id) }.map { it.playCount } == listOf(1, 1, 0) }

    screen.click("播放列表")
    screen.click("随机播放")
    assertTrue(activity.viewModel.shuffleEnabled.value)
    activity.onBackPressedDispatcher.onBackPressed()
    val played = mutableSetOf<String>()
    repeat(2) {
      screen.click("\u4e0b\u4e00\u6761")
      waitUntil("another file loaded") { MPVLib.getPropertyString("path").let { it != files[1].path && it !in played } }
      played += MPVLib.getPropertyString("path")!!
    }
    // The playing file came first; the other two followed in some order, and then nothing is left.
    assertEquals(setOf(files[0].path, files[2].path), played)
    assertFalse(activity.viewModel.hasNext.value)
  }

  @Test
  fun anEntryDraggedToTheSheetsLowerEdgeScrollsTheListAndMovesToItsEnd() {
    val files = (1..12).map { video("v%02d.mp4".format(it)) }
    val id = playlist("Long", files)
    app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putInt("player_time_to_disappear", 600_000).commit()
    val activity = open(intent(Uri.fromFile(files[0]), playlistId = id))
    val screen = ComposeScreen(activity)
    waitForFile(files[0])
    screen.click("播放列表")
    screen.waitFor("v01.mp4")
    assertTrue("v12.mp4" !in screen.texts())
    // The playing entry, held and dragged down to the list's lower edge, stays there while the list scrolls.
    screen.drag("v01.mp4", activity.window.decorView.height - 4 - screen.top("v01.mp4"), hold = 1000)
    assertEquals(files.drop(1).plus(files[0]).map { it.name }, activity.playlist.map { it.lastPathSegment })
    // It plays on, now last.
    assertEquals(11, activity.viewModel.playlistIndex.value)
    assertEquals(files[0].path, MPVLib.getPropertyString("path"))
    assertFalse(activity.viewModel.hasNext.value)
  }

  @Test
  fun aVideoSentToTheOpenPlayerReplacesItsPlaylist() {
    val files = listOf(video("p1.mp4"), video("p2.mp4"))
    val id = playlist("Pair", files)
    val activity = open(intent(Uri.fromFile(video("solo.mp4")), title = "Solo"))
    waitUntil("the first file loaded") { MPVLib.getPropertyString("path")?.endsWith("solo.mp4") == true }
    opened.single().newIntent(intent(Uri.fromFile(files[1]), playlistId = id))
    waitForFile(files[1])
    assertEquals(files.map { Uri.fromFile(it) }, activity.playlist)
    assertTrue(activity.viewModel.hasPrevious.value)
  }

  // A disc image on a server plays its main track through the loopback proxy; another stream plays as it is.
  @Test
  fun aRemoteDiscImagePlaysThroughTheLoopbackProxyAndAnyOtherStreamDirectly() {
    val standIn = EmbyStandInServer(port = 0)
    val server = EmbyServer(name = "home", host = "127.0.0.1", port = standIn.start(), username = "admin", password = "")
      .let { it.copy(apiToken = EmbyClient.authenticate(it, "admin123").AccessToken!!) }
    fun stream(name: String, file: String) = Uri.parse("${server.hostUrl}/emby/Videos/${standIn.idOf(name)}/$file?Static=true&api_key=${server.apiToken}")
    try {
      leave(open(intent(stream("The Stand-in Disc", "stream.iso"))).also {
        waitUntil("the proxy's url played") { MPVLib.getPropertyString("path")?.contains("/iso/") == true }
      })
      val film = stream("The Golden River", "stream.mkv")
      open(intent(film))
      waitUntil("the stream played") { MPVLib.getPropertyString("path") == film.toString() }
    } finally {
      standIn.stop()
    }
  }

  // From the start: a tap in the browser plays that video, next plays the folder's next one, and back in
  // the browser the video shows how far it was played; a second tap resumes it there.
  @Test
  fun aTappedVideoPlaysWithItsFolderAndTheBrowserShowsWhereItWasLeft() {
    MediaFileRepository.clearCache()
    val media = MediaStoreStandIn.install()
    val files = listOf("alpha.mp4" to 65_000L, "beta.mp4" to 125_000L, "gamma.mp4" to 5_000L)
      .mapIndexed { i, (name, ms) -> media.addVideo("Movies", name, 1000, ms, 100L + i) }
    app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putInt("player_time_to_disappear", 600_000).commit()
    val browserApp = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }
    val browser = ComposeScreen(browserApp.get())
    browser.click("Videos")
    browser.click("Grant")
    val request = shadowOf(browserApp.get()).lastRequestedPermission
    shadowOf(app).grantPermissions(*request.requestedPermissions)
    browserApp.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
    browser.waitFor("Movies")
    browser.click("Movies")
    browser.waitFor("gamma.mp4")
    assertEquals(3, browser.texts().count { it == "New" })

    // The tap sends the intent that Android starts the player with.
    fun tap(name: String): PlayerActivity {
      browser.click(name)
      browserApp.pause().stop()
      return open(shadowOf(browserApp.get()).nextStartedActivity)
    }
    val player = tap("alpha.mp4")
    val screen = ComposeScreen(player)
    waitForFile(files[0])
    waitUntil("the title shows") { "alpha.mp4" in screen.texts() }
    screen.click("\u4e0b\u4e00\u6761")
    waitForFile(files[1])
    waitUntil("the next title shows") { "beta.mp4" in screen.texts() }
    screen.slide("02:05", 50f)
    leave(player)
    browserApp.restart().resume()

    // Both played videos lose the "new" badge; beta's bar is filled to 50 s of 125.
    val list = ViewModelProvider(browserApp.get())[files[1].parent!!.lowercase().hashCode().toString(), VideoListViewModel::class.java]
    waitUntil("the browser loaded the progress") { list.videos.value.find { it.video.displayName == "beta.mp4" }?.progressPercentage == 0.4f }
    assertEquals(1, browser.texts().count { it == "New" })
    tap("beta.mp4")
    waitForFile(files[1])
    assertTrue(position() in 50.0..51.0)
  }

  @Test
  fun anM3uFilePlaysItsEntriesWithTheirTitlesOneAfterTheOtherThenCloses() {
    app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putBoolean("close_after_eof", true).commit()
    val one = video("one.mp4", seconds = 30)
    val two = video("sub/two.mp4", seconds = 30)
    val list = File(folder, "list.m3u").apply { writeText("#EXTM3U\n#EXTINF:30,First clip\none.mp4\n\n#EXTINF:30,Second clip\nsub/two.mp4\n") }
    val activity = open(intent(Uri.fromFile(list)))
    val screen = ComposeScreen(activity)
    waitForFile(one)
    waitUntil("the entry's title shows") { "First clip" in screen.texts() }
    // At the end of the first entry the second plays; at the end of the last the player closes.
    ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(31))
    waitForFile(two)
    waitUntil("the next title shows") { "Second clip" in screen.texts() }
    ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(31))
    assertTrue(activity.isFinishing)
  }

  @Test
  fun theControlsHideWhilePlayingAndStayWhilePaused() {
    // The hide timer counts in real time: one second here.
    app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putInt("player_time_to_disappear", 1000).commit()
    val file = video("clip.mp4")
    val screen = ComposeScreen(open(intent(Uri.fromFile(file))))
    waitForFile(file)
    waitUntil("the controls show") { "Playing" in screen.texts() }
    waitUntil("the controls hide") { "Playing" !in screen.texts() }
    // A tap beside the middle brings them back; paused, they stay.
    tap(screen, 0.1f, clicks = 1)
    // A single tap waits out the time for a second one, which runs on the real clock.
    waitUntil("the controls show again") { "Playing" in screen.texts() }
    screen.click("Playing")
    Thread.sleep(2000)
    ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(500))
    assertTrue("Play" in screen.texts())
  }

  @Test
  fun aDoubleTapOrAMediaKeyDoesWhatTheGestureSettingsSay() {
    val file = video("match.mp4")
    val activity = open(intent(Uri.fromFile(file)))
    val screen = ComposeScreen(activity)
    waitForFile(file)
    val before = position()
    tap(screen, 0.9f, clicks = 2)
    assertTrue(position() - before in 10.0..10.5)
    assertTrue(screen.texts().toString(), "+10s" in screen.texts())
    // The play key pauses; the previous key, set to seek, goes back by the same step.
    app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putString("media_previous_gesture", "Seek").commit()
    activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
    assertEquals(true, MPVLib.getPropertyBoolean("pause"))
    val paused = position()
    activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS))
    assertEquals(paused - 10, position(), 0.01)
  }

  // A swipe up or down on the left sets the brightness and on the right the volume; swapped, the other way round.
  @Test
  fun aSwipeUpOrDownSetsTheBrightnessOnOneSideAndTheVolumeOnTheOther() {
    val file = video("night.mp4")
    val activity = open(intent(Uri.fromFile(file)))
    waitForFile(file)
    Settings.System.putInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0)
    val audio = activity.getSystemService(AudioManager::class.java)!!
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
    // Half the height up: from none to about half.
    swipe(0.2f, 0.75f, 0.25f)
    val brightness = activity.window.attributes.screenBrightness
    assertTrue("$brightness", brightness in 0.4f..0.6f)
    swipe(0.8f, 0.75f, 0.25f)
    val volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    assertTrue("$volume", volume in 0.4f..0.6f)
    app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putBoolean("swap_volume_and_brightness", true).commit()
    ComposeScreen(activity).texts()
    swipe(0.2f, 0.05f, 0.95f)
    assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    assertEquals(brightness, activity.window.attributes.screenBrightness)
  }

  // With the settings on, an Emby series keeps the speed and the audio track its last episode was left at; a
  // file of no series plays at the default speed on its first track.
  @Test
  fun aSeriesKeepsItsSpeedAndAudioTrackAndAnotherFilePlaysAtTheDefaultSpeed() {
    app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putBoolean("remember_speed_per_series", true)
      .putBoolean("remember_audio_track_per_series", true).putFloat("default_speed", 1.25f).commit()
    val audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2)
    val (first, second, film) = listOf("s01e01.mp4", "s01e02.mp4", "film.mp4").map { name ->
      video(name).also { file -> repeat(2) { ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.path), audio, ByteArray(0)) } }
    }
    fun play(file: File, series: String?) =
      open(intent(Uri.fromFile(file)).apply { series?.let { putExtra("emby_series_key", it) } }).also { waitForFile(file) }
    fun speedAndTrack() = MPVLib.getPropertyDouble("speed") to MPVLib.getPropertyInt("aid")
    val episode = play(first, "series-1")
    assertEquals(1.25 to 1, speedAndTrack())
    // As the speed and audio sheets set them.
    MPVLib.setPropertyDouble("speed", 2.0)
    MPVLib.setPropertyInt("aid", 2)
    leave(episode)
    leave(play(second, "series-1").also { assertEquals(2.0 to 2, speedAndTrack()) })
    play(film, null)
    assertEquals(1.25 to 1, speedAndTrack())
  }

  // Swipes the player at [x] from [from] to [to], all shares of its width and height.
  private fun swipe(x: Float, from: Float, to: Float) {
    val view = opened.last().get().window.decorView
    val start = SystemClock.uptimeMillis()
    fun send(action: Int, step: Int) =
      view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16L, action, view.width * x, view.height * (from + (to - from) * step / 10), 0))
    send(MotionEvent.ACTION_DOWN, 0)
    (1..10).forEach { send(MotionEvent.ACTION_MOVE, it) }
    send(MotionEvent.ACTION_UP, 10)
    ShadowLooper.idleMainLooper()
  }

  // Taps the player [clicks] times in a row at [x] (a share of its width), halfway down.
  private fun tap(screen: ComposeScreen, x: Float, clicks: Int) {
    val view = opened.last().get().window.decorView
    val at = view.width * x to view.height / 2f
    val start = SystemClock.uptimeMillis()
    repeat(clicks) { i ->
      val down = start + i * 100L
      listOf(MotionEvent.ACTION_DOWN to down, MotionEvent.ACTION_UP to down + 30).forEach { (action, time) ->
        view.dispatchTouchEvent(MotionEvent.obtain(down, time, action, at.first, at.second, 0))
      }
    }
    // A single tap waits out the double tap's time, which runs on the real clock.
    screen.texts()
    Thread.sleep(350)
    ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(400))

  }
}
