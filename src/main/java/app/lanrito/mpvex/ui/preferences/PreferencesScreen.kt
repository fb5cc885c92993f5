/*
 * Builds the settings home and its search. The home is one lazy list: a title, a search row, then
 * items from PreferencesScreenLambda1 alternating with cards of rows, each of which pushes a
 * settings page onto the back stack, and near the end the Emby library card. Tapping the search
 * row swaps it for a text field. Once the query has non-blank text, filterPreferences matches it
 * against the entries from searchablePreferences, and the list shows only the hits, each opening
 * its own page. The Emby card reads and writes BrowserPreferences and opens RandomPlayCountDialog
 * to change the random play count.
 */
package app.lanrito.mpvex.ui.preferences

import android.text.format.Formatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ViewQuilt
import androidx.compose.material.icons.outlined.Audiotrack
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.Gesture
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Memory
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material.icons.outlined.PlayCircle
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Shuffle
import androidx.compose.material.icons.outlined.Subtitles
import androidx.compose.material.icons.outlined.ThumbDown
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cineisle.player.R
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.presentation.Screen
import app.lanrito.mpvex.ui.browser.emby.PersonMergeScreen
import app.lanrito.mpvex.ui.browser.emby.PersonMergeScreenContentActions
import app.lanrito.mpvex.ui.browser.videolist.PreferenceSetter
import app.lanrito.mpvex.ui.utils.LocalBackStack
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.Preference
import me.zhanghai.compose.preference.ProvidePreferenceLocals
import me.zhanghai.compose.preference.SliderPreference
import me.zhanghai.compose.preference.SwitchPreference
import org.koin.compose.koinInject
import kotlin.math.roundToInt

/**
 * The settings home: the search row, then one row per settings page under its section header,
 * and the Emby card.
 */
