/*
 * Applies one settings change chosen by kind, casting the untyped value to the type that kind
 * expects; a value of another type throws ClassCastException before anything is written.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.preferences.BrowserPreferences

/** Updates the UI state and stores the new value in the browser preferences. */
class PersonMergeSettingsChange(
    private val preferences: BrowserPreferences,
    private val state: MutableState<*>,
    private val kind: Byte
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val target = state as MutableState<Any?>
        when (kind.toInt()) {
            0 -> {
                val enabled = value as Boolean
                target.value = enabled
                preferences.embyAutoCleanOrphans.set(enabled)
            }
            1 -> {
                val sort = value as FavoriteSort
                target.value = sort
                preferences.embyFavoritesSort.set(sort.name)
            }
            2 -> {
                val tab = value as FavoriteTab
                // The favorites tab is stored only when it differs from the current one, so
                // re-selecting the same tab writes nothing.
                if (tab != target.value as FavoriteTab) {
                    target.value = tab
                    preferences.embyFavoritesTab.set(tab.name)
                }
            }
            else -> {
                val count = value as Int
                // For other kinds the state is set to false, not to the count, and only the
                // preference gets the number.
                target.value = false
                preferences.randomPlayCount.set(count)
            }
        }
    }
}
