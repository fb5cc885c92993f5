/*
 * Tries each connection the repository returns for auto-connect, one at a time, and logs each
 * attempt and its outcome on the main dispatcher. A failure returned by connect is logged and the
 * loop continues. An exception thrown while listing or connecting stops the remaining attempts and
 * is logged once by the outer catch.
 */
package app.lanrito.mpvex

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Auto-connects to network connections that have "Auto-connect" enabled.
 */
internal suspend fun MainActivity.autoConnectToNetworksBody() {
    try {
        val connections = networkRepository.getAutoConnectConnections()
        connections.forEach { connection ->
            withContext(Dispatchers.Main) {
                Log.d("MainActivity", "Auto-connecting to: ${connection.name}")
            }
            // Only failures wrapped in the returned Result reach onFailure here.
            networkRepository.connect(connection).fold(
                onSuccess = {
                    withContext(Dispatchers.Main) {
                        Log.d("MainActivity", "Auto-connected successfully: ${connection.name}")
                    }
                },
                onFailure = { error ->
                    withContext(Dispatchers.Main) {
                        Log.e("MainActivity", "Auto-connect failed: ${connection.name}", error)
                    }
                },
            )
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            Log.e("MainActivity", "Error during auto-connect", e)
        }
    }
}
