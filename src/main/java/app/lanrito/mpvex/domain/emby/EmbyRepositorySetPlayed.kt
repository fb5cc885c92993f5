/*
 * Thin wrappers that hand an item's played or favorite flag to EmbyClient; the played path is
 * scoped to server.userId.
 */
package app.lanrito.mpvex.domain.emby

suspend fun EmbyRepository.setPlayed(server: app.lanrito.mpvex.domain.emby.EmbyServer, itemId: String, played: Boolean) = EmbyClient.toggleUserState(server, "/Users/${server.userId}/PlayedItems/$itemId", played)

suspend fun EmbyRepository.setFavoriteState(server: app.lanrito.mpvex.domain.emby.EmbyServer, itemId: String, favorite: Boolean) = EmbyClient.setFavorite(server, itemId, favorite)
