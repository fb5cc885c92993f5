/*
 * Tests three preference rules without any screen. The first is how a stored button list is parsed
 * against the buttons already placed elsewhere. The second is that an exported settings file
 * brings back every stored type and removes keys written after the export. The third is how the
 * settings search matches a query against a row's texts.
 */
package app.lanrito.mpvex.ui.preferences

import android.net.Uri
import app.lanrito.mpvex.preferences.AppearancePreferences
import app.lanrito.mpvex.preferences.PlayerButton
import app.lanrito.mpvex.preferences.SettingsManager
import app.lanrito.mpvex.preferences.preference.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PreferenceRulesTest {
  @After
  fun tearDown() {
    // Koin's context is global, so stopping it here lets the next test's application start it
    // anew.
    stopKoin()
  }

  @Test
  fun parseButtonsSkipsUnknownNoneAndButtonsAlreadyPlaced() {
    val used = mutableSetOf(PlayerButton.NEXT)
    // Entries are trimmed and read without regard to case. " dislike" becomes DISLIKE, while
    // "NONE", the empty entry and "bogus" are dropped. NEXT is skipped because it is already in
    // used, and Previous is kept. The second DISLIKE is skipped because the first one was added to
    // used.
    val buttons = AppearancePreferences.parseButtons(" dislike,NONE,,bogus,NEXT,Previous,DISLIKE", used)
    assertEquals(listOf(PlayerButton.DISLIKE, PlayerButton.PREVIOUS), buttons)
    assertEquals(setOf(PlayerButton.NEXT, PlayerButton.DISLIKE, PlayerButton.PREVIOUS), used)
  }

  @Test
  fun exportThenImportRestoresEveryTypeAndDropsLaterKeys() {
    val context = RuntimeEnvironment.getApplication()
    val store = PreferenceStore(context)
    val manager = SettingsManager(context, store)
    store.getBoolean("b").set(true)
    store.getInt("i").set(7)
    store.getFloat("f").set(1.25f)
    store.getString("s").set("a \"quoted\" text")
    store.getStringSet("set").set(setOf("x", "y"))
    val file = Uri.fromFile(File(context.cacheDir, "settings.json"))
    manager.exportSettings(file)
    // The value is changed and a key is added after the export, so the import must put i back to 7
    // and remove "later".
    store.getInt("i").set(8)
    store.getString("later").set("gone")
    manager.importSettings(file)
    assertEquals(
      mapOf("b" to true, "i" to 7, "f" to 1.25f, "s" to "a \"quoted\" text", "set" to setOf("x", "y")),
      store.preferences.all,
    )
  }

  @Test
  fun searchMatchesTitleSummaryCategoryAndKeywordsIgnoringCase() {
    val items = listOf(
      SearchablePreference(titleRes = 1, category = "Player", screen = AboutScreen),
      SearchablePreference(title = "Fonts", summaryRes = 2, category = "Subtitles", screen = AboutScreen),
      SearchablePreference(title = "Theme", keywords = listOf("dark"), category = "Appearance", screen = AboutScreen),
    )
    // titleRes and summaryRes are turned into text through this lookup, and getValue throws for
    // any id other than 1 and 2.
    val text = mapOf(1 to "Orientation", 2 to "Import a folder")::getValue
    fun titles(query: String) = filterPreferences(items, query, text).map { it.title ?: it.titleRes }
    assertEquals(listOf(1), titles("orient"))
    assertEquals(listOf("Fonts"), titles(" FOLDER "))
    assertEquals(listOf("Fonts"), titles("subtitles"))
    assertEquals(listOf("Theme"), titles("Dark"))
    // A blank query, once trimmed, matches nothing rather than every row.
    assertEquals(emptyList<Any>(), titles("  "))
  }
}
