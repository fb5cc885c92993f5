/*
 * Decoder settings: gpu-next and Anime4K toggles plus four mpv equalizer values, each starting at
 * 0 and read from the preference store.
 */
package app.lanrito.mpvex.preferences

import app.lanrito.mpvex.preferences.preference.PreferenceStore

class DecoderPreferences(store: PreferenceStore) {
  val gpuNext = store.getBoolean("gpu_next")
  val enableAnime4K = store.getBoolean("enable_anime4k")
  // mpv's video equalizer, -100..100 each.
  val contrastFilter = store.getInt("filter_contrast", 0)
  val gammaFilter = store.getInt("filter_gamma", 0)
  val hueFilter = store.getInt("filter_hue", 0)
  val sharpnessFilter = store.getInt("filter_sharpness", 0)
}
