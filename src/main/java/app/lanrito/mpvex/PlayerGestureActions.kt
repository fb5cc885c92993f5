/*
 * Sends middle, left and right double-click keypresses to the player library, writes a boot marker
 * holding the current epoch milliseconds, and returns the calling thread's Choreographer.
 */
package app.lanrito.mpvex

import android.view.Choreographer
import app.lanrito.mpvex.ui.player.PlayerActivity
import app.lanrito.mpvex.ui.player.engine.PlayerLib
import java.io.File

internal suspend fun PlayerActivity.sendMiddleDoubleClick() {
    PlayerLib.command("keypress", "MBTN_MID_DBL")
}

internal suspend fun PlayerActivity.sendLeftDoubleClick() {
    PlayerLib.command("keypress", "MBTN_LEFT_DBL")
}

internal suspend fun PlayerActivity.sendRightDoubleClick() {
    PlayerLib.command("keypress", "MBTN_RIGHT_DBL")
}

// Writes the current time to boot_ok.txt in the external (or internal) files directory.
internal suspend fun MainActivity.writeBootMarker() {
    // Nothing is written when App.instance is null.
    val ctx = App.instance ?: return
    try {
        val external = ctx.getExternalFilesDir(null)
        // getExternalFilesDir returns null when external storage is unavailable, so the marker
        // falls back to internal storage.
        val target = external ?: ctx.filesDir
        File(target, "boot_ok.txt").writeText(System.currentTimeMillis().toString())
    } catch (_: Throwable) {
        // ignore
    }
}

/**
 * Choreographer.getInstance throws on a thread without a Looper, so this must run on such a
 * thread, usually the main one.
 */
internal suspend fun MainActivity.frameChoreographer(): Choreographer = Choreographer.getInstance()
