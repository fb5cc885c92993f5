/*
 * Chooses by label between sending a loadfile command for the URL to PlayerLib and resolving a
 * file name for it. Labels 0 and 1 behave the same and return Unit, and any other label returns a
 * String or null.
 */
package app.lanrito.mpvex.ui.player

import android.net.Uri
import android.util.Log
import app.lanrito.mpvex.ui.player.engine.PlayerLib
import kotlinx.coroutines.CoroutineScope
import app.lanrito.mpvex.utils.HttpUtils as Options

/**
 * Variants 0 and 1 load the URL into the player; variant 2 resolves a file name for the URL.
 */
class PlayerActivityUriLoader(
    private val url: String,
    private val label: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (label) {
            0, 1 -> {
                PlayerLib.command("loadfile", url)
                return Unit
            }
            else -> return extractFilenameFromUrl(url)
        }
    }

    /**
     * Prefers a name from the HTTP headers and falls back to the path of the parsed Uri. Any
     * exception from parsing or from either lookup is logged and turned into null.
     */
    private fun extractFilenameFromUrl(url: String): String? {
        var extractFilenameFromHttpHeaders: String?
        try {
            val uri = Uri.parse(url)
            val headerFilename = Options.Companion.getFilenameFromHttpHeaders(url)
            if (headerFilename != null) {
                Log.d("HttpUtils", "Extracted filename from headers: " + headerFilename)
                extractFilenameFromHttpHeaders = headerFilename
            } else {
                extractFilenameFromHttpHeaders = Options.Companion.extractFilenameFromUrlPath(uri)
                Log.d("HttpUtils", "Extracted filename from URL: " + extractFilenameFromHttpHeaders)
            }
        } catch (e: Exception) {
            Log.e("HttpUtils", "Error extracting filename: " + e.message)
            extractFilenameFromHttpHeaders = null
        }
        return extractFilenameFromHttpHeaders
    }
}
