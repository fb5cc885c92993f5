/*
 * Gives one function object whose behavior is picked by the byte `$r8$classId`. invoke casts its
 * single argument to the type that case expects, so input of the wrong type throws
 * ClassCastException. The cases cover JSON builder settings, query-pair encoding, hex formatting
 * of bytes, download-task status copies, item labels, player-button parsing, number conversions
 * and entity keys. The only state is that byte, so an instance can be reused across calls.
 */
package app.lanrito.mpvex.domain.emby

import app.lanrito.mpvex.database.entities.DownloadedMediaEntity
import app.lanrito.mpvex.database.entities.PlaylistEntity
import app.lanrito.mpvex.domain.dislike.DislikeMark
import app.lanrito.mpvex.preferences.PlayerButton
import app.lanrito.mpvex.ui.browser.dislike.rowId

import java.net.URLEncoder
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

class `EmbyClient$$ExternalSyntheticLambda0`(@JvmField val `$r8$classId`: Byte) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        // Any id not listed, including negative bytes, falls to the else branch.
        when (this.`$r8$classId`.toInt()) {
            0 -> {
                val builder = obj as JsonBuilder
                // Extra server fields are skipped, and nulls or unknown enum values for non-null
                // properties take their defaults.
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                builder.coerceInputValues = true
                return Unit
            }
            1 -> return Pattern.quote(obj as String)
            2 -> {
                val entry = obj as Map.Entry<*, *>
                // Only the value is form-encoded and the key is inserted as is, e.g. key "q" with
                // value "a b&c" gives "q=a+b%26c".
                return entry.key as String + "=" + URLEncoder.encode(entry.value as String, "UTF-8")
            }
            3 -> {
                val entry = obj as Map.Entry<*, *>
                return entry.key as String + "=" + URLEncoder.encode(entry.value as String, "UTF-8")
            }
            4 -> {
                val entry = obj as Map.Entry<*, *>
                return entry.key as String + "=" + URLEncoder.encode(entry.value as String, "UTF-8")
            }
            5 -> {
                val entry = obj as Map.Entry<*, *>
                // Reading the key as String? lets a null key print as "null", while the value must
                // still be a non-null String.
                val key = entry.key as String?
                return "$key=" + URLEncoder.encode(entry.value as String, "UTF-8")
            }
            // Pads to two lowercase hex digits, e.g. 10 gives "0a" and -1 gives "ff".
            6 -> return String.format("%02x", obj as Byte)
            7 -> return (obj as EmbyDownloadTask).copy(status = EmbyDownloadStatus.RUNNING, message = null)
            8 -> return (obj as EmbyDownloadTask).copy(status = EmbyDownloadStatus.QUEUED, message = null)
            // Unlike the running and queued copies, pausing keeps any message.
            9 -> return (obj as EmbyDownloadTask).copy(status = EmbyDownloadStatus.PAUSED)
            10 -> {
                val entry = obj as Map.Entry<*, *>
                return "${entry.key}:${entry.value}"
            }
            11 -> {
                val builder = obj as JsonBuilder
                builder.ignoreUnknownKeys = true
                // encodeDefaults writes properties even when they equal their defaults.
                builder.encodeDefaults = true
                return Unit
            }
            12 -> {
                val builder = obj as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                builder.coerceInputValues = true
                return Unit
            }
            13 -> {
                val item = obj as JsonObject
                // A missing, non-primitive or JSON-null name falls back to a placeholder. Only the
                // id's last four characters are kept, e.g. "Movie" with id "abc12345" gives
                // "Movie[2345]".
                val name = (item["Name"] as? JsonPrimitive)?.contentOrNull ?: "\uff1f"
                val id = stringOrNull(item["Id"])
                return "$name[" + (id?.takeLast(4) ?: "\uff1f\uff1f\uff1f") + "]"
            }
            14 -> return String.format("%02x", obj as Byte)
            15 -> return String.format("%02x", obj as Byte)
            // Locale.ROOT keeps the result independent of the device locale, e.g. " play " becomes
            // "PLAY".
            16 -> return (obj as String).trim().uppercase(Locale.ROOT)
            17 -> {
                val raw = obj as String
                return try {
                    // valueOf needs the exact constant name, so unknown text yields null instead
                    // of throwing.
                    PlayerButton.valueOf(raw)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            18 -> return (obj as PlayerButton) != PlayerButton.NONE
            19 -> return (obj as Double).toString()
            // Non-numeric text such as "abc" gives -1.0.
            20 -> return (obj as String).toDoubleOrNull() ?: -1.0
            21 -> {
                obj as String
                return Unit
            }
            22 -> return obj as Int
            23 -> {
                obj as String
                return Unit
            }
            24 -> return (obj as PlaylistEntity).id
            25 -> {
                obj as Float
                // Any Float gives 0.5, and a non-Float argument throws.
                return 0.5f
            }
            26 -> {
                obj as String
                return Unit
            }
            27 -> return (obj as DislikeMark).rowId()
            // The else branch maps this same null-season case to 0.
            28 -> return (obj as DownloadedMediaEntity).seasonNumber == null
            else -> return (obj as DownloadedMediaEntity).seasonNumber ?: 0
        }
    }
}
