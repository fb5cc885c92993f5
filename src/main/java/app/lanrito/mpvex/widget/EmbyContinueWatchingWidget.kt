/*
 * Builds the home-screen widget that lists up to three Emby resume items, each with a thumbnail, a
 * title, a progress bar and a tap that opens the player. onUpdate hands the work to a coroutine on
 * the IO dispatcher and keeps the broadcast alive with goAsync until every widget id has been
 * redrawn. Each redraw first checks that Koin has started and that an EmbyRepository has a current
 * or stored server. If not, it shows a not-ready message. Otherwise it fills the rows from
 * loadRows, which turns every failure into an empty list.
 */
package app.lanrito.mpvex.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews

import app.lanrito.mpvex.R
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.ui.browser.emby.putEmbyPlaybackExtras
import app.lanrito.mpvex.ui.player.playerActivityClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.annotation.KoinInternalApi

// Home-screen widget showing up to three Emby continue-watching items.
@Suppress("LongParameterList")
@OptIn(KoinInternalApi::class)
class EmbyContinueWatchingWidget : AppWidgetProvider() {
  override fun onUpdate(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetIds: IntArray,
  ) {
    // goAsync keeps the broadcast open after onUpdate returns, and finish in updateWidgets must
    // run to release it.
    val pendingResult = goAsync()
    val appContext = context.applicationContext
    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
      updateWidgets(appContext, pendingResult, appWidgetIds, appWidgetManager)
    }
  }

  private suspend fun updateWidgets(
    context: Context,
    pendingResult: BroadcastReceiver.PendingResult,
    appWidgetIds: IntArray,
    appWidgetManager: AppWidgetManager,
  ) {
    // The finally block releases the pending broadcast even if one update throws.
    try {
      for (id in appWidgetIds) {
        // Readiness is checked again for each widget id, so every id costs its own repository
        // lookups and item loads.
        val views = buildRemoteViews(context, !isEmbyReady(context))
        appWidgetManager.updateAppWidget(id, views)
      }
    } finally {
      pendingResult.finish()
    }
  }

  /**
   * Returns false when Koin has not started, the repository can't be resolved, there is no current
   * or stored server, or anything throws.
   */
  private suspend fun isEmbyReady(context: Context): Boolean {
    return try {
      // Failure means the widget shows a placeholder rather than crashing.
      val koin = org.koin.core.context.GlobalContext.getOrNull() ?: return false
      val repo = runCatching {
        koin.scopeRegistry.rootScope.get<app.lanrito.mpvex.domain.emby.EmbyRepository>()
      }.getOrNull() ?: return false
      repo.currentServer.value != null ||
        repo.serverRepo.getAll().firstOrNull() != null
    } catch (_: Throwable) {
      false
    }
  }

  private suspend fun buildRemoteViews(
    context: Context,
    notReady: Boolean,
  ): RemoteViews {
    val views = RemoteViews(context.packageName, R.layout.widget_emby_continue_watching)
    // Each update starts from an empty row container, so rows from an earlier update never pile
    // up.
    views.removeAllViews(R.id.widget_rows)
    // The message of an earlier update goes, as its rows do.
    views.setTextViewText(R.id.widget_message, "")

    if (notReady) {
      views.setTextViewText(
        R.id.widget_message,
        context.getString(R.string.widget_emby_not_ready),
      )
      return views
    }

    val rows = loadRows()
    // An empty list shows the empty-state message, while the row container stays empty.
    if (rows.isEmpty()) {
      views.setTextViewText(
        R.id.widget_message,
        context.getString(R.string.continue_watching_empty),
      )
    }
    // The position extra is the resume point in ticks divided by 10,000, so 300,000,000 ticks
    // become 30,000.
    rows.forEachIndexed { index, row ->
      val rowViews = RemoteViews(context.packageName, R.layout.widget_emby_continue_watching_row)
      rowViews.setTextViewText(R.id.widget_row_title, row.title)
      rowViews.setProgressBar(R.id.widget_row_progress, 100, row.progress, false)
      row.thumb?.let { rowViews.setImageViewBitmap(R.id.widget_row_thumb, it) }
      // A tap plays the item's stream in the player the settings pick, from where the server has it.
      val play = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(row.streamUrl), "video/*")
        .setPackage(context.packageName)
        .setClass(context, org.koin.core.context.GlobalContext.get().get<PlayerPreferences>().playerActivityClass())
        .putExtra("title", row.title)
        .putExtra("position", ((row.item.UserData?.PlaybackPositionTicks ?: 0L) / 10_000).toInt())
      putEmbyPlaybackExtras(play, row.server, listOf(row.item.Id.orEmpty()), listOf(row.item.MediaSources?.firstOrNull()?.Container))
      // Using the row index as the request code gives each row its own PendingIntent, and
      // FLAG_UPDATE_CURRENT makes it carry the newest extras.
      rowViews.setOnClickPendingIntent(
        R.id.widget_row,
        PendingIntent.getActivity(context, index, play, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT),
      )
      views.addView(R.id.widget_rows, rowViews)
    }
    return views
  }

  /**
   * When the first widget is placed, an update broadcast for all current ids fills it right away.
   * When there are no ids, nothing is sent.
   */
  override fun onEnabled(context: Context) {
    super.onEnabled(context)
    // Ask the system to update us immediately so the user sees content
    // after first placement.
    val mgr = AppWidgetManager.getInstance(context) ?: return
    val ids = mgr.getAppWidgetIds(
      android.content.ComponentName(context, EmbyContinueWatchingWidget::class.java),
    )
    if (ids.isNotEmpty()) {
      context.sendBroadcast(
        android.content.Intent(context, EmbyContinueWatchingWidget::class.java).apply {
          action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
          putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        },
      )
    }
  }

  companion object {
    /**
     * Every lookup in turn (Koin, repository, server, resume items) turns a null or a failure into
     * an empty list instead of an exception.
     */
    suspend fun loadRows(): List<Row> {
      val koin = org.koin.core.context.GlobalContext.getOrNull() ?: return emptyList()
      val repo = runCatching {
        koin.scopeRegistry.rootScope.get<app.lanrito.mpvex.domain.emby.EmbyRepository>()
      }.getOrNull() ?: return emptyList()
      // The current server comes first. The first stored server is used only when no server is
      // current.
      val session = repo.currentServer.value
        ?: runCatching {
          repo.serverRepo.getAll().firstOrNull()
        }.getOrNull() ?: return emptyList()
      val items = runCatching {
        withContext(Dispatchers.IO) {
          repo.getResumeItems(session)
        }
      }.getOrNull() ?: return emptyList()
      // Only the first three resume items become rows. A missing or failed thumbnail leaves thumb
      // null, and the row is still shown.
      return items.take(3).map { item ->
        val url = runCatching {
          app.lanrito.mpvex.domain.emby.EmbyClient.imageUrl(
            session,
            item.Id.orEmpty(),
            "Primary",
            tag = item.ImageTags["Primary"],
            maxWidth = 240,
          )
        }.getOrNull()
        val bitmap = url?.let {
          runCatching {
            app.lanrito.mpvex.ui.browser.emby.components.EmbyImageLoader
              .load(it, 240)
          }.getOrNull()
        }
        Row(
          thumb = bitmap,
          streamUrl = repo.videoStreamUrl(session, item.Id.orEmpty()),
          title = item.Name ?: item.SeriesName.orEmpty(),
          progress = item.RunTimeTicks?.takeIf { it > 0 }?.let { ticks ->
            val pos = item.UserData?.PlaybackPositionTicks ?: 0L
            ((pos * 100L) / ticks).toInt().coerceIn(0, 100)
          } ?: 0,
          server = session,
          item = item,
        )
      }
    }

    /**
     * One widget row. It keeps the server and the raw item so that the tap intent can add the Emby
     * playback extras.
     */
    data class Row(
      val thumb: android.graphics.Bitmap?,
      val streamUrl: String,
      val title: String,
      val progress: Int,
      val server: EmbyServer,
      val item: EmbyItem,
    )
  }
}
