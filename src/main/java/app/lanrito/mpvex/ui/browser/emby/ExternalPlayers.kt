package app.lanrito.mpvex.ui.browser.emby

import android.content.Context
import android.content.Intent
import android.net.Uri

// The video players the code knows, by package: the name the list shows and their place in it.
private val KNOWN_PLAYERS = mapOf(
  "org.videolan.vlc" to KnownPlayer("VLC", 0),
  "com.mxtech.videoplayer.ad" to KnownPlayer("MX Player", 1),
  "com.mxtech.videoplayer.pro" to KnownPlayer("MX Player Pro", 1),
  "is.xyz.mpv" to KnownPlayer("mpv", 2),
  "com.brouken.player" to KnownPlayer("Just Player", 3),
)

// Where players the code doesn't know go: after the known ones.
private const val UNKNOWN_PLAYER_RANK = 100

/**
 * The other apps that open [uri] as a video, this one ([selfPkg]) left out: the known players first in
 * their order under their own names, then the rest by the name they give.
 */
fun queryExternalPlayers(context: Context, uri: Uri, selfPkg: String): List<ExternalPlayerOption> {
  val query = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")
  return context.packageManager.queryIntentActivities(query, 0)
    .filter { it.activityInfo.packageName != selfPkg }
    .map { info ->
      val pkg = info.activityInfo.packageName
      val known = KNOWN_PLAYERS[pkg]
      ExternalPlayerOption(known?.rank?.toInt() ?: UNKNOWN_PLAYER_RANK, pkg, info.activityInfo.name, known?.label ?: info.loadLabel(context.packageManager).toString())
    }
    .distinctBy { it.key }
    .sortedWith(compareBy({ it.rank }, { it.label.lowercase() }))
}

/** Opens [uri] in [player], titled [title]; it starts from the application, in a task of its own. */
fun externalPlayerLaunchIntent(uri: Uri, player: ExternalPlayerOption, title: String): Intent =
  Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")
    .setClassName(player.packageName, player.activityName)
    .putExtra("title", title)
    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
