package app.lanrito.mpvex.ui.player.controls.components.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lanrito.mpvex.ui.player.Decoder
import app.lanrito.mpvex.ui.player.controls.components.Chapter
import app.lanrito.mpvex.ui.player.controls.components.prettyTime
import kotlinx.collections.immutable.ImmutableList

// The file's chapters with where each starts; a tap plays from one.
@Composable
fun ChaptersSheet(chapters: ImmutableList<Chapter>, currentChapter: Int?, onClick: (Int) -> Unit, onDismissRequest: () -> Unit) {
  PlayerSheet("章节", onDismissRequest) {
    chapters.forEachIndexed { index, chapter ->
      Row(Modifier.fillMaxWidth().clickable { onClick(index) }.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        val color = if (index == currentChapter) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
        Text(prettyTime(chapter.start.toInt()), color = color, style = MaterialTheme.typography.labelLarge)
        Text(chapter.name, color = color)
      }
    }
  }
}

// mpv's decoding modes, the one in use marked.
@Composable
fun DecodersSheet(decoder: Decoder, onSelect: (Decoder) -> Unit, onDismissRequest: () -> Unit) {
  PlayerSheet("解码器", onDismissRequest) {
    Decoder.entries.forEach { entry ->
      Row(Modifier.fillMaxWidth().clickable { onSelect(entry) }, verticalAlignment = Alignment.CenterVertically) {
        RadioButton(entry == decoder, null)
        Text(entry.title)
      }
    }
  }
}
