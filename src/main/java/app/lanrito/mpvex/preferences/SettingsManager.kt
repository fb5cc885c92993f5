/*
 * Writes every stored setting to a JSON document at a content Uri and reads one back in place of
 * the current settings. exportSettings tags each value with its type; importSettings reads that
 * tag to call the matching put.
 */
package app.lanrito.mpvex.preferences

import android.content.Context
import android.net.Uri
import app.lanrito.mpvex.preferences.preference.PreferenceStore
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.Json

/**
 * Exports every setting to a JSON file and imports one back: each key maps to {"type", "value"},
 * so that a value comes back under the type it was stored with.
 */
class SettingsManager(private val context: Context, store: PreferenceStore) {
  private val preferences = store.preferences

  fun exportSettings(uri: Uri) {
    val json = buildJsonObject {
      // Sorted keys give the same output order on each export; values of other types are skipped,
      // not written.
      preferences.all.toSortedMap().forEach { (key, value) ->
        val entry = when (value) {
          is Boolean -> "boolean" to JsonPrimitive(value)
          is Int -> "int" to JsonPrimitive(value)
          is Long -> "long" to JsonPrimitive(value)
          is Float -> "float" to JsonPrimitive(value)
          is String -> "string" to JsonPrimitive(value)
          is Set<*> -> "string_set" to JsonArray(value.map { JsonPrimitive(it as String) })
          else -> return@forEach
        }
        put(key, JsonObject(mapOf("type" to JsonPrimitive(entry.first), "value" to entry.second)))
      }
    }
    // Mode wt truncates the target, so a shorter export leaves no bytes from an older one.
    context.contentResolver.openOutputStream(uri, "wt")!!.use { it.write(json.toString().toByteArray()) }
  }

  // Replaces the current settings with those in the file; returns how many were read.
  fun importSettings(uri: Uri): Int {
    val text = context.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() }
    val entries = Json.parseToJsonElement(text).jsonObject
    // Clearing first drops keys the file lacks; nothing is saved until apply, so an entry that
    // fails to parse throws and leaves the settings untouched.
    val editor = preferences.edit().clear()
    entries.forEach { (key, element) ->
      val entry = element.jsonObject
      val value = entry.getValue("value")
      // An unknown type string writes nothing for that key.
      when (entry.getValue("type").jsonPrimitive.content) {
        "boolean" -> editor.putBoolean(key, value.jsonPrimitive.boolean)
        "int" -> editor.putInt(key, value.jsonPrimitive.int)
        "long" -> editor.putLong(key, value.jsonPrimitive.long)
        "float" -> editor.putFloat(key, value.jsonPrimitive.float)
        "string" -> editor.putString(key, value.jsonPrimitive.content)
        "string_set" -> editor.putStringSet(key, value.jsonArray.map { it.jsonPrimitive.content }.toSet())
      }
    }
    editor.apply()
    // Counts every entry in the file, including any with an unknown type:
    // {"a":{"type":"int","value":3}} gives 1.
    return entries.size
  }
}
