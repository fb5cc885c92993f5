// Stand-in for mpv-android's native bridge (is.xyz.mpv.MPVLib): no registry serves mpv and no native mpv
// runs here (Robolectric stands in for the device), so this holds only what the app calls and renders
// nothing.
package `is`.xyz.mpv

object MPVLib {
  // mpv would run the command; without mpv there is nothing to run it.
  @JvmStatic
  fun command(cmd: Array<String>) = Unit
}
