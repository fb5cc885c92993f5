/*
 * Adds a picked audio file to the playing file as an extra track. The host activity turns the uri
 * into something mpv opens, mpv's audio-add command loads it, and playback pauses either way. A
 * failure shows as a toast and goes to the log.
 */
package app.lanrito.mpvex.ui.player

import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.lanrito.mpvex.ui.player.engine.PlayerLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private val TAG = "PlayerViewModel"

fun PlayerViewModel.addAudio(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            // resolveUri throws when the file can't be read, and runCatching routes that to the
            // toast below, which is shown on the main thread.
            runCatching {
                val path = (host as PlayerActivity).resolveUri(uri)
                if (path == null) {
                    withContext(Dispatchers.Main) {
                        pause()
                    }
                    return@launch
                }
                PlayerLib.command("audio-add", path, "cached")
                withContext(Dispatchers.Main) {
                    pause()
                }
            }.onFailure { e ->
                withContext(Dispatchers.Main) {
                    Toast.makeText(host as PlayerActivity, e.message, Toast.LENGTH_SHORT).show()
                }
                Log.e(TAG, "Error adding audio", e)
            }
        }
    }
