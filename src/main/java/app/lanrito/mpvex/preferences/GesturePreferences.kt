package app.lanrito.mpvex.preferences

import app.lanrito.mpvex.preferences.preference.PreferenceStore

// What a double tap on one side or a media key does.
enum class GestureAction { Seek, PlayPause, Switch, None }

class GesturePreferences(store: PreferenceStore) {
  // Seconds.
  val doubleTapToSeekDuration = store.getInt("double_tap_seek_duration", 10)
  // Percent of the screen width on each side.
  val doubleTapAreaWidth = store.getInt("double_tap_area_width", 30)
  val leftDoubleTapGesture = store.getEnum("left_double_tap_gesture", GestureAction.Seek)
  val rightDoubleTapGesture = store.getEnum("right_double_tap_gesture", GestureAction.Seek)
  val useSingleTapForCenter = store.getBoolean("use_single_tap_for_center", true)
  val mediaPreviousGesture = store.getEnum("media_previous_gesture", GestureAction.Switch)
  val mediaPlayGesture = store.getEnum("media_play_gesture", GestureAction.PlayPause)
  val mediaNextGesture = store.getEnum("media_next_gesture", GestureAction.Switch)
  val tapThumbnailToSelect = store.getBoolean("tap_thumbnail_to_select")
}