@Serializable
object PreferencesScreen : Screen {
  /**
   * Two saveable values, searching and query, keep an open search and its text across
   * configuration changes. The searchable list is built once, while the results are filtered again
   * on every recomposition, which each keystroke triggers.
   */
  @Composable
  override fun Content() {
    // The context is captured here so the resource lookup passed to filterPreferences can run in a
    // plain function; stringResource could only be called inside composition.
    val context = LocalContext.current
    val backStack = LocalBackStack.current
    var searching by rememberSaveable { mutableStateOf(false) }
    var query by rememberSaveable { mutableStateOf("") }
    // remember has no keys, so the list is built once and is not rebuilt as the query changes.
    val searchable = remember { searchablePreferences() }
    // Example: the query " gpu " is trimmed to gpu and matches the decoder entry through its
    // keyword gpu-next, so that entry is among the results.
    val results = filterPreferences(searchable, query) { context.getString(it) }
    ProvidePreferenceLocals {
      LazyColumn(Modifier.fillMaxSize()) {
        item { HomeTitle { PreferenceTextLambda(0)() } }
        item {
          // Only the row's click sets searching, and nothing in this file sets it back to false.
          // Clearing the text still brings the category cards back, because the results branch
          // below also needs a non-blank query.
          if (searching) {
            // Every change goes straight into query, so the results follow each keystroke;
            // singleLine keeps Enter from adding a line.
            OutlinedTextField(
              value = query,
              onValueChange = { query = it },
              modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
              placeholder = { Text(stringResource(R.string.settings_search_hint)) },
              leadingIcon = { Icon(Icons.Outlined.Search, null) },
              singleLine = true,
            )
          } else {
            // While not searching, a card styled like a field in the outline colour stands in for
            // the search box.
            PreferenceCard {
              // clickable comes before padding, so the padded area lies inside the touch target,
              // which spans the full width of the card.
              Row(
                Modifier.fillMaxWidth().clickable { searching = true }.padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
              ) {
                Icon(Icons.Outlined.Search, null, tint = MaterialTheme.colorScheme.outline)
                Spacer(Modifier.width(12.dp))
                Text(
                  stringResource(R.string.settings_search_hint),
                  color = MaterialTheme.colorScheme.outline,
                  style = MaterialTheme.typography.bodyLarge,
                )
              }
            }
          }
        }
        // Both conditions are needed. With the field open but a blank query, the ordinary home
        // still shows below the field, since filterPreferences returns nothing for a blank query.
        if (searching && query.isNotBlank()) {
          // A result's title uses the plain title when one is set and the title resource
          // otherwise, so every entry needs one of the two or the !! throws. The category serves
          // as the summary, and a click pushes the entry's screen.
          items(results) { result ->
            Preference(
              title = { Text(result.title ?: stringResource(result.titleRes!!)) },
              summary = { Text(result.category, color = MaterialTheme.colorScheme.outline) },
              onClick = { backStack.add(result.screen) },
            )
          }
          // Returning from the LazyColumn builder skips every card below, so the list then holds
          // only the title, the field and the results.
          return@LazyColumn
        }
        // Each PreferencesScreenLambda1 item is called with a number, and the item's LazyItemScope
        // is passed in as this.
        item { PreferencesScreenLambda1(0)(this) }
        item {
          PreferenceCard {
            CategoryRow(Icons.Outlined.PlayCircle, R.string.pref_player, R.string.pref_player_summary, PlayerPreferencesScreen)
            PreferenceDivider()
            // A null summary leaves this row without a summary line, rather than with an empty
            // one.
            CategoryRow(Icons.Outlined.Gesture, R.string.pref_gesture, null, GesturePreferencesScreen)
            PreferenceDivider()
            CategoryRow(Icons.AutoMirrored.Outlined.ViewQuilt, R.string.pref_layout_title, null, LayoutPreferencesScreen)
            PreferenceDivider()
            // CategoryRow can only show a summary taken from a string resource, and this row's
            // summary is composed by PreferenceTextLambda(-1). The row is therefore written out
            // with the same primary icon tint and the same back-stack push.
            Preference(
              title = { Text(stringResource(app.lanrito.mpvex.R.string.pref_gsy_player)) },
              icon = { Icon(Icons.Outlined.Tune, null, tint = MaterialTheme.colorScheme.primary) },
              summary = { PreferenceTextLambda(-1)() },
              onClick = { backStack.add(GsyPreferencesScreen) },
            )
            PreferenceDivider()
            // The decoder row is the last in this card, so no divider follows it.
            CategoryRow(Icons.Outlined.Memory, R.string.pref_decoder, R.string.pref_decoder_summary, DecoderPreferencesScreen)
          }
        }
        item { PreferencesScreenLambda1(26)(this) }
        item {
          PreferenceCard {
            CategoryRow(Icons.Outlined.Subtitles, R.string.pref_subtitles, R.string.pref_subtitles_summary, SubtitlesPreferencesScreen)
            PreferenceDivider()
            CategoryRow(Icons.Outlined.Audiotrack, R.string.pref_audio, R.string.pref_audio_summary, AudioPreferencesScreen)
          }
        }
        item { PreferencesScreenLambda1(25)(this) }
        item {
          PreferenceCard {
            CategoryRow(Icons.Outlined.Folder, R.string.pref_folders_title, R.string.pref_folders_summary, FoldersPreferencesScreen)
            PreferenceDivider()
            CategoryRow(Icons.Outlined.ThumbDown, R.string.pref_dislike_title, R.string.pref_dislike_summary, DislikePreferencesScreen)
          }
        }
        item { PreferencesScreenLambda1(28)(this) }
        item {
          PreferenceCard {
            CategoryRow(Icons.Outlined.Palette, R.string.pref_appearance_title, R.string.pref_appearance_summary, AppearancePreferencesScreen)
          }
        }
        item { PreferencesScreenLambda1(27)(this) }
        // Two PreferencesScreenLambda1 items follow each other here with no card between them.
        item { PreferencesScreenLambda1(-1)(this) }
        // The Emby card holds its own state and its dialog, so it lives in a separate composable.
        item { EmbyLibraryCard() }
        item {
          PreferenceCard {
            CategoryRow(Icons.Outlined.Code, R.string.pref_advanced, R.string.pref_advanced_summary, AdvancedPreferencesScreen)
            PreferenceDivider()
            CategoryRow(Icons.Outlined.Info, R.string.pref_about_title, R.string.pref_about_summary, AboutScreen)
          }
        }
      }
    }
  }
}

/**
 * Pads the home's title inside a Row, 24 dp at the sides and 16 dp above and below.
 */
@Composable
private fun HomeTitle(content: @Composable () -> Unit) {
  Row(Modifier.padding(horizontal = 24.dp, vertical = 16.dp)) { content() }
}

