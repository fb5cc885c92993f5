package app.lanrito.mpvex.ui.player.engine

import `is`.xyz.mpv.MPVLib

// The player engine's command interface.
object PlayerLib {
  fun command(vararg args: String) {
    MPVLib.command(arrayOf(*args))
  }
}
