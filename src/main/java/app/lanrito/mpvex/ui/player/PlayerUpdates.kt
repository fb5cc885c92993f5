package app.lanrito.mpvex.ui.player

// What the player shows for a moment in the middle of the screen.
sealed class PlayerUpdates {
  data object None : PlayerUpdates()

  // Playback runs faster while the screen is held.
  data object MultipleSpeed : PlayerUpdates()

  data class ShowText(val value: String) : PlayerUpdates()

  // A swipe across the screen: where it lands and how far that is from where it began.
  data class HorizontalSeek(val currentTime: String, val seekDelta: String) : PlayerUpdates()
}
