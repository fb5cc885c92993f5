package app.lanrito.mpvex.preferences

import app.lanrito.mpvex.preferences.preference.PreferenceStore

class AdvancedPreferences(store: PreferenceStore) {
  val mpvConf = store.getString("mpv_conf")
  val inputConf = store.getString("input_conf")
  // A SAF tree that gets a copy of mpv.conf and input.conf on each save; blank for none.
  val mpvConfStorageUri = store.getString("mpv_conf_storage_location_uri")
  val enableRecentlyPlayed = store.getBoolean("enable_recently_played", true)
  val verboseLogging = store.getBoolean("verbose_logging")
}
