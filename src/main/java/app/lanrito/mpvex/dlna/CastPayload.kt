package app.lanrito.mpvex.dlna

import android.net.Uri

/**
 * Represents a media payload that can be cast to a DLNA device.
 *
 * @param uri   URI of the media to cast.
 * @param title Title of the media.
 */
data class CastPayload(
    val uri: Uri,
    val title: String,
) {
    // The trailing factor accounts for a MIME type slot that is always null.
    override fun hashCode(): Int = (uri.hashCode() * 31 + title.hashCode()) * 31

    /**
     * Prints mimeType as null, matching the always-null MIME type slot folded into hashCode above.
     */
    override fun toString(): String = "CastPayload(uri=$uri, title=$title, mimeType=null)"
}
