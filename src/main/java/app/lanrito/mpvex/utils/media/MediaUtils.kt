package app.lanrito.mpvex.utils.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.lanrito.mpvex.domain.media.model.Video
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.ui.player.playerActivityClass
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object MediaUtils : KoinComponent {
  // Plays a video of the browser in the app's player.
  fun playFile(video: Video, context: Context) = playFile(video.uri, context, video.displayName)

  // Plays a link or a picked file's uri; its title is the last part of its path.
  fun playFile(url: String, context: Context) {
    val uri = Uri.parse(url.trim())
    playFile(uri, context, uri.lastPathSegment ?: url)
  }

  fun playFile(uri: Uri, context: Context, title: String) {
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
      // Pinned to the app's own player, the engine that the settings choose.
      setClass(context, get<PlayerPreferences>().playerActivityClass())
      putExtra("internal_launch", true)
      putExtra("launch_source", "local")
      putExtra("title", title)
      putExtra("filename", title)
      if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
  }
}
