package app.lanrito.mpvex.ui.player

import app.lanrito.mpvex.domain.dislike.DislikeKey
import app.lanrito.mpvex.domain.emby.EmbyRepository
import org.koin.java.KoinJavaComponent

// Fills in what a dislike mark keeps of the Emby item the player plays: its title and its image.
object DislikeKeyResolver {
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
