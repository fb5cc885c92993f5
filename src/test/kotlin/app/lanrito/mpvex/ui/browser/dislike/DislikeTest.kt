package app.lanrito.mpvex.ui.browser.dislike

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.MediaStoreStandIn
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.database.dao.DislikeDao
import app.lanrito.mpvex.database.dao.EmbyServerDao
import app.lanrito.mpvex.domain.dislike.DislikeKey
import app.lanrito.mpvex.domain.dislike.DislikeRepository
import app.lanrito.mpvex.domain.emby.EmbyClient
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.repository.MediaFileRepository
import app.lanrito.mpvex.ui.browser.emby.addServer
import app.lanrito.mpvex.ui.player.DislikePlayerActions
import app.lanrito.mpvex.ui.player.PlayerActivity
import embystandin.EmbyStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowChoreographer

// Dislike marks from the start: the player's button and remark dialog on a stand-in Emby stream, and the manager.
@RunWith(RobolectricTestRunner::class)
class DislikeTest {
  private val standIn = EmbyStandInServer(port = 0)
  private val port = standIn.start()
  private val opened = mutableListOf<ActivityController<*>>()
  private val media = MediaStoreStandIn.install()
  private val app get() = RuntimeEnvironment.getApplication()
  private val koin get() = GlobalContext.get()
  private val dislikes get() = koin.get<DislikeRepository>()

  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    opened.forEach { it.pause().stop().destroy() }
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    DislikePlayerActions.clear()
    standIn.stop()
    koin.get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  // MainActivity as Android starts it, signed in to the stand-in.
  private fun start(): ComposeScreen {
    media.addVideo("Clips", "clip.mp4", 1000, 5_000, 100)
    MediaFileRepository.clearCache()
    opened += Robolectric.buildActivity(MainActivity::class.java).setup()
    return ComposeScreen(opened.last().get() as MainActivity).apply {
      click("Emby")
      addServer("Home", standIn, port)
      waitFor("Movies")
    }
  }

  // The manager opens from the sort dialog of a local folder's videos.
  private fun ComposeScreen.openManager() {
    click("Videos")
    click("Grant")
    val activity = opened.last().get() as MainActivity
    val request = shadowOf(activity).lastRequestedPermission
    shadowOf(app).grantPermissions(*request.requestedPermissions)
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
    shadowOf(app).clearNextStartedActivities()
    waitFor("Clips")
    click("Clips")
    waitFor("clip.mp4")
    click("Sort and view")
    click("不喜欢视频管理")
    waitFor("不喜欢管理")
  }

  // Lazy lists compose their rows when measured, and nothing draws here to measure them.
  private fun measure(view: View) {
    if (view is ViewRootForTest) view.measureAndLayoutForTest()
    if (view is ViewGroup) (0 until view.childCount).forEach { measure(view.getChildAt(it)) }
  }

  // Lets background work (requests, the database) finish until [condition] holds.
  private fun waitUntil(what: String, condition: () -> Boolean) {
    repeat(2000) {
      opened.forEach { measure(it.get().window.decorView) }
      Snapshot.sendApplyNotifications()
      ShadowLooper.idleMainLooper()
      if (condition()) return
      Thread.sleep(10)
    }
    error("$what never happened")
  }

  private fun server() = runBlocking { koin.get<EmbyServerDao>().getAll() }.single()

  private fun movie(index: Int) = standIn.library.items.values.filter { it.type == "Movie" }[index]

  // The player, turned sideways: the Dislike switch puts the button in the landscape top row.
  private fun player(uri: Uri): ComposeScreen {
    RuntimeEnvironment.setQualifiers("+land")
    val intent = Intent(Intent.ACTION_VIEW, uri).setClass(app, PlayerActivity::class.java)
      .putExtra("internal_launch", true).putExtra("launch_source", "emby")
    val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
    opened += controller
    return ComposeScreen(controller.get())
  }

  private fun saved() = runBlocking { koin.get<DislikeDao>().getAll() }

  @Test
  fun aRemarkFromThePlayerMarksTheEmbyVideoWithTheTitleItsServerGives() {
    val screen = start()
    screen.click("Settings")
    screen.scrollTo("Disliked videos")
    screen.click("Disliked videos")
    screen.click("Show Dislike in player buttons")
    val movie = movie(0)
    val key = DislikeKey(server().id, movie.id)
    // Started with no title: the mark takes the one the server gives.
    val player = player(Uri.parse(EmbyClient.videoStreamUrl(server(), movie.id)))
    waitUntil("the stream's item known") { DislikePlayerActions.currentKey.value == key }
    assertFalse(player.isOn("不喜欢"))
    player.click("不喜欢")
    player.type("保存即标记为不喜欢", "剧情太拖沓")
    player.click("保存并标记")
    assertTrue(player.isOn("不喜欢"))
    waitUntil("the mark saved") { saved().singleOrNull()?.let { it.title == movie.name && it.reason == "剧情太拖沓" } == true }
    assertTrue(saved().single().active)
    // A long press unmarks at once, keeping the remark.
    player.longClick("不喜欢")
    assertFalse(player.isOn("不喜欢"))
    assertEquals("剧情太拖沓", dislikes.markOf(key)!!.reason)
  }