// One row of the home that opens a settings page.
@Composable
private fun CategoryRow(icon: ImageVector, title: Int, summary: Int?, screen: Screen) {
  // The back stack is read during composition so the click can push screen; each click adds one
  // entry.
  val backStack = LocalBackStack.current
  // summary?.let turns a null id into a null summary slot, so only non-null ids produce a line,
  // shown in the outline colour.
  Preference(
    title = { Text(stringResource(title)) },
    icon = { Icon(icon, null, tint = MaterialTheme.colorScheme.primary) },
    summary = summary?.let { { Text(stringResource(it), color = MaterialTheme.colorScheme.outline) } },
    onClick = { backStack.add(screen) },
  )
}

// The Emby library look: card corners, cover badges and how many videos a random play takes.
@Composable
private fun EmbyLibraryCard() {
  val backStack = LocalBackStack.current
  // BrowserPreferences comes from Koin, and each of the three values collected below recomposes
  // this card when its stored preference changes.
  val preferences = koinInject<BrowserPreferences>()
  val cardCorner by preferences.embyCardCorner.collectAsState()
  val showBadges by preferences.embyShowCardBadges.collectAsState()
  val randomPlayCount by preferences.randomPlayCount.collectAsState()
  // corner is the slider's live position and is reset to the stored value whenever cardCorner
  // changes. Dragging moves only corner; the stored value changes through onValueChange.
  var corner by remember(cardCorner) { mutableStateOf(cardCorner.toFloat()) }
  var countDialog by remember { mutableStateOf(false) }
  val context = LocalContext.current
  // Starts at 0, so the cache row shows a zero size until the effect below fills the value in.
  val imageCacheSize = remember { mutableStateOf(0L) }
  // LaunchedEffect(Unit) runs once each time this card enters composition, calling
  // refreshDiskCacheSize with imageCacheSize as its receiver.
  LaunchedEffect(Unit) { with(imageCacheSize) { PersonMergeScreenContentActions().refreshDiskCacheSize() } }
  PreferenceCard {
    // A range of 0 to 24 with 23 steps gives 25 stops, one per whole dp. The label rounds corner,
    // so a drag resting at 11.6 reads 12 dp.
    SliderPreference(
      value = cardCorner.toFloat(),
      onValueChange = PreferenceSetter(preferences, 8),
      sliderValue = corner,
      onSliderValueChange = { corner = it },
      title = { Text("卡片圆角") },
      valueRange = 0f..24f,
      valueSteps = 23,
      valueText = { Text("${corner.roundToInt()} dp") },
    )
    PreferenceDivider()
    // The switch shows the stored showBadges and writes through PreferenceSetter(preferences, 10),
    // just as the slider above uses PreferenceSetter(preferences, 8).
    SwitchPreference(
      value = showBadges,
      onValueChange = PreferenceSetter(preferences, 10),
      title = { Text("显示封面角标") },
      summary = { Text("在封面上显示播放进度条 / 作品数等角标；关闭后卡片更干净", color = MaterialTheme.colorScheme.outline) },
    )
    PreferenceDivider()
    // Each click pushes a new PersonMergeScreen instance onto the back stack.
    Preference(
      title = { Text("演职员合并") },
      icon = { Icon(Icons.Outlined.People, null, tint = MaterialTheme.colorScheme.primary) },
      summary = { Text("把重复的演员条目归并成一条（写入服务器，所有客户端生效，可撤销）· 需要管理员", color = MaterialTheme.colorScheme.outline) },
      onClick = { backStack.add(PersonMergeScreen()) },
    )
    PreferenceDivider()
    // This row has no onClick, so it only shows the cache size, formatted by the platform
    // Formatter in units such as kB or MB.
    Preference(
      title = { Text("图片缓存") },
      icon = { Icon(Icons.Outlined.PhotoLibrary, null, tint = MaterialTheme.colorScheme.primary) },
      summary = { Text(Formatter.formatFileSize(context, imageCacheSize.value), color = MaterialTheme.colorScheme.outline) },
    )
    PreferenceDivider()
    // The summary shows the stored count, and a tap only opens the dialog below.
    Preference(
      title = { Text("随机播放视频数量") },
      icon = { Icon(Icons.Outlined.Shuffle, null, tint = MaterialTheme.colorScheme.primary) },
      summary = { Text("$randomPlayCount", color = MaterialTheme.colorScheme.outline) },
      onClick = { countDialog = true },
    )
  }
  // The dialog starts from the stored count. Picking saves the new value and closes the dialog,
  // while dismissing just closes it and leaves the stored count unchanged.
  if (countDialog) {
    RandomPlayCountDialog(
      randomPlayCount,
      { preferences.randomPlayCount.set(it); countDialog = false },
      { countDialog = false },
    )
  }
}

