package app.lanrito.mpvex.ui.browser.emby.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Grey cards in [columns] columns, images [ratio] wide to high, where a grid is still loading. */
@Composable
fun EmbySkeletonGrid(columns: Int = 3, ratio: Float = 0.75f, modifier: Modifier = Modifier) {
  val shade = MaterialTheme.colorScheme.surfaceContainerHighest
  Column(modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
    repeat(3) {
      Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(columns) {
          Column(Modifier.weight(1f)) {
            Box(Modifier.fillMaxWidth().aspectRatio(ratio).background(shade, RoundedCornerShape(8.dp)))
            Box(Modifier.padding(top = 6.dp).fillMaxWidth(0.7f).height(12.dp).background(shade, RoundedCornerShape(4.dp)))
          }
        }
      }
    }
  }
}

/** Grey rows where a list is still loading. */
@Composable
fun EmbySkeletonList(rows: Int = 8, modifier: Modifier = Modifier) {
  val shade = MaterialTheme.colorScheme.surfaceContainerHighest
  Column(modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
    repeat(rows) {
      Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Box(Modifier.size(44.dp, 64.dp).background(shade, RoundedCornerShape(6.dp)))
        Box(Modifier.padding(top = 8.dp).fillMaxWidth(0.6f).height(14.dp).background(shade, RoundedCornerShape(4.dp)))
      }
    }
  }
}
