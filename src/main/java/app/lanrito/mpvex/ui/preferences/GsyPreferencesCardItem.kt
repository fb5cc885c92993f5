/*
 * Builds one preference card of six settings that read and write two preference stores: the
 * playback engine and long-press flag in PlayerPreferences, and the GSY kernel, decoding, fallback
 * and extension options in GsyPreferences. Each setting collects its preference as Compose state,
 * so a stored change recomposes the card. Each change is written straight back through set. The
 * engine state is read by two rows, so changing the engine also updates the long-press summary.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.lanrito.mpvex.R
import app.lanrito.mpvex.preferences.GsyKernelKind
import app.lanrito.mpvex.preferences.GsyPreferences
import app.lanrito.mpvex.preferences.PlayerPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.SwitchPreference

/**
 * Takes both stores as parameters instead of resolving them, so the caller decides which instances
 * the card edits.
 */
@Composable
internal fun GsyPreferencesCardItem(
  playerPreferences: PlayerPreferences,
  preferences: GsyPreferences,
) {
  PreferenceCard {
    // Collected once and kept in a local because the long-press summary below also reads it.
    val playbackEngineState = playerPreferences.playbackEngine.collectAsState()
    // The choices are fixed strings, and the summary shows the stored string as is.
    ListPreference(
      value = playbackEngineState.value,
      onValueChange = { playerPreferences.playbackEngine.set(it) },
      values = listOf("MPV", "GSY"),
      title = { Text(stringResource(R.string.pref_playback_engine)) },
      summary = { Text(playbackEngineState.value) },
      valueToText = { AnnotatedString(it) },
    )
    PreferenceDivider()
    val longPressReverseState = playerPreferences.longPressReverseEngine.collectAsState()
    SwitchPreference(
      value = longPressReverseState.value,
      onValueChange = playerPreferences.longPressReverseEngine::set,
      title = { Text(stringResource(R.string.pref_long_press_reverse_engine)) },
      summary = {
        // Long press switches to the engine that is not the current playback engine
        val reverseEngine = if (playbackEngineState.value == "MPV") "GSY" else "MPV"
        Text(
          if (longPressReverseState.value) {
            // The reverse engine is "MPV" for any stored value other than "MPV", so "GSY" puts
            // "MPV" into the formatted summary.
            stringResource(R.string.pref_long_press_reverse_engine_summary, reverseEngine)
          } else {
            // With the switch off, the summary shows only the current engine name.
            playbackEngineState.value
          },
        )
      },
    )
    PreferenceDivider()
    // Every GsyKernelKind constant is offered in declaration order, and each is shown by its enum
    // name.
    val kernelState = preferences.kernel.collectAsState()
    ListPreference(
      value = kernelState.value,
      onValueChange = { preferences.kernel.set(it) },
      values = GsyKernelKind.entries,
      title = { Text(stringResource(R.string.pref_gsy_kernel)) },
      summary = { Text(kernelState.value.name) },
      valueToText = { AnnotatedString(it.name) },
    )
    PreferenceDivider()
    // Collected inline, since nothing else in the card reads this flag.
    SwitchPreference(
      value = preferences.hardwareDecode.collectAsState().value,
      onValueChange = { preferences.hardwareDecode.set(it) },
      title = { Text(stringResource(R.string.pref_gsy_hardware_decode)) },
      summary = { Text(stringResource(R.string.pref_gsy_hardware_decode_summary)) },
    )
    PreferenceDivider()
    SwitchPreference(
      value = preferences.smartFallback.collectAsState().value,
      onValueChange = { preferences.smartFallback.set(it) },
      title = { Text(stringResource(R.string.pref_gsy_smart_fallback)) },
      summary = { Text(stringResource(R.string.pref_gsy_smart_fallback_summary)) },
    )
    PreferenceDivider()
    // Offers a fixed set of four strings, each shown exactly as stored.
    ListPreference(
      value = preferences.overrideExtension.collectAsState().value,
      onValueChange = { preferences.overrideExtension.set(it) },
      values = listOf("", "m3u8", "mpd", "ism"),
      title = { Text(stringResource(R.string.pref_gsy_override_extension)) },
      summary = { Text(stringResource(R.string.pref_gsy_override_extension_summary)) },
      valueToText = { AnnotatedString(it) },
    )
  }
}
