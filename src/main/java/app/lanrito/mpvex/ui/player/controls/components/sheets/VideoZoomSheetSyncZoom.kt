package app.lanrito.mpvex.ui.player.controls.components.sheets

import app.lanrito.mpvex.ui.player.engine.PlayerLib

/** Reads the player's current zoom, falling back to [videoZoom] when the property is unavailable. */
internal suspend fun syncVideoZoom(videoZoom: Float, set: (Float) -> Unit) {
  // A null property value falls back to the caller's zoom.
  val zoom = PlayerLib.getPropertyDouble("video-zoom")?.toFloat()
    ?: videoZoom
  set(zoom)
}
