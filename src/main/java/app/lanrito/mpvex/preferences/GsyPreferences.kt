/*
 * Settings for the GSY player: enums for its kernel, render mode, display ratio and picture
 * filter, and one handle per setting in the preference store.
 */
package app.lanrito.mpvex.preferences

import app.lanrito.mpvex.preferences.preference.PreferenceStore

// The GSY player's decoding kernels.
enum class GsyKernelKind { EXO, IJK, SYSTEM }

// How GSY draws the video.
enum class GsyRenderKind { TEXTURE, SURFACE, GL_SURFACE }

// GSY's display ratios.
enum class GsyShowKind { DEFAULT, RATIO_16_9, RATIO_4_3, FULL, MATCH_FULL }

// The picture filters, by ordinal: none, greyscale, black and white, sepia, invert, contrast 1.5,
// saturation 0.5, temperature 0.85, temperature 0.15, vignette 0.6, posterize.
enum class GsyFilterKind {
  /**
   * Keep this order: the list above pairs each filter with its position, so inserting a constant
   * shifts every later one.
   */
  NONE,
  GREYSCALE,
  BLACK_AND_WHITE,
  SEPIA,
  INVERT,
  CONTRAST,
  SATURATION,
  WARM,
  COOL,
  VIGNETTE,
  POSTERIZE,
}

/**
 * Every key starts with gsy_, keeping these apart from the mpv player's settings of similar name,
 * such as default speed and the system bars.
 */
class GsyPreferences(store: PreferenceStore) {
  /**
   * Decoding starts on the EXO kernel with hardware decoding and smart fallback on.
   */
  val kernel = store.getEnum("gsy_kernel", GsyKernelKind.EXO)
  val hardwareDecode = store.getBoolean("gsy_hardware_decode", true)
  val smartFallback = store.getBoolean("gsy_smart_fallback", true)
  // "", "m3u8", "mpd" or "ism".
  val overrideExtension = store.getString("gsy_override_extension")

  val touchGesture = store.getBoolean("gsy_touch_gesture", true)
  val touchGestureFull = store.getBoolean("gsy_touch_gesture_full", true)
  /**
   * A float starting at 1, like defaultSpeed below.
   */
  val seekRatio = store.getFloat("gsy_seek_ratio", 1f)
  val wifiTip = store.getBoolean("gsy_wifi_tip")

  val lockLand = store.getBoolean("gsy_lock_land")
  val onlyRotateLand = store.getBoolean("gsy_only_rotate_land")
  val autoFullWithSize = store.getBoolean("gsy_auto_full_with_size", true)
  val rotateWithSystem = store.getBoolean("gsy_rotate_with_system", true)
  val showFullAnimation = store.getBoolean("gsy_show_full_animation", true)
  val fullHideStatusBar = store.getBoolean("gsy_full_hide_status_bar", true)
  val hideKey = store.getBoolean("gsy_hide_key", true)

  val showSystemStatusBar = store.getBoolean("gsy_show_system_status_bar")
  val showSystemNavigationBar = store.getBoolean("gsy_show_system_navigation_bar")

  /**
   * Milliseconds, with the same 4000 default as the mpv player's playerTimeToDisappear.
   */
  val dismissControlTimeMs = store.getInt("gsy_dismiss_control_time_ms", 4000)
  val needLockFull = store.getBoolean("gsy_need_lock_full", true)
  val showDragProgressText = store.getBoolean("gsy_show_drag_progress_text", true)
  val showPauseCover = store.getBoolean("gsy_show_pause_cover", true)

  /**
   * Of the playback toggles, sound touch and resume position start on; the rest take the store's
   * default.
   */
  val looping = store.getBoolean("gsy_looping")
  val defaultSpeed = store.getFloat("gsy_default_speed", 1f)
  val soundTouch = store.getBoolean("gsy_sound_touch", true)
  val cacheWithPlay = store.getBoolean("gsy_cache_with_play")
  val resumePosition = store.getBoolean("gsy_resume_position", true)
  val closeAfterEnd = store.getBoolean("gsy_close_after_end")
  val muteOnStart = store.getBoolean("gsy_mute_on_start")

  val pipAutoEnter = store.getBoolean("gsy_pip_auto_enter")

  /**
   * Rendering starts as TEXTURE, the DEFAULT ratio and no filter.
   */
  val renderKind = store.getEnum("gsy_render_kind", GsyRenderKind.TEXTURE)
  val showKind = store.getEnum("gsy_show_kind", GsyShowKind.DEFAULT)
  val filter = store.getEnum("gsy_filter", GsyFilterKind.NONE)
}
