package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.lanrito.mpvex.domain.emby.EmbyItem
import app.lanrito.mpvex.domain.emby.EmbyServer
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.ui.player.playerActivityClass
import org.koin.java.KoinJavaComponent

/** Launches the Emby PlayerActivity for an item opened from a person card. */
suspend fun launchPersonPlayer(
    url: String,
    context: Context,
    title: String,
    item: EmbyItem,
    name: String,
    server: EmbyServer,
    onError: suspend (String) -> Unit,
    itemIds: List<String> = listOfNotNull(item.Id),
) {
    val intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // Pins the VIEW intent to the player the playback engine setting picks, so the URL is not resolved by another app.
            setClass(context, KoinJavaComponent.get<PlayerPreferences>(PlayerPreferences::class.java).playerActivityClass())
            putExtra("internal_launch", true)
            putExtra("launch_source", "emby")
            putExtra("title", title)
            putExtra("filename", title)
            putExtra("play_from_start", true)
            // Items without a SeriesId fall back to [name] as the series key.
            putExtra("emby_series_key", item.SeriesId ?: name)
            putEmbyPlaybackExtras(
                this,
                server,
                itemIds,
                emptyList(),
            )
            // Needed because the context passed in may not be an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    // A failed launch is reported through onError instead of throwing to the caller.
    runCatching { context.startActivity(intent) }
        .onFailure { onError("无法启动播放器：${it.message}") }
}
