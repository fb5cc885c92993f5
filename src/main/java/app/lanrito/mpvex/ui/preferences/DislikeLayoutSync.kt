package app.lanrito.mpvex.ui.preferences

import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.PlayerButton
import app.lanrito.mpvex.preferences.preference.AndroidPreference

/**
 * Helpers for keeping the player control layout in step with the dislike switch.
 *
 * Cluster values are comma-separated [PlayerButton] names. [readClusters] snapshots them and
 * [writeClusters] applies changes back, so [containsIn] and [addTo] never touch preferences.
 */
object DislikeLayoutSync {

  /** Every placement cluster a control can live in (portrait + landscape). */
  val CONTROL_KEYS: List<String> =
    listOf(
      "top_left_controls",
      "top_right_controls",
      "bottom_right_controls_v2",
      "bottom_left_controls",
      "portrait_bottom_controls_v3",
    )

  /** Clusters the button is placed into first when no cluster holds it yet. */
  val SEED_CLUSTERS: List<String> =
    listOf(
      "top_right_controls",
      "portrait_bottom_controls_v3",
    )

  /** The writes to apply to the control clusters and how many clusters they touch. */
  data class Plan(val writes: Map<String, String>, val changedClusters: Int)

  /** Case-insensitive membership check (cluster values are comma-separated enum names). */
  fun containsIn(csv: String, button: PlayerButton): Boolean =
    csv.split(',').any { it.trim().uppercase() == button.name }

  /** Append [button] to [csv] unless it is already present. */
  fun addTo(csv: String, button: PlayerButton): String {
    // Returning the input unchanged stops a repeat call from adding a second copy. The check
    // ignores case and surrounding spaces.
    if (containsIn(csv, button)) return csv
    // Entries are trimmed and blanks dropped before the append, so " A,,b " becomes "A,b,DISLIKE"
    // and an empty csv becomes "DISLIKE".
    return csv.split(',').map { it.trim() }.filter { it.isNotEmpty() }.plus(button.name).joinToString(",")
  }

  /** Snapshot the current control clusters (one-shot read). */
  fun readClusters(prefs: Map<String, AndroidPreference<*>>): LinkedHashMap<String, String> =
    LinkedHashMap<String, String>(prefs.size).also { out ->
      prefs.forEach { (key, pref) -> out[key] = pref.get() as String }
    }

  /** Apply [writes] to the live preferences used by the player control row. */
  fun writeClusters(prefs: Map<String, AndroidPreference<*>>, writes: Map<String, String>) {
    // Keys with no matching preference are skipped, and an empty map writes nothing. The cast
    // assumes every cluster preference stores a String.
    writes.forEach { (key, value) ->
      @Suppress("UNCHECKED_CAST")
      (prefs[key] as AndroidPreference<String>?)?.set(value)
    }
  }

  /** Appearance-preference clusters keyed by their on-disk preference key. */
  fun clusterPrefs(prefs: AppearancePreferences): Map<String, AndroidPreference<*>> =
    mapOf(
      "top_left_controls" to prefs.topLeftControls,
      "top_right_controls" to prefs.topRightControls,
      "bottom_right_controls_v2" to prefs.bottomRightControls,
      "bottom_left_controls" to prefs.bottomLeftControls,
      "portrait_bottom_controls_v3" to prefs.portraitBottomControls,
    )
}
