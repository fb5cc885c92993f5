package app.lanrito.mpvex.ui.player

import android.content.Context
import app.lanrito.mpvex.preferences.AdvancedPreferences
import app.lanrito.mpvex.preferences.AudioPreferences
import app.lanrito.mpvex.preferences.DecoderPreferences
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.preferences.SubtitlesPreferences
import app.lanrito.mpvex.preferences.preference.AndroidPreference
import app.lanrito.mpvex.ui.player.controls.PlayerSheetsSubtitlesCallbacks
import app.lanrito.mpvex.ui.player.controls.components.panels.SubColorType
import app.lanrito.mpvex.ui.player.controls.components.panels.VIDEO_FILTERS
import app.lanrito.mpvex.ui.player.controls.components.panels.preference
import app.lanrito.mpvex.ui.player.engine.PlayerLib
import app.lanrito.mpvex.ui.preferences.ConfigType
import app.lanrito.mpvex.ui.preferences.fontsDir
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File
import java.util.Locale

// What the settings ask of mpv as the player opens, by mpv's option names; then mpv.conf and input.conf as
// the config editor saved them, which come last and so may change any of it.
object MpvSettings : KoinComponent {
  fun apply(context: Context) {
    val player = get<PlayerPreferences>()
    val decoder = get<DecoderPreferences>()
    val audio = get<AudioPreferences>()
    val advanced = get<AdvancedPreferences>()
    // gpu-next renders through Vulkan, the default renderer through OpenGL.
    PlayerLib.setPropertyString("vo", if (decoder.gpuNext.get()) "gpu-next" else "gpu")
    PlayerLib.setPropertyString("gpu-api", if (decoder.gpuNext.get()) "vulkan" else "opengl")
    // Loudness evened out by ffmpeg's dynaudnorm: the strength sets how far a quiet stretch may be raised,
    // up to the filter's own greatest gain (10) at 100 %.
    val gain = String.format(Locale.ROOT, "%.2f", 1 + 9 * audio.normalizationStrength.get() / 100f)
    PlayerLib.setPropertyString("af", if (audio.volumeNormalization.get()) "@mpe_norm:lavfi=[dynaudnorm=m=$gain]" else "")
    PlayerLib.setPropertyString("msg-level", if (advanced.verboseLogging.get()) "all=v" else "all=status")
    // mpv opens the next file of its playlist as this one ends, and never moves on to it by itself: at the
    // end the player plays the next file or closes, as its settings say.
    PlayerLib.setPropertyBoolean("prefetch-playlist", player.preloadNextVideo.get())
    PlayerLib.setPropertyString("keep-open", "always")
    applySubtitleStyle(context)
    @Suppress("UNCHECKED_CAST")
    VIDEO_FILTERS.forEachIndexed { index, (_, property) ->
      PlayerLib.setPropertyInt(property, (VideoFiltersLambda(index.toByte()).invoke(decoder) as AndroidPreference<Int>).get())
    }
    // mpv's config folder is the app's files, where the editor writes them; an imported text is written there too.
    ConfigType.entries.forEach { type ->
      val file = File(context.filesDir, type.fileName)
      file.writeText(if (type == ConfigType.MPV) advanced.mpvConf.get() else advanced.inputConf.get())
      PlayerLib.command(if (type == ConfigType.MPV) "load-config-file" else "load-input-conf", file.path)
    }
  }

  // The subtitles' saved look, through the subtitle panel's own setters; the fonts imported from the fonts
  // folder, from the app's copy of them.
  private fun applySubtitleStyle(context: Context) {
    val subtitles = get<SubtitlesPreferences>()
    val setters = listOf(
      1 to subtitles.subScale, 2 to subtitles.subPos, 3 to subtitles.font, 4 to subtitles.fontSize,
      5 to subtitles.borderStyle, 6 to subtitles.borderSize, 7 to subtitles.shadowOffset, 8 to subtitles.bold,
      9 to subtitles.italic, 11 to subtitles.overrideAssSubs, 12 to subtitles.followPictureScale,
    )
    setters.forEach { (id, preference) -> PlayerSheetsSubtitlesCallbacks(subtitles, id.toByte()).invoke(preference.get()) }
    SubColorType.entries.forEach { PlayerLib.setPropertyString(it.property, "#%08X".format(it.preference(subtitles).get())) }
    PlayerLib.setPropertyString("sub-justify", subtitles.justification.get().value)
    if (subtitles.fontsFolder.get().isNotBlank()) PlayerLib.setPropertyString("sub-fonts-dir", fontsDir(context).path)
  }
}
