package app.lanrito.mpvex.domain.emby

import kotlinx.serialization.Serializable

/** Emby 创建合集的返回结果。 */
@Serializable data class EmbyCollectionCreationResult(val Id: String? = null, val Name: String? = null)
