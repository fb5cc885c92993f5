/*
 * Turns one untyped control value into a write on a single BrowserPreferences entry. The
 * constructor fixes the target by kind, and each invoke call casts the value to that entry's type
 * (Boolean for toggles, Float for sliders) before setting it.
 */
package app.lanrito.mpvex.ui.browser.videolist

import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.FolderViewMode
import kotlin.math.roundToInt

/**
 * Shared change handler for browser preference controls. `kind` selects which preference
 * the incoming value is written to; any value past the listed ones writes
 * `embyRandomGenreRecommend`. Slider values arrive as Float and are rounded to Int.
 */
internal class PreferenceSetter(
  private val preferences: BrowserPreferences,
  private val kind: Byte,
) : (Any?) -> Unit {
  /**
   * A value of another type, or null, makes the cast throw, and nothing is written.
   */
  override fun invoke(o: Any?) {
    when (kind) {
      0x00.toByte() -> {
        // True selects AlbumView and false selects FileManager.
        preferences.folderViewMode.set(if (o as Boolean) FolderViewMode.AlbumView else FolderViewMode.FileManager)
      }

      0x01.toByte() -> preferences.autoScrollToLastPlayed.set(o as Boolean)
      // Kinds 0x02 and 0x03 both write watchedThreshold; a slider value of 72.5 rounds to 73, and
      // 72.4 rounds to 72.
      0x02.toByte() -> preferences.watchedThreshold.set((o as Float).roundToInt())
      0x03.toByte() -> preferences.watchedThreshold.set((o as Float).roundToInt())
      0x04.toByte() -> preferences.embySimilarExcludePlayed.set(o as Boolean)
      0x05.toByte() -> preferences.embyHomeShowMix.set(o as Boolean)
      0x06.toByte() -> preferences.embyMixGridColumns.set((o as Float).roundToInt())
      0x07.toByte() -> preferences.embyMixGridColumns.set((o as Float).roundToInt())
      // Kinds 0x08 and 0x09 share embyCardCorner, just as 0x06 and 0x07 share embyMixGridColumns.
      0x08.toByte() -> preferences.embyCardCorner.set((o as Float).roundToInt())
      0x09.toByte() -> preferences.embyCardCorner.set((o as Float).roundToInt())
      0x0A.toByte() -> preferences.embyShowCardBadges.set(o as Boolean)
      0x0B.toByte() -> preferences.embyQuickFavorite.set(o as Boolean)
      0x0C.toByte() -> preferences.embyResolveDirectLink.set(o as Boolean)
      0x0D.toByte() -> preferences.embyClearProgressOnDownload.set(o as Boolean)
      0x0E.toByte() -> preferences.embyShowRecommendations.set(o as Boolean)
      else -> preferences.embyRandomGenreRecommend.set(o as Boolean)
    }
  }
}
