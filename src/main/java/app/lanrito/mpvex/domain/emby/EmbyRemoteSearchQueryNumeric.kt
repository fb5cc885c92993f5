package app.lanrito.mpvex.domain.emby

import kotlinx.serialization.Serializable

/**
 * Same fields as EmbyRemoteSearchQuery, but ItemId serializes as a JSON number, not a string.
 */
@Serializable
data class EmbyRemoteSearchQueryNumeric(
    val SearchInfo: EmbyItemLookupInfo? = null,
    val ItemId: Long? = null,
    val SearchProviderName: String? = null,
    val IncludeDisabledProviders: Boolean = false,
) {
    // Convenience overload for when both info and id are known.
    constructor(info: EmbyItemLookupInfo, itemId: Long?) : this(
        SearchInfo = info,
        ItemId = itemId,
    )
}
