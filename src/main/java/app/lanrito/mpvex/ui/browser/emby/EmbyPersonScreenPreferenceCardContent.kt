/*
 * Builds the Emby rows of a settings card, separated by PreferenceDivider. Most switches read a
 * State handed in by the caller and write through PreferenceSetter(preferences, n), with a
 * different n per row. The algorithm choice and the exclude-played flag are collected here
 * directly from preferences instead. The column slider keeps a local float draft, which resets
 * whenever the stored column count changes.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.preferences.BrowserPreferences
import app.lanrito.mpvex.preferences.preference.collectAsState
import app.lanrito.mpvex.ui.browser.emby.discover.SimilarAlgorithm
import app.lanrito.mpvex.ui.browser.videolist.PreferenceSetter
import app.lanrito.mpvex.ui.preferences.PreferenceDivider
import me.zhanghai.compose.preference.SliderPreference
import me.zhanghai.compose.preference.SwitchPreference
import kotlin.math.roundToInt

// The Emby rows of the settings card: favourites, recommendations, home mix and playback links.
@Composable
fun EmbyPersonScreenPreferenceCardContent(
  preferences: BrowserPreferences,
  quickFavorite: State<Boolean>,
  showRecommendations: State<Boolean>,
  randomGenreRecommend: State<Boolean>,
  homeShowMix: State<Boolean>,
  mixGridColumns: State<Int>,
  resolveDirectLink: State<Boolean>,
  clearProgressOnDownload: State<Boolean>,
) {
  // One outline colour is used for every summary text below.
  val outline = MaterialTheme.colorScheme.outline
  SwitchPreference(
    value = quickFavorite.value,
    onValueChange = PreferenceSetter(preferences, 11),
    title = { Text("卡片快捷收藏") },
    summary = { Text("媒体库卡片右上角显示可点的收藏心形；关闭后只作「已收藏」只读角标", color = outline) },
  )
  PreferenceDivider()
  SwitchPreference(
    value = showRecommendations.value,
    onValueChange = PreferenceSetter(preferences, 14),
    title = { Text("详情页推荐") },
    summary = { Text("详情页显示「推荐」与「同类型推荐」；关闭后详情页不再展示推荐内容", color = outline) },
  )
  PreferenceDivider()
  SwitchPreference(
    value = randomGenreRecommend.value,
    onValueChange = PreferenceSetter(preferences, 15),
    title = { Text("同类型推荐随机选取类型") },
    summary = { Text("详情页「同类型」每次从本片所属的多个类型里随机挑一个；关闭则固定用第一个类型", color = outline) },
  )
  PreferenceDivider()
  // These two are collected here rather than passed in, so the chips and the switch follow the
  // stored values directly.
  val algorithm by preferences.embySimilarAlgorithm.collectAsState()
  val excludePlayed by preferences.embySimilarExcludePlayed.collectAsState()
  Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), Arrangement.spacedBy(4.dp)) {
    Text("推荐算法", style = MaterialTheme.typography.bodyLarge)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
      // There is one chip per SimilarAlgorithm entry, labelled with the enum name. Only the chip
      // equal to the stored value is marked.
      SimilarAlgorithm.entries.forEach {
        FilterChip(
          selected = algorithm == it,
          onClick = { preferences.embySimilarAlgorithm.set(it) },
          label = { Text(it.name) },
        )
      }
    }
    // The when is used as an expression with no else, so it must cover every SimilarAlgorithm
    // entry. A new entry needs a branch here before the code compiles.
    Text(
      when (algorithm) {
        SimilarAlgorithm.EMBY -> "调用 Emby 自带的推荐算法，结果更准；但需要服务端支持且元数据已刮削，否则该服务器可能返回空"
        SimilarAlgorithm.LOCAL -> "由本机按类型 / 年代 / 评分 / 阵容打分排序；不依赖服务端，库里还有别的内容就一定有结果"
      },
      color = outline,
      style = MaterialTheme.typography.bodySmall,
    )
  }
  PreferenceDivider()
  // This switch reads the value collected above, not a parameter.
  SwitchPreference(
    value = excludePlayed,
    onValueChange = PreferenceSetter(preferences, 4),
    title = { Text("推荐时排除已看过") },
    summary = { Text("关闭后看过的片子也会出现在推荐与连播列表里（适合重刷老片）", color = outline) },
  )
  PreferenceDivider()
  SwitchPreference(
    value = homeShowMix.value,
    onValueChange = PreferenceSetter(preferences, 5),
    title = { Text("首页「随便看看」") },
    summary = { Text("在首页「最新加入」下面显示一批可连播的推荐；关闭后首页不再请求这批内容", color = outline) },
  )
  PreferenceDivider()
  // The draft is re-created from the stored value each time that value changes. Dragging only
  // moves columns, and the stored count is written through onValueChange.
  var columns by remember(mixGridColumns.value) { mutableFloatStateOf(mixGridColumns.value.toFloat()) }
  // A 2 to 6 range with 3 steps between the ends gives the stops 2, 3, 4, 5 and 6. The label
  // rounds the draft to show one of them.
  SliderPreference(
    value = mixGridColumns.value.toFloat(),
    onValueChange = PreferenceSetter(preferences, 7),
    sliderValue = columns,
    onSliderValueChange = { columns = it },
    title = { Text("连播列表每行放几个") },
    valueRange = 2f..6f,
    valueSteps = 3,
    valueText = { Text("${columns.roundToInt()}") },
  )
  PreferenceDivider()
  SwitchPreference(
    value = resolveDirectLink.value,
    onValueChange = PreferenceSetter(preferences, 12),
    title = { Text("预解析直链（302）") },
    summary = {
      Text("播放前先取出跳转后的真实地址。用于网盘 / STRM 这类带 302 跳转、直链有有效期的源；解析失败会自动回退，不影响正常播放。", color = outline)
    },
  )
  PreferenceDivider()
  SwitchPreference(
    value = clearProgressOnDownload.value,
    onValueChange = PreferenceSetter(preferences, 13),
    title = { Text("下载完成后清除服务端播放进度") },
    summary = { Text("下载完一条就把服务器上这条的续播位置清零，「继续观看」不再挂着它。只清进度，不动「已看」标记。", color = outline) },
  )
}
