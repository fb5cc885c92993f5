package app.lanrito.mpvex.ui.player.engine

import android.view.Surface
import `is`.xyz.mpv.MPVLib

// The player engine's command interface.
object PlayerLib {
  // The engine that plays now; the mpv player screen plays with mpv.
  @JvmField
  var kind: EngineKind = EngineKind.MPV

  // Whether mpv's own library answers, so that its properties may be read and set directly.
  val canTouchNative: Boolean
    get() = kind == EngineKind.MPV

  // The engine's observed properties, by mpv property name.
  val propBoolean get() = MPVLib.propBoolean
  val propInt get() = MPVLib.propInt
  val propFloat get() = MPVLib.propFloat
  val propString get() = MPVLib.propString

  fun command(vararg args: String) {
    MPVLib.command(arrayOf(*args))
  }

  @JvmStatic
  fun setPropertyString(name: String, value: String) = MPVLib.setPropertyString(name, value)

  @JvmStatic
  fun setPropertyInt(name: String, value: Int) = MPVLib.setPropertyInt(name, value)

  @JvmStatic
  fun setPropertyBoolean(name: String, value: Boolean) = MPVLib.setPropertyBoolean(name, value)

  @JvmStatic
  fun setPropertyFloat(name: String, value: Float) = MPVLib.setPropertyDouble(name, value.toDouble())

  @JvmStatic
  fun setPropertyDouble(name: String, value: Double) = MPVLib.setPropertyDouble(name, value)

  fun getPropertyDouble(name: String): Double? = MPVLib.getPropertyDouble(name)

  fun getPropertyString(name: String): String? = MPVLib.getPropertyString(name)

  // The surface the engine draws the video on.
  fun attachSurface(surface: Surface) = MPVLib.attachSurface(surface)

  fun detachSurface() = MPVLib.detachSurface()
}
