/*
 * Settings for the mpv player and for choosing between it and the GSY engine, each a handle into
 * the preference store; two functions build handles per series. Properties marked @JvmField are
 * plain fields for Java callers, with no getter.
 */
package app.lanrito.mpvex.preferences

import app.lanrito.mpvex.preferences.preference.PreferenceStore

/**
 * The store stays as a field only so seriesSpeed and seriesAudioTrack can make keys at call time.
 */
class PlayerPreferences(private val store: PreferenceStore) {
  // "MPV" or "GSY"; a long press can open a video with the other one.
  @JvmField val playbackEngine = store.getString("playback_engine", "MPV")
  val longPressReverseEngine = store.getBoolean("long_press_reverse_engine")

  // General
  val orientation = store.getString("player_orientation", "Video")
  val savePositionOnQuit = store.getBoolean("save_position_on_quit", true)
  val hapticFeedback = store.getBoolean("haptic_feedback", true)
  val reduceMotion = store.getBoolean("reduce_player_animation")

  // Gestures
  @JvmField val holdForMultipleSpeed = store.getFloat("hold_for_multiple_speed", 2f)
  val showDynamicSpeedOverlay = store.getBoolean("show_dynamic_speed_overlay", true)
  val allowGesturesInPanels = store.getBoolean("allow_gestures_in_panels")
  val swapVolumeAndBrightness = store.getBoolean("swap_volume_and_brightness")
  @JvmField val horizontalSwipeSensitivity = store.getFloat("horizontal_swipe_sensitivity", 0.05f)

  // Seeking
  val showDoubleTapOvals = store.getBoolean("show_double_tap_ovals", true)
  val showSeekTimeWhileSeeking = store.getBoolean("show_seek_time_while_seeking", true)
  @JvmField val customSkipDuration = store.getInt("custom_skip_duration", 90)

  // Controls; playerTimeToDisappear is in ms.
  val playerTimeToDisappear = store.getInt("player_time_to_disappear", 4000)
  val showLoadingCircle = store.getBoolean("show_loading_circle", true)
  val showFloatingSwitcher = store.getBoolean("show_floating_switcher", true)
  val playlistMode = store.getBoolean("playlist_mode")

  // Display
  val showSystemStatusBar = store.getBoolean("show_system_status_bar")
  val showSystemNavigationBar = store.getBoolean("show_system_navigation_bar")
  val autoCropBlackBars = store.getBoolean("auto_crop_black_bars")

  // Playback
  @JvmField val defaultSpeed = store.getFloat("default_speed", 1f)
  /**
   * Presets are kept as text, so each must be parsed to a number, and a Set promises no order, so
   * a list of them needs sorting.
   */
  @JvmField val speedPresets =
    store.getStringSet("speed_presets", setOf("0.25", "0.5", "0.75", "1.0", "1.25", "1.5", "1.75", "2.0", "2.5", "3.0"))
  @JvmField val closeAfterReachingEndOfVideo = store.getBoolean("close_after_eof")
  @JvmField val autoplayNextVideo = store.getBoolean("autoplay_next_video", true)
  /**
   * Autoplay of the next video starts on, with a 5-second countdown.
   */
  @JvmField val autoplayNextCountdownSeconds = store.getInt("autoplay_next_countdown_seconds", 5)
  val preloadNextVideo = store.getBoolean("preload_next_video", true)
  val rememberSpeedPerSeries = store.getBoolean("remember_speed_per_series")
  val rememberAudioTrackPerSeries = store.getBoolean("remember_audio_track_per_series")
  // What the two settings above keep for a series (its Emby series key): the speed, and the audio track's id; 0 for none.
  fun seriesSpeed(key: String) = store.getFloat("series_speed_$key")
  fun seriesAudioTrack(key: String) = store.getInt("series_aid_$key")
  val diskCacheEnabled = store.getBoolean("disk_cache_enabled", true)
  /**
   * The disk cache starts on, at 256 MB.
   */
  @JvmField val diskCacheSizeMb = store.getInt("disk_cache_size_mb", 256)
  @JvmField val gifWidth = store.getInt("gif_width", 480)
  // "label|ratio" entries, e.g. "21:9|2.33".
  val customAspectRatios = store.getStringSet("custom_aspect_ratios")
}
