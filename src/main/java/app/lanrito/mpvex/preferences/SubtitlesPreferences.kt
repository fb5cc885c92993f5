package app.lanrito.mpvex.preferences

import app.lanrito.mpvex.preferences.preference.PreferenceStore
import app.lanrito.mpvex.ui.player.controls.components.panels.SubtitlesBorderStyle

// mpv's sub-justify values.
enum class SubtitleJustification(val value: String) {
  Auto("auto"),
  Left("left"),
  Center("center"),
  Right("right"),
}

class SubtitlesPreferences(store: PreferenceStore) {
  // A font file name in the fonts folder; blank for the default font.
  @JvmField val font = store.getString("sub_font")
  @JvmField val fontSize = store.getInt("sub_font_size", 55)
  @JvmField val bold = store.getBoolean("sub_bold")
  @JvmField val italic = store.getBoolean("sub_italic")
  val textColor = store.getInt("sub_text_color", 0xFFFFFFFF.toInt())
  val backgroundColor = store.getInt("sub_background_color", 0x00000000)
  val borderColor = store.getInt("sub_border_color", 0xFF000000.toInt())
  @JvmField val borderSize = store.getInt("sub_border_size", 3)
  @JvmField val borderStyle = store.getEnum("sub_border_style", SubtitlesBorderStyle.OutlineAndShadow)
  @JvmField val shadowOffset = store.getInt("sub_shadow_offset", 0)
  val justification = store.getEnum("sub_justification", SubtitleJustification.Auto)
  @JvmField val subPos = store.getInt("sub_pos", 100)
  @JvmField val subScale = store.getFloat("sub_scale", 1f)
  @JvmField val overrideAssSubs = store.getBoolean("sub_override_ass")
  @JvmField val followPictureScale = store.getBoolean("sub_follow_picture_scale")
  @JvmField val autoloadMatchingSubtitles = store.getBoolean("autoload_matching_subtitles", true)
  // The folder the subtitle file picker last opened.
  @JvmField val pickerPath = store.getString("sub_picker_path")
  // The SAF tree the fonts were imported from.
  val fontsFolder = store.getString("sub_fonts_folder")
  // The SAF tree downloaded subtitles are saved to; blank for next to the video.
  val subtitleSaveFolder = store.getString("subtitle_save_folder")
}
