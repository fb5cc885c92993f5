/*
 * Picks one piece of dialog content from a byte id and draws it: ids 0 through 28 each map to a
 * fixed label or message, and any other value falls to the last branch. The instance holds only
 * that id. Calling it must happen during composition, because it reads theme values and string
 * resources.
 */
package app.lanrito.mpvex.ui.browser.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.cineisle.player.R

// Shared slot contents (button labels and empty-list messages) of the browser dialogs, picked by classId.
class RenameDialogSlotContent(private val classId: Byte) {
  /**
   * Declaring invoke as an operator lets a caller write slot() in place of slot.invoke(); each
   * branch only emits Text or Icon, so the when expression yields Unit.
   */
  @Composable
  operator fun invoke() = when (classId.toInt()) {
        0 -> {
            Text("重命名", fontWeight = FontWeight.Bold)
        }
        1 -> {
            Text("完成", fontWeight = FontWeight.Bold)
        }
        2 -> {
            // The icon and text both go into the caller's layout, so how they sit depends on that
            // layout; the 4dp end padding spaces the icon from the text when they share a row.
            Icon(imageVector = Icons.Filled.Cancel, contentDescription = "取消", modifier = Modifier.padding(end = 4.dp))
            Text("取消", fontWeight = FontWeight.Medium)
        }
        3 -> {
            Text("删除", fontWeight = FontWeight.Bold)
        }
        4 -> {
            Text("取消", fontWeight = FontWeight.Medium)
        }
        5 -> {
            // This label comes from a string resource, unlike the fixed literals in most branches.
            Text(stringResource(R.string.i18n_save), fontWeight = FontWeight.SemiBold)
        }
        6 -> {
            Text("取消", fontWeight = FontWeight.Medium)
        }
        7 -> {
            Text("未找到存储设备", modifier = Modifier.padding(16.dp))
        }
        8 -> {
            Text("没有文件夹或受支持的文件", modifier = Modifier.padding(16.dp))
        }
        9 -> {
            Text("取消", fontWeight = FontWeight.Medium)
        }
        10 -> {
            Text("选择", fontWeight = FontWeight.Bold)
        }
        11 -> {
            Text("取消", fontWeight = FontWeight.Medium)
        }
        12 -> {
            // This message matches branch 7 but adds theme typography and the onSurfaceVariant
            // color, so the two ids look different.
            Text("未找到存储设备", modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Medium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        13 -> {
            Text(stringResource(R.string.i18n_no_subfolders), modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Medium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        14 -> {
            Text("创建", fontWeight = FontWeight.Bold)
        }
        15 -> {
            Text("取消", fontWeight = FontWeight.Medium)
        }
        16 -> {
            Text("取消", fontWeight = FontWeight.Medium)
        }
        17 -> {
            Text("取消")
        }
        18 -> {
            // Setting maxLines to 1 stops the label wrapping onto a second line.
            Text("全部取消", maxLines = 1)
        }
        19 -> {
            // The error color sets this bulk delete label apart from the neutral labels.
            Text("全部删除", color = MaterialTheme.colorScheme.error, maxLines = 1)
        }
        20 -> {
            Text("保存")
        }
        21 -> {
            Text("取消")
        }
        22 -> {
            Text("从头播放")
        }
        23 -> {
            Text("继续下载")
        }
        24 -> {
            Text("置顶")
        }
        25 -> {
            Text("取消")
        }
        26 -> {
            Text("重试")
        }
        27 -> {
            Text("删除记录")
        }
        28 -> {
            Text("打开")
        }
        else -> {
            // Any id not matched above, including the out-of-range bytes, draws this label.
            Text("移除记录")
        }
    }
}
