package app.lanrito.mpvex.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.BroadcastReceiver
import android.content.Context
import android.widget.RemoteViews

import app.lanrito.mpvex.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Home-screen widget showing up to three Emby continue-watching items.
@Suppress("LongParameterList")
class EmbyContinueWatchingWidget : AppWidgetProvider() {
  override fun onUpdate(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetIds: IntArray,
  ) {
    // goAsync keeps the broadcast alive after onUpdate returns, until finish is called. The
    // application context is kept because the receiver's context shouldn't be held past onReceive.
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
    try {
      for (id in appWidgetIds) {
        val views = buildRemoteViews(context, !isEmbyReady(context))
        appWidgetManager.updateAppWidget(id, views)
      }
    } finally {
      // This is in finally so the pending broadcast is always released, even when building or
      // pushing views throws.
      pendingResult.finish()
    }
  }

  private fun isEmbyReady(context: Context): Boolean {
    return try {
      // Failure means the widget shows a placeholder rather than crashing.
      val koin = org.koin.core.context.GlobalContext.getOrNull() ?: return false
      // get throws when the repository isn't registered, so that case is treated as not ready.
      val repo = runCatching {
        koin.scopeRegistry.rootScope.get<app.lanrito.mpvex.domain.emby.EmbyRepository>()
      }.getOrNull() ?: return false
      repo.currentServer.value != null
    } catch (_: Throwable) {
      false
    }
  }

  private suspend fun buildRemoteViews(
    context: Context,
    notReady: Boolean,
  ): RemoteViews {
    val views = RemoteViews(context.packageName, 0)
    views.removeAllViews(0)

    if (notReady) {
      views.setTextViewText(
        0,
        context.getString(R.string.widget_emby_not_ready),
      )
      return views
    }

    val rows = loadRows()
    if (rows.isEmpty()) {
      views.setTextViewText(
        0,
        context.getString(R.string.continue_watching_empty),
      )
    }
    return views
  }

  override fun onEnabled(context: Context) {
    super.onEnabled(context)
    // Ask the system to update us immediately so the user sees content
    // after first placement.
    val mgr = AppWidgetManager.getInstance(context) ?: return
    val ids = mgr.getAppWidgetIds(
      android.content.ComponentName(context, EmbyContinueWatchingWidget::class.java),
    )
    // Sending an explicit update broadcast fills in the widget right after it is first placed.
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
    suspend fun loadRows(): List<Row> {
      val koin = org.koin.core.context.GlobalContext.getOrNull() ?: return emptyList()
      val repo = runCatching {
        koin.scopeRegistry.rootScope.get<app.lanrito.mpvex.domain.emby.EmbyRepository>()
      }.getOrNull() ?: return emptyList()
      // With no active server, this falls back to the first saved one. With none saved, no rows
      // are shown.
      val session = repo.currentServer.value
        ?: runCatching {
          repo.serverRepo.getAll().firstOrNull()
        }.getOrNull() ?: return emptyList()
      val items = runCatching {
        withContext(Dispatchers.IO) {
          fetchResumeItems(session)
        }
      }.getOrNull() ?: return emptyList()
      // Only the first three resume items become rows.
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
        // A failed URL or image load leaves the thumbnail null instead of dropping the row.
        val bitmap = url?.let {
          runCatching {
            app.lanrito.mpvex.ui.browser.emby.components.EmbyImageLoader
              .load(it, 240)
          }.getOrNull()
        }
        Row(
          thumb = bitmap,
          title = item.Name ?: item.SeriesName.orEmpty(),
          progress = item.RunTimeTicks?.takeIf { it > 0 }?.let { ticks ->
            val pos = item.UserData?.PlaybackPositionTicks ?: 0L
            ((pos * 100L) / ticks).toInt().coerceIn(0, 100)
          } ?: 0,
        )
      }
    }

    data class Row(
      val thumb: android.graphics.Bitmap?,
      val title: String,
      val progress: Int,
    )
  }
}
