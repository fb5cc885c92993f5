/*
 * Wraps one private SharedPreferences file and hands out typed preference objects over it, each
 * built from that shared instance, a key and a default. Every accessor passes the same
 * `preferences` object, so two calls with the same key address the same stored entry. Enums go
 * through `getObject` and are stored as their constant name.
 */
package app.lanrito.mpvex.preferences.preference

import android.content.Context
import app.lanrito.mpvex.preferences.preference.AndroidPreference.BooleanPrimitive
import app.lanrito.mpvex.preferences.preference.AndroidPreference.FloatPrimitive
import app.lanrito.mpvex.preferences.preference.AndroidPreference.IntPrimitive
import app.lanrito.mpvex.preferences.preference.AndroidPreference.StringPrimitive
import app.lanrito.mpvex.preferences.preference.AndroidPreference.StringSetPrimitive

// Makes the preferences of the app's settings file.
class PreferenceStore(context: Context) {
  /**
   * "<package>_preferences" in private mode is the file name the platform's default shared
   * preferences use, so values written there are read here too.
   */
  val preferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

  fun getString(key: String, defaultValue: String = "") = StringPrimitive(preferences, key, defaultValue)

  fun getInt(key: String, defaultValue: Int = 0) = IntPrimitive(preferences, key, defaultValue)

  fun getFloat(key: String, defaultValue: Float = 0f) = FloatPrimitive(preferences, key, defaultValue)

  fun getBoolean(key: String, defaultValue: Boolean = false) = BooleanPrimitive(preferences, key, defaultValue)

  fun getStringSet(key: String, defaultValue: Set<String> = emptySet()) =
    StringSetPrimitive(preferences, key, defaultValue)

  fun <T> getObject(key: String, defaultValue: T, serializer: (T) -> String, deserializer: (String) -> T) =
    AndroidPreference.Object(preferences, key, defaultValue, serializer, deserializer)

  /**
   * Reified T lets `enumValueOf` run at the call site; `enumValueOf` throws
   * IllegalArgumentException for a stored name that no constant of T has, for example after a
   * constant is renamed.
   */
  inline fun <reified T : Enum<T>> getEnum(key: String, defaultValue: T) =
    getObject(key, defaultValue, { it.name }, { enumValueOf<T>(it) })
}
