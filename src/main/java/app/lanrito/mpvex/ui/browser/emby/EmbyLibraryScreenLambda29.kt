/*
 * Adapts a Compose column-content lambda that stores the screen's states, the screen, browser
 * preferences and subtitle marks. On each invocation it forwards them to
 * EmbyLibraryScreen.columnContent together with the ColumnScope receiver, the composer and the
 * change flags.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.domain.emby.ChineseSubtitleMarks
import app.lanrito.mpvex.preferences.BrowserPreferences

/**
 * Column content of the library screen; forwards the captured state to [EmbyLibraryScreen.columnContent].
 */
class EmbyLibraryScreenLambda29(
    val state: MutableState<*>,
    val state1: MutableState<*>,
    val state2: MutableState<*>,
    val state3: MutableState<*>,
    val state4: MutableState<*>,
    val state5: MutableState<*>,
    val state6: MutableState<*>,
    val state7: MutableState<*>,
    val state8: MutableState<*>,
    val state9: MutableState<*>,
    val state10: MutableState<*>,
    val state11: MutableState<*>,
    val state12: MutableState<*>,
    val screen: EmbyLibraryScreen,
    val preferences: BrowserPreferences,
    val state13: MutableState<*>,
    val marks: ChineseSubtitleMarks,
    val state14: MutableState<*>,
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Arguments keep the constructor's field order with the three call parameters appended,
        // and changed is forwarded untouched so columnContent can do its own skipping.
        EmbyLibraryScreen.columnContent(
            state, state1, state2, state3, state4, state5, state6, state7, state8, state9, state10, state11, state12,
            screen, preferences, state13, marks, state14, columnScope, composer, changed,
        )
    }
}