// Every row the search can find, with the page it is on.
private fun searchablePreferences(): List<SearchablePreference> {
  // Category labels are plain English strings rather than resources, so search matches them as
  // written in any locale and shows them as each result's summary.
  val player = "Player"
  // Results keep the order of this list, since filterPreferences filters without sorting.
  return listOf(
    SearchablePreference(titleRes = R.string.pref_player, summaryRes = R.string.pref_player_summary, category = player, screen = PlayerPreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_player_orientation, category = player, screen = PlayerPreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_player_gestures_hold_for_multiple_speed, keywords = listOf("speed", "倍速"), category = player, screen = PlayerPreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_player_save_position_on_quit, category = player, screen = PlayerPreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_auto_crop_black_bars_title, category = player, screen = PlayerPreferencesScreen),
    SearchablePreference(titleRes = R.string.i18n_autoplay_next_video, category = player, screen = PlayerPreferencesScreen),
    SearchablePreference(titleRes = R.string.i18n_preload_next_video, category = player, screen = PlayerPreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_player_disk_cache, keywords = listOf("cache"), category = player, screen = PlayerPreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_gesture, category = "Gestures", screen = GesturePreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_player_double_tap_seek_duration, keywords = listOf("double tap", "seek"), category = "Gestures", screen = GesturePreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_gesture_media_title, category = "Gestures", screen = GesturePreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_layout_title, keywords = listOf("controls", "seekbar", "控件"), category = "Layout", screen = LayoutPreferencesScreen),
    SearchablePreference(titleRes = app.lanrito.mpvex.R.string.pref_gsy_player, keywords = listOf("GSY", "kernel", "内核"), category = "GSY", screen = GsyPreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_decoder, summaryRes = R.string.pref_decoder_summary, keywords = listOf("gpu-next", "Anime4K"), category = "Decoder", screen = DecoderPreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_subtitles, summaryRes = R.string.pref_subtitles_summary, keywords = listOf("fonts"), category = "Subtitles", screen = SubtitlesPreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_audio_volume_normalization_title, category = "Audio", screen = AudioPreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_folders_title, summaryRes = R.string.pref_folders_summary, keywords = listOf("blacklist"), category = "Folders", screen = FoldersPreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_dislike_title, keywords = listOf("dislike", "不喜欢"), category = "Dislike", screen = DislikePreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_appearance_title, summaryRes = R.string.pref_appearance_summary, keywords = listOf("theme", "dark"), category = "Appearance", screen = AppearancePreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_appearance_amoled_mode_title, category = "Appearance", screen = AppearancePreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_appearance_watched_threshold_title, category = "Appearance", screen = AppearancePreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_advanced_mpv_conf, keywords = listOf("mpv.conf"), category = "Advanced", screen = AdvancedPreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_advanced_input_conf, keywords = listOf("input.conf"), category = "Advanced", screen = AdvancedPreferencesScreen),
    SearchablePreference(titleRes = R.string.i18n_export_settings, category = "Advanced", screen = AdvancedPreferencesScreen),
    SearchablePreference(titleRes = R.string.i18n_import_settings, category = "Advanced", screen = AdvancedPreferencesScreen),
    SearchablePreference(titleRes = R.string.pref_about_title, category = "About", screen = AboutScreen),
  )
}

/**
 * The rows whose title, summary, category or a keyword holds [query], ignoring case; none for a
 * blank query. [text] gives a string resource's text.
 */
internal fun filterPreferences(
  items: List<SearchablePreference>,
  query: String,
  text: (Int) -> String,
): List<SearchablePreference> {
  // Trimming first means a query of only spaces counts as empty and finds nothing, and leading or
  // trailing spaces never block a hit.
  val needle = query.trim()
  if (needle.isEmpty()) return emptyList()
  // Each entry's strings are gathered with nulls dropped: plain title, resolved title resource,
  // plain summary, resolved summary resource, category, then keywords. The entry passes if any of
  // them contains the needle, ignoring case. Example: CACHE matches the player disk cache entry
  // through its keyword cache.
  return items.filter { item ->
    (listOfNotNull(item.title, item.titleRes?.let(text), item.summary, item.summaryRes?.let(text), item.category) + item.keywords)
      .any { it.contains(needle, ignoreCase = true) }
  }
}
