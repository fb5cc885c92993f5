/*
 * Describes one remote subtitle entry as a serializable record whose PascalCase property names are
 * used directly as the serialized keys, with no renaming.
 */
package app.lanrito.mpvex.domain.emby

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode as null, or as false for the three flags.
 */
@Serializable
data class EmbyRemoteSubtitle(
    val Id: String? = null,
    val Name: String? = null,
    val ProviderName: String? = null,
    val Format: String? = null,
    val Author: String? = null,
    val Comment: String? = null,
    val Language: String? = null,
    val ThreeLetterISOLanguageName: String? = null,
    val CommunityRating: Float? = null,
    val DownloadCount: Int? = null,
    val DateCreated: String? = null,
    val IsHashMatch: Boolean = false,
    val IsForced: Boolean = false,
    val IsHearingImpaired: Boolean = false,
)
