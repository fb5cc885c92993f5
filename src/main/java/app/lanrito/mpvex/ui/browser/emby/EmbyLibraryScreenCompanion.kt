/*
 * Returns the serializer object used to encode and decode an EmbyLibraryScreen.
 */
package app.lanrito.mpvex.ui.browser.emby

import kotlinx.serialization.KSerializer

object EmbyLibraryScreenCompanion {
  fun serializer(): KSerializer<EmbyLibraryScreen> = EmbyLibraryScreenSerializer
}