  @Test
  fun aVideoWithNoSourceCannotBeMarked() {
    koin.get<AppearancePreferences>().topRightControls.set("DISLIKE")
    val file = File(app.filesDir, "local.mp4").apply { writeBytes(ByteArray(16)) }
    val player = player(Uri.fromFile(file))
    waitUntil("the file playing") { player.texts().any { "local.mp4" in it } }
    player.click("不喜欢")
    assertEquals("当前视频没有可标记的来源，无法标记不喜欢", ShadowToast.getTextOfLatestToast())
    player.click("保存并标记")
    assertFalse(player.isOn("不喜欢"))
    assertTrue(dislikes.store.marks.isEmpty())
  }

  @Test
  fun theManagerFillsAMissingTitleEditsTheRemarkPlaysAndUnmarks() {
    val screen = start()
    val movie = movie(1)
    val key = DislikeKey(server().id, movie.id)
    dislikes.mark(key, "", "太长", null)
    screen.openManager()
    screen.waitFor(movie.name)
    screen.longClick(movie.name)
    screen.type("写一句原因", "节奏太慢")
    screen.click("保存")
    // Told once it is in the database.
    waitUntil("the remark's toast") { ShadowToast.getTextOfLatestToast() == "原因已更新" }
    assertEquals("节奏太慢", saved().single().reason)
    assertEquals(movie.name, saved().single().title)
    screen.waitFor("节奏太慢")

    screen.click(movie.name)
    waitUntil("the player started") { shadowOf(app).peekNextStartedActivity() != null }
    assertEquals(EmbyClient.videoStreamUrl(server(), movie.id), shadowOf(app).nextStartedActivity.dataString)

    screen.click("取消标记")
    screen.click("OK")
    screen.waitFor("暂无不喜欢的内容")
    assertFalse(dislikes.isDisliked(key))
    waitUntil("the unmark saved") { saved().singleOrNull()?.active == false }
  }

  // Tall enough that all ten rows below are composed, in whatever order their marking times give.
  @Test
  @Config(qualifiers = "h2400dp")
  fun serverDeleteWaitsForTheWordThenDeletesTheItemAndDropsItsMark() {
    val screen = start()
    val movie = movie(2)
    val key = DislikeKey(server().id, movie.id)
    dislikes.mark(key, movie.name, "", null)
    screen.openManager()
    screen.waitFor(movie.name)
    // A row with no remark is shorter than its buttons: its card still covers them.
    assertTrue(screen.bottom("删除文件") <= screen.bottom(movie.name))
    screen.click("删除文件")
    screen.type("请在下方输入「删除」", "删掉")
    assertFalse(screen.isEnabled("删除"))
    screen.type("请在下方输入「删除」", "删除")
    screen.click("删除")
    waitUntil("the item deleted") { movie.id !in standIn.library.items }
    // Told once the mark is dropped and saved.
    waitUntil("the delete's toast") { ShadowToast.getTextOfLatestToast() == "已删除 1 个" }
    assertNull(dislikes.markOf(key))
    assertTrue(saved().isEmpty())

    // Deleting all lists the first 8 titles and counts the rest.
    val others = (1..10).map { DislikeKey(key.serverId, "gone$it") }
    others.forEachIndexed { i, other -> dislikes.mark(other, "片$i", "", null) }
    screen.waitFor("片9")
    screen.click("删除全部")
    screen.waitFor("…… 等共 10 个")
    val listed = screen.texts().filter { it.startsWith("· ") }
    assertEquals(8, listed.size)
    screen.click("取消")

    // Clear all unmarks what is left, keeping the records.
    screen.click("全部取消")
    screen.click("OK")
    screen.waitFor("暂无不喜欢的内容")
    assertEquals("已全部取消标记", ShadowToast.getTextOfLatestToast())
    assertNull(dislikes.store.marks.singleOrNull { it.active })
    assertEquals(others.toSet(), dislikes.store.marks.map { it.key }.toSet())
    waitUntil("the unmarks saved") { saved().size == 10 && saved().none { it.active } }
  }
}
