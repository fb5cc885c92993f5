package app.lanrito.mpvex.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import app.lanrito.mpvex.ComposeScreen
import app.lanrito.mpvex.MainActivity
import app.lanrito.mpvex.R
import app.lanrito.mpvex.database.MpvExDatabase
import app.lanrito.mpvex.database.dao.EmbyServerDao
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.ui.browser.emby.addServer
import app.lanrito.mpvex.ui.player.GsyPlayerActivity
import embystandin.EmbyStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowChoreographer

// The continue-watching widget on the home screen, updated as Android updates it, against the stand-in server.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h2400dp")
class EmbyContinueWatchingWidgetTest {
  private val context = RuntimeEnvironment.getApplication()
  private val standIn = EmbyStandInServer(port = 0)
  private val port = standIn.start()
  private val widgets = shadowOf(AppWidgetManager.getInstance(context))
  /**
   * This id is bound to the provider in start() and named in each update broadcast.
   */
  private val widgetId = 7
  private lateinit var app: ActivityController<MainActivity>

  @After
  fun tearDown() {
    // Frames wait for the clock, so that a popup still open can not spin the looper at one instant.
    ShadowChoreographer.setPaused(true)
    app.pause().stop().destroy()
    // Lets work left by the destroyed activity run for about a second before the server and
    // database are closed.
    repeat(100) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
    standIn.stop()
    GlobalContext.get().get<MpvExDatabase>().close()
    stopKoin()
    ShadowChoreographer.setPaused(false)
  }

  /**
   * Collects the non-empty TextView texts depth-first, in child order; any other kind of view adds
   * nothing.
   */
  private fun texts(view: View?): List<String> = when (view) {
    is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
  }

  /**
   * Collects each ProgressBar's progress value in the same depth-first order.
   */
  private fun progress(view: View?): List<Int> = when (view) {
    is ProgressBar -> listOf(view.progress)
    is ViewGroup -> (0 until view.childCount).flatMap { progress(view.getChildAt(it)) }
    else -> emptyList()
  }

  // The launcher holds the widget; Android sends it the update broadcast, and the widget shows what it then pushes.
  private fun update(): List<String> {
    // The texts before the broadcast are compared against, so a widget that has not changed yet is
    // not taken as the answer.
    val before = texts(widgets.getViewFor(widgetId))
    context.sendBroadcast(
      Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        .setComponent(ComponentName(context, EmbyContinueWatchingWidget::class.java))
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)),
    )
    // Runs at most 1000 rounds of 10 ms looper time plus a 10 ms sleep, about 20 s in all.
    repeat(1000) {
      ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
      val now = texts(widgets.getViewFor(widgetId))
      // Returns the first non-empty text list that differs from the one shown before the
      // broadcast.
      if (now.isNotEmpty() && now != before) return now
      Thread.sleep(10)
    }
    error("The widget showed nothing new: ${texts(widgets.getViewFor(widgetId))}")
  }

  private fun start(): ComposeScreen {
    // The id is bound before any update, so the broadcast's id refers to this provider's views.
    widgets.bindAppWidgetId(widgetId, ComponentName(context, EmbyContinueWatchingWidget::class.java))
    app = Robolectric.buildActivity(MainActivity::class.java).setup()
    return ComposeScreen(app.get())
  }

  private fun ComposeScreen.signIn(user: String, password: String) {
    click("Emby")
    addServer("Home", standIn, port, user, password)
    // The library's Movies row appears once the server has been added and the sign-in has
    // succeeded.
    waitFor("Movies")
  }

  // A tap on a row starts the player the engine setting picks, where the server has the item.
  @Test
  fun theWidgetAsksForASignInThenShowsTheServersResumeItems() {
    start().run {
      assertEquals(listOf("Sign in to Emby to see your videos"), update())
      signIn("admin", "admin123")
    }
    // Set after sign-in and before the update, so the row's tap must start GsyPlayerActivity.
    GlobalContext.get().get<PlayerPreferences>().playbackEngine.set("GSY")
    assertEquals(listOf("The Golden River"), update())
    // Watched to 40 %.
    assertEquals(listOf(40), progress(widgets.getViewFor(widgetId)))
    widgets.getViewFor(widgetId).findViewById<View>(R.id.widget_row)!!.performClick()
    val play = shadowOf(context).nextStartedActivity
    val item = standIn.library.items.values.single { it.name == "The Golden River" }
    assertEquals(GsyPlayerActivity::class.java.name, play.component!!.className)
    // The server stores the position in 100 ns ticks, and dividing by 10_000 gives the
    // milliseconds the position extra must carry.
    assertEquals((standIn.library.data(standIn.users[0], item.id).position / 10_000).toInt(), play.getIntExtra("position", -1))
    assertEquals(listOf(item.id), play.getStringArrayListExtra("emby_item_ids"))
    // The only stored server's id tells the player which server holds the item.
    assertEquals(runBlocking { GlobalContext.get().get<EmbyServerDao>().getAll() }.single().id, play.getLongExtra("emby_server_id", -1))
  }

  @Test
  fun theWidgetSaysSoWhenNothingIsResumable() {
    start().signIn("guest", "guest123")
    assertEquals(listOf("Nothing to continue watching"), update())
  }
}
