/*
 * Writes one browser preference per call, with classId choosing both the preference and how p1 is
 * converted. Booleans map straight onto flags or onto two-valued enums, strings are matched
 * against sort keys or sort type display names, and enums are stored as given. Several ids write
 * the same preference, and some of them take different input types; for example, ids 5 and 14 both
 * set folderSortType, one from a display name and one from the enum.
 */
package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.FolderSortType
import app.lanrito.mpvex.preferences.FolderViewMode
import app.lanrito.mpvex.preferences.MediaLayoutMode
import app.lanrito.mpvex.preferences.SortOrder
import app.lanrito.mpvex.preferences.VideoSortType
import app.lanrito.mpvex.utils.media.MediaLibraryEvents

class EmbyLibraryScreenLambda9(
    val preferences: BrowserPreferences,
    val classId: Byte,
) : (Any?) -> Unit {
  /**
   * Any id without its own case, whether above 28 or negative, falls through to the showDateChip
   * write at the end, just as id 20 does.
   */
  override fun invoke(p1: Any?) {
    val unit: Unit = Unit
    when(this.classId) {
      0.toByte() -> {
        val p1 = p1 as String
        preferences.embyLibrarySortBy.set(p1)
        // Changing the sort field also resets the stored order to an empty string, so the previous
        // field's direction does not carry over. Id 1 sets the order on its own.
        preferences.embyLibrarySortOrder.set("")
        return unit
      }
      1.toByte() -> {
        val p1 = p1 as String
        preferences.embyLibrarySortOrder.set(p1)
        return unit
      }
      2.toByte() -> {
        val p1 = p1 as Boolean
        // false selects FileManager and true selects AlbumView, and id 21 applies the identical
        // mapping.
        preferences.folderViewMode.set(if(!p1)
            FolderViewMode.FileManager
        else
            FolderViewMode.AlbumView)
        return unit
      }
      3.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showSubtitleIndicator.set(p1)
        // MediaLibraryEvents.notifyChanged follows this write, and id 13 does the same. The other
        // flag writes here make no such call.
        MediaLibraryEvents.notifyChanged()
        return unit
      }
      4.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showProgressBar.set(p1)
        return unit
      }
      5.toByte() -> {
        val p1 = p1 as String
        // Matches by display name, and an unknown name finds no entry and leaves folderSortType
        // untouched.
        val type: FolderSortType? = FolderSortType.entries.firstOrNull { it.displayName == p1 }
        if(type != null) {
          preferences.folderSortType.set(type)
        }
        return unit
      }
      6.toByte() -> {
        val p1 = p1 as Boolean
        // true means Ascending and false means Descending, while id 15 takes the SortOrder itself.
        preferences.folderSortOrder.set(if(!p1)
            SortOrder.Descending
        else
            SortOrder.Ascending)
        return unit
      }
      7.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showVideoThumbnails.set(p1)
        return unit
      }
      8.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showFolderPath.set(p1)
        return unit
      }
      9.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showTotalVideosChip.set(p1)
        return unit
      }
      10.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showTotalSizeChip.set(p1)
        return unit
      }
      11.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showSizeChip.set(p1)
        return unit
      }
      12.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showResolutionChip.set(p1)
        return unit
      }
      13.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showFramerateInResolution.set(p1)
        MediaLibraryEvents.notifyChanged()
        return unit
      }
      14.toByte() -> {
        val p1 = p1 as FolderSortType
        preferences.folderSortType.set(p1)
        return unit
      }
      15.toByte() -> {
        val p1 = p1 as SortOrder
        preferences.folderSortOrder.set(p1)
        return unit
      }
      16.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showFolderPath.set(p1)
        return unit
      }
      17.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showTotalVideosChip.set(p1)
        return unit
      }
      18.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showTotalDurationChip.set(p1)
        return unit
      }
      19.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showTotalSizeChip.set(p1)
        return unit
      }
      20.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showDateChip.set(p1)
        return unit
      }
      21.toByte() -> {
        val p1 = p1 as Boolean
        preferences.folderViewMode.set(if(!p1)
            FolderViewMode.FileManager
        else
            FolderViewMode.AlbumView)
        return unit
      }
      22.toByte() -> {
        val p1 = p1 as Boolean
        // false gives GRID and true gives LIST, the same as id 25.
        preferences.mediaLayoutMode.set(if(!p1)
            MediaLayoutMode.GRID
        else
            MediaLayoutMode.LIST)
        return unit
      }
      23.toByte() -> {
        // Video sort type and order arrive as enums and are stored unchanged by ids 23 and 24.
        val p1 = p1 as VideoSortType
        preferences.videoSortType.set(p1)
        return unit
      }
      24.toByte() -> {
        val p1 = p1 as SortOrder
        preferences.videoSortOrder.set(p1)
        return unit
      }
      25.toByte() -> {
        val p1 = p1 as Boolean
        preferences.mediaLayoutMode.set(if(!p1)
            MediaLayoutMode.GRID
        else
            MediaLayoutMode.LIST)
        return unit
      }
      26.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showVideoThumbnails.set(p1)
        return unit
      }
      27.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showSizeChip.set(p1)
        return unit
      }
      28.toByte() -> {
        val p1 = p1 as Boolean
        preferences.showResolutionChip.set(p1)
        return unit
      }
    }
    val p1 = p1 as Boolean
    preferences.showDateChip.set(p1)
    return unit
  }
}
