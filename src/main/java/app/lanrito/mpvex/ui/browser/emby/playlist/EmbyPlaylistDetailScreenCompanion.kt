/*
 * Returns the playlist detail screen serializer object, typed as KSerializer<Any?>.
 */
package app.lanrito.mpvex.ui.browser.emby.playlist

import kotlinx.serialization.KSerializer

class EmbyPlaylistDetailScreenCompanion {
    fun serializer(): KSerializer<Any?> = EmbyPlaylistDetailScreenSerializer
}
