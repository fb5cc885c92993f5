package app.lanrito.mpvex.ui.player.controls.components.panels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.lanrito.mpvex.preferences.DecoderPreferences
import app.lanrito.mpvex.preferences.preference.AndroidPreference
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.ui.player.VideoFiltersLambda
import app.lanrito.mpvex.ui.player.engine.PlayerLib
import kotlin.math.roundToInt

// mpv's picture equalizer, each from -100 to 100, in the order of their settings.
internal val VIDEO_FILTERS = listOf("对比度" to "contrast", "伽马" to "gamma", "色调" to "hue", "锐度" to "sharpen")

// The picture's contrast, gamma, hue and sharpness: kept in the settings and set on the player.
@Composable
fun VideoFiltersPanel(preferences: DecoderPreferences, onDismiss: () -> Unit) {
  PlayerPanel("视频滤镜", onDismiss) {
    VIDEO_FILTERS.forEachIndexed { index, (title, property) ->
      @Suppress("UNCHECKED_CAST")
      val preference = VideoFiltersLambda(index.toByte()).invoke(preferences) as AndroidPreference<Int>
      val value by preference.collectAsState()
      SliderRow(title, value.toFloat(), -100f..100f, "$value") {
        preference.set(it.roundToInt())
        PlayerLib.setPropertyInt(property, it.roundToInt())
      }
    }
  }
}
