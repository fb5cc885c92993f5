package app.lanrito.mpvex.preferences

import app.lanrito.mpvex.preferences.preference.PreferenceStore

class FoldersPreferences(store: PreferenceStore) {
  // Paths of the folders the browser leaves out.
  val blacklistedFolders = store.getStringSet("blacklisted_folders")
}
