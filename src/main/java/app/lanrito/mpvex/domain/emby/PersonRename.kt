package app.lanrito.mpvex.domain.emby

import kotlinx.serialization.Serializable

/**
 * 人物合并前，先把选中成员里被选作改名目标的原名记录下来，撤销时能精确还原。
 */
@Serializable
data class PersonRename(val personId: String, val originalName: String, val tempName: String)
