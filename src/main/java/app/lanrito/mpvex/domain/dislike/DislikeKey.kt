package app.lanrito.mpvex.domain.dislike

/**
 * 黑名单标记键：serverId + itemId 唯一标识一部媒体。
 */
data class DislikeKey(val serverId: Long, val itemId: String)
