/*
 * Reads a State and converts its value for the case chosen by classId: to a Float, an Offset, a
 * positivity Boolean, or an app enum looked up by its string value. The state is read inside
 * invoke, so each call sees the current value rather than the value at construction. Null handling
 * differs by case. The decoder and double cases fall back to defaults, while the two enum lookups
 * that have no default end in the no-match helper.
 */
package androidx.compose.material3

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

import app.lanrito.mpvex.preferences.SubtitleJustification
import app.lanrito.mpvex.ui.player.Decoder
import app.lanrito.mpvex.ui.player.controls.components.panels.SubtitlesBorderStyle

import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda1`

class `NavigationBarKt$$ExternalSyntheticLambda8`(
    @JvmField val state: State<*>,
    @JvmField val classId: Byte
) : Function0<Any?> {

    override fun invoke(): Any? {
        // found carries a match out of the enum search loops and stays null when nothing matches.
        var found: Any? = null
        when (classId.toInt()) {
            0 -> return (state.value as Number).toFloat()
            1 -> return state.value as Offset
            2 -> return state.value as Offset
            3 -> return (state.value as Number).toFloat()
            4 -> return (state.value as Number).toFloat()
            5 -> return (state.value as Number).toFloat()
            // True only for strictly positive values: 0.0 and negatives give false, 0.25 gives
            // true.
            6 -> return (state.value as Number).toFloat() > 0.0f
            7 -> return (state.value as Number).toFloat() > 0.0f
            8 -> return (state.value as Number).toFloat()
            9 -> {
                // A null value is treated as "auto" before matching, and a string that matches no
                // Decoder value also ends in Decoder.Auto.
                var value = state.value as String?
                if (value == null) {
                    value = "auto"
                }
                for (decoder in Decoder.entries) {
                    if (decoder.value == value) {
                        found = decoder
                        break
                    }
                }
                val decoder = found as Decoder?
                return if (decoder == null) Decoder.Auto else decoder
            }
            10 -> {
                // Null defaults to 0.0 here and in case 11 but to 1.0 in case 12, and the Double
                // is then narrowed to Float.
                val value = state.value as Double?
                return (if (value != null) value else 0.0).toFloat()
            }
            11 -> {
                val value = state.value as Double?
                return (if (value != null) value else 0.0).toFloat()
            }
            12 -> {
                val value = state.value as Double?
                return (if (value != null) value else 1.0).toFloat()
            }
            13 -> {
                // state.value is read again for each entry, and the first entry whose value equals
                // it is returned; a null state matches only an entry whose value is null.
                for (justification in SubtitleJustification.entries) {
                    if (justification.value == state.value as String?) {
                        found = justification
                        return found
                    }
                }
                // With no match, the helper receives the no-match message; if it returns, null is
                // returned.
                `_UtilJvmKt$$ExternalSyntheticLambda1`.m("Collection contains no element matching the predicate.")
                return found
            }
            14 -> {
                // Same search over the SubtitlesBorderStyle entries, with the same no-match
                // ending.
                for (style in SubtitlesBorderStyle.entries) {
                    if (style.value == state.value as String?) {
                        found = style
                        return found
                    }
                }
                `_UtilJvmKt$$ExternalSyntheticLambda1`.m("Collection contains no element matching the predicate.")
                return found
            }
            else -> return (state.value as Number).toFloat()
        }
    }
}
