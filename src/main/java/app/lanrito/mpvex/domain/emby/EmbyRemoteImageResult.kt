/*
 * Deserializes a remote image listing; absent fields default to an empty image list, null raw-JSON
 * providers and a zero count.
 */
package app.lanrito.mpvex.domain.emby

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class EmbyRemoteImageResult(
    val Images: List<EmbyRemoteImageInfo> = emptyList(),
    val Providers: JsonElement? = null,
    val TotalRecordCount: Int = 0,
)
