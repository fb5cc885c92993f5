/*
 * Audio settings from the preference store: whether volume normalization is on, and how strong it
 * is.
 */
package app.lanrito.mpvex.preferences

import app.lanrito.mpvex.preferences.preference.PreferenceStore

class AudioPreferences(store: PreferenceStore) {
  val volumeNormalization = store.getBoolean("volume_normalization")
  // Percent.
  val normalizationStrength = store.getInt("normalization_strength", 50)
}
