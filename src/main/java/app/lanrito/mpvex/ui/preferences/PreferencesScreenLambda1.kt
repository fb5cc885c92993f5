/*
 * Renders one small piece of the preferences screen, chosen by a numeric id fixed at construction:
 * a section header, an OK or Cancel label, or the Emby options card. Ids 0 to 28 each map to a
 * header or label. Some of these use literal text and some use string resources resolved during
 * composition. Any other id falls into the card branch. That branch gets BrowserPreferences from
 * Koin, collects seven of its preferences as state and hands them, with the preferences object, to
 * the Emby card content.
 */
package app.lanrito.mpvex.ui.preferences

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cineisle.player.R
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.ui.browser.emby.EmbyPersonScreenPreferenceCardContent
import org.koin.compose.koinInject

// Section headers, dialog button labels and the Emby card of the preferences screen, picked by classId.
class PreferencesScreenLambda1(
  private val classId: Byte,
) {
  @Composable
  operator fun invoke(scope: Any) {
    // The Byte is widened to Int, so any value from -128 to 127 picks a branch. For example,
    // classId 4 shows a header with the pref_gesture_media_title string, while 29 or -1 shows the
    // Emby card.
    when (classId.toInt()) {
      0 -> PreferenceSectionHeader("\u64ad\u653e\u4e0e\u63a7\u4ef6", null)
      // Ids 1, 2 and 14 render the same OK label, and ids 3 and 15 render the same Cancel label.
      // The text comes from string resources, so it follows the device locale.
      1 -> Text(stringResource(R.string.generic_ok))
      2 -> Text(stringResource(R.string.generic_ok))
      3 -> Text(stringResource(R.string.generic_cancel))
      4 -> PreferenceSectionHeader(stringResource(R.string.pref_gesture_media_title), null)
      5 -> PreferenceSectionHeader(stringResource(R.string.pref_gesture_double_tap_title), null)
      6 -> PreferenceSectionHeader("\u64ad\u653e\u884c\u4e3a", null)
      7 -> PreferenceSectionHeader("\u5165\u53e3\u4e0e\u5185\u6838", null)
      8 -> PreferenceSectionHeader("\u624b\u52bf", null)
      9 -> PreferenceSectionHeader("\u63a7\u4ef6", null)
      10 -> PreferenceSectionHeader("\u753b\u9762", null)
      11 -> PreferenceSectionHeader("\u753b\u4e2d\u753b", null)
      12 -> PreferenceSectionHeader("\u5168\u5c4f\u4e0e\u65cb\u8f6c", null)
      13 -> PreferenceSectionHeader("\u64ad\u653e\u9875\u7cfb\u7edf\u680f", null)
      14 -> Text(stringResource(R.string.generic_ok))
      15 -> Text(stringResource(R.string.generic_cancel))
      16 -> PreferenceSectionHeader("\u6a2a\u5c4f\u63a7\u4ef6", null)
      17 -> PreferenceSectionHeader("\u7ad6\u5c4f\u63a7\u4ef6", null)
      18 -> PreferenceSectionHeader("\u8fdb\u5ea6\u6761\u6837\u5f0f", null)
      19 -> PreferenceSectionHeader("\u5916\u89c2", null)
      20 -> PreferenceSectionHeader(stringResource(R.string.pref_player_seeking_title), null)
      21 -> PreferenceSectionHeader("\u5e38\u89c4", null)
      22 -> PreferenceSectionHeader(stringResource(R.string.pref_player_gestures), null)
      23 -> PreferenceSectionHeader(stringResource(R.string.pref_player_controls), null)
      24 -> PreferenceSectionHeader(stringResource(R.string.pref_player_display), null)
      25 -> PreferenceSectionHeader("\u6587\u4ef6\u7ba1\u7406", null)
      26 -> PreferenceSectionHeader("\u5a92\u4f53\u8bbe\u7f6e", null)
      27 -> PreferenceSectionHeader("Emby \u5a92\u4f53\u5e93", null)
      28 -> PreferenceSectionHeader("\u754c\u9762\u4e0e\u5916\u89c2", null)
      else -> {
        // Koin must provide a BrowserPreferences binding, or this lookup fails.
        val preferences = koinInject<BrowserPreferences>()
        // Each of the seven preferences is collected as state inside this composable, and the
        // state holders themselves are passed down rather than snapshots of their values.
        val embyQuickFavoriteEnabled = preferences.embyQuickFavorite.collectAsState()
        val embyRandomGenreRecommendEnabled = preferences.embyRandomGenreRecommend.collectAsState()
        val embyShowRecommendationsEnabled = preferences.embyShowRecommendations.collectAsState()
        val embyHomeShowMixEnabled = preferences.embyHomeShowMix.collectAsState()
        val embyMixGridColumns = preferences.embyMixGridColumns.collectAsState()
        val embyResolveDirectLinkEnabled = preferences.embyResolveDirectLink.collectAsState()
        val embyClearProgressOnDownloadEnabled = preferences.embyClearProgressOnDownload.collectAsState()
        PreferenceCard(null) {
          EmbyPersonScreenPreferenceCardContent(preferences,
              embyQuickFavoriteEnabled, embyShowRecommendationsEnabled,
              embyRandomGenreRecommendEnabled, embyHomeShowMixEnabled, embyMixGridColumns,
              embyResolveDirectLinkEnabled, embyClearProgressOnDownloadEnabled)
        }
      }
    }
  }
}
