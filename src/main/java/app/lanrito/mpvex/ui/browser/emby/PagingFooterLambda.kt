/*
 * Renders one fixed piece of Compose UI chosen by a numeric id. A caller builds an instance with
 * an id and later invokes it inside composable content, where the when block emits exactly one
 * element. The id cannot change after construction, so an instance always draws the same content,
 * and instances share no state.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.lanrito.mpvex.ui.browser.emby.components.EmbySectionHeader

// Shared composable content slots (button labels, headers, hints), selected by classId.
internal class PagingFooterLambda(private val classId: Byte) {
    /**
     * Because of the operator modifier and the annotation, an instance is called like a function,
     * such as slot(), and only from composable code.
     */
    @Composable
    operator fun invoke() {
        // toInt keeps the sign of the byte, so a negative id such as -1, or any id above 28, goes
        // to the else branch. Several ids give identical output: 3, 4, 11, 17, 20, 21 and 23
        // render the same text, and so do 12 and 16.
        when (classId.toInt()) {
            0 -> {
                Text("重试")
            }
            1 -> {
                Text("暂停")
            }
            2 -> {
                Text("置顶")
            }
            3 -> {
                Text("取消")
            }
            4 -> {
                Text("取消")
            }
            5 -> {
                Text("全选")
            }
            6 -> {
                Text("取消全选")
            }
            7 -> {
                // This is the only branch that renders a section header instead of Text, and it
                // adds 8dp of top padding.
                EmbySectionHeader(
                    title = "播放历史",
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
            8 -> {
                Text("移除")
            }
            9 -> {
                Text("换一批")
            }
            10 -> {
                Text("更多")
            }
            11 -> {
                Text("取消")
            }
            12 -> {
                Text("恢复默认")
            }
            13 -> {
                Text("编辑标记")
            }
            14 -> {
                Text("完成")
            }
            15 -> {
                Text("保存并重扫")
            }
            16 -> {
                Text("恢复默认")
            }
            17 -> {
                Text("取消")
            }
            18 -> {
                Text("删除文件")
            }
            19 -> {
                Text("仅移除记录")
            }
            20 -> {
                Text("取消")
            }
            21 -> {
                Text("取消")
            }
            22 -> {
                Text("继续扫描")
            }
            23 -> {
                Text("取消")
            }
            24 -> {
                Text(
                    "合并",
                    maxLines = 1,
                )
            }
            25 -> {
                Text(
                    "设为主条目",
                    style = MaterialTheme.typography.labelSmall,
                    maxLines = 1,
                )
            }
            26 -> {
                Text(
                    "复制 ID",
                    style = MaterialTheme.typography.labelSmall,
                    maxLines = 1,
                )
            }
            27 -> {
                Text("知道了")
            }
            // This is the same text as id 8, but here it uses the small label style and is kept to
            // one line.
            28 -> {
                Text(
                    "移除",
                    style = MaterialTheme.typography.labelSmall,
                    maxLines = 1,
                )
            }
            else -> {
                // Any unmatched id shows this longer hint in the body style and the
                // onSurfaceVariant color.
                Text(
                    "请先到「设置 → Emby」里添加并选中一个服务器，再回来使用演职员合并。",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
