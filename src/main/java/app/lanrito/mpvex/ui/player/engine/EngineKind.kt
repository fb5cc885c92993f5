package app.lanrito.mpvex.ui.player.engine

import app.lanrito.mpvex.preferences.PlayerButton

// The engines a video plays with: mpv, or GSYVideoPlayer (its Exo and IJK kernels).
enum class EngineKind { MPV, GSY }

// The hardware decoder, the frame step and the zoom are mpv's own; GSY's rows leave those buttons out.
fun EngineKind.supportsButton(button: PlayerButton): Boolean =
  this == EngineKind.MPV ||
    button !in setOf(PlayerButton.DECODER, PlayerButton.FRAME_NAVIGATION, PlayerButton.VIDEO_ZOOM)
