/*
 * Renders the auto-merge card inside a lazy list item, with text chosen by the current merge rule
 * and a button to merge every group. The caller passes in the shared state holders: this code
 * reads mergeRule and scanGroups and writes only mergeRequest. Until a scan has stored a non-null
 * value in scanGroups, the card shows a hint instead of the button.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.domain.emby.PersonMergeRule

/**
 * 「自动合并」卡片：按当前规则一次性合并全部符合条件的组。
 */
@Composable
internal fun <T> LazyItemScope.PersonMergeScreenContent(
  list: List<T>,
  enabled: Boolean,
  mergeRule: MutableState<PersonMergeRule>,
  scanGroups: MutableState<out List<*>?>,
  mergeRequest: MutableState<List<T>?>,
) {
  SectionCard("自动合并") {
    // Reading mergeRule.value during composition makes a rule change redraw the card with the
    // matching description.
    val rule = mergeRule.value
    val ruleLabel = mergeRuleLabel(rule)
    // With no else branch, this when compiles only while every PersonMergeRule value has its own
    // branch.
    val description =
      when (rule) {
        PersonMergeRule.STRICT ->
          "只合并名字完全相同、且外部 ID 不冲突的组。同名但 Tmdb/Imdb 不一致的会被跳过 —— 那种多半是同一人被不同来源抓了两次，也可能是两个同名的人。"
        PersonMergeRule.SAME_NAME_ANY_ID ->
          "只要名字相同就合并，忽略外部 ID 冲突。库里同名不同人的情况很少时用它，一次能清掉大量重复。"
        PersonMergeRule.INCLUDE_SIMILAR ->
          "名字相同、或名字互为前缀（如「成龙」与「成龙 Jackie Chan」）都合并，最激进 —— 合并前请看清列表。"
      }

    Text(
      text =
        "按上面的规则，一次性合并全部符合条件的组（$ruleLabel）：$description 每组合并前仍会列出保留项让你确认。",
      style = MaterialTheme.typography.bodySmall,
      color = MaterialTheme.colorScheme.onSurfaceVariant,
    )

    Spacer(Modifier.height(8.dp))

    // 尚未扫描时只提示先扫描，不显示合并按钮。
    if (scanGroups.value == null) {
      Text(
        text = "先点上面的「扫描重复演员」，这里才知道有多少组可合并。",
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
      )
    } else {
      // The click only stores the whole list in mergeRequest, and the merge runs wherever that
      // state is observed. If a scan found nothing, the button is disabled and reads 扫描重复演员. With
      // three groups it reads 全部合并（3）.
      Button(
        onClick = { mergeRequest.value = list },
        enabled = enabled && list.isNotEmpty(),
      ) { Text(if (list.isEmpty()) "扫描重复演员" else "全部合并（${list.size}）") }
    }
  }
}
