package app.lanrito.mpvex.domain.dislike

/**
 * 一条不喜欢标记的数据视图。
 *
 *  - [active]：当前是否仍在黑名单里。
 *  - [imageUrl]：封面 URL，可为空。
 */
data class DislikeMark(
    val key: DislikeKey,
    val title: String,
    val reason: String,
    val markedAt: Long,
    val imageUrl: String?,
    val active: Boolean,
)
