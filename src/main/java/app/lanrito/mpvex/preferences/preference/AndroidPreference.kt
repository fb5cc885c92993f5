/*
 * Wraps one SharedPreferences entry per instance: subclasses supply the typed read and write,
 * while set, delete and changes are shared. changes turns the preferences listener into a Flow,
 * and collectAsState turns that Flow into Compose state.
 */
package app.lanrito.mpvex.preferences.preference

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * One value kept in SharedPreferences under [key]; [get] gives [defaultValue] until something is set.
 */
sealed class AndroidPreference<T>(
  protected val preferences: SharedPreferences,
  val key: String,
  val defaultValue: T,
) {
  abstract fun get(): T

  protected abstract fun write(editor: SharedPreferences.Editor, value: T)

  /**
   * Writes through a fresh editor and apply, so the value is readable at once and reaches disk
   * later.
   */
  fun set(value: T) {
    preferences.edit().also { write(it, value) }.apply()
  }

  /**
   * After removal, get returns defaultValue again.
   */
  fun delete() {
    preferences.edit().remove(key).apply()
  }

  // The current value, then each new one.
  fun changes(): Flow<T> = callbackFlow {
    // A null key arrives when the whole file is cleared, as importSettings does, so every
    // preference re-reads then.
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
      if (changed == key || changed == null) trySend(get())
    }
    preferences.registerOnSharedPreferenceChangeListener(listener)
    // Registering before the first send means a change between the two still comes through.
    send(get())
    // The listener stays registered only while the flow is collected; it is dropped when
    // collection ends.
    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
  }

  class StringPrimitive(preferences: SharedPreferences, key: String, defaultValue: String) :
    AndroidPreference<String>(preferences, key, defaultValue) {
    /**
     * getString is nullable to Kotlin, so the default is applied again on null.
     */
    override fun get() = preferences.getString(key, defaultValue) ?: defaultValue
    override fun write(editor: SharedPreferences.Editor, value: String) {
      editor.putString(key, value)
    }
  }

  class IntPrimitive(preferences: SharedPreferences, key: String, defaultValue: Int) :
    AndroidPreference<Int>(preferences, key, defaultValue) {
    /**
     * SharedPreferences throws ClassCastException if the key holds another type, as a hand-edited
     * import could make.
     */
    override fun get() = preferences.getInt(key, defaultValue)
    override fun write(editor: SharedPreferences.Editor, value: Int) {
      editor.putInt(key, value)
    }
  }

  class FloatPrimitive(preferences: SharedPreferences, key: String, defaultValue: Float) :
    AndroidPreference<Float>(preferences, key, defaultValue) {
    override fun get() = preferences.getFloat(key, defaultValue)
    override fun write(editor: SharedPreferences.Editor, value: Float) {
      editor.putFloat(key, value)
    }
  }

  class BooleanPrimitive(preferences: SharedPreferences, key: String, defaultValue: Boolean) :
    AndroidPreference<Boolean>(preferences, key, defaultValue) {
    override fun get() = preferences.getBoolean(key, defaultValue)
    override fun write(editor: SharedPreferences.Editor, value: Boolean) {
      editor.putBoolean(key, value)
    }
  }

  class StringSetPrimitive(preferences: SharedPreferences, key: String, defaultValue: Set<String>) :
    AndroidPreference<Set<String>>(preferences, key, defaultValue) {
    override fun get(): Set<String> = preferences.getStringSet(key, defaultValue) ?: defaultValue
    override fun write(editor: SharedPreferences.Editor, value: Set<String>) {
      editor.putStringSet(key, value)
    }
  }

  // A value kept as text: an enum by its name, or anything with its own text form.
  class Object<T>(
    preferences: SharedPreferences,
    key: String,
    defaultValue: T,
    private val serializer: (T) -> String,
    private val deserializer: (String) -> T,
  ) : AndroidPreference<T>(preferences, key, defaultValue) {
    /**
     * Falls back to defaultValue when nothing is stored or deserializer throws, such as on an enum
     * name no constant has.
     */
    override fun get(): T =
      preferences.getString(key, null)?.let { runCatching { deserializer(it) }.getOrNull() } ?: defaultValue

    /**
     * The text serializer gives must be one deserializer reads back, or get returns the default.
     */
    override fun write(editor: SharedPreferences.Editor, value: T) {
      editor.putString(key, serializer(value))
    }
  }
}

// A Compose State that follows the stored value.
@Composable
fun <T> AndroidPreference<T>.collectAsState(): State<T> =
  remember(this) { changes() }.collectAsState(get())
