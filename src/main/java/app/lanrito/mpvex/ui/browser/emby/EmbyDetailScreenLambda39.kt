/*
 * Acts as a click handler that runs a captured action and reports a value to a captured callback.
 * classId chooses the order of the two calls and the value that is sent.
 */
package app.lanrito.mpvex.ui.browser.emby

import app.lanrito.mpvex.ui.player.Sheets

class EmbyDetailScreenLambda39(
  private val action: Function0<Unit>,
  private val callback: Function1<Any?, Unit>,
  private val classId: Byte,
) : Function0<Unit> {
  /**
   * This constructor only swaps the order of the arguments, so callback and action can be given
   * either way round and build the same handler.
   */
  constructor(callback: Function1<Any?, Unit>, action: Function0<Unit>, classId: Byte) : this(action, callback, classId)

  override fun invoke() {
    // Codes 0 through 5 pass false to the callback first and then run the action.
    when (classId.toInt()) {
      0 -> {
        callback.invoke(false)
        action.invoke()
      }

      1 -> {
        callback.invoke(false)
        action.invoke()
      }

      2 -> {
        callback.invoke(false)
        action.invoke()
      }

      3 -> {
        callback.invoke(false)
        action.invoke()
      }

      4 -> {
        callback.invoke(false)
        action.invoke()
      }

      5 -> {
        callback.invoke(false)
        action.invoke()
      }

      // From code 6 to code 11 the action runs first, then the callback gets a Sheets value: 6 and
      // 7 send Playlist, 8 and 9 send VideoZoom, 10 sends PlaybackSpeed and 11 sends Decoders.
      6 -> {
        action.invoke()
        callback.invoke(Sheets.Playlist)
      }

      7 -> {
        action.invoke()
        callback.invoke(Sheets.Playlist)
      }

      8 -> {
        action.invoke()
        callback.invoke(Sheets.VideoZoom)
      }

      9 -> {
        action.invoke()
        callback.invoke(Sheets.VideoZoom)
      }

      10 -> {
        action.invoke()
        callback.invoke(Sheets.PlaybackSpeed)
      }

      11 -> {
        action.invoke()
        callback.invoke(Sheets.Decoders)
      }

      else -> {
        // Any other code passes the Int 0 rather than false, before the action runs.
        callback.invoke(0)
        action.invoke()
      }
    }
  }
}
