package app.lanrito.mpvex.ui.player

// The screen a PlayerViewModel plays in: it holds the playlist and the window.
interface PlayerHost {
  fun playPrevious()

  fun playNext()

  // Turns the screen between landscape and portrait.
  fun rotateScreen()
}
