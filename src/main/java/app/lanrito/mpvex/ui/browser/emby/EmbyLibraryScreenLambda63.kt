/*
 * Applies one filter change, chosen by classId, to the target state. It then hands that state, the
 * twelve other filter states, the preferences and the screen to EmbyLibraryScreen's
 * Content$persistFilter. Ids 0 to 3 toggle a three-valued match flag, id 5 toggles a rating, ids 6
 * and 7 store a Boolean as given, and ids 4, 8, 9 and every other id add or remove a set entry.
 * The target takes a different one of the thirteen state argument slots for each id, and the
 * filterState fields fill the remaining slots in their numbered order, so the slot decides which
 * parameter receives the change.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.runtime.MutableState
import app.lanrito.mpvex.preferences.BrowserPreferences

/**
 * One set of fields serves every id, and classId selects both the edit and the argument slot that
 * target fills.
 */
class EmbyLibraryScreenLambda63(
    val target: MutableState<Any?>,
    val screen: EmbyLibraryScreen,
    val filterState1: MutableState<Any?>,
    val filterState2: MutableState<Any?>,
    val filterState3: MutableState<Any?>,
    val filterState4: MutableState<Any?>,
    val filterState5: MutableState<Any?>,
    val filterState6: MutableState<Any?>,
    val filterState7: MutableState<Any?>,
    val filterState8: MutableState<Any?>,
    val filterState9: MutableState<Any?>,
    val filterState10: MutableState<Any?>,
    val filterState11: MutableState<Any?>,
    val filterState12: MutableState<Any?>,
    val preferences: BrowserPreferences,
    val classId: Byte,
) : Function1<Any?, Any?> {
  /**
   * Every branch returns Unit, and any id without its own case falls through the when to the set
   * toggle after it.
   */
  override fun invoke(p1: Any?): Any? {
    val unit: Unit = Unit
    when(this.classId) {
      0.toByte() -> {
        val p1 = p1 as String
        val equals: Boolean = p1 == "\u5df2\u770b"
        val target: MutableState<Any?> = this.target
        // Stores the match result unless it equals the current value, in which case the filter is
        // cleared. From null, a matching label gives true and another label gives false, and
        // repeating the same outcome resets to null, so the state cycles through true, false and
        // null.
        target.value = if(target.value != equals) equals else null
        // Target sits in the seventh slot here, and ids 1, 2 and 3 move it to slots eight, nine
        // and ten, so reordering these arguments changes which parameter gets this state.
        EmbyLibraryScreen.`Content$persistFilter`(filterState1,
            filterState2, filterState3, filterState4,
            filterState5, filterState6, target,
            filterState7, filterState8, filterState9,
            filterState10, filterState11, filterState12,
            preferences, screen)
        return unit
      }
      1.toByte() -> {
        val p1 = p1 as String
        val equals: Boolean = p1 == "\u9ad8\u6e05"
        val target: MutableState<Any?> = this.target
        target.value = if(target.value != equals) equals else null
        EmbyLibraryScreen.`Content$persistFilter`(filterState1,
            filterState2, filterState3, filterState4,
            filterState5, filterState6, filterState7,
            target, filterState8, filterState9,
            filterState10, filterState11, filterState12,
            preferences, screen)
        return unit
      }
      2.toByte() -> {
        val p1 = p1 as String
        val equals: Boolean = p1 == "3D"
        val target: MutableState<Any?> = this.target
        target.value = if(target.value != equals) equals else null
        EmbyLibraryScreen.`Content$persistFilter`(filterState1,
            filterState2, filterState3, filterState4,
            filterState5, filterState6, filterState7,
            filterState8, target, filterState9,
            filterState10, filterState11, filterState12,
            preferences, screen)
        return unit
      }
      3.toByte() -> {
        val p1 = p1 as String
        val equals: Boolean = p1 == "\u6709\u5b57\u5e55"
        val target: MutableState<Any?> = this.target
        target.value = if(target.value != equals) equals else null
        EmbyLibraryScreen.`Content$persistFilter`(filterState1,
            filterState2, filterState3, filterState4,
            filterState5, filterState6, filterState7,
            filterState8, filterState9, target,
            filterState10, filterState11, filterState12,
            preferences, screen)
        return unit
      }
      4.toByte() -> {
        val p1 = p1 as String
        val target: MutableState<Any?> = this.target
        // The value must already be a Set, and null or any other type makes this cast throw.
        val current = target.value as Set<Any?>
        val contains: Boolean = current.contains(p1)
        // Toggles membership: a present label is removed and an absent one added. Both operators
        // build a new set, so the state gets a new object and the old set is left as it was.
        target.value = if(contains) {
          current - p1
        }
        else {
          current + p1
        }
        // Here target takes the first slot, ahead of all twelve filterState fields.
        EmbyLibraryScreen.`Content$persistFilter`(target, filterState1,
            filterState2, filterState3, filterState4,
            filterState5, filterState6, filterState7,
            filterState8, filterState9, filterState10,
            filterState11, filterState12, preferences,
            screen)
        return unit
      }
      5.toByte() -> {
        val p1 = p1 as String
        val target: MutableState<Any?> = this.target
        val pair = RATING_OPTIONS.firstOrNull { it.first == p1 }
        // An unknown label finds no pair, so second is null and any stored rating is cleared.
        // Picking a different known option replaces the stored value.
        val second: Float? = pair?.second as Float?
        val value: Float? = target.value as Float?
        // Selecting the active rating again clears it
        target.value = if(value != second) second else null
        // Target takes the twelfth slot.
        EmbyLibraryScreen.`Content$persistFilter`(filterState1,
            filterState2, filterState3, filterState4,
            filterState5, filterState6, filterState7,
            filterState8, filterState9, filterState10,
            filterState11, target, filterState12,
            preferences, screen)
        return unit
      }
      6.toByte() -> {
        val p1 = p1 as Boolean
        val target: MutableState<Any?> = this.target
        // This stores the Boolean directly with no toggle, so false stays false instead of
        // clearing. Target takes slot eleven.
        target.value = p1
        EmbyLibraryScreen.`Content$persistFilter`(filterState1,
            filterState2, filterState3, filterState4,
            filterState5, filterState6, filterState7,
            filterState8, filterState9, filterState10,
            target, filterState11, filterState12,
            preferences, screen)
        return unit
      }
      7.toByte() -> {
        val p1 = p1 as Boolean
        val target: MutableState<Any?> = this.target
        // Same direct store as id 6, with target in the last slot.
        target.value = p1
        EmbyLibraryScreen.`Content$persistFilter`(filterState1,
            filterState2, filterState3, filterState4,
            filterState5, filterState6, filterState7,
            filterState8, filterState9, filterState10,
            filterState11, filterState12, target,
            preferences, screen)
        return unit
      }
      8.toByte() -> {
        val p1 = p1 as String
        val target: MutableState<Any?> = this.target
        val current = target.value as Set<Any?>
        val contains: Boolean = current.contains(p1)
        target.value = if(contains) {
          current - p1
        }
        else {
          current + p1
        }
        // Same set toggle as id 4, with target in the second slot.
        EmbyLibraryScreen.`Content$persistFilter`(filterState1,
            target, filterState2, filterState3,
            filterState4, filterState5, filterState6,
            filterState7, filterState8, filterState9,
            filterState10, filterState11, filterState12,
            preferences, screen)
        return unit
      }
      9.toByte() -> {
        // Non-numeric input returns at once, leaving the state unchanged and skipping
        // persistFilter. Otherwise the set holds Int values, so the text "5" is stored as 5.
        val p1 = (p1 as String).toIntOrNull() ?: return unit
        val target: MutableState<Any?> = this.target
        val current = target.value as Set<Any?>
        val contains: Boolean = current.contains(p1)
        target.value = if(contains) {
          current - p1
        }
        else {
          current + p1
        }
        // Target takes the third slot.
        EmbyLibraryScreen.`Content$persistFilter`(filterState1,
            filterState2, target, filterState3,
            filterState4, filterState5, filterState6,
            filterState7, filterState8, filterState9,
            filterState10, filterState11, filterState12,
            preferences, screen)
        return unit
      }
    }
    // Fallback for any id above 9 or below 0: the same set toggle, with target in the fourth slot.
    val p1 = p1 as String
    val target: MutableState<Any?> = this.target
    val current = target.value as Set<Any?>
    val contains: Boolean = current.contains(p1)
    target.value = if(contains) {
      current - p1
    }
    else {
      current + p1
    }
    EmbyLibraryScreen.`Content$persistFilter`(filterState1,
        filterState2, filterState3, target,
        filterState4, filterState5, filterState6,
        filterState7, filterState8, filterState9,
        filterState10, filterState11, filterState12,
        preferences, screen)
    return unit
  }
}
