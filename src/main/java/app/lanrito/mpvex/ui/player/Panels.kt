package app.lanrito.mpvex.ui.player

// The side panels the player opens over the video; None when none is open.
enum class Panels { None, SubtitleSettings, SubtitleDelay, AudioDelay, VideoFilters }
