/*
 * Hands out the one serializer object used for EmbyPersonScreen values.
 */
package app.lanrito.mpvex.ui.browser.emby

import kotlinx.serialization.KSerializer

public class EmbyPersonScreenCompanion {
  public fun serializer(): KSerializer<EmbyPersonScreen> = EmbyPersonScreenSerializer
}
