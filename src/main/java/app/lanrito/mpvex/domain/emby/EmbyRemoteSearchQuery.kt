/*
 * Serializable remote search request in which every field is optional and defaults when omitted.
 */
package app.lanrito.mpvex.domain.emby

import kotlinx.serialization.Serializable

@Serializable
data class EmbyRemoteSearchQuery(
    val SearchInfo: EmbyItemLookupInfo? = null,
    val ItemId: String? = null,
    val SearchProviderName: String? = null,
    val IncludeDisabledProviders: Boolean = false,
) {
    /**
     * Sets only the info and id; the provider name stays null and disabled providers stay
     * excluded.
     */
    constructor(info: EmbyItemLookupInfo, itemId: String) : this(
        SearchInfo = info,
        ItemId = itemId,
    )
}
