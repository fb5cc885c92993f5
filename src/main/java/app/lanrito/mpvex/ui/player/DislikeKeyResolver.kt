package app.lanrito.mpvex.ui.player

import android.net.Uri
import app.lanrito.mpvex.domain.dislike.DislikeKey
import app.lanrito.mpvex.domain.emby.EmbyRepository
import org.koin.java.KoinJavaComponent

// Finds the Emby item the player plays, and fills in what a dislike mark keeps of it: its title and its image.
object DislikeKeyResolver {
  // A stream's item: the id after Videos/ in a URL on a saved server's address; null for any other file.
  suspend fun resolve(uri: Uri): DislikeKey? {
    val index = uri.pathSegments.indexOf("Videos")
    val itemId = uri.pathSegments.getOrNull(index + 1)?.takeIf { index >= 0 } ?: return null
    val servers = runCatching { KoinJavaComponent.get<EmbyRepository>(EmbyRepository::class.java).serverRepo.getAll() }.getOrNull()
    val server = servers?.firstOrNull { it.hostUrl == if (uri.port == -1) "${uri.scheme}://${uri.host}" else "${uri.scheme}://${uri.host}:${uri.port}" } ?: return null
    return DislikeKey(server.id, itemId)
  }

  suspend fun enrichMetadata(key: DislikeKey, title: String, image: String?) = DislikePlayerActions.loadPendingMeta(key)
}

suspend fun DislikePlayerActions.loadPendingMeta(key: DislikeKey) {
    val dislikeRepository = repoOrNull() ?: return
    // Every lookup failure below ends the call silently and leaves the pending fields untouched.
    val embyRepository = runCatching {
        KoinJavaComponent.get<EmbyRepository>(EmbyRepository::class.java)
    }.getOrNull() ?: return

    val server = runCatching { embyRepository.serverRepo.getById(key.serverId) }.getOrNull()
    if (server == null || !server.isLoggedIn) return

    val item = runCatching { embyRepository.getItem(server, key.itemId) }.getOrNull() ?: return
    val title = item.Name?.takeIf { !it.isBlank() } ?: return
    // The player may have moved on to another item in the meantime
    if (_currentKey.value != key) return

    val imageUrl = item.ImageTags["Primary"]?.let { tag ->
        embyRepository.imageUrl(server, key.itemId, tag = tag, maxHeight = 320)
    }
    pendingTitle = title
    // A missing Primary image keeps any earlier pendingImage instead of clearing it.
    if (imageUrl != null) {
        pendingImage = imageUrl
    }
    // Only keys that already have a mark get stored metadata. Otherwise the values wait in the
    // pending fields.
    if (dislikeRepository.markOf(key) != null) {
        dislikeRepository.updateMeta(key, title, imageUrl = imageUrl ?: pendingImage)
    }
}
