package app.lanrito.mpvex.preferences

import app.lanrito.mpvex.domain.emby.`EmbyClient$$ExternalSyntheticLambda0`
import app.lanrito.mpvex.preferences.preference.PreferenceStore
import app.lanrito.mpvex.ui.theme.DarkMode

// The buttons the player's control rows can hold, kept in the cluster preferences by name.
enum class PlayerButton {
  NONE,
  DISLIKE,
  PREVIOUS,
  NEXT,
  DECODER,
  AUDIO_TRACK,
  SUBTITLES,
  EMBY_FAVORITE,
  MORE_OPTIONS,
  FRAME_NAVIGATION,
  VIDEO_ZOOM,
  ASPECT_RATIO,
  SCREEN_ROTATION,
}

enum class SeekbarStyle { Standard, Squiggly }

class AppearancePreferences(store: PreferenceStore) {
  val darkMode = store.getEnum("dark_mode", DarkMode.System)
  val amoledMode = store.getBoolean("amoled_mode")
  val unlimitedNameLines = store.getBoolean("unlimited_name_lines")
  val showUnplayedOldVideoLabel = store.getBoolean("show_unplayed_old_video_label", true)
  val unplayedOldVideoDays = store.getInt("unplayed_old_video_days", 7)
  val seekbarStyle = store.getEnum("seekbar_style", SeekbarStyle.Standard)
  val hidePlayerButtonsBackground = store.getBoolean("hide_player_buttons_background")

  // The control clusters: comma-separated PlayerButton names.
  val topLeftControls = store.getString("top_left_controls", "")
  val topRightControls = store.getString("top_right_controls", "DECODER,AUDIO_TRACK,SUBTITLES,MORE_OPTIONS")
  val bottomRightControls = store.getString("bottom_right_controls_v2", "FRAME_NAVIGATION,VIDEO_ZOOM,ASPECT_RATIO,SCREEN_ROTATION")
  val bottomLeftControls = store.getString("bottom_left_controls", "PREVIOUS,NEXT")
  val portraitBottomControls =
    store.getString("portrait_bottom_controls_v3", "PREVIOUS,NEXT,AUDIO_TRACK,SUBTITLES,ASPECT_RATIO,MORE_OPTIONS")

  companion object {
    // The buttons named in [csv], in order, less unknown names, NONE and those already in [used]
    // (which gains the rest), so that rows parsed with one set never show a button twice.
    fun parseButtons(csv: String, used: MutableSet<PlayerButton>): List<PlayerButton> =
      csv.split(',')
        .map { `EmbyClient$$ExternalSyntheticLambda0`(16)(it) as String }
        .mapNotNull { `EmbyClient$$ExternalSyntheticLambda0`(17)(it) as PlayerButton? }
        .filter { `EmbyClient$$ExternalSyntheticLambda0`(18)(it) as Boolean && used.add(it) }
  }
}
