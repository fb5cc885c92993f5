package app.lanrito.mpvex.preferences

import app.lanrito.mpvex.preferences.preference.PreferenceStore
import app.lanrito.mpvex.ui.theme.DarkMode

class AppearancePreferences(store: PreferenceStore) {
  val darkMode = store.getEnum("dark_mode", DarkMode.System)
}
