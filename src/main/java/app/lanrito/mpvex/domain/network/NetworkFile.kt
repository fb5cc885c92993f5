package app.lanrito.mpvex.domain.network

import android.webkit.MimeTypeMap

/** One entry of a share's folder as its protocol client lists it; [path] runs from the share's root. */
data class NetworkFile(val name: String, val path: String, val isDirectory: Boolean, val size: Long) {
  val mimeType: String?
    get() = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())

  val isVideo: Boolean get() = !isDirectory && mimeType?.startsWith("video/") == true
}
