/*
 * Hands out PersonMergeScreenSerializer as the serializer for PersonMergeScreen.
 */
package app.lanrito.mpvex.ui.browser.emby

import kotlinx.serialization.KSerializer

object PersonMergeScreenCompanion {
    fun serializer(): KSerializer<PersonMergeScreen> {
        return PersonMergeScreenSerializer
    }
}
