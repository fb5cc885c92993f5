/*
 * Writes a grid column count into one of four browser preferences, chosen by kind and orientation:
 * kinds 0 and 1 write the folder grid columns, while kind 2 and any other value write the video
 * grid columns. isLandscape then picks the landscape or portrait preference.
 */
package app.lanrito.mpvex.ui.browser.videolist

import app.lanrito.mpvex.preferences.BrowserPreferences

/**
 * Grid-column setters. The kind selects which preference each writes.
 */
internal class GridColumnsSetter(
  private val isLandscape: Boolean,
  private val preferences: BrowserPreferences,
  private val kind: Int,
) : (Int) -> Unit {
  override fun invoke(columns: Int) {
    // Each branch writes exactly one preference, so the other orientation keeps its own count, and
    // the value is stored as given with no range check.
    when (kind) {
      0 -> if (isLandscape) {
        preferences.folderGridColumnsLandscape.set(columns)
      } else {
        preferences.folderGridColumnsPortrait.set(columns)
      }
      1 -> if (isLandscape) {
        preferences.folderGridColumnsLandscape.set(columns)
      } else {
        preferences.folderGridColumnsPortrait.set(columns)
      }
      2 -> if (isLandscape) {
        preferences.videoGridColumnsLandscape.set(columns)
      } else {
        preferences.videoGridColumnsPortrait.set(columns)
      }
      else -> if (isLandscape) {
        preferences.videoGridColumnsLandscape.set(columns)
      } else {
        preferences.videoGridColumnsPortrait.set(columns)
      }
    }
  }
}
